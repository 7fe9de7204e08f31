/*
 * Receives the result of a request; HttpResultBreathSubscriber calls exactly one of these methods
 * for each event it handles.
 */
package com.belroria.net.http;

public interface HttpCallback<T> {
    public void onSuccess(T t);

    public void onError(HttpException e);
}
