/*
 * Checked exception carrying an int code and a message; the no-argument constructor leaves code at
 * 0 and msg null.
 */
package com.belroria.net.http;

public class HttpException extends Exception {

    private int code;
    private String msg;

    public HttpException() {

    }

    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
