/*
 * Keeps the daily reminder alarm in step with the user's settings. The started service reads the
 * alert switch and the alert time from AppPrefs when it is created and when it gets a
 * "TOGGLE_ALARM" start command. It then either books a one-shot wake-up broadcast to AlarmReceiver
 * or cancels the alarm it holds. The static ReStartSetAlarm does the same booking without a
 * service instance; AlarmReceiver calls it after each notification, so the single alarms form a
 * daily chain. Both booking paths use the same action, the same receiver and request code 1, so a
 * new booking replaces the previous one.
 */
package com.valvoria.goodday.Activitys.Settings.Services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Calendar;

import app.prefs.AppPrefs;

public class AlarmService extends Service {

    /**
     * These are static, so their values persist across service instances. ReStartSetAlarm does not
     * use them and works with its own locals.
     */
    private static AlarmManager alarmManager;
    private static AppPrefs appPrefs;
    /**
     * This is set only by scheduleAlarm, so refreshAlarm can cancel only an alarm that this
     * service instance booked.
     */
    private PendingIntent alarmIntent;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appPrefs = AppPrefs.getInstance(getApplicationContext());
        refreshAlarm();
    }

    private void refreshAlarm() {
        alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        appPrefs = AppPrefs.getInstance(getApplicationContext());
        if (appPrefs.isTodayAlertEnabled()) {
            int hour = appPrefs.getTodayAlertHour();
            int minute = appPrefs.getTodayAlertMinute();
            // A value of -1 for the hour or the minute means no time has been chosen yet, so
            // nothing is scheduled.
            if (hour != -1 && minute != -1) {
                // 알람 재설정
                scheduleAlarm(hour, minute);
            }
        } else {
            if (alarmManager != null && alarmIntent != null) {
                alarmManager.cancel(alarmIntent);
            }
        }
    }

    /**
     * alramCode is the PendingIntent request code. Callers must pass 1 for the new alarm to
     * replace the one scheduleAlarm books. The method does nothing when alerts are disabled.
     */
    public static void ReStartSetAlarm(Context context, String action, int alramCode) {

        AppPrefs appPrefs = AppPrefs.getInstance(context);

        Calendar currentTime = Calendar.getInstance();
        Calendar nextDateTime = Calendar.getInstance();

        if (appPrefs.isTodayAlertEnabled()) {
            nextDateTime.set(Calendar.HOUR_OF_DAY, appPrefs.getTodayAlertHour());
            nextDateTime.set(Calendar.MINUTE, appPrefs.getTodayAlertMinute());

            // 이미 지난 시각이면 다음 날로 설정
            if ((currentTime.getTimeInMillis() > nextDateTime.getTimeInMillis()) || (currentTime.getTimeInMillis() == nextDateTime.getTimeInMillis())) {
                // Adding 1 to DAY_OF_WEEK moves the date forward by exactly one day and rolls over
                // the month and year as needed.
                nextDateTime.add(Calendar.DAY_OF_WEEK, 1);
            }

            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            alarmIntent.setAction(BootReceiver.ALARM_START_SERVICE);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alramCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

            // setAndAllowWhileIdle lets the alarm fire during Doze on Android M and later, and
            // older versions use plain set. Both calls book a one-shot alarm, and RTC_WAKEUP wakes
            // the device at the wall-clock time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextDateTime.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, nextDateTime.getTimeInMillis(), pendingIntent);
            }
        }
    }

    private void scheduleAlarm(int hour, int minute ) {
        Calendar currentTime = Calendar.getInstance();

        Calendar nextDateTime = Calendar.getInstance();

        nextDateTime.set(Calendar.HOUR_OF_DAY, hour);
        nextDateTime.set(Calendar.MINUTE, minute);

        // 이미 지난 시각이면 다음 날로 설정
        if ((currentTime.getTimeInMillis() > nextDateTime.getTimeInMillis()) || (currentTime.getTimeInMillis() == nextDateTime.getTimeInMillis())) {
            nextDateTime.add(Calendar.DAY_OF_WEEK, 1);
        }

        Intent receiverIntent = new Intent(getApplicationContext(), AlarmReceiver.class);
        receiverIntent.setAction(BootReceiver.ALARM_START_SERVICE);
        alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, receiverIntent, PendingIntent.FLAG_IMMUTABLE);

        alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextDateTime.getTimeInMillis(), alarmIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextDateTime.getTimeInMillis(), alarmIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only the "TOGGLE_ALARM" action re-reads the settings. Any other action, or a null intent,
     * goes straight to the default return value.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equals("TOGGLE_ALARM")) {
                refreshAlarm();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
