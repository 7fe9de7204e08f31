/*
 * Works with OkHttpClientUtils and HttpSubscriber. Callers serialize their payload here, and
 * toSubscribe runs the Retrofit observable so that subscriber callbacks are free to touch views.
 */
package com.belroria.net.http;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Request bodies as JSON, and the one way every request is run: sent on an IO thread, answered on
 * the main thread.
 */
public class HttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody buildRequestBody(Object data) {
        // A default Gson leaves null fields out of the JSON, which is how partial updates such as
        // UserInfo send only what was set.
        return RequestBody.create(JSON, GSON.toJson(data));
    }

    @SuppressWarnings("unchecked")
    public static void toSubscribe(Observable observable, Subscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
