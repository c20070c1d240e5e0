/*
 * Asks the server for the hot keywords, sending the wanted count as the "size" field and reading
 * the answer into HotSearchListResult.
 */
package com.app.oneseventh.network.Api;

import com.android.volley.Response;
import com.app.oneseventh.network.result.HotSearchListResult;
import com.app.oneseventh.network.url.ApiUrl;

public class HotSearchListApi extends BaseApi<HotSearchListResult> {
    public HotSearchListApi(String size, Response.Listener<HotSearchListResult> listener,
                            Response.ErrorListener errorListener) {
        super(ApiUrl.HotSearchListUrl(), params("size", size), HotSearchListResult.class, listener, errorListener);
    }
}
