/*
 * Appends one line per call to watch.log under the storage directory, first echoing the message
 * through Logger.d; each line is a DateUtil timestamp, two spaces, the message and CRLF.
 */
package com.belroria.widget.custom.ble.bluetooth.util;

import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.torvalio.util.DateUtil;
import com.torvalio.util.IOUtils;

import java.io.FileOutputStream;
import java.util.Date;

public class BlueLogUtil {
    public static void writeLog(String msg){
        FileOutputStream fout = null;
        try{
            String filePath = SdcardUtil.getStorageDirectory() + "/bmc/watch/logs/";
            String logFile = "watch.log";
            filePath = SdcardUtil.checkPathFile(filePath, logFile);
            Logger.d(msg);
            // The file is opened in append mode and closed in finally, so earlier lines are kept
            // and a failed write only prints its stack trace.
            fout = new FileOutputStream(filePath,true);
            fout.write((DateUtil.getString(new Date( ))+"  ").getBytes());
            fout.write(msg.getBytes());
            fout.write("\r\n".getBytes());
            fout.flush();
        }catch(Exception ex){
            ex.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fout);
        }
    }
}
