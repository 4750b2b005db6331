package app.animation;

import android.content.res.Resources;

/** Converts density-independent pixels to pixels of this screen. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
