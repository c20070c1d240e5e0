package com.app.oneseventh.network.result;

/**
 * Gson target for the hot keyword answer; list stays null when the answer has no list.
 */
public class HotSearchListResult {
    private HotSearch[] list;

    public HotSearch[] getList() {
        return list;
    }

    public static class HotSearch {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
