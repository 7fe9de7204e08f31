/*
 * Event that can be built bare or with a seq string; seq has no getter.
 */
package com.belroria.bluetooth.event;

public class WatchLogEvent {

    private String seq;


    public WatchLogEvent() {
    }

    public WatchLogEvent(String seq) {
        super();
        this.seq = seq;
    }
}
