/*
 * Holds one remind text, readable but not settable from outside.
 */
package com.app.oneseventh.network.result;

public class MessageRemindResult {
    private String remind;

    public String getRemind() {
        return remind;
    }
}
