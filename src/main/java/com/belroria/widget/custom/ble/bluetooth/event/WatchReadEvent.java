/*
 * Built either from raw read parameters (address, length, index bytes and file index) or from a
 * BluetoothReadData object. Only readData has a getter, and the four-argument constructor leaves
 * it null.
 */
package com.belroria.widget.custom.ble.bluetooth.event;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;

//读取数据
public class WatchReadEvent {
	private long address;
	private int length;
	private byte[] index;
	private String fileIndex;
	private BluetoothReadData readData;
	
	public WatchReadEvent(long address, int length, byte[] index, String fileIndex){
		this.address = address;
		this.length = length;
		this.index = index;
		this.fileIndex = fileIndex;
	}
	
	public WatchReadEvent(BluetoothReadData readData){
		this.readData = readData;
	}

	public BluetoothReadData getReadData() {
		return readData;
	}
	
}
