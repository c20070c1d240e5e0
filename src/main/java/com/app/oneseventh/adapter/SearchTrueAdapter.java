package com.app.oneseventh.adapter;

import android.content.Context;

import com.app.oneseventh.network.result.SearchResult;

import java.util.List;

/**
 * Coaches found: a row shows the coach's name; "more" opens the coaches (type "1").
 */
public class SearchTrueAdapter extends SearchBaseAdapter<SearchResult.SearchListTrueName> {
    public SearchTrueAdapter(Context context, List<SearchResult.SearchListTrueName> list, String mode, String queryText) {
        super(context, list, mode, queryText, "1");
    }

    @Override
    String getText(SearchResult.SearchListTrueName item) {
        return item.getTruename();
    }
}
