/*
 * Application object that keeps itself in a static field for code without a context, and builds
 * the WeChat API client once at start.
 */
package com.app.oneseventh.application;

import android.app.Application;

import com.app.oneseventh.network.url.ApiUrl;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class UserApplication extends Application {
    private static UserApplication instance;
    private IWXAPI mWeixinAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mWeixinAPI = WXAPIFactory.createWXAPI(this, ApiUrl.appId());
    }

    /**
     * Null until onCreate has run.
     */
    public static UserApplication getInstance() {
        return instance;
    }

    public IWXAPI getmWeixinAPI() {
        return mWeixinAPI;
    }
}
