package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the JPush client: the registration id is the device's own id.
 */
public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
