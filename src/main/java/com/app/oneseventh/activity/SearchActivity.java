/*
 * Search screen. While text is typed into the action-bar SearchView, each non-empty query asks a
 * search presenter for page 1 with size "3" and shows the habit-title and coach-name matches in
 * two lists. An empty query brings back a cloud of hot-search tags. On create, the activity sets
 * up the toolbar, creates both presenters with itself as their view, and asks for twelve hot
 * keywords. The presenters call back into setItems, getHotSearchList, showLoad, hideLoad and
 * showError. Tapping a hot tag writes its keyword into the SearchView, which runs the same query
 * path.
 */
package com.app.oneseventh.activity;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.app.oneseventh.R;
import com.app.oneseventh.adapter.SearchTitleAdapter;
import com.app.oneseventh.adapter.SearchTrueAdapter;
import com.app.oneseventh.network.result.HotSearchListResult;
import com.app.oneseventh.network.result.SearchResult;
import com.app.oneseventh.presenter.HotSearchListPresenter;
import com.app.oneseventh.presenter.PresenterImpl.HotSearchListPresenterImpl;
import com.app.oneseventh.presenter.PresenterImpl.SearchPresenterImpl;
import com.app.oneseventh.presenter.SearchPresenter;
import com.app.oneseventh.view.HotSearchListView;
import com.app.oneseventh.view.MySearchView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements MySearchView, HotSearchListView {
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

    @Bind(R.id.hot_search_rela)
    RelativeLayout hot_search_rela;//热门布局
    @Bind(R.id.flowLayout)
    TagFlowLayout flowLayout;//热门搜索

    /**
     * Created once in initView and handed to every new adapter built on a query change.
     */
    ArrayList<SearchResult.SearchListTitle> searchListTitles;
    ArrayList<SearchResult.SearchListTrueName> searchListTrueNames;
    SearchTitleAdapter searchTitleAdapter;
    SearchTrueAdapter searchTrueAdapter;

    SearchPresenter searchPresenter;//搜索
    HotSearchListPresenter hotSearchListPresenter;//热门搜索
    private SearchView searchview;
    private MenuItem search;
    /**
     * Page size sent with every query from this screen. It is a string because Search takes its
     * paging values as strings.
     */
    private static final String SEARCHSIZE = "3";
    /**
     * Number of hot keywords requested once, in initView.
     */
    private static final String SIZE = "12";
    /**
     * This screen only ever asks for the first page and has no paging.
     */
    private static final int page = 1;

    private InputMethodManager manager;

    /**
     * The presenters must exist before initView, because initView calls hotSearchListPresenter at
     * once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        searchPresenter = new SearchPresenterImpl(this);
        hotSearchListPresenter = new HotSearchListPresenterImpl(this);
        initView();
    }

    /**
     * The empty title leaves the toolbar free for the search field. The back arrow just finishes
     * the activity.
     */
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
        // getSupportActionBar only returns the toolbar-backed bar after setSupportActionBar above,
        // so these calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setImmerseLayout(toolbar);
    }

    /**
     * The InputMethodManager is kept for hideKeyboard. The hot-search request is the only request
     * made before the user types.
     */
    private void initView() {
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchListTitles = new ArrayList<>();
        searchListTrueNames = new ArrayList<>();
        hotSearchListPresenter.getHotSearchList(SIZE);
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
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String queryText) {
                // Non-empty text starts a page-1 search and builds fresh adapters tagged "0" with
                // the query, then hides the hot-search block. Empty text hides both headers and
                // the no-data note, and shows the hot block again.
                if (!queryText.equals("")) {
                    searchPresenter.Search(queryText, String.valueOf(page), SEARCHSIZE);
                    searchTitleAdapter = new SearchTitleAdapter(SearchActivity.this, searchListTitles, "0", queryText);
                    titleListView.setAdapter(searchTitleAdapter);
                    searchTrueAdapter = new SearchTrueAdapter(SearchActivity.this, searchListTrueNames, "0", queryText);
                    truenameListView.setAdapter(searchTrueAdapter);
                    hot_search_rela.setVisibility(View.GONE);
                } else {
                    habitName.setVisibility(View.GONE);
                    coachName.setVisibility(View.GONE);
                    nothing.setVisibility(View.GONE);
                    hot_search_rela.setVisibility(View.VISIBLE);
                }
                // Clearing both adapters empties the lists before the presenter's results arrive
                // through setItems, so matches for earlier text do not stay on screen.
                searchTitleAdapter.clear();
                searchTrueAdapter.clear();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String queryText) {
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The presenter resumes before the base class. MobclickAgent then starts timing this page
     * under the name that onPause ends.
     */
    @Override
    protected void onResume() {
        searchPresenter.onResume();
        super.onResume();
        MobclickAgent.onPageStart("SearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        searchPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Called by the search presenter with one response. Each non-null list is appended to its
     * adapter and its header is shown, and a null list hides that header. The no-data text appears
     * only when both lists are null. For example, titles present with names null shows the habit
     * header and keeps the no-data text hidden. A null result changes nothing except hiding the
     * keyboard.
     */
    @Override
    public void setItems(SearchResult searchResult) {
        hideKeyboard();
        if (searchResult != null) {
            if (searchResult.getListTitle() != null) {
                habitName.setVisibility(View.VISIBLE);
                searchTitleAdapter.add(searchResult.getListTitle());
                searchTitleAdapter.notifyDataSetChanged();
            } else {
                habitName.setVisibility(View.GONE);
            }
            if (searchResult.getListTruename() != null) {
                coachName.setVisibility(View.VISIBLE);
                searchTrueAdapter.add(searchResult.getListTruename());
                searchTrueAdapter.notifyDataSetChanged();
            } else {
                coachName.setVisibility(View.GONE);
            }
            if (searchResult.getListTruename() == null && searchResult.getListTitle() == null) {
                nothing.setVisibility(View.VISIBLE);
                nothing.setText(R.string.nothing_txt);
            } else {
                nothing.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies each hot entry's keyword into a list in the order received, so a tag's position
     * indexes the keyword it shows. If the list is null, no tags are set up.
     */
    @Override
    public void getHotSearchList(HotSearchListResult hotSearchListResult) {
        if (hotSearchListResult.getList() != null) {
            final ArrayList keyWord = new ArrayList();
            for (int i = 0; i < hotSearchListResult.getList().length; i++) {
                keyWord.add(hotSearchListResult.getList()[i].getKeyword());
            }
            final TagAdapter tagAdapter = new TagAdapter<String>(keyWord) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated from item_hot_search without being attached to the
                    // parent, then scaled by AutoUtils.
                    TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_hot_search,
                            flowLayout, false);
                    tv.setText(s);
                    AutoUtils.autoSize(tv);
                    return tv;
                }
            };
            flowLayout.setAdapter(tagAdapter);
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Passing true submits the query. The text change this causes runs
                    // onQueryTextChange, which starts the search and hides this block. The same
                    // adapter is then set again so the cloud redraws after the tap.
                    searchview.setQuery(keyWord.get(position).toString(), true);
                    flowLayout.setAdapter(tagAdapter);
                    return true;
                }
            });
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

    /**
     * Reuses the no-data text view to show the error message.
     */
    @Override
    public void showError() {
        nothing.setVisibility(View.VISIBLE);
        nothing.setText(R.string.error_txt);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Acts only when the window's soft input mode is not the hidden state and some view has focus.
     * The focused view's window token is what the manager needs to close the keyboard.
     */
    private void hideKeyboard() {
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
