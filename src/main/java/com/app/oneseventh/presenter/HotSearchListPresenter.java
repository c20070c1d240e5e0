package com.app.oneseventh.presenter;

/**
 * Asks for a given number of hot keywords, with the number passed as text.
 */
public interface HotSearchListPresenter {
    void getHotSearchList(String size);
}
