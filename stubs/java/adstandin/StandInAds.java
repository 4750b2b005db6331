// Shared switch of the ad-SDK stand-ins in stubs/ (not an SDK class): whether a network answers a
// load with an ad (fill) or without one (no-fill), and the main-looper post every answer goes through.
// All networks fill unless the system property "standin.ads.nofill" (comma list) or setFill says not.
package adstandin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class StandInAds {
    public static final String CAULY = "cauly";
    public static final String ADPOPCORN = "adpopcorn";
    public static final String MOBWITH = "mobwith";
    public static final String ADMIXER = "admixer";
    public static final String ADFIT = "adfit";

    private static final Set<String> NO_FILL = new HashSet<>();

    static {
        for (String name : System.getProperty("standin.ads.nofill", "").split(",")) {
            if (!name.trim().isEmpty()) NO_FILL.add(name.trim());
        }
    }

    private StandInAds() {
    }

    public static synchronized void setFill(String network, boolean fill) {
        if (fill) NO_FILL.remove(network); else NO_FILL.add(network);
    }

    public static synchronized boolean fills(String network) {
        return !NO_FILL.contains(network);
    }

    /** Answers later on the main looper, as the SDKs do after their network round trip. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Shows an interstitial as a plain full-screen dialog; closing it runs onClosed. */
    public static Dialog showInterstitial(Context context, String text, Runnable onClosed) {
        TextView view = new TextView(context);
        view.setText(text);
        return showInterstitial(context, view, onClosed);
    }

    /** Shows an ad view as a plain full-screen dialog; closing it runs onClosed. */
    public static Dialog showInterstitial(Context context, View view, Runnable onClosed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}
