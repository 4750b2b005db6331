package app.ads;

import android.content.Context;
import android.os.AsyncTask;

import app.mraid.ExceptionLogger;

/*
Fetches the advertising id info in the background and hands it to the callback.
 */

public final class AdIdTask extends AsyncTask {

    public final Context context;
    public final AdIdCallback callback;

    public AdIdTask(Context context, AdIdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void startTask() {
        // Runs on the shared pool, so it does not wait behind serially executed tasks.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            return AdIdProvider.getAdInfo(this.context);
        } catch (Exception localException) {
            ExceptionLogger.logException(localException, new StringBuilder("GetAdidTask doInBackground : "));
        }
        // Null tells onPostExecute to report the empty fallback.
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        AdInfo2 adInfo = (AdInfo2) o;
        super.onPostExecute(adInfo);

        if (adInfo != null) {
            // If the callback throws, the exception is logged and no second result is sent.
            try {
                callback.onResult(adInfo.adId, adInfo.limitAdTracking);
                return;
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder("GetAdidTask onPostExecute : "));
                return;
            }
        }
        // No result: report an empty id
        callback.onResult("", false);
    }
}
