/*
 * Event with no fields; subscribers match on its type alone.
 */
package com.belroria.bluetooth.event;

public class WatchIndexSeqEvent {

    public WatchIndexSeqEvent() {
    }
}
