/*
 * Immutable carrier of a single connection outcome flag, read through getResult.
 */
package com.belroria.widget.custom.ble.bluetooth.event;

//连接状态
public class ConnectEvent {

	private boolean result;

	public ConnectEvent(boolean result) {
		this.result = result;
	}

	public boolean getResult() {
		return result;
	}
}
