/*
 * Groups three text fields, device, imei and jpushID, with no behaviour of its own.
 */
package com.belroria.net.push.data;

/**
 * 极光推送初始接口
 */

public class JpushData {

    public String device;
    public String imei;
    public String jpushID;
}
