/*
 * Manages one BLE GATT connection and forwards notifications from a fixed service and
 * characteristic to a BreathRWData reader. connect starts connectGatt with mGattCallback. When the
 * connected state arrives, the callback starts service discovery. onServicesDiscovered then looks
 * up UUID_HEART_RATE_MEASUREMENT_SERVICES and enables notifications on its characteristic by
 * writing its descriptors. Each later characteristic change goes to the BreathRWData created in
 * connect. Status transitions pass through updateBLEStatus, which keeps the connected flag and the
 * listener in step.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.belroria.widget.custom.ble.bluetooth.util.BreathLogData;
import com.belroria.widget.custom.ble.bluetooth.util.BreathRWData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothConnectListener;

import java.util.List;
import java.util.UUID;

public class BLEConnect implements IBluetoothConnect {
	/**
	 * Service looked up after discovery; the characteristic below is the one notifications are
	 * enabled on.
	 */
	public final static UUID UUID_HEART_RATE_MEASUREMENT_SERVICES = 
            UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	public final static UUID UUID_HEART_RATE_MEASUREMENT_CHARACTER_NOFITION =
             UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	
	
	private BluetoothDevice device;


	private BluetoothAdapter mBluetoothAdapter;

	private BluetoothConnectListener listener;
	/**
	 * Set by updateBLEStatus and cleared by disconnect; isconnect reports it.
	 */
	private boolean connected = false;
	private Context mContext;

	/**
	 * Created by connect and cleared by disconnect, close and distory. The write, read,
	 * service-lookup and notification helpers check it for null before use.
	 */
	private BluetoothGatt mBluetoothGatt;
	private BluetoothGattService mGattService;
	private BreathRWData breathRWData;
	
	public BLEConnect(BluetoothDevice device,
			BluetoothAdapter adapter, 
			Context mContext,
			BluetoothConnectListener listener) {
		this.device = device;
		this.mBluetoothAdapter = adapter;
		this.mContext = mContext;
		this.listener = listener;
	}

	@Override
	public boolean connect() {
		boolean ret = false;
		// Without an adapter or a device nothing is started and false is returned. With both, true
		// is returned as soon as connectGatt is issued, before the link is actually up, so callers
		// learn the real outcome from the listener.
		if (mBluetoothAdapter != null && device != null) {
			updateBLEStatus(BluetoothDeviceStatus.Connecting);
			ret = true;
			Logger.i("Connecting->");
			BreathLogData.writeLog("Connecting->");
			// autoConnect is false, so the system makes a direct connection attempt instead of
			// waiting in the background for the device to appear.
			mBluetoothGatt = (BluetoothGatt) this.device.connectGatt(
					mContext, false, mGattCallback);
			breathRWData = new BreathRWData(device.getAddress(),mBluetoothGatt);
		}else{
			Logger.w("zqc BluetoothAdapter not initialized or unspecified address.");
		}
		return ret;
	}
	
	 private void updateBLEStatus(BluetoothDeviceStatus status){
	    		// Any status other than Connected, including Connecting, clears the flag.
	    		connected = status==BluetoothDeviceStatus.Connected ? true:false;
			if(listener!=null){
				listener.changeStatus(status);
			}
		}

	@Override
	public void disconnect() {
		if(mBluetoothGatt!=null){
			// The handle is not closed here and the listener is not told. Both happen in the
			// STATE_DISCONNECTED callback, which closes its own gatt argument.
			mBluetoothGatt.disconnect();
			mBluetoothGatt = null;
		}
		connected = false;
	}

	@Override
	public boolean isconnect() {
		return connected;
	}

	@Override
	public void close() {
		if(mBluetoothGatt!=null){
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	@Override
	public void distory() {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
		breathRWData = null;
	}

	
	private Object lock = new Object();

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
				Logger.i("Connected to GATT server ats:" + status + " " + newState);
				//连接成功
				if( newState == BluetoothProfile.STATE_CONNECTED){
					updateBLEStatus(BluetoothDeviceStatus.Connected);
					Logger.i("连接成功");
					Logger.i("开始搜索服务");
					BreathLogData.writeLog("连接成功开始搜索服务->");
					mBluetoothGatt.discoverServices();//此方法会触发onServicesDiscovered回调
				}else if( newState == BluetoothProfile.STATE_DISCONNECTED) {
					updateBLEStatus(BluetoothDeviceStatus.Disconnected);
					Logger.i("Disconnected from GATT server");
					BreathLogData.writeLog("Disconnected from GATT server->");
					// Closing on disconnect releases the client handle, so reconnecting needs a
					// new connect() call.
					gatt.close();
				}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
				//服务发现
				if ( status == BluetoothGatt.GATT_SUCCESS) {
					Logger.i("发现服务");
					BreathLogData.writeLog("发现服务->");
					// If the service is missing, notifications stay off and no message is shown.
					mGattService = getGattService(UUID_HEART_RATE_MEASUREMENT_SERVICES);//查找UUID为"0000ffe0-0000-1000-8000-00805f9b34fb"的服务
					if(mGattService != null){
						//开启通知
						BreathLogData.writeLog("发送Notification->");
						BluetoothGattCharacteristic syncCharacter  =  mGattService.getCharacteristic(UUID_HEART_RATE_MEASUREMENT_CHARACTER_NOFITION);
						setCharacteristicNotification(syncCharacter, true);
					}
				} else if (status == 129){
					//蓝牙设备连接不稳定，请重启蓝牙设备再重新尝试连接。
						if (listener != null) {
							// Status 129 is turned into a message for the listener. Other failure
							// statuses are only logged.
							listener.showMsg("蓝牙设备连接不稳定，请重启蓝牙设备再重新尝试连接。");
						}
				} else {
					Logger.w("onServicesDiscovered received: " + status);
				}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
				Logger.i("Read");
				if (status == BluetoothGatt.GATT_SUCCESS) {
					Logger.i("Read" + characteristic.getValue().toString());
				}
		}
		
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			Logger.i("Changed");
			BreathLogData.writeLog("ChangedUUID->"+characteristic.getUuid());
			// The field is copied to a local before the null check, so the check and the call see
			// the same reference even if distory clears the field in between.
			BreathRWData reader = breathRWData;
			if (reader != null) {
				reader.writ(characteristic);
			}
		}
		
		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			Logger.i("Write");
		}

		
	};

	/**
	 * Enables notifications in two steps: locally through setCharacteristicNotification, then on
	 * the device by writing ENABLE_NOTIFICATION_VALUE to each descriptor of the characteristic.
	 * The descriptor writes happen only when the local call returns true. Without an adapter or
	 * GATT handle it only logs a warning and returns.
	 */
	private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Logger.w( "BluetoothAdapter not initialized");
            return;
        }
        boolean isEnableNotification = mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        System.out.println("isEnableNotification--->" + isEnableNotification);
        BreathLogData.writeLog("isEnableNotification->" + isEnableNotification);
        if (isEnableNotification) {
            List<BluetoothGattDescriptor> descriptorList = characteristic.getDescriptors();//BluetoothGattDescriptor 相当于 这样的一个结构体:{UUID，权限，数值}
            System.out.println("descriptorList.size()--->" + descriptorList.size());
            BreathLogData.writeLog("descriptorList.size()->" + descriptorList.size());
            if (descriptorList != null && descriptorList.size() > 0) {
                for (BluetoothGattDescriptor descriptor : descriptorList) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    mBluetoothGatt.writeDescriptor(descriptor);
                }
            }
        }
        
    }
	
	/**
	 * Does nothing when the adapter or GATT handle is missing. The result of the write arrives in
	 * onCharacteristicWrite, which only logs it.
	 */
	public void wirteCharacteristic(BluetoothGattCharacteristic characteristic){
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
        } else {
        	mBluetoothGatt.writeCharacteristic(characteristic);
        }
	}
	
	/**
	 * Uses the same guard as the write. The value arrives in onCharacteristicRead, which only logs
	 * it.
	 */
	public void readCharacteristic(BluetoothGattCharacteristic characteristic ){
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
        } else {
        	mBluetoothGatt.readCharacteristic(characteristic);
        }
	}
	
	/**
	 * Returns null when there is no GATT handle or when discovery did not find the service.
	 */
	private BluetoothGattService getGattService(UUID uuid) {
		if (mBluetoothGatt == null) return null;
		BluetoothGattService service = mBluetoothGatt.getService(uuid);
		return service;
	}
	
	/**
	 * Logs every discovered service. For the service matching the fixed UUID, it enables
	 * notifications on each of its characteristics, not only on the one chosen in
	 * onServicesDiscovered.
	 */
	private void displayGattServices(List<BluetoothGattService> gattServices) {
		if (gattServices == null) return;
		for (BluetoothGattService gattService : gattServices) {
			Logger.i("gattService--->uuid" + gattService.getUuid());
			BreathLogData.writeLog("gattService-uuid->" + gattService.getUuid());
			if (gattService.getUuid().equals(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))) {
				List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
				for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					Logger.i("gattCharacteristic--->uuid" + gattCharacteristic.getUuid());
					BreathLogData.writeLog("gattCharacteristic-uuid->" + gattCharacteristic.getUuid());
					BreathLogData.writeLog("发送Notification->");
					setCharacteristicNotification(gattCharacteristic, true);
				}
			}
		}
	}
}
