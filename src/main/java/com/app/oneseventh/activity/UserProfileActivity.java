/*
 * An empty screen class with no layout or behaviour of its own.
 */
package com.app.oneseventh.activity;

import android.support.v7.app.AppCompatActivity;

public class UserProfileActivity extends AppCompatActivity {
}
