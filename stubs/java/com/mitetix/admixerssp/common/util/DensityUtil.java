// Stand-in for the Admixer SDK's dp/px helper (com.mitetix.admixerssp.common.util.DensityUtil).
package com.mitetix.admixerssp.common.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
