/*
 * Listener that receives either a BreathEvent or an OxyListviewData item to upload.
 */
package com.belroria.widget.custom.ble.bluetooth.widget;

public interface OxCallBackUpload {
	void Upload(BreathEvent msg);
	void againUpload(OxyListviewData oxyListviewData);
}
