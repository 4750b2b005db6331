/*
 * Posted when a request has no ResponseBody; reports result code 5 with the request to its
 * callback.
 */
package app.network2;

import android.content.Context;

public final class FailureCallback implements Runnable {

    public final NetworkRequest request;

    public FailureCallback(NetworkRequest request, Context context) {
        this.request = request;
    }

    public final void run() {
        request.callback.handleResult(5, this.request);
    }
}
