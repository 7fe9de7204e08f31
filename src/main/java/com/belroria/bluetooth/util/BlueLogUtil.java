/*
 * Appends one line to watch.log in the storage directory: a DateUtil timestamp, two spaces, the
 * message, then CRLF. The message is also passed to Logger.
 */
package com.belroria.bluetooth.util;

import com.belroria.bluetooth.util.bluetooth.Logger;
import com.torvalio.util.DateUtil;
import com.torvalio.util.IOUtils;

import java.io.FileOutputStream;
import java.util.Date;

public class BlueLogUtil {

	public static void writeLog(String s){
		FileOutputStream fout =null;
		try{
			String path =SdcardUtil.getStorageDirectory()+"/bmc/watch/logs/";
			path =SdcardUtil.checkPathFile(path, "watch.log");
			Logger.d(s);
			fout = new FileOutputStream(path, true);

			Date date =new Date();
			String time = DateUtil.getString(date);

			byte [] bytes = ("" + time + "  ").getBytes();

			fout.write(bytes);
			bytes = s.getBytes();

			fout.write(bytes);
			bytes =("\r\n").getBytes();
			fout.write(bytes);
			fout.flush();


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(fout);
		}
		
	}
}
