/*
 * Carries a jpushID and an imei, with device preset to "android" unless a caller overwrites it.
 */
package com.belroria.net.bmc.data;

public class SendJpushData {
    public String jpushID;
    public String imei;
    public String device = "android";
}
