// Stand-in for the IAB Open Measurement SDK entry class (omid.Omid): activation state and SDK version.
package omid;

import android.content.Context;

public final class Omid {
    private static boolean active;

    private Omid() {
    }

    public static void activate(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        active = true;
    }

    public static boolean isActive() {
        return active;
    }

    public static String getVersion() {
        return "1.4.0";
    }
}
