// Stand-in for the Admixer SDK's click opener (com.mitetix.admixerssp.common.core.UrlHandler): opens
// the URL with ACTION_VIEW; false when nothing can open it.
package com.mitetix.admixerssp.common.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlHandler {
    private UrlHandler() {
    }

    public static boolean openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
