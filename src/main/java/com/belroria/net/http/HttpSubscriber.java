/*
 * Second stage of an api call. HttpUtils.toSubscribe delivers the Retrofit Response here on the
 * main thread, and onNext sorts it into the callback in two checks: the HTTP status first, then
 * the body's own code.
 */
package com.belroria.net.http;

import com.belroria.event.UserLogoutEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Hands an HttpResult answer to the callback: onSuccess when both the HTTP status and the body's
 * code are 200, onError otherwise (-100 for a transport failure). A body code of
 * {@link #SESSION_EXPIRED} also posts a UserLogoutEvent, which LogoutUtil turns into the alert.
 */
public class HttpSubscriber<T extends HttpResult> extends Subscriber<Response<T>> {
    public static final int SESSION_EXPIRED = 9999;

    HttpCallback<T> callback;

    public HttpSubscriber(HttpCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (null != callback) {
            callback.onError(new HttpException(-100, e.getMessage()));
        }
    }

    @Override
    public void onNext(Response<T> response) {
        // An HTTP failure or an empty body is reported with the HTTP status, for example 500 and
        // its reason, and the body's code is never read.
        if (response.code() != 200 || response.body() == null) {
            if (null != callback) {
                callback.onError(new HttpException(response.code(), response.message()));
            }
            return;
        }
        T result = response.body();
        if (result.getCode() == 200) {
            if (null != callback) {
                callback.onSuccess(result);
            }
            return;
        }
        // The error callback runs before the logout event is posted, and the event is posted even
        // when no callback was given; for example, a body code of 9999 gives onError(9999, msg)
        // and then the logout event.
        if (null != callback) {
            callback.onError(new HttpException(result.getCode(), result.getMsg()));
        }
        if (result.getCode() == SESSION_EXPIRED) {
            EventBus.getDefault().post(new UserLogoutEvent(UserLogoutEvent.LogoutType.LogoutTypeSessionInvidate));
        }
    }
}
