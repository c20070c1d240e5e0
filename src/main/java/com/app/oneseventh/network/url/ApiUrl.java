/*
 * Builds every request address from system properties read on each call, so a property changed at
 * run time affects every later address.
 */
package com.app.oneseventh.network.url;

/**
 * Server addresses. The app server's base, WeChat's base and the app's WeChat id and secret are settings (system
 * properties "oneseventh.server", "wechat.server", "wechat.appId", "wechat.secret").
 */
public class ApiUrl {
    private static String server() {
        return System.getProperty("oneseventh.server", "http://localhost:8080/");
    }

    private static String weChat() {
        return System.getProperty("wechat.server", "https://api.weixin.qq.com/");
    }

    public static String appId() {
        return System.getProperty("wechat.appId", "");
    }

    public static String SearchUrl() {
        return server() + "search";
    }

    public static String HotSearchListUrl() {
        return server() + "hotSearch";
    }

    public static String LoginUrl() {
        return server() + "wechatLogin";
    }

    public static String WechatLoginUrl(String code) {
        // The app id, secret and code are joined into the query as given, with no encoding.
        return weChat() + "sns/oauth2/access_token?appid=" + appId() + "&secret=" + System.getProperty("wechat.secret", "")
                + "&code=" + code + "&grant_type=authorization_code";
    }

    public static String WechatInfoUrl(String accessToken, String openId) {
        // The token and openid are joined into the query as given, with no encoding.
        return weChat() + "sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
    }
}
