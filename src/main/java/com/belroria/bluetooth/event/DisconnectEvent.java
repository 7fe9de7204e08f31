/*
 * Event with no payload; its type alone is the signal.
 */
package com.belroria.bluetooth.event;

public class DisconnectEvent {

    public DisconnectEvent() {
    }
}
