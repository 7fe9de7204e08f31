/*
 * Gson fills the public fields by JSON key name, and the getters are what HttpSubscriber reads to
 * choose between success and error.
 */
package com.belroria.net.http;

/**
 * Envelope of every user/api/crm host answer: a result code (200 = success), a message and the
 * payload.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
