/*
 * Holds an optional seq string, which the no-argument constructor leaves null.
 */
package com.belroria.widget.custom.ble.bluetooth.event;

public class WatchLogEvent {
	private String seq;
	public WatchLogEvent(String seq){
		this.seq = seq;
	}
	public WatchLogEvent() {
		
	}
}
