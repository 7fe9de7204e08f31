/*
 * Turns one HttpServiceSetting into a ready Retrofit. An OkHttpClient is built with the setting's
 * timeout, header callback and log level, then wrapped with the base URL, a Gson converter and an
 * RxJava call adapter. The interceptor captures the setting and reads its callback again on every
 * request.
 */
package com.belroria.net.base;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit for one host: the setting's builder callback adds headers to each request,
 * answers are logged at the setting's level, read with Gson and returned as RxJava Observables.
 */
public class OkHttpClientUtils {

    public static Retrofit buildRetrofit(final HttpServiceSetting setting) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(setting.logLevel);
        // The same timeout, in seconds, bounds connecting, reading and writing separately.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(setting.timeout, TimeUnit.SECONDS)
                .readTimeout(setting.timeout, TimeUnit.SECONDS)
                .writeTimeout(setting.timeout, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // A request is immutable, so headers are added to a copy built from it;
                        // the callback field is looked up anew for each request.
                        Request.Builder builder = chain.request().newBuilder();
                        if (setting.builderCallback != null) {
                            setting.builderCallback.builder(builder);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .addInterceptor(logging)
                .build();
        return new Retrofit.Builder()
                .baseUrl(setting.baseURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
