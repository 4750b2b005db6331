/*
 * Second stage of the permission callback. It runs on the holder's eventHandler and calls
 * adListener.onPermissionSetting if a listener is set, with an empty id when AdData is null.
 */
package ad.mraid;

import listener.AdListener2;

public final class PermissionNotifier implements Runnable {
    public final PermissionPoster source;

    public PermissionNotifier(PermissionPoster source) {
        this.source = source;
    }

    @Override
    public final void run() {
        AdListener2 listener = this.source.holder.adListener;
        if (listener != null) {
            listener.onPermissionSetting(source.sender, source.adData != null ? source.adData.getId() : "");
        }
    }
}
