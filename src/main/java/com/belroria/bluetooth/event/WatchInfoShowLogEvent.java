/*
 * Carries a single string, set once in the constructor and read back unchanged.
 */
package com.belroria.bluetooth.event;

public class WatchInfoShowLogEvent {

    private String data;


    public WatchInfoShowLogEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

}
