/*
 * Runs a list of Retrofit calls one after another on an AsyncTask background thread and hands the
 * collected ResponseResult list to a listener on the main thread. A Builder gathers the calls in
 * order along with the listener. startRequest rejects an empty list and then starts a new
 * RequestTask. doInBackground executes each call synchronously in list order and wraps its success
 * flag, code and body. onPostExecute passes that list to onTerminate, or null if any call threw an
 * IOException.
 */
package com.valvoria.goodday.Https;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RequestSeries {

    private List<Call<?>> requestList;
    private OnRequestTerminateListener listener;

    private RequestSeries(Builder builder) {
        requestList = builder.requestQueue;
        listener = builder.listener;
    }

    public void startRequest() {
        // An empty series fails at once with IllegalStateException, so the listener is never
        // called with an empty list.
        if (requestList.size() == 0)
            throw new IllegalStateException("RequestSeries Size is 0!");
        // A Retrofit Call can be executed only once, so one RequestSeries can be started only
        // once.
        new RequestTask(listener).execute(requestList);
    }


    public static class Builder {

        private List<Call<?>> requestQueue;
        private OnRequestTerminateListener listener;

        public Builder(OnRequestTerminateListener listener) {
            this.listener = listener;
            requestQueue = new ArrayList<>();
        }

        public Builder addRequest(Call<?> request) {
            requestQueue.add(request);
            return this;
        }

        public RequestSeries build() {
            return new RequestSeries(this);
        }

    }

    public interface OnRequestTerminateListener extends Serializable {
        void onTerminate(@Nullable List<ResponseResult> result);
    }

    @SuppressLint("StaticFieldLeak")
    private final class RequestTask extends AsyncTask<List<Call<?>>, Void, List> {


        private OnRequestTerminateListener listener;
        private List results;

        public RequestTask(OnRequestTerminateListener listener) {
            this.listener = listener;
            results = new ArrayList();
        }

        protected List fetchResponses(List<Call<?>>... listList) {
            // execute passes the single list as a one-element varargs array, so only listList[0]
            // is read; calls run strictly one after another.
            for (Call<?> request : listList[0]) {
                try {
                    Response<?> response = request.execute();
                    // A non-2xx response still adds an entry: isSuccessful is false, the code is
                    // kept, and body() is null for Retrofit error responses.
                    results.add(new ResponseResult(response.isSuccessful(), response.code(), response.body()));
                } catch (SocketTimeoutException e) {
                    // A timeout on any call discards the results already gathered and skips the
                    // remaining calls.
                    return null;
                } catch (IOException e) {
                    // Other IO failures are handled like a timeout: null is delivered instead.
                    System.out.println(e.getMessage());
                    return null;
                }
            }
            return results;
        }

        protected void deliverResults(List results) {
            super.onPostExecute(results);
            // Runs on the main thread, so the listener can touch views directly.
            listener.onTerminate(results);
        }

        @Override
        protected List doInBackground(List<Call<?>>[] lists) {
            return fetchResponses(lists);
        }

        @Override
        protected void onPostExecute(List results) {
            deliverResults(results);
        }
    }


}
