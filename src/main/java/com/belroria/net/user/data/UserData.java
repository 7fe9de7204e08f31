/*
 * Gson fills both fields from the data object of an HttpResult, and a missing key leaves the field
 * null.
 */
package com.belroria.net.user.data;

import com.belroria.entity.UserModel;

/**
 * Payload of login, register and profile answers: the user and the session token.
 */
public class UserData {
    public UserModel user;
    public String token;

    public UserModel getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
