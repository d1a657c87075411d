/*
 * Holds one OkHttp interceptor that copies each outgoing request with four identifying headers
 * set, then continues the chain with the copy.
 */
package com.peldatro.pictureps.common;

import com.peldatro.pictureps.BuildConfig;

import okhttp3.Interceptor;

/**
 * Adds the app's identifying headers to every request.
 */
public class OkhttpHeaderInterceptor {
    /**
     * header replaces any same-named header already present, and the channel value is read from
     * App anew for each request.
     */
    public static final Interceptor mInterceptor = chain -> chain.proceed(chain.request().newBuilder()
            .header("appId", BuildConfig.APPLICATION_ID)
            .header("versionName", BuildConfig.VERSION_NAME)
            .header("versionCode", String.valueOf(BuildConfig.VERSION_CODE))
            .header("channel", App.viterbi_app_channel)
            .build());
}
