package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's sign-in messages: the response (type 1) carries the code to trade for a token.
 */
public class SendAuth {
    public static final int TYPE = 1;

    public static class Resp extends BaseResp {
        public String code;

        public Resp() {
            super(TYPE);
        }
    }
}
