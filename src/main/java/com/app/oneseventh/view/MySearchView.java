package com.app.oneseventh.view;

import com.app.oneseventh.network.result.SearchResult;

/**
 * Screen side of a search: results, the loading indicator and a failure.
 */
public interface MySearchView {
    void setItems(SearchResult searchResult);

    void showLoad();

    void hideLoad();

    void showError();
}
