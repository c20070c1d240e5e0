package com.app.oneseventh.view;

import com.app.oneseventh.network.result.HotSearchListResult;

/**
 * What a screen shows for the hot keyword answer or for a failure.
 */
public interface HotSearchListView {
    void getHotSearchList(HotSearchListResult hotSearchListResult);

    void showError();
}
