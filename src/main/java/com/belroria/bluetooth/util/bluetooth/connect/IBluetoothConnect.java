/*
 * Lifecycle of one device connection: connect, status query, disconnect and two teardown calls.
 */
package com.belroria.bluetooth.util.bluetooth.connect;

import java.io.IOException;

/**
 * 蓝牙连接
 *  
 */
public interface IBluetoothConnect {
	boolean connect() throws IOException;
	void disconnect();
	boolean isconnect();
	void close();
	void distory();
}
