/*
 * Carries either an AddressData or a String: each constructor sets only its own field, so the
 * other stays null until its setter is called, and both setters can overwrite later.
 */
package com.belroria.event;

import com.belroria.net.jifen.data.AddressData;

public class IntegralAddress {

    private AddressData sendAddress;
    private String s;

    public IntegralAddress(String s) {
        this.s = s;
    }

    public IntegralAddress(AddressData sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public AddressData getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(AddressData sendAddress) {
        this.sendAddress = sendAddress;
    }
}
