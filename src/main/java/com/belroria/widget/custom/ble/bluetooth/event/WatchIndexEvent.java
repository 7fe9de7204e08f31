/*
 * Holds a raw byte payload and an address string, and getData returns the same array reference,
 * not a copy.
 */
package com.belroria.widget.custom.ble.bluetooth.event;

// 读取当前索引
public class WatchIndexEvent {
	private byte[] data;
	private String address;

	public WatchIndexEvent(byte[] data, String address) {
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
