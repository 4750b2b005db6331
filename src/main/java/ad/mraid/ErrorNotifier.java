/*
 * Delivers one ad error to the holder's listener. run does not call the listener itself; it posts
 * a block to eventHandler, and that block reads adListener only when it runs, skipping the report
 * if the listener is null by then. A null AdData is sent with an empty id. The six values are
 * passed straight through in constructor order, so callers decide which string fills each slot.
 */
package ad.mraid;

import com.mmc.man.data.AdData;

import listener.AdListener2;

public final class ErrorNotifier implements Runnable {
    public final MraidBridgeView holder;
    public final Object sender;
    public final AdData adData;
    public final String errorType;
    public final String errorCode;
    public final String errorMessage;

    public ErrorNotifier(MraidBridgeView holder, Object sender, AdData adData, String errorType, String errorCode, String errorMessage) {
        this.holder = holder;
        this.sender = sender;
        this.adData = adData;
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        // Callers start this on a new thread, so posting here moves the listener call onto
        // eventHandler's thread.
        holder.eventHandler.post(() -> {
            AdListener2 listener = holder.adListener;
            if (listener != null)
                listener.onAdErrorCode(sender, adData != null ? adData.getId() : "", errorType, errorCode, errorMessage);
        });
    }
}
