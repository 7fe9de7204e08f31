/*
 * Sends a fixed command frame with no data. On the matching reply it logs the reply data and posts
 * WatchHeaderEvent with that data and the address given at construction.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;

import com.belroria.widget.custom.ble.bluetooth.event.WatchHeaderEvent;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothSelector;
import com.torvalio.util.IOUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BluetoothIndexHeadrSelector extends BluetoothSelector {

	public BluetoothIndexHeadrSelector(Handler handler, OutputStream out, Object sendLock, String address) {
		super(handler, out, sendLock, address);
	}

	@Override
	public boolean validate(short end, short cmd) {
		return false;
	}

	@Override
	public int checksum(byte[] head, byte[] data, short end) {
		return 0;
	}

	@Override
	public void read(BluetoothReadData bluetoothReadData) {
		// Each read logs to a new path under /bmc/watch/header/, named by the current time in
		// milliseconds.
		cacheLogPath = SdcardUtil.checkPathFile(SdcardUtil.getStorageDirectory() + "/bmc/watch/header/", System.currentTimeMillis() + "");
		byte[] packet = null;
		ByteArrayOutputStream bout = null;
		try {
			bout = new ByteArrayOutputStream();
			bout.write(0xA5);
			// cmd 0x11, zero data length and 4 in byte 4; 0xBA is 165+17+4 from checksum().
			bout.write((short) 0x11);
			bout.write((short) 0x00);
			bout.write((short) 0x00);
			bout.write((short) 0x04);
			bout.write(0xBA);
			bout.write(0x55);
			outputStream.flush();
			packet = bout.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(bout);
		}
		saveLog(packet);
		sendFrame(packet);
	}

	@Override
	public boolean write(byte[] head, byte[] data, byte[] end) {
		// Sign extension makes a 0x91 byte read as -111, which is why the comparison uses the
		// (byte) cast. Byte 4 must be 4, matching the request.
		short type = (short) head[1];
		short cmd = (short) head[4];
		if (type == (byte) 0x91 && cmd == 4) {
			saveLog(data);
			EventBus.getDefault().post(new WatchHeaderEvent(data, this.address));
			return true;
		}
		// Any other reply is left unhandled and is not logged.
		return false;
	}

}
