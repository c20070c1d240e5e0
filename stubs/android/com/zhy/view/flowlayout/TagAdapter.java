package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Replacement for flowlayout's TagAdapter: the tags' data and the view of each tag.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
