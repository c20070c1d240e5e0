/*
 * Lazily built holder of one Volley queue that every call adds its request to.
 */
package com.app.oneseventh.network.frame.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.oneseventh.application.UserApplication;

public class RequestManager {
    private static RequestManager instance;
    /**
     * Built on the first getInstance, so the application's onCreate must have run by then.
     */
    private final RequestQueue requestQueue = Volley.newRequestQueue(UserApplication.getInstance());

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void call(Request<?> request) {
        requestQueue.add(request);
    }
}
