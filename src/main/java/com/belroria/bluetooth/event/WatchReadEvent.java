/*
 * Built either from an address, a length, index bytes and a file index, or from a
 * BluetoothReadData. Only readData has a getter, and it returns null when the first constructor
 * was used.
 */
package com.belroria.bluetooth.event;

import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;

public class WatchReadEvent {

    private long address;
    private int length;
    private byte[] index;
    private String fileIndex;
    private BluetoothReadData readData;

    public WatchReadEvent(long address, int length, byte[] index, String fileIndex) {
        this.address = address;
        this.length = length;
        this.index = index;
        this.fileIndex = fileIndex;
    }

    public WatchReadEvent(BluetoothReadData readData) {
        this.readData = readData;
    }

    public BluetoothReadData getReadData() {
        return readData;
    }
}
