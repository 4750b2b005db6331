/*
 * Static helpers that convert pixel sizes to dp by dividing by the display density. Device sizes
 * come from the default display's real metrics, and screen sizes come from the app's resource
 * metrics.
 */
package app.mraid;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes in dp: the device's whole display (getDevice*) and the area the app's window gets
 * (getScreen*).
 */
public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    private static DisplayMetrics deviceMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static float getDeviceWidth(Context context) {
        DisplayMetrics m = deviceMetrics(context);
        // For example, 1080 px at density 3.0 gives 360 dp.
        return m.widthPixels / m.density;
    }

    public static float getDeviceHeight(Context context) {
        DisplayMetrics m = deviceMetrics(context);
        return m.heightPixels / m.density;
    }

    public static float getScreenWidth(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return m.widthPixels / m.density;
    }

    public static float getScreenHeight(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return m.heightPixels / m.density;
    }
}
