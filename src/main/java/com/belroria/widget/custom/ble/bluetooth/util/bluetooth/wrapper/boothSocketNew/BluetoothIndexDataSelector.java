/*
 * Sends a request that carries dataSeq and packageSeq, then saves the reply as two files and posts
 * WatchInfoLogEvent. write() patches the WatchVo's index bytes and the reply data. It then writes
 * "<fileIndex>.000" (index, then data) and "<fileIndex>.idx" (the shared headerIndex, then the
 * index) into a directory named by the file index. The WatchVo is taken from BluetoothWatchUtil's
 * mapExist by dataSeq.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;

import com.belroria.bluetooth.code.WatchVo;
import com.belroria.bluetooth.event.WatchInfoLogEvent;
import com.belroria.widget.custom.ble.bluetooth.util.BlueLogUtil;
import com.belroria.widget.custom.ble.bluetooth.util.BluetoothWatchUtil;
import com.belroria.bluetooth.util.FormatTransfer;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothSelector;
import com.torvalio.util.IOUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BluetoothIndexDataSelector extends BluetoothSelector {

	private int dataSeq;
	private WatchVo watchVo;
	private int packageSeq;
	private String dirPath;
	private String cachePath;

	public BluetoothIndexDataSelector(Handler handler, OutputStream out, Object sendLock, String address, int dataSeq, int packageSeq) {
		super(handler, out, sendLock, address);
		this.dataSeq = dataSeq;
		this.packageSeq = packageSeq;
		// read() and checkAndSaveDataFile() dereference watchVo, so mapExist needs an entry for
		// dataSeq when this object is built.
		this.watchVo = BluetoothWatchUtil.shareUtil().mapExist.get(dataSeq);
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
		// The log path is "<sn>_<dataSeq>" under /bmc/watch/logData/, so repeated reads of one
		// sequence use the same path.
		cacheLogPath = SdcardUtil.checkPathFile(SdcardUtil.getStorageDirectory() + "/bmc/watch/logData/", watchVo.getSn() + "_" + this.dataSeq);
		byte[] packet = null;
		ByteArrayOutputStream bout = null;
		try {
			bout = new ByteArrayOutputStream();
			bout.write(0xA5);
			bout.write((short) 0x11);
			// The data length is 4 (two bytes each of dataSeq and packageSeq), and byte 4 holds 3;
			// only the first two bytes of each toLH result are sent.
			bout.write((short) 04);
			bout.write((short) 0x00);
			bout.write((short) 0x03);
			
			byte[] isq = FormatTransfer.toLH(this.dataSeq);
			bout.write(isq[0]);
			bout.write(isq[1]);
			
			byte[] psq = FormatTransfer.toLH(this.packageSeq);
			bout.write(psq[0]);
			bout.write(psq[1]);
			
			// 0xBD is the fixed part of checksum(), 165+17+4+0+3. The four data bytes are added as
			// signed values, and write keeps the low byte.
			bout.write(isq[0] + 0xBD + isq[1] + psq[0] + psq[1]);
			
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

	/**
	 * Sets dirPath and cachePath and creates the directory and file if they are missing, so it
	 * must run before writeByteFileSdcard. Example: fileIndex F with name 000 gives
	 * .../bmc/watch/data/F/F.000.
	 */
	public void checkAndSaveDataFile(String fileIndexName) {
		String filePath = SdcardUtil.getStorageDirectory() + "/bmc/watch/data/" + this.watchVo.getFileIndex() + "/";
		this.checkDir(filePath);
		this.dirPath = filePath;
		String fileName = this.watchVo.getFileIndex() + "." + fileIndexName;
		this.cachePath = filePath + fileName;
		this.checkFile(cachePath);
	}

	@Override
	public boolean write(byte[] head, byte[] data, byte[] end) {
		BlueLogUtil.writeLog("watch WatchReadDataEvent operate begin: data len[" + data.length + "]");
		// 创建索引文件
		WatchVo watchVo = BluetoothWatchUtil.shareUtil().mapExist.get(this.dataSeq);
		// The index bytes are changed inside the array that getData() returns, and that array
		// needs at least 20 bytes.
		byte[] index = watchVo.getData();
		index[2] = 01;
		index[3] = 00;
		index[12] = 00;
		index[13] = 00;
		index[14] = 00;
		index[15] = 00;
		// Bytes 16 to 19 hold data.length + 511, so 1024 bytes of data give 1535.
		byte[] len = FormatTransfer.toLH(data.length + 256 * 2 - 1);
		index[16] = len[0];
		index[17] = len[1];
		index[18] = len[2];
		index[19] = len[3];

		// Bytes 2 and 3 of each full 256-byte block are set to 1 and 0, like index bytes 2 and 3,
		// and a trailing partial block is left unchanged. Example: 600 bytes gives count 2, so
		// offsets 2, 3, 258 and 259 change.
		int count = data.length / 256;

		for (int x = 0; x < count; x++) {
			data[x * 256 + 2] = 1;
			data[x * 256 + 3] = 0;
		}

		// 文件 000
		this.checkAndSaveDataFile("000");
		this.writeByteFileSdcard(index, data);
		boolean saved = this.cachePath != null;
		if (saved) {
			BlueLogUtil.writeLog("watch WatchReadDataEvent file 000 ok");
			// 文件 idx
			this.checkAndSaveDataFile("idx");
			// The .idx file is written only when the .000 write kept cachePath.
			this.writeByteFileSdcard(BluetoothWatchUtil.shareUtil().headerIndex, index);
			saved = this.cachePath != null;
		}
		// An unsaved record gets no path, so it is not uploaded; the next record is still read.
		EventBus.getDefault().post(new WatchInfoLogEvent(saved ? this.dirPath : null, watchVo.getSn(), watchVo.getSno() + "", watchVo.getTime()));
		BlueLogUtil.writeLog("watch WatchReadDataEvent operate end ok seq:"+this.dataSeq);
		return saved;
	}

	/**
	 * Appends head, data and end as one hex line ending in CRLF to cacheLogPath.
	 */
	private void saveDataLog(byte[] head, byte[] data, byte[] end) {
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(cacheLogPath, true);
			fout.write(Bytes2HexString(head).getBytes());
			fout.write(Bytes2HexString(data).getBytes());
			fout.write(Bytes2HexString(end).getBytes());
			fout.write("\r\n".getBytes());
			fout.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(fout);
		}
	}

	public void writeByteFileSdcard(byte[] head, byte[] data) {
		FileOutputStream fout = null;
		try {
			// Overwrites the file. On failure cachePath is set to null, and write() then returns
			// false.
			fout = new FileOutputStream(cachePath, false);
			// The header bytes are written directly before the data, with no separator.
			fout.write(head);
			fout.write(data);
			fout.flush();
		} catch (Exception e) {
			cachePath = null;
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(fout);
		}
	}

}
