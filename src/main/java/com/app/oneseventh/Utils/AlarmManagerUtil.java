/*
 * Schedules an exact wake-up alarm that broadcasts the given intent at a wall-clock time in
 * milliseconds.
 */
package com.app.oneseventh.Utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerUtil {
    /**
     * A wake-up alarm at that time that broadcasts the intent.
     */
    public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later call with an equal intent reuse
        // this pending intent, so its extras are replaced and its earlier alarm is overwritten.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
    }
}
