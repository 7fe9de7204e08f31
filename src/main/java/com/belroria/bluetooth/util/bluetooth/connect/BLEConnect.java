/*
 * Connects to a BLE device over GATT, finds one vendor service, subscribes to its sync
 * characteristic and hands characteristic data to a GattCharacteristicReadWriter. connect() starts
 * connectGatt and service discovery, and the asynchronous mGattCallback drives the rest. On
 * connection it requests discovery again; on successful discovery it enables notifications and
 * creates readWriter; later reads, notifications and writes go to readWriter. The connected flag
 * and listener status updates both come from updateBLEStatus. disconnect, close and distory all
 * drop the GATT handle and readWriter, but only disconnect also clears connected.
 */
package com.belroria.bluetooth.util.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.belroria.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothConnectListener;
import com.belroria.bluetooth.util.bluetooth.wrapper.GattCharacteristicReadWriter;

import java.util.UUID;

/**
 * BLE BLEConnect Android 4.3以上
 */
public class BLEConnect implements IBluetoothConnect {
	/**
	 * Vendor service holding the sync characteristic; discovery looks it up by this UUID.
	 */
	public static final UUID UUID_HEART_RATE_MEASUREMENT_SERVICES = UUID.fromString("CDEACB80-5235-4C07-8846-93A37EE6B86D");
	/**
	 * Characteristic whose notifications are enabled after discovery; its changes are routed to
	 * readWriter.read.
	 */
	public static final UUID UUID_HEART_RATE_MEASUREMENT_CHARACTER_SYNC = UUID.fromString("CDEACB81-5235-4C07-8846-93A37EE6B86D");
	public static final UUID UUID_HEART_RATE_MEASUREMENT_CHARACTER_WRITE = UUID.fromString("CDEACB82-5235-4C07-8846-93A37EE6B86D");	

    /**
     * Standard client characteristic configuration descriptor, written to make the device send
     * notifications.
     */
    public static UUID UUID_CLIENT_CHARACTERISTIC_CONFIG = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");	

	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	private BluetoothDevice device;
	private Context mContext;
	private BluetoothConnectListener listener;
	/**
	 * Changed only by updateBLEStatus, which sets it true for Connected alone, and by disconnect,
	 * which clears it.
	 */
	private boolean connected = false;
	private BluetoothGattService mGattService;
	/**
	 * Null until services are discovered and the sync characteristic is subscribed; reset at each
	 * connect and teardown.
	 */
	private GattCharacteristicReadWriter readWriter;	// 服务对象读写类
	
	
	
	public BLEConnect(BluetoothDevice device, BluetoothAdapter adapter, Context mContext,
			BluetoothConnectListener listener) {
		super();
		this.device = device;
		this.mBluetoothAdapter = adapter;
		this.mContext = mContext;
		this.listener = listener;
	}

