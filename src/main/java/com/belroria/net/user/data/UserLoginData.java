/*
 * Holds a phone and password pair as public strings; nothing is checked or hidden.
 */
package com.belroria.net.user.data;

/**
 * 登录请求实体类
 */

public class UserLoginData {
    public String userPhone;
    public String userPassword;
}
