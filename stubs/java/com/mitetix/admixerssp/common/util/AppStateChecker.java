// Stand-in for the Admixer SDK's device/app state helper (com.mitetix.admixerssp.common.util.AppStateChecker).
package com.mitetix.admixerssp.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.List;

public final class AppStateChecker {
    private static String advertisingId;
    private static boolean adTrackingLimited = true;

    private AppStateChecker() {
    }

    public static void setAdvertisingId(String id, boolean limited) {
        advertisingId = id;
        adTrackingLimited = limited;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static boolean isAdTrackingLimited() {
        return adTrackingLimited;
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isFinishing(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    public static boolean isInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
