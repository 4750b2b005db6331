package com.valvoria.goodday.Activitys.Settings.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms don't survive a reboot: after BOOT_COMPLETED this arms the daily alert again with the
 * stored time (AlarmService does nothing when the alert is off). ALARM_START_SERVICE is the action
 * of the alarm's broadcast to AlarmReceiver.
 */
public class BootReceiver extends BroadcastReceiver {
    public static final String ALARM_START_SERVICE = "com.valvoria.goodday.ALARM_START_SERVICE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            AlarmService.ReStartSetAlarm(context, ALARM_START_SERVICE, 1);
        }
    }
}
