/*
 * Base for selectors that frame a command, send it over a shared Bluetooth output stream and
 * handle the reply. A frame is 0xA5, a command byte, two length bytes (the length modulo 255, then
 * the length divided by 255), one more byte, the data, the low byte of checksum() and then 0x55.
 * Subclasses build a frame in read(), log it as hex with saveLog() and queue it with sendFrame().
 * sendFrame() writes on the handler's thread while holding mSendLock.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket;

import android.os.Handler;

import com.torvalio.util.IOUtils;
import com.torvalio.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class BluetoothSelector implements ISocketSelecter {
	protected static final byte[] hex = "0123456789ABCDEF".getBytes();

	protected static final short SELECTER_BYTE = 255;
	protected static final short DATA_NONE = 0;
	protected static final short SOCKET_HEAD = 165;
	protected static final short SOCKET_END = 85;
	protected static final short SOCKET_DATA_ID = 0x02;
	protected Handler mHandler;
	protected OutputStream outputStream;
	protected Object mSendLock;
	protected String address;
	/** 操作是否成功 */
	public boolean success;
	protected String cacheLogPath;
	
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public BluetoothSelector(Handler handler, OutputStream out, Object mSendLock, String address) {
		this.success = false;
		this.mHandler = handler;
		this.outputStream = out;
		this.mSendLock = mSendLock;
		this.address = address;
	}
	
	/**
	 * Adds the header fields and every data byte, each byte as a signed value, and the caller
	 * keeps only the low 8 bits. Example: cmd 0x11, dataLength 1 and empty data give 165+17+0+0+1
	 * = 183 = 0xB7.
	 */
	public int checksum(short cmd, short dataLength,byte[] data) {
		int Check = 0;
		Check += SOCKET_HEAD;
		Check += cmd;
		Check += data.length % 255;
		Check += data.length / 255;
		Check += dataLength;
		for (byte b : data) {
			Check += b;
		}
		return Check;
	}
	
	protected byte[] buildSendData(short cmd, short dataLength, byte[] data){
		byte[] packet = null;
		ByteArrayOutputStream bout = null;
		try {
			bout = new ByteArrayOutputStream();
			bout.write(0xA5);
			bout.write(cmd);
			// The length is split in base 255, so 300 bytes gives 45 then 1;
			// ByteArrayOutputStream.write(int) keeps only the low byte of each value.
			bout.write(data.length % 255);
			bout.write(data.length / 255);
			bout.write(dataLength);
			bout.write(data);
			bout.write(checksum(cmd, dataLength, data));
			bout.write(0x55);
			// outputStream.flush() can throw IOException, which leaves packet null.
			outputStream.flush();
			packet = bout.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			IOUtils.closeQuietly(bout);
		}
		return packet;
	}
	protected void sendFrame(final byte[] data) {
		this.mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (mSendLock) {
						outputStream.write(data);
						outputStream.flush();
					}
				} catch (IOException e) {
					// A failed write is only printed, and the caller is never told about it.
					e.printStackTrace();
				}
			}
		});
	}
	
	protected void checkDir(String dirName){
		File file = new File(dirName);
		if (!file.exists()){
			file.mkdirs();
		}
	}
	
	protected void checkFile(String fileName){
		File file = new File(fileName);
		if (!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Appends the hex form of data plus CRLF to cacheLogPath, which subclasses set in read(); any
	 * failure is printed and then ignored.
	 */
	protected void saveLog(byte[] data){
		FileOutputStream fout = null;
		try {
			LogUtil.d(cacheLogPath);
			fout = new FileOutputStream(cacheLogPath,true);
			fout.write(Bytes2HexString(data).getBytes());
			fout.write("\r\n".getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			IOUtils.closeQuietly(fout);
		}
	}
	
	protected static String Bytes2HexString(byte[] b) {
		byte[] buff = new byte[2 * b.length];
		for (int i = 0; i < b.length; i++) {
			// Masking after the shift removes sign extension, so byte 0xA5 (-91) yields 'A' and
			// then '5'.
			buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
			buff[2 * i + 1] = hex[b[i] & 0x0f];
		}
		return new String(buff);
	}
	
}
