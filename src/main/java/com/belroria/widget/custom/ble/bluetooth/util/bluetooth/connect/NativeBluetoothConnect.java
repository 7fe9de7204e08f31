/*
 * Opens a classic RFCOMM socket connection by trying each candidate service UUID in turn. If a
 * direct connect throws, it retries with a FallbackBluetoothSocket built from the underlying
 * socket. On success it reports Connected, starts a SocketRWSelector reading the socket, and
 * starts BluetoothWatchUtil. disconnect stops these in reverse order and closes the socket. The
 * listener sees Connecting, then Connected or ConnectFail, and later Disconnected.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.connect;

import com.belroria.bluetooth.util.bluetooth.connect.FallbackException;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.belroria.widget.custom.ble.bluetooth.util.BluetoothWatchUtil;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothConnectListener;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.ISocketReadWriter;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocketNew.SocketRWSelector;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.FallbackBluetoothSocket;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.IBluetoothSocket;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.NativeBluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NativeBluetoothConnect implements IBluetoothConnect {
	private BluetoothDevice device;
	private IBluetoothSocket bluetoothSocket;

	private BluetoothAdapter adapter;
	private boolean secure;
private BluetoothConnectListener listener;
	private ISocketReadWriter socketReadWriter;
	
	private boolean connected = false;

	/**
	 * Index of the next UUID that selectSocket will try; reset to zero at the start of each
	 * connect.
	 */
	private int candidate;
	/**
	 * UUIDs used by this application to connect with Bluetooth devices.
	 */
	private List<UUID> uuidCandidates;

	public NativeBluetoothConnect(BluetoothDevice device,
			BluetoothAdapter adapter, boolean secure,
			BluetoothConnectListener listener) {
		this.device = device;
		this.adapter = adapter;
		this.secure = secure;
		this.listener = listener;
		
		// The list is always null at construction, so this branch always fills it with the single
		// serial-port UUID.
		if (uuidCandidates == null || uuidCandidates.isEmpty()) {
			uuidCandidates = new ArrayList<UUID>();
			// Protocol 串口服务UUID
			uuidCandidates.add(UUID
					.fromString("00001101-0000-1000-8000-00805F9B34FB"));

		}
	}

	@Override
	public boolean connect() throws IOException {
		boolean ret = false;
		candidate = 0;
		
		if(listener!=null){
			listener.changeStatus(BluetoothDeviceStatus.Connecting);
		}
		// Each pass creates a socket for the next UUID. The loop breaks on success or ends when
		// the candidates run out. With the one UUID here, that means one direct attempt and one
		// fallback attempt.
		while (selectSocket()) {
			try {
				bluetoothSocket.connect();
				ret = true;
			} catch (IOException e) {
				try {
					// The fallback wraps the underlying socket of the failed attempt, then waits
					// one second before retrying the connection.
					bluetoothSocket = new FallbackBluetoothSocket(this.bluetoothSocket.getUnderlyingSocket());
					Thread.sleep(1000);
					bluetoothSocket.connect();
					ret = true;
				} catch (FallbackException e1) {
					Log.w("BT", "Could not initialize FallbackBluetoothSocket classes.", e);
				} catch (InterruptedException e1) {
					Log.w("BT", e1.getMessage(), e1);
				} catch (IOException e1) {
					Log.w("BT", "Fallback failed. Cancelling.", e1);
				}
				// A failed fallback closes the socket and moves on to the next candidate. Setup,
				// interrupt and connect errors during the fallback are logged, not rethrown.
				if (!ret) {
					try {
						bluetoothSocket.close();
					} catch (IOException e2) {
						Log.w("BT", "Could not close socket.", e2);
					}
					continue;
				}
			}
			break;
		}

		connected = ret;
		
		if (!ret) {
			if(listener!=null){
				listener.changeStatus(BluetoothDeviceStatus.ConnectFail);
			}
			// Failure is both reported to the listener and thrown, so callers must handle
			// IOException even after they see ConnectFail.
			throw new IOException("Could not connect to device: "
					+ device.getAddress());
		}
		if(listener!=null){
			listener.changeStatus(BluetoothDeviceStatus.Connected);
		}
		// Reading starts only after Connected is reported, on whichever socket succeeded, native
		// or fallback.
		socketReadWriter = new SocketRWSelector(bluetoothSocket,device.getAddress(),listener);
		socketReadWriter.read();
		BluetoothWatchUtil.shareUtil().start();
		return connected;
	}

	@Override
	public void disconnect() {
		try {
			// Teardown runs in reverse order of connect: watcher, then reader, then socket.
			BluetoothWatchUtil.shareUtil().close();
			if (socketReadWriter != null) {
				socketReadWriter.close();
			}
			if (bluetoothSocket != null) {
				bluetoothSocket.close();
			}
			bluetoothSocket = null;
			
			// If any close above throws, the catch skips this notice and leaves connected
			// unchanged.
			if(listener!=null){
				listener.changeStatus(BluetoothDeviceStatus.Disconnected);
			}
			
			connected = false;
		} catch (IOException e1) {
			Log.w("BT", "Fallback failed. Cancelling.", e1);
		}
	}

	@Override
	public boolean isconnect() {
		return connected;
	}

	@Override
	public void close() {
		disconnect();
	}

	@Override
	public void distory() {
		disconnect();
	}

	/**
	 * Returns false once every candidate has been used. Otherwise it advances candidate and stores
	 * a fresh socket in bluetoothSocket, secure or insecure according to the constructor flag.
	 */
	private boolean selectSocket() throws IOException {
		boolean ret;
		if (candidate >= uuidCandidates.size()) {
			ret = false;
		} else {
			UUID uuid = uuidCandidates.get(candidate++);
			Log.i("BT", "Attempting to connect to Protocol: "
					+ uuid);
			BluetoothSocket tmp;
			if (secure) {
				tmp = device.createRfcommSocketToServiceRecord(uuid);
			} else {
				tmp = device
						.createInsecureRfcommSocketToServiceRecord(uuid);
			}
			bluetoothSocket = new NativeBluetoothSocket(tmp);
			ret = true;
		}
		return ret;
	}
}
