package com.app.oneseventh.presenter.PresenterImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.oneseventh.network.Api.SearchApi;
import com.app.oneseventh.network.frame.http.RequestManager;
import com.app.oneseventh.network.result.SearchResult;
import com.app.oneseventh.presenter.SearchPresenter;
import com.app.oneseventh.view.MySearchView;

/**
 * Runs keyword searches for a search view: a first search shows the loader, a later page sends the
 * same request without it, and both hide the loader when an answer or error arrives.
 */
public class SearchPresenterImpl implements SearchPresenter {
    /**
     * Null once the screen is destroyed, so that a late answer reaches no screen.
     */
    private MySearchView mySearchView;

    public SearchPresenterImpl(MySearchView mySearchView) {
        this.mySearchView = mySearchView;
    }

    @Override
    public void Search(String queryText, String page, String size) {
        // Only a first search shows the loader; onSearchLoadMore on its own leaves it as it is.
        mySearchView.showLoad();
        onSearchLoadMore(queryText, page, size);
    }

    @Override
    public void onSearchLoadMore(String queryText, String page, String size) {
        RequestManager.getInstance().call(new SearchApi(queryText, page, size, new Response.Listener<SearchResult>() {
            @Override
            public void onResponse(SearchResult searchResult) {
                if (mySearchView != null) {
                    mySearchView.hideLoad();
                    // searchResult may be null when the answer had no result; the view receives it
                    // as is.
                    mySearchView.setItems(searchResult);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mySearchView != null) {
                    mySearchView.hideLoad();
                    mySearchView.showError();
                }
            }
        }));
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Requests still in flight are not cancelled; their answers find no view and are dropped.
        mySearchView = null;
    }
}
