/*
 * Contract for one exchange: read() sends a request, and write() handles the reply, split into
 * head, data and end.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket;

public interface ISocketSelecter {

	/**
	 * 读取数据指令
	 */
	public void read(BluetoothReadData bluetoothReadData);

	/**
	 * 写数据指令
	 */
	public boolean write(byte[] head, byte[] data, byte[] end);

	/**
	 * 指令校验
	 */
	public int checksum(byte[] head, byte[] data, short end);

	/**
	 * 数据验证
	 */
	public boolean validate(short end, short cmd);
}
