/*
 * First stage of the permission callback. WebEventBridge starts it on a fresh thread, and it only
 * posts a PermissionNotifier to the holder's eventHandler.
 */
package ad.mraid;

import com.mmc.man.data.AdData;

public final class PermissionPoster implements Runnable {
    public final MraidBridgeView holder;
    public final AdData adData;
    public final Object sender;

    public PermissionPoster(MraidBridgeView holder, AdData adData, Object sender) {
        this.holder = holder;
        this.adData = adData;
        this.sender = sender;
    }

    @Override
    public final void run() {
        this.holder.eventHandler.post(new PermissionNotifier(this));
    }
}
