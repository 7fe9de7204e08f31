/*
 * Subscribes to a Retrofit Response and checks only the HTTP layer. Status 200 with a body goes to
 * onSuccess, and anything else goes to onError carrying the status and message.
 */
package com.belroria.net.http;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Hands the chat host's token answer to the callback; the caller checks its code itself.
 */
public class HttpRongyunSubscriber<T> extends Subscriber<Response<T>> {
    HttpCallback<T> callback;

    public HttpRongyunSubscriber(HttpCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (null != callback) {
            // -100 marks a failure that happened before any HTTP status existed, such as a lost
            // connection or a timeout.
            callback.onError(new HttpException(-100, e.getMessage()));
        }
    }

    @Override
    public void onNext(Response<T> response) {
        if (null == callback) {
            return;
        }
        if (response.code() == 200 && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            callback.onError(new HttpException(response.code(), response.message()));
        }
    }
}
