/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

/**
 * Thrown by a handler (or by {@link Request#user()}) to answer with an error envelope
 * {@code {"code":code,"msg":msg}} and HTTP 200, which is how the app's subscribers expect
 * business errors (they report the body's code through HttpException).
 */
public class Refusal extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;
    public final String msg;

    public Refusal(int code, String msg) {
        super(code + " " + msg);
        this.code = code;
        this.msg = msg;
    }
}
