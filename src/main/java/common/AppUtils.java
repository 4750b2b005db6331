package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * App-level helpers for the store page and the installed version. IntroActivity compares the
 * server's version with the installed one; ReportActivity puts the version in the mail subject.
 */
public class AppUtils {

    /** The store page of this app, as MainActivity's review prompt opens it. */
    public static Uri getPlayStoreUri(Context context) {
        return Uri.parse("market://details?id=" + context.getPackageName());
    }

    /** The installed versionName, or "" when the package can't be read. */
    public static String getPackageVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the server's dotted version is higher than the installed one, part by part
     * ("1.10" is higher than "1.9").
     */
    public static boolean isUpdateAvailable(Context context, String serverVersion) {
        String[] server = serverVersion.trim().split("\\.");
        String[] installed = getPackageVersion(context).trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, installed.length); i++) {
            int s = i < server.length ? Integer.parseInt(server[i]) : 0;
            int n = i < installed.length ? Integer.parseInt(installed[i]) : 0;
            if (s != n) {
                return s > n;
            }
        }
        return false;
    }
}
