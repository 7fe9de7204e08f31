/*
 * Uploads watch recordings that are not yet uploaded, on one background thread. startUpload and
 * endUpload guard a shared flag under lock, so at most one UploadThread runs; calls made while it
 * runs are ignored, and the thread clears the flag when its loop ends. For each pending WatchInfo,
 * the thread first runs CheckFileProtocol. Only when that reports true does it zip the recording,
 * send it with SendFileProtocol, store status 2 or 3 and post a WatchUpRecordEvent. Both protocols
 * execute synchronously, so each step finishes before the next begins.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

import com.belroria.widget.custom.ble.bluetooth.dao.WatchInfoDao;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.bluetooth.event.WatchUpRecordEvent;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.torvalio.util.ZipUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class UploadUtil {

    private static WatchInfoDao watchInfoDao = new WatchInfoDao();
    private static Object lock = new Object();

    /**
     * True from startUpload until the upload thread calls endUpload. It is read and written only
     * under lock.
     */
    private static boolean upload = false;

    public static void startUpload(){
        synchronized (lock){
            if(!upload){
                upload = true;
                new UploadThread().start();
            }
        }
    }

    public static void endUpload(){
        synchronized (lock){
            upload = false;
        }
    }

    static class UploadThread extends Thread {
        @Override
        public void run() {
            // The list is read once per run, so records added later wait for the next startUpload.
            List<WatchInfo> list = watchInfoDao.findALLNotUpload();
            for (int i=0;i<list.size();i++){
                WatchInfo watchInfo=list.get(i);
                try {
                    CheckFileProtocol checkFileProtocol = new CheckFileProtocol(watchInfo.getSn(),
                            watchInfo.getTime(), watchInfo.getSno(), watchInfo.getTime());
                    checkFileProtocol.execute();
                    Logger.d("polWatch combo file path=" + watchInfo.getPath());
                    if (checkFileProtocol.isResult()) {

                        String zippath=SdcardUtil.getStorageDirectory() + "/bmc/watch/data/zip/";
                        // The zip name is sn, time and sno joined by underscores. For example, sn
                        // S, time T and sno 7 give S_T_7.zip in the zip directory.
                        String filename=watchInfo.getSn() + "_" + watchInfo.getTime()
                                + "_" + watchInfo.getSno();
                        Logger.d("polWatch combo file path in"+zippath+filename+".zip");

                        File newf= new File(zippath+filename+".zip");
                        // A leftover zip from an earlier attempt is deleted so that the new
                        // archive starts fresh.
                        if(newf.exists()){
                            newf.delete();
                        }

                        ZipUtil.zip(new File(watchInfo.getPath()), new File(zippath
                                + filename + ".zip"));
                        Logger.d("polWatch file zip ok:");
                        // time is passed as both id and datetime, sno as serialno, and the
                        // recording length as seconds.
                        SendFileProtocol sendFileProtocol = new SendFileProtocol(watchInfo.getSn(),
                                watchInfo.getTime(), watchInfo.getSno(), watchInfo.getTime(), String.valueOf(watchInfo.getLenTime()), new
                                File(zippath
                                + filename + ".zip"));
                        // Only the last record carries the logged-in user id; the others send
                        // userId 0.
                        if(i==list.size()-1){
                            sendFileProtocol.setHasUser(true);
                        }
                        sendFileProtocol.execute();
                        // Status 3 marks a send that was not accepted and status 2 a successful
                        // one. Records whose check did not pass keep their status unchanged.
                        if (!sendFileProtocol.isResult()) {
                            //updata watchinfo
                            watchInfo.setStatus(3);
                        }else{
                            watchInfo.setStatus(2);
                        }
                        watchInfoDao.update(watchInfo);
                        EventBus.getDefault().post(new WatchUpRecordEvent(String.valueOf(watchInfo.getSno()),watchInfo.getSn()));
                        Logger.d("polWatch isResult() in ok");
                    }
                } catch (Exception e) {
                    // An exception skips only the current record, and the loop goes on with the
                    // next one.
                    e.printStackTrace();
                }
            }
            endUpload();
        }
    }
}
