/*
 * Wraps one string payload that is set once in the constructor and read through getData.
 */
package com.belroria.widget.custom.ble.bluetooth.event;

public class WatchInfoShowLogEvent {
	private String data;

	public WatchInfoShowLogEvent(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
