/*
 * Immutable wrapper around one string payload, returned unchanged by getData.
 */
package com.belroria.widget.custom.ble.bluetooth.event;

//获取设备信息
public class WatchInfoEvent {
	private String data;

	public WatchInfoEvent(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
