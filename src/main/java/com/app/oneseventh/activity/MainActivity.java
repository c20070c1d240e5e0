/*
 * Launcher screen whose search button opens SearchActivity, with its layout supplied through
 * getLayoutId.
 */
package com.app.oneseventh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.oneseventh.R;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity sets the layout here, so the button can be found on the next line.
        super.onCreate(savedInstanceState);
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
