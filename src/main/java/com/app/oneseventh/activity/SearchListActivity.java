/*
 * Full result list for one kind of match, opened with intent extras "type" and "queryText". It
 * searches in pages of ten, shows habit-title results when type is "0" and coach-name results
 * otherwise, and loads further pages when the SwipyRefreshLayout reports a bottom pull. The search
 * presenter answers through setItems, which also records the total page count. dataOption checks
 * that count before asking onSearchLoadMore for the next page. Editing the query in the toolbar's
 * SearchView clears both lists and restarts from page one.
 */
package com.app.oneseventh.activity;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.app.oneseventh.R;
import com.app.oneseventh.Utils.ActivityUtils;
import com.app.oneseventh.adapter.SearchTitleAdapter;
import com.app.oneseventh.adapter.SearchTrueAdapter;
import com.app.oneseventh.network.result.SearchResult;
import com.app.oneseventh.presenter.PresenterImpl.SearchPresenterImpl;
import com.app.oneseventh.presenter.SearchPresenter;
import com.app.oneseventh.view.MySearchView;
import com.app.oneseventh.widget.SwipyRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SearchListActivity extends BaseActivity implements MySearchView,SwipyRefreshLayout.OnRefreshListener{
    @Bind(R.id.main_title)
    Toolbar toolbar;
    @Bind(R.id.title_listView)
    ListView titleListView;
    @Bind(R.id.truename_listView)
    ListView truenameListView;
    @Bind(R.id.habit_name)
    TextView habitName;//习惯名称
    @Bind(R.id.coach_name)
    TextView coachName;//教练
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.nothing)
    TextView nothing;//没有数据

    @Bind(R.id.swipyRefresh)
    SwipyRefreshLayout swipyRefresh;
    ArrayList<SearchResult.SearchListTitle> searchListTitles;
    ArrayList<SearchResult.SearchListTrueName> searchListTrueNames;

    SearchTitleAdapter searchTitleAdapter;
    SearchTrueAdapter searchTrueAdapter;

    SearchPresenter searchPresenter;//搜索
    private SearchView searchview;
    private MenuItem search;
    /**
     * Ten results per page, against "3" on SearchActivity.
     */
    private static final String SEARCHSIZE = "10";
    /**
     * Current page: advanced by bottom pulls and reset to 1 by a new query.
     */
    private int page = 1;
    /**
     * Comes from the intent extra "type". setItems compares it with "0" to choose titles or names,
     * so it must be present.
     */
    private String type;
    /**
     * The last query searched. Load-more reuses it so that later pages match the list on screen.
     */
    private String queryText;

    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        searchPresenter = new SearchPresenterImpl(this);
        initView();
    }

    private void initTitle() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setImmerseLayout(toolbar);
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        queryText = getIntent().getStringExtra("queryText");
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchListTitles = new ArrayList<>();
        // These adapters are built once, with flag "1" and an empty string, and keep accumulating
        // pages.
        searchTitleAdapter = new SearchTitleAdapter(this, searchListTitles,"1","");
        titleListView.setAdapter(searchTitleAdapter);
        searchListTrueNames = new ArrayList<>();
        searchTrueAdapter = new SearchTrueAdapter(this, searchListTrueNames,"1","");
        truenameListView.setAdapter(searchTrueAdapter);
        // The first page is fetched right away for the query passed in the intent.
        searchPresenter.Search(queryText,String.valueOf(page),SEARCHSIZE);
        swipyRefresh.setOnRefreshListener(this);
    }
    /**
     * Codes passed to dataOption: 1 for a top pull, 2 for a bottom pull.
     */
    private static final int BOTTOM_REFRESH = 2;
    private static final int TOP_REFRESH = 1;
    /**
     * Updated from each search result. Starting at 1 means no extra page loads until a result
     * reports more.
     */
    private int totalpage = 1;
    /**
     * A top pull does not reload anything. A bottom pull asks for the next page only while page <
     * totalpage. For example, with totalpage 3, two pulls fetch pages 2 and 3, and a third pull
     * only shows the toast. In every case the spinner stops at once rather than when data arrives.
     */
    private void dataOption(int index) {
        switch (index) {
            case TOP_REFRESH:
                break;
            case BOTTOM_REFRESH:
                if(page < totalpage){
                    page += 1;
                    searchPresenter.onSearchLoadMore(queryText,String.valueOf(page),SEARCHSIZE);
                }else{
                    ActivityUtils.toast("已经没有啦");
                }
                break;
        }
        //结束刷新
        swipyRefresh.setRefreshing(false);
    }
    @Override
    public void onRefresh(int index) {
        dataOption(TOP_REFRESH);
    }

    @Override
    public void onLoad(int index) {
        dataOption(BOTTOM_REFRESH);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        search = menu.findItem(R.id.ab_search);
        search.collapseActionView();
        searchview = (SearchView) search.getActionView();
        searchview.onActionViewExpanded();
        SearchManager mSearchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        SearchableInfo info = mSearchManager.getSearchableInfo(getComponentName());
        searchview.setSearchableInfo(info);
        // The listener is attached only after this, so filling the field with the intent query
        // does not start a second search.
        searchview.setQuery(queryText,true);
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String queryText) {
                // Both lists are emptied on every edit, including when the text becomes empty.
                searchTitleAdapter.clear();
                searchTrueAdapter.clear();

                if (!queryText.equals("")) {
                    // A new query pages from its own first page.
                    page = 1;
                    // Stored on the activity so that later bottom pulls page through this query
                    // rather than the intent's.
                    SearchListActivity.this.queryText = queryText;
                    searchPresenter.Search(queryText, String.valueOf(page), SEARCHSIZE);
                } else {
                    habitName.setVisibility(View.GONE);
                    coachName.setVisibility(View.GONE);
                    nothing.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String queryText) {
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        searchPresenter.onResume();
        super.onResume();
        MobclickAgent.onPageStart("SearchListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        searchPresenter.onDestroy();
        super.onDestroy();
    }


    /**
     * Adds one page to the list that type selects. Pages stack after earlier ones because nothing
     * is cleared here. totalpage is taken from every non-null result, so the load-more limit
     * follows the latest response.
     */
    @Override
    public void setItems(SearchResult searchResult) {
        hideKeyboard();
        if (searchResult != null) {
            totalpage = searchResult.getTotalPage();
            if(type.equals("0")) {
                if (searchResult.getListTitle() != null) {
                    habitName.setVisibility(View.VISIBLE);
                    searchTitleAdapter.add(searchResult.getListTitle());
                    searchTitleAdapter.notifyDataSetChanged();
                } else {
                    habitName.setVisibility(View.GONE);
                }
            }else{
                if (searchResult.getListTruename() != null) {
                    coachName.setVisibility(View.VISIBLE);
                    searchTrueAdapter.add(searchResult.getListTruename());
                    searchTrueAdapter.notifyDataSetChanged();
                } else {
                    coachName.setVisibility(View.GONE);
                }
            }
            if(searchResult.getListTruename() == null && searchResult.getListTitle() == null){
                nothing.setVisibility(View.VISIBLE);
                nothing.setText(R.string.nothing_txt);
            }else{
                nothing.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showLoad() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoad() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        nothing.setVisibility(View.VISIBLE);
        nothing.setText(R.string.error_txt);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_list;
    }

    /**
     * Closes the keyboard only when the window's soft input mode is not hidden and a view holds
     * focus, using that view's window token.
     */
    private void hideKeyboard() {
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
