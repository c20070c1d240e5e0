/*
 * Scales text, padding and margins by width over a fixed 720; autolayout reads its design width
 * from manifest meta-data.
 */
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Replacement for autolayout's AutoUtils: sizes written in pixels of a 720 pixel wide design are scaled to the
 * screen's width.
 */
public class AutoUtils {
    private static final float DESIGN_WIDTH = 720f;

    public static void autoSize(View view) {
        float scale = view.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(Math.round(lp.leftMargin * scale), Math.round(lp.topMargin * scale),
                    Math.round(lp.rightMargin * scale), Math.round(lp.bottomMargin * scale));
        }
    }
}
