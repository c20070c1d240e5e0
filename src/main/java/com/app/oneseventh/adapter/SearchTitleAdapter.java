package com.app.oneseventh.adapter;

import android.content.Context;

import com.app.oneseventh.network.result.SearchResult;

import java.util.List;

/**
 * Habits found: a row shows the habit's title; "more" opens the habits (type "0").
 */
public class SearchTitleAdapter extends SearchBaseAdapter<SearchResult.SearchListTitle> {
    public SearchTitleAdapter(Context context, List<SearchResult.SearchListTitle> list, String mode, String queryText) {
        super(context, list, mode, queryText, "0");
    }

    @Override
    String getText(SearchResult.SearchListTitle item) {
        return item.getTitle();
    }
}
