/*
 * Runs one HTTP request off the main thread as an AsyncTask and reports outcomes to the request
 * object with a numeric result code. onPreExecute samples connectivity on the calling thread.
 * doInBackground then either reports the offline case through the request's callback, or opens a
 * connection configured by configureGet or configurePost depending on the method. It passes the
 * response stream or a failure code to dispatchResponse along with the constructor's context and
 * handler. The offline, missing-URL and exception paths call cancel(true) before reporting, so
 * AsyncTask ends them in onCancelled rather than onPostExecute.
 */
package app.network;

import android.content.Context;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import app.log.Logger;
import app.mraid.LinkUtils;
import app.network2.NetworkRequest;
import cylalix.session.OmLoadCallback;

public final class HttpRequestTask extends AsyncTask {
    public final Context context;
    public final Handler handler;
    /**
     * Set to true by the constructor and passed through unchanged to every dispatchResponse call.
     */
    public final boolean notifyResult;
    /**
     * Starts true and is overwritten in onPreExecute, which runs on the thread that called execute
     * before doInBackground starts, so the background work sees the sampled value.
     */
    public boolean networkAvailable;

    public HttpRequestTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        notifyResult = true;
        networkAvailable = true;
    }

    @Override
    public final void onPreExecute() {
        networkAvailable = LinkUtils.isOnline(context);
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(Object[] netWorkRequests) {
        // Only the first parameter is used; execute must be given a NetworkRequest in that
        // position.
        final NetworkRequest request = (NetworkRequest) netWorkRequests[0];

        if (!networkAvailable) {
            if (!isCancelled()) {
                // Marking the task cancelled before reporting means onCancelled runs instead of
                // onPostExecute once this method returns.
                cancel(true);
                OmLoadCallback omLoadCallback = request.callback;
                // The offline case goes to request.callback with code 1 rather than through
                // dispatchResponse, and is reported only when a callback is set.
                if (omLoadCallback != null) {
                    omLoadCallback.handleResult(1, request);
                }
                Logger.d("INTERNET NOT SUPPORT!");
            }
            return request;
        }

        // If the task was cancelled before work began, nothing is requested or reported and the
        // request is simply returned.
        if (!isCancelled()) {
            InputStream is;
            int ncc;
            HttpURLConnection con = null;
            OutputStream os = null;

            try {
                // Tags socket traffic from this thread for the platform's per-tag network
                // statistics.
                TrafficStats.setThreadStatsTag(10000);
                if (request == null || request.getUrl() == null) {
                    Logger.d("URL is Null");
                    if (!isCancelled()) {
                        cancel(true);
                        request.dispatchResponse(context, null, handler, notifyResult, 2);
                    }
                    return request;
                } else if ("POST".equals(request.method)) {
                    // POST 일 경우 HTTPS
                    con = (HttpsURLConnection) request.getUrl().openConnection();
                    // The cast above requires an https URL for POST; a plain http URL throws
                    // ClassCastException, which falls to the generic catch and is reported with
                    // code 2.
                    configurePost((HttpsURLConnection) con, request);
                    os = con.getOutputStream();
                } else {
                    con = (HttpURLConnection) request.getUrl().openConnection();
                    configureGet(con, request);
                }
                con.connect();
                ncc = con.getResponseCode();
                Logger.d("URL : "+ request.url);
                Logger.d("HTTP statusCode : "+ ncc);
                // Codes 200 through 302 inclusive count as success; redirects are not followed, so
                // a 301 or 302 reaches the success branch with the redirect body, while 304 or 404
                // is reported with code 3. This failure path does not cancel the task.
                if (ncc < 200 || ncc > 302) {
                    if (!isCancelled()) {
                        Logger.d("HTTP_FAIL");
                        request.dispatchResponse(context, null, handler, notifyResult, 3);
                    }
                } else {
                    //doInput정상종료
                    if (!isCancelled()) {
                        // Asking for gzip ourselves turns off transparent decompression, so a
                        // gzip body is unpacked here.
                        is = "gzip".equalsIgnoreCase(con.getContentEncoding()) ? new GZIPInputStream(con.getInputStream()) : con.getInputStream();
                        Logger.d("HTTP_OK");
                        // The stream is handed over open and closed only after dispatchResponse
                        // returns, so the response must be consumed within that call.
                        request.dispatchResponse(context, is, handler, notifyResult, 1);
                        is.close();
                    }
                }
                con.disconnect();
            } catch (SocketTimeoutException e) {
                // This catch must precede the IOException one because SocketTimeoutException is a
                // subclass of it; reordering would report timeouts as code 3 instead of 6.
                Logger.d("SOCKETTIMEOUTEXCEPTION");
                if (!isCancelled()) {
                    cancel(true);
                    request.dispatchResponse(context, null, handler, notifyResult, 6);
                }
                return request;
            } catch (IOException e2) {
                Logger.d("IOException");
                e2.printStackTrace();
                if (!isCancelled()) {
                    cancel(true);
                    request.dispatchResponse(context, null, handler, notifyResult, 3);
                }
                return request;
            } catch (Exception e3) {
                // Any other exception, including runtime ones such as a failed cast, is reported
                // with code 2, the same code used for a missing URL.
                Logger.d("ETC Exception :");
                e3.printStackTrace();
                if (!isCancelled()) {
                    cancel(true);
                    request.dispatchResponse(context, null, handler, notifyResult, 2);
                }
                return request;
            } finally {
                // the POST output stream is closed on every path
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e4) {
                    Logger.d("HTTP_FAIL");
                }
                // Runs after the early returns in the catch blocks too, so any connection that was
                // opened is released on those paths.
                if (con != null) {
                    con.disconnect();
                }
            }
        }
        return request;
    }

    /**
     * GET uses a 3000 ms connect timeout and a 1500 ms read timeout and does not follow redirects,
     * which is why 3xx codes reach the status check in doInBackground.
     */
    public static void configureGet(HttpURLConnection connection, NetworkRequest netWorkRequest) throws ProtocolException {
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(1500);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Accept-Encoding", "gzip");
        connection.setRequestProperty("Accept-Charset", "UTF-8");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setRequestProperty("Meverage-ver", "3.0.0");

        Logger.d("##########################################################");
        Logger.d("# ConnectTimeout : " + 3000);
        Logger.d("# ReadTimeout : " + 1500);
        Logger.d("# RequestMethod : " + "GET");
        Logger.d("# Accept-Charset : " + "UTF-8");
        Logger.d("# Content-Type : " + "application/json");
        Logger.d("# Cache-Control : " + "no-cache");
        Logger.d("##########################################################");
    }

    /**
     * Matches configureGet apart from the method, setDoOutput(true), which lets doInBackground
     * open the request body stream, and the value of the custom version header.
     */
    public static void configurePost(HttpsURLConnection connection, NetworkRequest netWorkRequest) throws ProtocolException {
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(1500);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Accept-Charset", "UTF-8");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setRequestProperty("Meverage-ver", "3.1.1");

        Logger.d("##########################################################");
        Logger.d("# ConnectTimeout : " + 3000);
        Logger.d("# ReadTimeout : " + 1500);
        Logger.d("# RequestMethod : " + "POST");
        Logger.d("# Accept-Charset : " + "UTF-8");
        Logger.d("# Content-Type : " + "application/json");
        Logger.d("# Cache-Control : " + "no-cache");
        Logger.d("##########################################################");
    }

    @Override
    public final void onProgressUpdate(Object[] objects) {
        super.onProgressUpdate((Integer[]) objects);
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
    }

    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute((NetworkRequest) o);
    }

    static {
        String str = Build.VERSION.RELEASE;
        String str2 = Build.MODEL;
    }
}
