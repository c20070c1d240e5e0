/*
 * Generic Volley POST request: subclasses pass a URL, form fields and a result class, and the
 * parsed result reaches their listener on the main thread.
 */
package com.app.oneseventh.network.Api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.app.oneseventh.network.code.Code;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends its params to the app server and reads the answer's "result" into the result class. An answer without a
 * result reaches the listener as null, with Code.code set to the answer's "code".
 */
public class BaseApi<T> extends Request<T> {
    private final Map<String, String> params;
    private final Class<T> resultClass;
    private final Response.Listener<T> listener;

    public BaseApi(String url, Map<String, String> params, Class<T> resultClass, Response.Listener<T> listener,
                   Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.params = params;
        this.resultClass = resultClass;
        this.listener = listener;
    }

    /**
     * Pairs up alternating names and values, so ("size", "10") gives {size=10}; an odd count
     * throws on the last name, and a repeated name keeps its last value.
     */
    static Map<String, String> params(String... namesAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is read as UTF-8; a body that is not a JSON object throws and ends in the
            // error listener.
            JsonObject answer = JsonParser.parseString(new String(response.data, "UTF-8")).getAsJsonObject();
            // Set on the network thread before the result is read, so it holds the code of the
            // last parsed answer, whatever request it came from; an answer without "code" throws
            // here and becomes a ParseError.
            Code.code = answer.get("code").getAsInt();
            T result = new Gson().fromJson(answer.get("result"), resultClass);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T result) {
        listener.onResponse(result);
    }
}
