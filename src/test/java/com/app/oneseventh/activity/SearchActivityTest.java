/*
 * Drives the search screen against the test server: hot keyword tags, typed and tapped queries,
 * the more rows and a failed request. Each test starts after the tags have loaded, and the helpers
 * read the toolbar's search box and every adapter row as text.
 */
package com.app.oneseventh.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.oneseventh.AppTest;
import com.app.oneseventh.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivityTest extends AppTest {
    private SearchActivity activity;

    @Before
    public void openWithHotKeywords() throws Exception {
        activity = Robolectric.setupActivity(SearchActivity.class);
        // The tags come from the server, so each test waits until at least one is shown.
        waitFor(() -> activity.flowLayout.getChildCount() > 0);
    }

    static SearchView searchView(android.support.v7.widget.Toolbar toolbar) {
        return (SearchView) toolbar.getMenu().findItem(R.id.ab_search).getActionView();
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // getView is called for each position, so the trailing more row is read too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    private void search(String query) throws Exception {
        // Submit is false, so the search must start from the text change alone; waiting for the
        // progress view to go means the answer has been shown.
        searchView(activity.toolbar).setQuery(query, false);
        waitFor(() -> activity.progress.getVisibility() == View.GONE);
    }

    @Test
    public void hotKeywordsShowMostSearchedFirstAndATapSearchesIt() throws Exception {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < activity.flowLayout.getChildCount(); i++) {
            tags.add(((TextView) activity.flowLayout.getChildAt(i)).getText().toString());
        }
        // The expected order is the order the test server sends, most searched first.
        assertEquals(Arrays.asList("跑步", "读书", "早起", "瑜伽", "冥想", "背单词", "练字", "喝水", "早睡", "拉伸", "减脂", "英语"), tags);
        // Tapping a tag puts its text in the search box and starts that search.
        activity.flowLayout.getChildAt(1).performClick();
        assertEquals("读书", searchView(activity.toolbar).getQuery().toString());
        waitFor(() -> activity.progress.getVisibility() == View.GONE);
        // Once results are shown, the hot keyword panel is hidden.
        assertEquals(View.GONE, activity.hot_search_rela.getVisibility());
        assertEquals(Arrays.asList("每天读书半小时", "睡前读书", "查看更多"), rows(activity.titleListView));
        assertEquals(Arrays.asList("张读书", "查看更多"), rows(activity.truenameListView));
    }

    @Test
    public void queryShowsEachListWithItsHeaderOrNothingAndClearingBringsBackTheTags() throws Exception {
        search("晨");
        assertEquals(View.VISIBLE, activity.habitName.getVisibility());
        assertEquals(View.VISIBLE, activity.coachName.getVisibility());
        assertEquals(Arrays.asList("晨间跑步三公里", "查看更多"), rows(activity.titleListView));
        assertEquals(Arrays.asList("王晨", "查看更多"), rows(activity.truenameListView));
        // A query with no match shows the nothing text and hides the headers and rows.
        search("游泳");
        assertEquals(View.VISIBLE, activity.nothing.getVisibility());
        assertEquals(View.GONE, activity.habitName.getVisibility());
        assertEquals(0, activity.titleListView.getCount());
        // A query matching only titles shows the habitName header but not coachName.
        search("跑步");
        assertEquals(View.VISIBLE, activity.habitName.getVisibility());
        assertEquals(View.GONE, activity.coachName.getVisibility());
        assertEquals(View.GONE, activity.nothing.getVisibility());
        // Clearing the query brings back the tags and empties the lists at once, with no wait.
        searchView(activity.toolbar).setQuery("", false);
        assertEquals(View.VISIBLE, activity.hot_search_rela.getVisibility());
        assertEquals(View.GONE, activity.habitName.getVisibility());
        assertEquals(0, activity.titleListView.getCount());
    }

    @Test
    public void moreRowOpensTheResultListOfItsType() throws Exception {
        search("晨");
        // The array order matches the adapters' types, title list "0" and name list "1", so the
        // loop index is the expected type.
        ListView[] lists = {activity.titleListView, activity.truenameListView};
        for (int type = 0; type < lists.length; type++) {
            // Position 1 is the more row, because each list has exactly one match for this query.
            lists[type].getAdapter().getView(1, null, lists[type]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(type), intent.getStringExtra("type"));
            assertEquals("晨", intent.getStringExtra("queryText"));
        }
    }

    @Test
    public void failedRequestShowsError() throws Exception {
        // With the server stopped the request fails, and the screen shows the error string in the
        // nothing view.
        server.stop();
        search("晨");
        assertEquals(View.VISIBLE, activity.nothing.getVisibility());
        assertEquals(activity.getString(R.string.error_txt), activity.nothing.getText().toString());
    }
}
