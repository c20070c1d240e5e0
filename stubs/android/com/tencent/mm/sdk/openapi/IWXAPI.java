package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's entry point, made by {@link WXAPIFactory}.
 */
public interface IWXAPI {
    /**
     * Hands the response that WeChat put in the intent to the handler; false when the intent holds none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
