/*
 * Filters log messages by one global level before handing them to android.util.Log under a fixed
 * SDK tag. Each method compares the configured level's ordinal with its own level's ordinal and
 * drops the message when the configured one is higher. The tagged overloads append the caller's
 * tag to the fixed tag.
 */
package com.mitetix.admixerssp.common;

import android.text.TextUtils;
import android.util.Log;

public class AdMixerLog {

    /**
     * Shared by every caller and WARN by default, so w, e and wtf print while d, i and v are
     * dropped.
     */
    public static LogLevel logLevel = LogLevel.WARN;

    public static void d(String message) {
        // Example: under WARN (ordinal 4), DEBUG has ordinal 2, so 4 > 2 and the method returns
        // early.
        if (logLevel.ordinal() > LogLevel.DEBUG.ordinal()) return;
        Log.d("AdMixerSDK::1.0.10", message);
    }

    public static void e(String message) {
        if (logLevel.ordinal() > LogLevel.ERROR.ordinal()) return;
        Log.e("AdMixerSDK::1.0.10", message);
    }

    public static void i(String message) {
        if (logLevel.ordinal() > LogLevel.INFO.ordinal()) return;
        Log.i("AdMixerSDK::1.0.10", message);
    }

    public static void v(String message) {
        if (logLevel.ordinal() > LogLevel.VERBOSE.ordinal()) return;
        Log.v("AdMixerSDK::1.0.10", message);
    }

    public static void w(String message) {
        if (logLevel.ordinal() > LogLevel.WARN.ordinal()) return;
        Log.w("AdMixerSDK::1.0.10", message);
    }

    public static void wtf(String message) {
        if (logLevel.ordinal() > LogLevel.ASSERT.ordinal()) return;
        Log.wtf("AdMixerSDK::1.0.10", message);
    }

    public static void d(String tag, String message) {
        if (logLevel.ordinal() > LogLevel.DEBUG.ordinal()) return;
        // An empty or null tag falls back to the plain SDK tag; any other tag is appended after
        // two colons.
        Log.d(TextUtils.isEmpty(tag) ? "AdMixerSDK::1.0.10" : "AdMixerSDK::1.0.10::" + tag, message);
    }

    public static void e(String tag, String message) {
        if (logLevel.ordinal() > LogLevel.ERROR.ordinal()) return;
        Log.e(TextUtils.isEmpty(tag) ? "AdMixerSDK::1.0.10" : "AdMixerSDK::1.0.10::" + tag, message);
    }

    public static void i(String tag, String message) {
        if (logLevel.ordinal() > LogLevel.INFO.ordinal()) return;
        Log.i(TextUtils.isEmpty(tag) ? "AdMixerSDK::1.0.10" : "AdMixerSDK::1.0.10::" + tag, message);
    }

    public static void v(String tag, String message) {
        if (logLevel.ordinal() > LogLevel.VERBOSE.ordinal()) return;
        Log.v(TextUtils.isEmpty(tag) ? "AdMixerSDK::1.0.10" : "AdMixerSDK::1.0.10::" + tag, message);
    }

    public static void w(String tag, String message) {
        if (logLevel.ordinal() > LogLevel.WARN.ordinal()) return;
        Log.w(TextUtils.isEmpty(tag) ? "AdMixerSDK::1.0.10" : "AdMixerSDK::1.0.10::" + tag, message);
    }

    public static void wtf(String tag, String message) {
        if (logLevel.ordinal() > LogLevel.ASSERT.ordinal()) return;
        Log.wtf(TextUtils.isEmpty(tag) ? "AdMixerSDK::1.0.10" : "AdMixerSDK::1.0.10::" + tag, message);
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(LogLevel logLevel) {
        // Changes the filtering for every later call from any caller.
        AdMixerLog.logLevel = logLevel;
    }

    /**
     * Declaration order is the severity scale for the ordinal checks, so reordering the constants
     * changes which messages print.
     */
    public enum LogLevel {
        NONE,
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        ASSERT
    }
}
