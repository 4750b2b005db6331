/*
 * Posts the daily reminder notification when the scheduled alarm broadcast arrives, then books the
 * next one. onReceive reads the enabled flag from AppPrefs. When the flag is off it returns before
 * posting and before rescheduling, so the chain of one-shot daily alarms ends there. When it is
 * on, one of two builder paths runs depending on the API level, and both open IntroActivity on
 * tap. The method ends by calling AlarmService.ReStartSetAlarm, which sets the alarm for the
 * following day.
 */
package com.valvoria.goodday.Activitys.Settings.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.valvoria.goodday.Activitys.IntroActivity;
import com.valvoria.goodday.R;

import app.prefs.AppPrefs;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * These fields are shared by both builder paths. channelId is also the channel key, so
     * changing it makes Android O and later create a new channel instead of reusing the existing
     * one.
     */
    private static String notificationTitle = "오늘의비책";
    private static String channelId = "goodday";
    private static String channelName = "좋은글알림";

    private static String notificationText= "오늘의 좋은 글을 확인하세요";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNotificationOn = AppPrefs.getInstance(context).isTodayAlertEnabled();

        // Android O and later need a channel before a notification can show. The channel is
        // created on every alarm, which is allowed because creating an existing channel id again
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isNotificationOn) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(channelName);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);


                notificationManager.createNotificationChannel(notificationChannel);

                Notification.Builder builder = new Notification.Builder(context, channelId);
                builder.setContentTitle(notificationTitle);
                builder.setContentText(notificationText);
                builder.setSmallIcon(R.drawable.ic_push);
                builder.setAutoCancel(true);
                builder.setColor(context.getResources().getColor(R.color.mainBackgroundColor));
                builder.setChannelId(channelId);

                Intent notifyIntent = new Intent(context, IntroActivity.class);
                // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot for
                // IntroActivity on every alarm. FLAG_IMMUTABLE is required when targeting Android
                // 12 and later.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);


                // Notification id 1 is fixed, so each new day's notice replaces an unread one
                // instead of stacking.
                notificationManager.notify(1, builder.build());
            } else {
                return;
            }
        } else {
            if (isNotificationOn) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_push);
                builder.setContentTitle(notificationTitle);
                builder.setContentText(notificationText);
                builder.setColor(context.getResources().getColor(R.color.mainBackgroundColor));
                builder.setChannelId(channelId);


                // On the pre-O path, NEW_TASK together with CLEAR_TASK starts IntroActivity as a
                // fresh task and clears any screens of the app that are already open.
                Intent notificationIntent = new Intent(context, IntroActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntents = PendingIntent.getActivity(context, 1, notificationIntent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntents);
                builder.setAutoCancel(true);

                Notification notification = builder.build();
                // Vibration and auto-cancel are set directly on the built Notification here. On
                // the O and later path the channel carries the vibration setting instead.
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Without a NotificationManager the method returns here, which also skips the
                // rescheduling at the end.
                if (notificationManager == null) {
                    return;
                }
                notificationManager.notify(1, notification);
            } else {
                return;
            }
        }

        String action = intent.getAction();
        // This line is reached only after a notification was posted. Request code 1 matches the
        // one scheduleAlarm uses, so the new alarm replaces the previous one rather than adding a
        // second.
        AlarmService.ReStartSetAlarm(context, action,1);

    }
}
