/*
 * Appends one line per call to breath.txt under the storage directory, made of DateUtil text, two
 * spaces, the message and CRLF.
 */
package com.belroria.widget.custom.ble.bluetooth.util;

import com.belroria.bluetooth.util.SdcardUtil;
import com.torvalio.util.DateUtil;
import com.torvalio.util.IOUtils;

import java.io.FileOutputStream;
import java.util.Date;

public class BreathLogData {
    public static void writeLog(String msg){
        FileOutputStream fout = null;
        try{
            String filePath = SdcardUtil.getStorageDirectory() + "/bmc/breath/logs/";
            String logFile = "breath.txt";
            filePath = SdcardUtil.checkPathFile(filePath, logFile);
            // Append mode keeps earlier lines; any failure only prints a stack trace, and the
            // stream is closed in finally either way.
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
