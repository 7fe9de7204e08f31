/*
 * Holds a device serial and a device type string; only the serial has a getter.
 */
package com.belroria.bluetooth.event;

public class WatchReadinformain {

    private String device_sn;
    private String devType;

    public WatchReadinformain(String device_sn, String devType) {
        this.device_sn = device_sn;
        this.devType = devType;
    }

    public String getDevice_sn() {
        return device_sn;
    }
}
