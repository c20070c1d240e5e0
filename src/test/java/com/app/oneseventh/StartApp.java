package com.app.oneseventh;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.app.oneseventh.activity.MainActivity;
import com.app.oneseventh.activity.SearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, not a test: runs the app against the server stand-in, opens the search screen with the launcher's
 * button and prints the hot keywords that it shows.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.search_btn).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TagFlowLayout tags = (TagFlowLayout) search.findViewById(R.id.flowLayout);
        waitFor(() -> tags.getChildCount() > 0);
        StringBuilder shown = new StringBuilder("热门搜索:");
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown.append(' ').append(((TextView) tags.getChildAt(i)).getText());
        }
        System.out.println(shown);
    }
}
