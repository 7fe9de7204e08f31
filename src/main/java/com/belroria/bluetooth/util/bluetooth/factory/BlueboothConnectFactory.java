/*
 * Opens and tracks one connection per remote device address, choosing a BLE or classic
 * implementation from the device type. connectTables maps each address to its IBluetoothConnect:
 * connect creates and stores one on first use and reuses it afterwards, isConnect queries it, and
 * disconnect tears it down and forgets it. Each connection gets its own ListenerConnect, which
 * attaches the device to every status change and forwards it to the shared status listener.
 * Exceptions from connecting are printed and swallowed, so callers learn outcomes only through
 * that listener.
 */
package com.belroria.bluetooth.util.bluetooth.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.belroria.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothConnectListener;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothStatusChangeListener;
import com.belroria.bluetooth.util.bluetooth.connect.BLEConnect;
import com.belroria.bluetooth.util.bluetooth.connect.IBluetoothConnect;
import com.belroria.bluetooth.util.bluetooth.connect.NativeBluetoothConnect;

import java.util.Hashtable;

public class BlueboothConnectFactory {
    /**
     * Keyed by the address string passed to connect; it holds an entry only for connections that
     * connect decided to keep (see the two branches there).
     */
    public Hashtable<String, IBluetoothConnect> connectTables = new Hashtable<String, IBluetoothConnect>();
    protected BluetoothAdapter mBluetoothAdapter;
    private BluetoothStatusChangeListener statusChangeListener;
    protected Context context;

    public BlueboothConnectFactory(Context context, BluetoothAdapter mBluetoothAdapter, BluetoothStatusChangeListener statusChangeListener) {
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.statusChangeListener = statusChangeListener;
        this.context = context;
    }

    public static boolean isBLEDevice(BluetoothDevice bluetoothDevice) {
        // Only DEVICE_TYPE_LE counts; DEVICE_TYPE_DUAL, DEVICE_TYPE_CLASSIC and unknown devices
        // take the NativeBluetoothConnect path.
        return bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE;
    }

    /**
     * Clears and nulls the table; a second call finds it null and does nothing.
     */
    public void distory() {
        if (connectTables != null) {
            connectTables.clear();
            connectTables = null;
        }
    }

    public boolean isConnect(String address) {
        // A null address or no stored connection both give false, without touching the adapter.
        if (address != null) {
            IBluetoothConnect bluetoothConnect = connectTables.get(address);
            if (bluetoothConnect != null) {
                return bluetoothConnect.isconnect();
            }
        }
        return false;
    }

    public void connect(String address) {
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            // A stored connection is reused: connect is retried only when it reports not
            // connected, and an already connected one is left alone.
            IBluetoothConnect bluetoothConnect = connectTables.get(address);
            if (bluetoothConnect != null) {
                if (!bluetoothConnect.isconnect()) {
                    try {
                        bluetoothConnect.connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                System.out.println("dev connect mBluetoothAdapter set:" + mBluetoothAdapter.toString());
                // First use of this address: the adapter builds the device object, and a listener
                // is bound to that device.
                BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
                BluetoothConnectListener bluetoothConnectListener = new ListenerConnect(bluetoothDevice, this);
                if (BlueboothConnectFactory.isBLEDevice(bluetoothDevice)) {
                    System.out.println("dev connect isBLEDevice");
                    bluetoothConnect = new BLEConnect(bluetoothDevice, mBluetoothAdapter, context, bluetoothConnectListener);
                    try {
                        // On the BLE path the connection is stored once connect() returns without
                        // throwing, whatever it returns, so later results arrive only through the
                        // listener.
                        bluetoothConnect.connect();
                        connectTables.put(address, bluetoothConnect);
                        System.out.println("dev connect pushed");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bluetoothConnect = new NativeBluetoothConnect(bluetoothDevice, mBluetoothAdapter, false, bluetoothConnectListener);
                    try {
                        // On the classic path the connection is stored, and Connected is reported
                        // here, only when connect() returns true. On false nothing is stored, so
                        // the next connect call builds a new object.
                        boolean result = bluetoothConnect.connect();
                        if (result) {
                            connectTables.put(address, bluetoothConnect);
                            bluetoothConnectListener.changeStatus(BluetoothDeviceStatus.Connected);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void disconnect(String address) {
        // A null address reaches Hashtable.get, which throws NullPointerException; an unknown
        // address does nothing.
        IBluetoothConnect bluetoothConnect = connectTables.get(address);
        if (bluetoothConnect != null) {
            // The order is disconnect, then release through distory, then remove, so the next
            // connect for this address starts a fresh connection object.
            bluetoothConnect.disconnect();
            bluetoothConnect.distory();
            connectTables.remove(address);
        }
    }

    /**
     * Adds the device to each per-connection status so the shared listener can tell which device
     * changed; showMsg text is discarded.
     */
    class ListenerConnect implements BluetoothConnectListener {
        private BlueboothConnectFactory connectFactory;
        private BluetoothDevice bluetoothDevice;

        ListenerConnect(BluetoothDevice bluetoothDevice, BlueboothConnectFactory connectFactory) {
            this.bluetoothDevice = bluetoothDevice;
            this.connectFactory = connectFactory;
        }

        @Override
        public void changeStatus(BluetoothDeviceStatus status) {
            if (connectFactory != null && connectFactory.statusChangeListener != null) {
                connectFactory.statusChangeListener.changeStatus(bluetoothDevice, status);
            }
        }

        @Override
        public void showMsg(String info) {

        }

    }
}
