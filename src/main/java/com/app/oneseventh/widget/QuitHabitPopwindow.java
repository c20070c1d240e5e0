/*
 * A full-width confirmation popup for quitting a habit. Only the quit button reaches the caller's
 * listener. The cancel button just dismisses the popup, so the caller never sees a cancel click.
 * The popup is focusable, has a half_trans background, and is dismissed once by the first touch on
 * its content.
 */
package com.app.oneseventh.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.oneseventh.R;

public class QuitHabitPopwindow extends PopupWindow{
    /**
     * Cleared to null after the first touch dismissal, so later touches do not call dismiss again.
     */
    private View mMenuView;
    public QuitHabitPopwindow(Context context, View.OnClickListener itemsOnClick) {

        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; the sizes set below replace the root's layout params.
        mMenuView = inflater.inflate(R.layout.quit_habit, null);

        TextView cancel_btn = mMenuView.findViewById(R.id.cancel_btn);
        TextView quit_btn = mMenuView.findViewById(R.id.quit_btn);

        //取消按钮
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handled here, so the caller's listener only needs to handle the quit button.
                dismiss();
            }
        });
        //设置按钮监听
        quit_btn.setOnClickListener(itemsOnClick);

        /*设置视图*/
        this.setContentView(mMenuView);

        //设置弹出窗体宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体高
        this.setHeight(LayoutParams.WRAP_CONTENT);

        /*设置popwindow*/

        this.setFocusable(true);

        // Background color from the half_trans resource, unlike the menu popup's trans.
        ColorDrawable dw = new ColorDrawable(mMenuView.getResources().getColor(R.color.half_trans));

        this.setBackgroundDrawable(dw);
        // 触摸弹窗任意处即关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mMenuView != null) {

                    dismiss();

                    mMenuView = null;

                }
                // The event is not consumed, so default view handling still runs after the
                // dismissal.
                return false;
            }
        });

    }
}
