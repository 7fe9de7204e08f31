/*
 * Immutable pair of a raw byte payload and an address string, each returned unchanged by its
 * getter.
 */
package com.belroria.widget.custom.ble.bluetooth.event;

// 设置标识结果
public class WatchTagEvent {

	private byte[] data;
	private String address;

	public WatchTagEvent(byte[] data, String address) {
		this.data = data;
		this.address = address;
	}

	public byte[] getData() {
		return data;
	}

	public String getAddress() {
		return address;
	}

}
