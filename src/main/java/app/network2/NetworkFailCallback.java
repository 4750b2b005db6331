/*
 * Logs a failure reason and maps it to a numeric result code for the request's callback, running
 * on whichever handler it was posted to.
 */
package app.network2;

import app.log.Logger;

public final class NetworkFailCallback implements Runnable {

    public final NetworkRequest request;
    public final String failReason;
    public final boolean retry;

    public NetworkFailCallback(NetworkRequest request, String failReason, boolean retry) {
        this.request = request;
        this.failReason = failReason;
        this.retry = retry;
    }

    @Override
    public final void run() {
        Logger.e("networkFail " + failReason);
        // Without a callback, only the log line is written.
        if (request.callback != null) {
            int errType;
            // Matches are exact: NETWORK_FAIL gives 2, TIMEOUT gives 6, and any other string, such
            // as SERVER_FAIL, gives 3.
            if ("NETWORK_FAIL".equals(failReason)) {
                errType = 2;
                request.callback.handleResult(errType, this.request);
            } else if ("TIMEOUT".equals(failReason)) {
                errType = 6;
                request.callback.handleResult(errType, this.request);
            } else {
                errType = 3;
                request.callback.handleResult(errType, this.request);
            }
        }
    }
}
