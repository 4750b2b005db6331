/*
 * Builds Retrofit proxies for IntegratedAPI. getAPI targets the base_url string resource and
 * getAPIAdvice targets advice_url. Each has Gson conversion and an OkHttpClient that adds
 * RequestInterceptor's header to every request. Every call builds a fresh Retrofit and
 * OkHttpClient, so calling getAPI for each request repeats that setup each time.
 */
package com.valvoria.goodday.Https;

import android.content.Context;

import com.valvoria.goodday.R;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {

    private Context context;


    private static Retrofit createRetrofit(Context context) {

        // Retrofit rejects a base URL that does not end with a slash. Relative paths such as
        // notice resolve against it.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.base_url))
                .client(getClient(context))
                .build();
    }

    private static Retrofit createRetrofitAdvice(Context context) {

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.advice_url))
                .client(getClientAdvice(context))
                .build();
    }

    public static IntegratedAPI getAPI(Context context) {
        return createRetrofit(context).create(IntegratedAPI.class);
    }

    /**
     * Returns the same interface as getAPI but bound to the other base URL, so the same method
     * names reach a different server path.
     */
    public static IntegratedAPI getAPIAdvice(Context context) {
        return createRetrofitAdvice(context).create(IntegratedAPI.class);
    }


    private static OkHttpClient getClient(Context context) {

        return new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .build();
    }

    private static OkHttpClient getClientAdvice(Context context) {
        return new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .build();
    }
}
