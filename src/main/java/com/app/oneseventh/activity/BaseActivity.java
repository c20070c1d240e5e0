package com.app.oneseventh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Screens set the layout of getLayoutId(); its @Bind fields are bound before the screen goes on.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    public abstract int getLayoutId();

    /**
     * Lays the status bar over the window and pads the view by the bar's height.
     */
    protected void setImmerseLayout(View view) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        view.setPadding(0, id > 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
    }
}
