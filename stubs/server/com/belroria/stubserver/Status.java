/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

/**
 * Body codes of the envelopes. The app's subscribers need HTTP 200 and body code 200 for success;
 * any other body code reaches the callback's onError as HttpException(code, msg).
 */
public final class Status {
    public static final int OK = 200;
    /** Missing field or bad value. */
    public static final int BAD_REQUEST = 400;
    /** Logged in, but the thing belongs to another user. */
    public static final int FORBIDDEN = 403;
    /** No such thing (also the body code of the HTTP-404 reply for an unknown route). */
    public static final int NOT_FOUND = 404;
    /** No, unknown or ended token: the app's forced-logout code (HomeFragment). */
    public static final int SESSION_EXPIRED = 9999;

    private Status() {
    }
}
