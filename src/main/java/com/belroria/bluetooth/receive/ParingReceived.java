/*
 * Broadcast receiver whose onReceive ignores every intent it receives.
 */
package com.belroria.bluetooth.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ParingReceived extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
