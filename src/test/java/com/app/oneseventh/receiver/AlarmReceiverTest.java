/*
 * Robolectric tests of the alarm receiver. A reminder intent carries name, msg and soundOrVibrator
 * extras and is delivered either by firing an alarm set through AlarmManagerUtil or by a plain
 * broadcast. The tests then read back notification 1 and the next alarm held by the shadow alarm
 * manager.
 */
package com.app.oneseventh.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.app.oneseventh.Utils.AlarmManagerUtil;
import com.app.oneseventh.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    private Intent reminder() {
        return new Intent(app, AlarmReceiver.class).putExtra("name", "晨跑").putExtra("msg", "m1").putExtra("soundOrVibrator", 2);
    }

    private Notification notification() {
        // Runs queued main-thread work, where the broadcast reaches the receiver, before
        // notification 1 is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void alarmPostsTheReminderThatOpensMainAndSetsTheNextAlarm() {
        AlarmManagerUtil.setAlarmTime(app, 1000, reminder().putExtra("intervalMillis", 60000L));
        long before = System.currentTimeMillis();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Notification notification = notification();
        assertEquals("提醒时间到啦", shadowOf(notification).getContentTitle());
        assertEquals("晨跑", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The opening intent gets fixed checkId and update values, msg is copied over, and
        // soundOrVibrator arrives as flag.
        assertEquals("2", open.getStringExtra("checkId"));
        assertEquals("0", open.getStringExtra("update"));
        assertEquals("m1", open.getStringExtra("msg"));
        assertEquals(2, open.getIntExtra("flag", 0));

        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        // The bounds allow for the clock moving while the alarm fires: with before at 5000 and the
        // receiver running at 5002, a trigger of 65002 passes.
        assertTrue(next.triggerAtTime >= before + 60000 && next.triggerAtTime <= System.currentTimeMillis() + 60000);
        // The next alarm's pending intent carries the same reminder extras, so each firing can set
        // the one after it.
        assertEquals("晨跑", shadowOf(next.operation).getSavedIntent().getStringExtra("name"));
    }

    @Test
    public void reminderWithoutIntervalSetsNoAlarm() {
        // A direct broadcast reaches the receiver without any alarm having been set.
        app.sendBroadcast(reminder());
        assertEquals("晨跑", shadowOf(notification()).getContentText());
        assertNull(alarms.getNextScheduledAlarm());
    }
}
