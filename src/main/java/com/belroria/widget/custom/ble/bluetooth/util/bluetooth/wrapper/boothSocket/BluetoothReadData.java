/*
 * Mutable parameter holder passed to ISocketSelecter.read; the selectors here ignore it.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket;

public class BluetoothReadData {
	/** 指令开始地址 */
	public long address;
	public String fileIndex;
	public byte[] indexData;
	public int count;
}
