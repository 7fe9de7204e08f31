/*
 * Carries a byte array and an address string; the array is shared by reference between the sender
 * and every receiver.
 */
package com.belroria.bluetooth.event;

public class WatchHeaderEvent {

    private byte[] data;
    private String address;

    public WatchHeaderEvent(byte[] data, String address) {
        this.data = data;
        this.address = address;
    }

    public byte[] getData() {
        return data;
    }

    public String getAddress() {
        return address;
    }
}
