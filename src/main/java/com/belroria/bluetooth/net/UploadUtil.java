/*
 * Uploads stored watch recordings that the DAO reports as not yet uploaded, using at most one
 * background thread at a time. startUpload sets a shared flag under a lock and starts the thread
 * only when the flag is clear. The thread clears the flag through endUpload after its loop. For
 * each record it runs a check protocol, zips the record's path into a fixed folder, sends the
 * archive, saves status 2 or 3 and posts an event naming the record.
 */
package com.belroria.bluetooth.net;

import com.belroria.bluetooth.dao.WatchInfoDao;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.bluetooth.event.WatchUpRecordEvent;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.torvalio.util.ZipUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class UploadUtil {
	
	private static WatchInfoDao watchInfoDao=new WatchInfoDao();
	private static Object lock=new Object();
	/**
	 * True while an upload thread runs; it is read and written only under lock, so two callers
	 * cannot start two threads.
	 */
	private static boolean upload=false;
	
	/**
	 * A call while a thread is running does nothing, so records stored after that thread read its
	 * list wait for a later call.
	 */
	public static void startUpload(){
		synchronized (lock) {
			if(!upload){
				upload=true;
				new UploadThread().start();
			}
		}
	}
	
	public static void endUpload(){
		synchronized (lock) {
			upload=false;
		}
	}
	
	static class UploadThread extends Thread{
		@Override
		public void run() {
			// The list is read once, so records saved during this run are not picked up by it.
			List<WatchInfo> watchInfoList=watchInfoDao.findALLNotUpload();
			for (int i = 0; i < watchInfoList.size(); i++) {
				WatchInfo watchInfo=watchInfoList.get(i);
				// An exception in any step ends work on that record only, and the loop moves on to
				// the next one.
				try {
					CheckFileProtocol checkFileProtocol=new CheckFileProtocol(
							watchInfo.getSn(), watchInfo.getTime(), watchInfo.getSno(), watchInfo.getTime());
					checkFileProtocol.execute();
					Logger.d("polWatch combo file path="+watchInfo.getPath());
					// A false check result skips the record, leaving its status as it was.
					if(!checkFileProtocol.isResult()){
						continue;
					}
					String zipPath=SdcardUtil.getStorageDirectory()+"/bmc/watch/data/zip/";
					String filename=watchInfo.getSn()+"_"+watchInfo.getTime()+"_"+watchInfo.getSno();
					Logger.d("polWatch combo file path in"+zipPath+filename+".zip");
					File zipFile =new File(zipPath+filename+".zip");
					// An older archive of the same name is removed first, so the zip is rebuilt
					// from the current path.
					if(zipFile.exists()){
						zipFile.delete();
					}
					ZipUtil.zip(new File(watchInfo.getPath()), new File(zipPath+filename+".zip"));
					Logger.d("polWatch file zip ok:");
					
					
					SendFileProtocol sendFileProtocol=new SendFileProtocol(
							watchInfo.getSn(), watchInfo.getTime(), watchInfo.getSno(), watchInfo.getTime(),
							String.valueOf(watchInfo.getLenTime()), new File(zipPath+filename+".zip"));
					// Only the last record in the list gets setHasUser(true).
					if(i==(watchInfoList.size()-1)){
						sendFileProtocol.setHasUser(true);
					}
					sendFileProtocol.execute();
					// 3: upload failed, 2: upload succeeded
					if(!sendFileProtocol.isResult()){
						watchInfo.setStatus(3);
					}else {
						watchInfo.setStatus(2);
					}

					watchInfoDao.update(watchInfo);
					EventBus.getDefault().post(new WatchUpRecordEvent(
							String.valueOf(watchInfo.getSno()), watchInfo.getSn()));
					Logger.d("polWatch isResult() in ok");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Clearing the flag lets the next startUpload call start a new thread.
			endUpload();
		}
	}
}
