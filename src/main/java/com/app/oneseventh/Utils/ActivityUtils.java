package com.app.oneseventh.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.app.oneseventh.application.UserApplication;

public class ActivityUtils {
    public static void toast(String text) {
        Toast.makeText(UserApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the screen with the bundle as its extras, in a new task, as callers pass the application context.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
