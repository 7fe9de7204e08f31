/*
 * Pairs a userId string with an idCardNum string and has no behavior.
 */
package com.belroria.net.bmc.data;

public class SerettBao {
    public String userId;//用户标识符
    public String idCardNum;//身份证号
}
