/*
 * Event with no fields; receivers react to its type alone.
 */
package com.belroria.bluetooth.event;

public class SendEvent {

    public SendEvent() {

    }
}
