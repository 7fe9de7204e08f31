/*
 * Wraps one string, set in the constructor and returned unchanged.
 */
package com.belroria.bluetooth.event;

public class WatchInfoEvent {

    private String data;


    public WatchInfoEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

}
