/*
 * Contract for an object that reads and can be closed.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket;

public interface ISocketReadWriter {
	public void read();

	public void close();
}