	@Override
	public boolean connect() {
		boolean result = false;
		// Without an adapter or a device nothing is attempted and false is returned.
		if (mBluetoothAdapter == null || device == null) {
			Logger.w("zqc BluetoothAdapter not initialized or unspecified address.");
		} else {
            // The listener hears Connecting before the GATT call, and connected becomes false from
            // here.
            updateBLEStatus(BluetoothDeviceStatus.Connecting);
    		// Reset so that no reader from an earlier session handles data before discovery
    		// completes again.
    		readWriter = null;
    		
            // We want to directly connect to the device, so we are setting the autoConnect
            // parameter to false.
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
            
        	try {
        		// Short pause before asking for discovery. The returned value is the
        		// discoverServices result, so true means a discovery request was started, not that
        		// the link is up.
        		Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            // The log statement itself calls discoverServices, so this line also issues a
            // discovery request.
            Logger.i("zqc Trying to create a new connection: " + mBluetoothGatt.discoverServices());
            result = mBluetoothGatt.discoverServices();
                       
        }
        return result;
	}

	@Override
	public void disconnect() {
		if(mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
			mBluetoothGatt = null;
		}
		connected = false;
		readWriter = null;
	}

	@Override
	public boolean isconnect() {
		return connected;
	}

	@Override
	public void close() {
		if(mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
			mBluetoothGatt = null;
		}
		readWriter = null;
	}

	@Override
	public void distory() {
		if(mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
			mBluetoothGatt = null;
		}
		readWriter = null;
	}
	
	// Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {        	
        	Logger.i("zqc Connected to GATT server ats:" + status + " " + newState);
        	
            // Discovery is requested again once the link is up, and onServicesDiscovered continues
            // from there.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                updateBLEStatus(BluetoothDeviceStatus.Connected);
                Logger.i("zqc Connected to GATT server.");
                // Attempts to discover services after successful connection.
                boolean b = mBluetoothGatt.discoverServices();
                Logger.i("zqc Attempting to start service discovery:" + b);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                updateBLEStatus(BluetoothDeviceStatus.Disconnected);
                Logger.i("zqc Disconnected from GATT server.");
                // Closing frees this GATT client; a later connect() opens a new one through
                // connectGatt.
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // If the vendor service is absent, readWriter stays null and no notifications are
                // enabled.
                mGattService = getGattService(UUID_HEART_RATE_MEASUREMENT_SERVICES);
            	if(mGattService != null && mGattService.getUuid().equals(UUID_HEART_RATE_MEASUREMENT_SERVICES)) {				
                    BluetoothGattCharacteristic syncCharacter = mGattService.getCharacteristic(UUID_HEART_RATE_MEASUREMENT_CHARACTER_SYNC);
                    // Enabling notifications makes the device push sync data to
                    // onCharacteristicChanged.
                    setCharacteristicNotification(syncCharacter, true);
					// The reader is keyed by the device address.
					readWriter = new GattCharacteristicReadWriter(device.getAddress());
                }
            } else if(status == 129) {	// 解决方法： 要求用户重启蓝牙
            	if(listener != null)
                	listener.showMsg("蓝牙设备连接不稳定，请重启蓝牙设备再重新尝试连接。");
            } else {
                Logger.w("onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic,
                int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
            	readWriter.read(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
        		BluetoothGattCharacteristic characteristic) {
        	// Copied to a local so that a teardown nulling the field between the check and the
        	// call cannot cause a null dereference.
        	GattCharacteristicReadWriter rw = readWriter;
        	if(rw == null) return;
        	// Changes on the sync characteristic go to read, and changes on any other
        	// characteristic go to writ.
        	if(characteristic.getUuid().equals(UUID_HEART_RATE_MEASUREMENT_CHARACTER_SYNC)) {
	        	rw.read(characteristic);
        	} else {
        		rw.writ(characteristic);
        	}
        }
        
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic,
                int status) {
            // Only successful writes are passed on to readWriter.writ.
            if (status == BluetoothGatt.GATT_SUCCESS) {
            	readWriter.writ(characteristic);
            }
        }
    };

	/**
	 * Every status other than Connected clears connected, so Connecting, Disconnected and the rest
	 * all read as not connected.
	 */
	private void updateBLEStatus(BluetoothDeviceStatus status) {
		this.connected = status == BluetoothDeviceStatus.Connected;
		if(listener != null)
			listener.changeStatus(status);
	}
	
    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled If true, enable notification.  False otherwise.
     */
    private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                              boolean enabled) {
        // Returns silently when there is no GATT session.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Logger.w("BluetoothAdapter not initialized");
            return;
        }
        // This call only routes notifications locally; the descriptor write below is what asks the
        // device to send them.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

        // This is specific to Heart Rate Measurement.
        if (UUID_HEART_RATE_MEASUREMENT_CHARACTER_SYNC.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                    UUID_CLIENT_CHARACTERISTIC_CONFIG);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }
    
    private BluetoothGattService getGattService(UUID uuid) {
        // Returns null before connect or after teardown, which onServicesDiscovered treats as the
        // service being missing.
        if (mBluetoothGatt == null) return null;
        
        BluetoothGattService gatt = mBluetoothGatt.getService(uuid);
        return gatt;
    }

}
