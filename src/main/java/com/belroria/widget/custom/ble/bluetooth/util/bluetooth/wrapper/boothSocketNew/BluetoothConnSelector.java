/*
 * Sends a fixed command frame with no data. On the matching reply it logs the reply data and posts
 * WatchIndexHeaderEvent, while checksum() and validate() return constants.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;

import com.belroria.widget.custom.ble.bluetooth.event.WatchIndexHeaderEvent;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothSelector;
import com.torvalio.util.IOUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BluetoothConnSelector extends BluetoothSelector {

	public BluetoothConnSelector(Handler handler, OutputStream out, Object sendLock, String address) {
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
		// Each read starts a new log path under /bmc/watch/tag/, named by the current time in
		// milliseconds.
		cacheLogPath = SdcardUtil.checkPathFile(SdcardUtil.getStorageDirectory() + "/bmc/watch/tag/", System.currentTimeMillis() + "");
		byte[] packet = null;
		ByteArrayOutputStream bout = null;
		try {
			bout = new ByteArrayOutputStream();
			bout.write(0xA5);
			// Same layout as buildSendData, with cmd 0x11, zero data length and 1 in byte 4; 0xB7
			// is 165+17+1 from checksum().
			bout.write((short)0x11);
			bout.write((short)0);
			bout.write((short)0);
			bout.write((short)1);
			bout.write(0xB7);
			bout.write(0x55);
			outputStream.flush();
			packet = bout.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			IOUtils.closeQuietly(bout);
		}
		saveLog(packet);
		sendFrame(packet);
	}

	@Override
	public boolean write(byte[] head, byte[] data, byte[] end) {
		// Head bytes are sign-extended, so a 0x91 byte reads as -111 and has to be compared with
		// (byte)0x91, not with 145.
		short type = (short)head[1];
		short cmd = (short)head[4];
		// Byte 4 of the reply must be 1, the same as byte 4 of the request. Any other reply
		// returns false and is not logged.
		if (type == (byte)0x91 && cmd == 0x01){
			saveLog(data);
			EventBus.getDefault().post(new WatchIndexHeaderEvent());
			return true;
		}
		return false;
	}

}
