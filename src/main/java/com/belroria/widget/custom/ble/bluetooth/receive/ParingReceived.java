/*
 * Receives broadcasts but takes no action, since onReceive has an empty body.
 */
package com.belroria.widget.custom.ble.bluetooth.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙设备配对
 */
public class ParingReceived extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
