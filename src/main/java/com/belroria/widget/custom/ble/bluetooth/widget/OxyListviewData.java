/*
 * Pairs an OxygeneratorModel with an OxyGenDeviceBack and a boolean upLoad flag. The public fields
 * stay null and false until a caller assigns them.
 */
package com.belroria.widget.custom.ble.bluetooth.widget;

import com.belroria.entity.OxygeneratorModel;
import com.belroria.net.oxy.data.OxyGenDeviceBack;

public class OxyListviewData {
	public OxygeneratorModel oxygeneratorModel;
	public OxyGenDeviceBack oxyGenDeviceBack;
	public boolean upLoad;
}
