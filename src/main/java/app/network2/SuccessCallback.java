package app.network2;

import android.content.Context;

import app.log.Logger;

public final class SuccessCallback implements Runnable {

    public final NetworkRequest request;

    public SuccessCallback(NetworkRequest request, Context context, boolean retry) {
        this.request = request;
    }

    /**
     * Reports result code 1, and does nothing when no callback is set.
     */
    public final void run() {
        if (request.callback != null) {
            Logger.d("NETWORK_SUCCESS");
            request.callback.handleResult(1, request);
        }
    }
}
