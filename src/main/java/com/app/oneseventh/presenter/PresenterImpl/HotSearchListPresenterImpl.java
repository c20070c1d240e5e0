package com.app.oneseventh.presenter.PresenterImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.oneseventh.network.Api.HotSearchListApi;
import com.app.oneseventh.network.frame.http.RequestManager;
import com.app.oneseventh.network.result.HotSearchListResult;
import com.app.oneseventh.presenter.HotSearchListPresenter;
import com.app.oneseventh.view.HotSearchListView;

/**
 * Sends the hot keyword request through the shared queue and hands the answer to the view, or
 * tells it of a failure; both listeners run on the main thread.
 */
public class HotSearchListPresenterImpl implements HotSearchListPresenter {
    private final HotSearchListView hotSearchListView;

    public HotSearchListPresenterImpl(HotSearchListView hotSearchListView) {
        this.hotSearchListView = hotSearchListView;
    }

    @Override
    public void getHotSearchList(String size) {
        RequestManager.getInstance().call(new HotSearchListApi(size, new Response.Listener<HotSearchListResult>() {
            @Override
            public void onResponse(HotSearchListResult hotSearchListResult) {
                // A null result means the server's answer had no result, which is shown as an
                // error just like a failed request.
                if (hotSearchListResult != null) {
                    hotSearchListView.getHotSearchList(hotSearchListResult);
                } else {
                    hotSearchListView.showError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors and unreadable answers both land here.
                hotSearchListView.showError();
            }
        }));
    }
}
