/*
 * Shared list adapter for search results. Subclasses give each row's text, and this class adds the
 * trailing more row, whose tap passes the list's type and the query to the full result screen.
 * Rows are plain single-line text views.
 */
package com.app.oneseventh.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.oneseventh.Utils.ActivityUtils;
import com.app.oneseventh.activity.SearchListActivity;

import java.util.Collections;
import java.util.List;

/**
 * Rows of one result list. In mode "0" a list with rows ends in a row that opens SearchListActivity with the
 * list's type and the query.
 */
abstract class SearchBaseAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;
    private final String mode;
    private final String queryText;
    private final String type;

    /**
     * The list is kept as passed, so the caller, add and clear all change the same list, and it
     * must allow additions.
     */
    SearchBaseAdapter(Context context, List<T> list, String mode, String queryText, String type) {
        this.context = context;
        this.list = list;
        this.mode = mode;
        this.queryText = queryText;
        this.type = type;
    }

    abstract String getText(T item);

    /**
     * No change notice is sent here, unlike clear, so callers must call notifyDataSetChanged after
     * adding.
     */
    public void add(T[] items) {
        Collections.addAll(list, items);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two items in mode "0" give three rows, with position 2 as the more row; an empty list
        // gives zero rows, so a more row never shows alone.
        return list.isEmpty() || !mode.equals("0") ? list.size() : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The more row has no item behind it and returns null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, so a more row's click listener never stays on a
        // reused item row.
        TextView row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        if (position < list.size()) {
            row.setText(getText(list.get(position)));
        } else {
            row.setText("查看更多");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("queryText", queryText);
                    ActivityUtils.startActivity(context, SearchListActivity.class, bundle);
                }
            });
        }
        return row;
    }
}
