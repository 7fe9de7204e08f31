/*
 * Mutable bag of options that HttpServiceModule fills and passes to
 * OkHttpClientUtils.buildRetrofit.
 */
package com.belroria.net.base;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpServiceSetting {
    public String baseURL;
    public HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BASIC;
    /**
     * No provider in HttpServiceModule changes this default.
     */
    public int timeout = 30;
    public OkHttpRequestBuilderCallback builderCallback;

    public HttpServiceSetting(String baseURL) {
        this.baseURL = baseURL;
    }

}
