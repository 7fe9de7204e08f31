/*
 * Keeps one IBluetoothConnect per device address in connectTables and routes connect, disconnect
 * and connection queries to it. connect either reuses a stored connection, reconnecting it if it
 * has dropped, or builds a new BLEConnect whose listener relays status changes, tagged with the
 * device, to the shared status listener. disconnect tears the connection down and forgets the
 * address, so the next connect for it starts fresh. distory sets the table to null, so it belongs
 * at the end of the factory's life.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.belroria.widget.custom.ble.bluetooth.util.BreathLogData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothConnectListener;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothStatusChangeListener;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.connect.BLEConnect;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.connect.IBluetoothConnect;

import java.util.Hashtable;

public class BlueboothConnectFactory {
    protected BluetoothAdapter mBluetoothAdapter;
    private BluetoothStatusChangeListener statusChangeListener;
    protected Context context;

    /**
     * Keyed by the address string exactly as passed in; an entry is added only after its first
     * connect() returned without throwing.
     */
    public Hashtable<String, IBluetoothConnect> connectTables = new Hashtable<>();

    public BlueboothConnectFactory(Context context, BluetoothAdapter mBluetoothAdapter, BluetoothStatusChangeListener statusChangeListener) {
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.statusChangeListener = statusChangeListener;
        this.context=context;
    }

    /**
     * Classic and dual-mode devices report other types, so only pure LE devices pass.
     */
    public static boolean isBLEDevice(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE;
    }

    public void distory() {
        if (connectTables != null) {
            connectTables.clear();
            connectTables = null;
        }
    }

    public boolean isConnect(String address) {
        if (address != null) {
            IBluetoothConnect bluetoothConnect = connectTables.get(address);
            // A stored but dropped connection counts as not connected, the same as an unknown
            // address.
            if (bluetoothConnect != null && bluetoothConnect.isconnect())
                return true;
            return false;
        }
        return false;
    }


    public void connect(String address) {
        BreathLogData.writeLog("connect->");
        Logger.i("connect address"+address);
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            Logger.i("connect checkBluetoothAddress");

            IBluetoothConnect bluetoothConnect = connectTables.get(address);
            if(bluetoothConnect!=null) {
                Logger.i("connect connectTables");
                // A stored entry is reconnected only when it is down, so connect on a live link
                // does nothing. Exceptions are printed and swallowed, and the caller gets no error
                // back.
                if (!bluetoothConnect.isconnect()) {
                    try {
                        BreathLogData.writeLog("connected->");
                        bluetoothConnect.connect();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            else{
                BluetoothDevice bluetoothDevice=  mBluetoothAdapter.getRemoteDevice(address);

                BluetoothConnectListener listener=new ListenerConnect(bluetoothDevice,this);

                Logger.i("connect isBLEDevice");
                BreathLogData.writeLog("connect isBLEDevice->");
                // Every new connection is built as a BLEConnect whatever the device type.
                bluetoothConnect = new BLEConnect(bluetoothDevice, mBluetoothAdapter,context,listener);
                try {
                    bluetoothConnect.connect();
                    // Stored only after connect() returns; if it throws, nothing is kept and the
                    // next call builds a fresh BLEConnect.
                    connectTables.put(address, bluetoothConnect);
                    Logger.i("connect push");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }

    public void disconnect(String address) {
        IBluetoothConnect bluetoothConnect = connectTables.get(address);
        if (bluetoothConnect != null) {
            // The connection is disconnected, then its distory is called, and only then is the
            // address removed, so a later connect builds a new one. Unknown addresses are ignored.
            bluetoothConnect.disconnect();
            bluetoothConnect.distory();
            connectTables.remove(address);
            Logger.i( "disconnect");
        }
    }

    /**
     * Binds one device to the factory, so a connection's status reports, which carry no device,
     * reach statusChangeListener with the device attached. showMsg is discarded.
     */
    class ListenerConnect implements BluetoothConnectListener{
        private BluetoothDevice bluetoothDevice;
        private BlueboothConnectFactory connectFactory;
        ListenerConnect(BluetoothDevice bluetoothDevice,BlueboothConnectFactory connectFactory){
            this.bluetoothDevice=bluetoothDevice;
            this.connectFactory=connectFactory;
        }

        @Override
        public void showMsg(String msg) {

        }

        @Override
        public void changeStatus(BluetoothDeviceStatus status) {
            if(connectFactory!=null)
            if(connectFactory.statusChangeListener!=null)
                connectFactory.statusChangeListener.changeStatus(bluetoothDevice,status);
        }
    }


}
