/*
 * Base for requests whose outcome reaches dispatchResponse as a result code and an input stream.
 * The body is read on the calling thread into responseBody.text and responseText, and the outcome
 * is posted to the given handler as a runnable that reports a code to callback: 1 for success, 5
 * without a ResponseBody, 2, 3 or 6 for failures.
 */
package app.network2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.data.ResponseBody;
import app.log.Logger;
import app.mraid.ExceptionLogger;
import cylalix.session.OmLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Objects;

public abstract class NetworkRequest {
    public String method = "POST";
    public String url;
    public ResponseBody responseBody;
    public String responseText;
    /**
     * May be null; the success and network-failure runnables check for that.
     */
    public OmLoadCallback callback;

    public final URL getUrl() {
        try {
            return new URL(this.url);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("RequestNTCommon getUrl: "));
            return null;
        }
    }

    public final String toString() {
        Objects.toString(getUrl());
        return super.toString();
    }

    /**
     * When responseBody exists, the stream is read to the end and closed whatever happens; the
     * outcome is posted to handler, not delivered on this thread.
     */
    public final void handleResponse(Context context, InputStream stream, final Handler handler, final boolean retry) {
        Runnable success;
        // With no ResponseBody to fill, the stream is not read and failure code 5 is posted.
        if (this.responseBody != null) {
            // Reset first, so text from an earlier response cannot survive a read that yields
            // nothing.
            this.responseBody.text = new String();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                int ch;
                while ((ch = stream.read()) != -1) {
                    outputStream.write(ch);
                }
            } catch (Exception t) {
                Logger.e(" convertStreamToString: " + Log.getStackTraceString(t));
                // A socket timeout is reported as TIMEOUT; any other read error uses a different
                // reason string.
                handler.post(new NetworkFailCallback(this, t instanceof SocketTimeoutException ? "TIMEOUT" : "eeeeNETWORK_FAIL", retry));
                return;
            } finally {
                // The stream is closed whether or not reading succeeded. A read error is reported
                // as a failure.
                try {
                    stream.close();
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder(" convertStreamToString final: "));
                }
            }

            // Bytes are decoded with the platform default charset.
            String responseText = outputStream.toString();
            if ((responseText != null) && (!"".equals(responseText))) {
                this.responseBody.text = responseText;
            }

            this.responseText = this.responseBody.text;
            success = new SuccessCallback(this, context, retry);
        } else {
            success = new FailureCallback(this, context);
        }
        handler.post(success);
    }

    /**
     * Routes a finished exchange: code 1 with a stream goes to handleResponse, code 1 without one
     * is SERVER_FAIL, 6 is TIMEOUT, and anything else is SERVER_FAIL.
     */
    public final void dispatchResponse(Context context, InputStream outputStream, Handler handler, boolean retry, int resultCode) {
        Runnable runnable;
        if (resultCode == 1) {
            if (outputStream != null) {
                try {
                    // run handleResponse method.
                    handleResponse(context, outputStream, handler, retry);
                    // Returning stops a second post, since handleResponse has already posted its
                    // own result.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    runnable = new NetworkFailCallback(this, "eeeeNETWORK_FAIL", retry);
                }
                handler.post(runnable);
            } else {
                runnable = new NetworkFailCallback(this, "SERVER_FAIL", retry);
                handler.post(runnable);
            }
        } else {
            if (resultCode == 6) {
                runnable = new NetworkFailCallback(this, "TIMEOUT", retry);
            } else {
                runnable = new NetworkFailCallback(this, "SERVER_FAIL", retry);
            }
            handler.post(runnable);
        }
    }
}
