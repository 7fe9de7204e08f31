/*
 * Opens a classic Bluetooth RFCOMM connection to one device and starts reading from it. connect()
 * works through the candidate service UUIDs, with selectSocket creating a secure or insecure
 * socket for each. If a plain connect fails, it retries once through FallbackBluetoothSocket after
 * a one-second pause, and it moves to the next UUID only after both attempts fail. On success it
 * notifies the listener, wraps the socket in a SocketRWSelector, starts reading and starts
 * BluetoothWatchUtil; on failure it reports ConnectFail and throws. disconnect reverses this, and
 * close and distory just delegate to it.
 */
package com.belroria.bluetooth.util.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.belroria.bluetooth.util.BluetoothWatchUtil;
import com.belroria.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothConnectListener;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.ISocketReadWriter;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocketNew.SocketRWSelector;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.FallbackBluetoothSocket;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.IBluetoothSocket;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.NativeBluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 经典蓝牙连接，使用Android 自带的接口
 *  
 */
public class NativeBluetoothConnect implements IBluetoothConnect {
	private ISocketReadWriter socketReadWriter;
	private BluetoothConnectListener listener;
	private BluetoothDevice device;
	private BluetoothAdapter adapter;
    private boolean secure;	
	private boolean connected = false;
    private List<UUID> uuidCandidates;
    /**
     * Index of the next UUID selectSocket will try.
     */
    private int candidate;
    private IBluetoothSocket bluetoothSocket;	
    private static final String TAG = "BT";

	
	public NativeBluetoothConnect(BluetoothDevice device, BluetoothAdapter adapter, boolean secure,
			BluetoothConnectListener listener) {
		super();
		this.device = device;
		this.adapter = adapter;
		this.secure = secure;
		this.listener = listener;
		
		// The list is always null at this point, so the SPP UUID is the only candidate.
		if(uuidCandidates == null || uuidCandidates.isEmpty()) {
			uuidCandidates = new ArrayList<UUID>();
			uuidCandidates.add(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")); // SPP串口协议
	    }
	}
	
	@Override
	public boolean connect() throws IOException {
		boolean success = false;
	    // Each call restarts from the first UUID.
	    candidate = 0;
	    if(listener != null)
	    	listener.changeStatus(BluetoothDeviceStatus.Connecting);
	    // selectSocket returns false once all UUIDs are tried, which ends the loop with success
	    // still false.
	    while (selectSocket()) {
	      try {
	      	bluetoothSocket.connect();
	      	success = true;
	        break;
	      } catch (IOException e) {
	        try {
	          // Retries once on the same underlying socket through FallbackBluetoothSocket, after
	          // a one-second pause.
	          bluetoothSocket = new FallbackBluetoothSocket(bluetoothSocket.getUnderlyingSocket());
	          Thread.sleep(1000);
	          bluetoothSocket.connect();
	          success = true;
			  break;
	        } catch (FallbackException e1) {
	          Log.w(TAG, "Could not initialize FallbackBluetoothSocket classes.", e);
	        } catch (InterruptedException e1) {
	          Log.w(TAG, e1.getMessage(), e1);
	        } catch (IOException e1) {
	          Log.w(TAG, "Fallback failed. Cancelling.", e1);
	        }
	        // Reached only when both attempts failed; the socket is closed before the next
	        // candidate is tried.
	        try {
	          bluetoothSocket.close();
	        } catch (IOException e2) {
	          Log.w(TAG, "Could not close socket.", e2);
	        }
	      }
	    }

	    connected = success;
	    
	    if (!success) {
	    	if(listener != null)
	    		listener.changeStatus(BluetoothDeviceStatus.ConnectFail);
	      // Callers see the failure both as ConnectFail and as an IOException naming the device
	      // address.
	      throw new IOException("Could not connect to device: "+ device.getAddress());
	    }        
	    
	    if(listener != null)
	    	listener.changeStatus(BluetoothDeviceStatus.Connected);
	    
	    // 初始化 socket 读写类
	    socketReadWriter = new SocketRWSelector(bluetoothSocket, device.getAddress(), listener);
	    // Reading starts only after the listener has heard Connected.
	    socketReadWriter.read();	// 开始读取数据
	    BluetoothWatchUtil.shareUtil().start();	    
		return connected;
	}

	@Override
	public void disconnect() {
		try {
			// Stops the watch util first, then the reader, then the socket. An IOException from
			// closing skips the Disconnected notice and leaves connected unchanged.
			BluetoothWatchUtil.shareUtil().close();
			if(socketReadWriter != null) {
				socketReadWriter.close();
			}
			if(bluetoothSocket != null)
				bluetoothSocket.close();
			bluetoothSocket = null;
			if(listener != null)
		    	listener.changeStatus(BluetoothDeviceStatus.Disconnected);
			
			connected = false;
		} catch (IOException e1) {
			Log.w(TAG, "Fallback failed. Cancelling.", e1);
		}
	}
	
	@Override
	public boolean isconnect() {
		return this.connected;
	}
	
	private boolean selectSocket() throws IOException {
	    if (candidate >= uuidCandidates.size()) {
	      return false;
	    }
	    // candidate is advanced here, so each call tries the next UUID.
	    UUID uuid = uuidCandidates.get(candidate++);

	    Log.i(TAG, "Attempting to connect to Protocol: "+ uuid);
	    BluetoothSocket tmp;
	    // secure picks an authenticated RFCOMM socket; otherwise an insecure one is made.
	    if (secure) {
	      tmp = device.createRfcommSocketToServiceRecord(uuid);
	    } else {
	      tmp = device.createInsecureRfcommSocketToServiceRecord(uuid);
	    }

	    bluetoothSocket = new NativeBluetoothSocket(tmp);
	    
		return true;
	}

	@Override
	public void close() {	
		disconnect();
	}

	@Override
	public void distory() {
		disconnect();
	}

}
