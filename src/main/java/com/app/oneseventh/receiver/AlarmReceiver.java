/*
 * Handles an alarm broadcast. If the intent carries a nonzero repeat interval, it first schedules
 * the next alarm through AlarmManagerUtil, reusing the same intent. It then posts a notification;
 * tapping it opens MainActivity with the message and the sound/vibrator flag.
 */
package com.app.oneseventh.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import com.app.oneseventh.R;
import com.app.oneseventh.Utils.AlarmManagerUtil;
import com.app.oneseventh.activity.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Fetched again on every broadcast, so nothing depends on it outliving one onReceive call.
     */
    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        String msg = intent.getStringExtra("msg");
        // A missing extra reads as 0, which marks a one-shot alarm that is not rescheduled.
        long intervalMillis = intent.getLongExtra("intervalMillis",0);
        // 重复提醒：按间隔重新设置下一次闹钟
        if(intervalMillis!=0){
            // The next time is counted from now, not from the planned fire time. With a 60000 ms
            // interval, an alarm delivered 5 s late fires next 65 s after its planned time.
            AlarmManagerUtil.setAlarmTime(context, System.currentTimeMillis() + intervalMillis,intent);
        }
        int flag = intent.getIntExtra("soundOrVibrator",0);
        Intent clockIntent = new Intent(context,MainActivity.class);
        clockIntent.putExtra("checkId","2");
        clockIntent.putExtra("update","0");
        clockIntent.putExtra("msg",msg);
        clockIntent.putExtra("flag",flag);
        // The fixed request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // overwrites its extras with this alarm's msg and flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,1,clockIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.one_seventh);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle("提醒时间到啦")
                .setContentText(intent.getStringExtra("name"))
                .setLargeIcon(bitmap)
                .setSmallIcon(R.mipmap.one_seventh)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id 1 makes a new alarm replace a notification that is still showing instead of
        // stacking beside it.
        manager.notify(1,builder.build());
    }
}
