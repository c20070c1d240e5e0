/*
 * Robolectric tests of two popup windows from the widget package. Each popup is built with one
 * listener that records clicked view ids in order, and show places it at the bottom of
 * MainActivity's content view and returns its content view for clicking.
 */
package com.app.oneseventh.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.app.oneseventh.R;
import com.app.oneseventh.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopWindowTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh activity and an
     * empty list.
     */
    private final List<Integer> clicked = new ArrayList<>();
    private final View.OnClickListener listener = v -> clicked.add(v.getId());

    private View show(PopupWindow pop) {
        pop.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        return pop.getContentView();
    }

    @Test
    public void habitMenuItemsReachTheListenerAndATouchDismissesIt() {
        JoinHabitMenuPopWindow menu = new JoinHabitMenuPopWindow(activity, listener);
        View view = show(menu);
        view.findViewById(R.id.update_habit_set).performClick();
        view.findViewById(R.id.quit_habit).performClick();
        assertEquals(Arrays.asList(R.id.update_habit_set, R.id.quit_habit), clicked);
        // A touch down at the content view's corner is enough to close the menu.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(menu.isShowing());
    }

    @Test
    public void quitPopCancelDismissesAndQuitReachesTheListener() {
        QuitHabitPopwindow quit = new QuitHabitPopwindow(activity, listener);
        show(quit).findViewById(R.id.cancel_btn).performClick();
        assertFalse(quit.isShowing());
        assertEquals(0, clicked.size());
        // The dismissed popup can be shown again; the quit button's click reaches the listener
        // with its id.
        show(quit).findViewById(R.id.quit_btn).performClick();
        assertEquals(Arrays.asList(R.id.quit_btn), clicked);
    }
}
