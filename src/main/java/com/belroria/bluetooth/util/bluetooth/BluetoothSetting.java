package com.belroria.bluetooth.util.bluetooth;

/**
 * bluetooth setting class !
 */
public class BluetoothSetting {

	/** 블루투스 스캔시 LE 스캔방식을 사용함 */
	public static boolean USE_BLE = false;

}
