package com.app.oneseventh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds one scrolling child. Pulling down while the child is at its top calls onRefresh(1), pulling up while it is
 * at its bottom calls onLoad(2); each shows the indicator until setRefreshing(false).
 */
public class SwipyRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh(int index);

        void onLoad(int index);
    }

    private static final int TOP = 1;
    private static final int BOTTOM = 2;
    private final int touchSlop;
    private final ProgressBar indicator;
    private OnRefreshListener onRefreshListener;
    private float startY;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setRefreshing(boolean refreshing) {
        indicator.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int pull = pull(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull != 0 && onRefreshListener != null) {
            ((LayoutParams) indicator.getLayoutParams()).gravity =
                    Gravity.CENTER_HORIZONTAL | (pull == TOP ? Gravity.TOP : Gravity.BOTTOM);
            setRefreshing(true);
            if (pull == TOP) {
                onRefreshListener.onRefresh(TOP);
            } else {
                onRefreshListener.onLoad(BOTTOM);
            }
        }
        return true;
    }

    /**
     * TOP or BOTTOM when the touch has moved past the slop in a way that the child can't scroll, else 0.
     */
    private int pull(MotionEvent ev) {
        float dy = ev.getY() - startY;
        if (dy > touchSlop && !canScroll(getChildAt(0), -1)) {
            return TOP;
        }
        if (dy < -touchSlop && !canScroll(getChildAt(0), 1)) {
            return BOTTOM;
        }
        return 0;
    }

    /**
     * Whether a shown scrolling container in the view, lists among them, can scroll further that way.
     */
    private static boolean canScroll(View view, int direction) {
        if (!(view instanceof ViewGroup) || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (canScroll(((ViewGroup) view).getChildAt(i), direction)) {
                return true;
            }
        }
        return false;
    }
}
