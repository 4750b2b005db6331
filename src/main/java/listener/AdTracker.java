package listener;

import android.content.Context;

import com.mmc.man.data.AdData;

import app.log.Logger;

/**
 * Traces the life of a "메조" ad view ("R" request, "D" destroy) with its settings to the dev log.
 */
public final class AdTracker {
    private AdTracker() {
    }

    public static void showVersion(Context context, String label, AdData adData, String backgroundCheck, String autoFinish) {
        Logger.devLog(label + " id=" + adData.getId() + " mode=" + adData.getApiMode() + " bg=" + backgroundCheck + " autoFinish=" + autoFinish);
    }
}
