/*
 * Plain holder for code, mobile and password strings, with no validation or behaviour.
 */
package com.belroria.net.user.data;

public class UserInfoData {
    public String code;
    public String mobile;
    public String password;
}
