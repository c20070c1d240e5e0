package com.app.oneseventh.presenter;

/**
 * Search actions a screen calls, with page and size passed as text, and its lifecycle hooks.
 */
public interface SearchPresenter {
    void Search(String queryText, String page, String size);

    void onSearchLoadMore(String queryText, String page, String size);

    void onResume();

    void onDestroy();
}
