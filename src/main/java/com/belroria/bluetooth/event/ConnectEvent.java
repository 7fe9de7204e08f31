/*
 * Event carrying one boolean result, fixed when it is constructed.
 */
package com.belroria.bluetooth.event;

public class ConnectEvent {

    private boolean result;

    public ConnectEvent(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
