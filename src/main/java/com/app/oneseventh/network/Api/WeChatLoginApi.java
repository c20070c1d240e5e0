/*
 * Posts the login fields gathered by WeChatLoginParams to the app server's login address and reads
 * the member id and first-login flag into WeChatLoginResult.
 */
package com.app.oneseventh.network.Api;

import com.android.volley.Response;
import com.app.oneseventh.network.params.WeChatLoginParams;
import com.app.oneseventh.network.result.WeChatLoginResult;
import com.app.oneseventh.network.url.ApiUrl;

public class WeChatLoginApi extends BaseApi<WeChatLoginResult> {
    public WeChatLoginApi(WeChatLoginParams params, Response.Listener<WeChatLoginResult> listener,
                          Response.ErrorListener errorListener) {
        super(ApiUrl.LoginUrl(), params.getParams(), WeChatLoginResult.class, listener, errorListener);
    }
}
