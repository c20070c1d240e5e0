package com.app.oneseventh.network.code;

import com.app.oneseventh.Utils.ActivityUtils;

public class Code {
    /**
     * The code of the server's last answer.
     */
    public static int code;

    public static void sendCode(int code) {
        ActivityUtils.toast("请求失败(" + code + ")");
    }
}
