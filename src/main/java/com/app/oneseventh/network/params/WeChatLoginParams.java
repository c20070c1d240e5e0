/*
 * Builds the login form fields by name through a chained builder, handed to WeChatLoginApi as its
 * POST fields.
 */
package com.app.oneseventh.network.params;

import java.util.HashMap;
import java.util.Map;

public class WeChatLoginParams {
    private final Map<String, String> params;

    public WeChatLoginParams(Builder builder) {
        // Holds the builder's map itself, so later builder calls still change these fields.
        params = builder.params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private final Map<String, String> params = new HashMap<>();

        /**
         * A field whose setter is never called is absent from the form; calling a setter twice
         * keeps the later value.
         */
        public Builder unionId(String unionId) {
            params.put("unionId", unionId);
            return this;
        }

        public Builder nickname(String nickname) {
            params.put("nickname", nickname);
            return this;
        }

        public Builder avatarUrl(String avatarUrl) {
            params.put("avatarUrl", avatarUrl);
            return this;
        }

        public Builder registrationId(String registrationId) {
            params.put("registrationId", registrationId);
            return this;
        }
    }
}
