package com.app.oneseventh.network.result;

/**
 * Answer of a search, filled by Gson from field names: two arrays of matches and a page count.
 */
public class SearchResult {
    /**
     * Either array is null when its key is absent from the answer, and totalPage then stays 0.
     */
    private SearchListTitle[] listTitle;
    private SearchListTrueName[] listTruename;
    private int totalPage;

    public SearchListTitle[] getListTitle() {
        return listTitle;
    }

    public SearchListTrueName[] getListTruename() {
        return listTruename;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class SearchListTitle {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class SearchListTrueName {
        private String truename;

        public String getTruename() {
            return truename;
        }
    }
}
