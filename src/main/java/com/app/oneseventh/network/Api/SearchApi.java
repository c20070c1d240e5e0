/*
 * Sends a keyword search for one page of a given size, with page and size as text fields, and
 * reads the matching title and name lists into SearchResult.
 */
package com.app.oneseventh.network.Api;

import com.android.volley.Response;
import com.app.oneseventh.network.result.SearchResult;
import com.app.oneseventh.network.url.ApiUrl;

public class SearchApi extends BaseApi<SearchResult> {
    public SearchApi(String keyword, String page, String size, Response.Listener<SearchResult> listener,
                     Response.ErrorListener errorListener) {
        super(ApiUrl.SearchUrl(), params("keyword", keyword, "page", page, "size", size), SearchResult.class,
                listener, errorListener);
    }
}
