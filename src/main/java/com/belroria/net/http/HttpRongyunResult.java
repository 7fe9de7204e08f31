/*
 * Flat answer with no msg or data envelope, so it cannot go through HttpSubscriber.
 */
package com.belroria.net.http;

/**
 * Answer of the chat host's token call: code 200 with the user's chat token.
 */
public class HttpRongyunResult {
    public int code;
    public String userId;
    public String token;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
