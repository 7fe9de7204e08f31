/*
 * Minimal device descriptor carrying only a serial number and a type string.
 */
package com.belroria.net.bmc.data;

public class DeviceData {
    public String sn; //  设备序列号
    public String type;       //  设备类型
}
