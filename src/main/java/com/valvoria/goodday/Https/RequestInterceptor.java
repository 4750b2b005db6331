/*
 * Adds an app-name header holding the Base64 form of a fixed name to every request that passes
 * through a client using this interceptor.
 */
package com.valvoria.goodday.Https;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    private String APP_NAME = "GOODDAY";

    @Override
    public Response intercept(Chain chain) throws IOException {

        return chain.proceed(chain.request().newBuilder()
                .addHeader("app-name", Base64.encodeToString(APP_NAME.getBytes(), 0).trim())
                .build());
    }
}
