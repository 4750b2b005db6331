package request;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the "메조" SDK keeps between requests: the advertising id ("did") and the server's session id
 * ("sid") in the prefs file "AdManData" (AdBannerView reads them back), and the install id once
 * read from its file.
 */
public class AdSharedManager {
    public static String installationId;

    public static void setInitInfo(Context context, String did, String sid) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AdManData", Context.MODE_PRIVATE).edit();
        editor.putString("did", did == null ? "" : did);
        editor.putString("sid", sid == null ? "" : sid);
        editor.apply();
    }

    /** A new sid from the ad server, stored with the id it belongs to. */
    public static void saveString(Context context, String did, String sid) {
        setInitInfo(context, did, sid);
    }
}
