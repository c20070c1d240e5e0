/*
 * Checks that the launcher's search button asks for SearchActivity; Robolectric records the
 * started intent instead of opening the screen.
 */
package com.app.oneseventh.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.app.oneseventh.AppTest;
import com.app.oneseventh.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void searchButtonOpensSearch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
