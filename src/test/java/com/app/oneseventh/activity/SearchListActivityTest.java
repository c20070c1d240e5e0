/*
 * Robolectric tests of paging on the search result screen. Setup opens the screen for one query
 * and expects ten listed rows. The pull helper drags on the refresh view once the list is scrolled
 * to its end, where an upward drag loads the next page and a downward one loads nothing.
 */
package com.app.oneseventh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.oneseventh.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


public class SearchListActivityTest extends AppTest {
    private SearchListActivity activity;

    @Before
    public void openHabitsOfQuery() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("type", "0").putExtra("queryText", "跑步");
        activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        waitFor(() -> activity.titleListView.getCount() == 10);
    }

    /**
     * Drags a finger over the list from one height to another, after scrolling the list to its end.
     */
    private void pull(int fromY, int toY) throws Exception {
        activity.titleListView.setSelection(activity.titleListView.getCount() - 1);
        // Runs the queued main-thread work so the selection is applied before the touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // Down at fromY, then move and up at toY, all at x 100 with one timestamp: fromY below toY
        // drags upwards, fromY above it drags downwards.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}}) {
            activity.swipyRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], 100, event[1], 0));
        }
        waitFor(() -> activity.progress.getVisibility() == View.GONE);
    }

    @Test
    public void pullUpLoadsTheNextPagesThenToasts() throws Exception {
        assertEquals(View.VISIBLE, activity.habitName.getVisibility());
        assertEquals(0, activity.truenameListView.getCount());
        // A downward drag at the list's end neither adds rows nor shows a toast.
        pull(100, 300);
        assertEquals(10, activity.titleListView.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
        pull(300, 100);
        // Ten rows before and twelve after means the second page held two rows and the query has
        // twelve matches.
        waitFor(() -> activity.titleListView.getCount() == 12);
        pull(300, 100);
        // A further upward drag with no page left shows this toast and adds no row.
        assertEquals("已经没有啦", ShadowToast.getTextOfLatestToast());
        assertEquals(12, activity.titleListView.getCount());
    }

    @Test
    public void editedQueryPagesFromItsOwnFirstPage() throws Exception {
        pull(300, 100);
        waitFor(() -> activity.titleListView.getCount() == 12);
        // Setting the toolbar search view's query without submitting it reloads the list at the
        // edited query's first page of ten.
        SearchActivityTest.searchView(activity.toolbar).setQuery("跑", false);
        waitFor(() -> activity.titleListView.getCount() == 10);
        pull(300, 100);
        // The next upward drag adds three rows, 10 plus 3, so paging restarted from page one for
        // the edited query.
        waitFor(() -> activity.titleListView.getCount() == 13);
        // Index 12 is the thirteenth row, the first one brought by the edited query's second page.
        assertEquals("慢跑二十分钟", SearchActivityTest.rows(activity.titleListView).get(12));
    }
}
