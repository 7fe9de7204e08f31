/*
 * Connection lifecycle that both connection classes implement: connect, disconnect, status query,
 * close and teardown.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.connect;

import java.io.IOException;

public interface IBluetoothConnect {

	  public boolean connect() throws IOException;
	  
	  public void disconnect();
	  
	  public boolean isconnect();
	  
	  public void close();
	  
	  public void distory();
}
