/*
 * Turns a stream of Retrofit responses wrapping HttpResultBreathOther into HttpCallback calls,
 * checking the HTTP status first and then the body's own code. The callback may be null, in which
 * case every outcome is dropped.
 */
package com.belroria.net.http;

import retrofit2.Response;

import rx.Subscriber;

public class HttpResultBreathSubscriber<T> extends Subscriber<Response<HttpResultBreathOther<T>>> {
    HttpCallback callback;

    public HttpResultBreathSubscriber(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (null != callback) {
            // Any stream failure maps to code -100 with the throwable's message.
            callback.onError(new HttpException(-100, e.getMessage()));
        }
    }

    @Override
    public void onNext(Response<HttpResultBreathOther<T>> httpResultResponse) {
        if (httpResultResponse.code() == 200) {
            HttpResultBreathOther<T> httpResult = httpResultResponse.body();
            // A 200 HTTP status can still carry a failing body code; only a body code of 200
            // counts as success.
            if (httpResult.getCode() == 200) {
                if (null != callback) {
                    callback.onSuccess(httpResult);
                }
            } else {
                if (null != callback) {
                    callback.onError(new HttpException(httpResult.getCode(), httpResult.getMsg()));
                }
            }
        } else {
            if (null != callback) {
                callback.onError(new HttpException(httpResultResponse.code(), httpResultResponse.message()));
            }
        }
    }

}
