/*
 * Requests one stored record from the device and saves the reply to files. The constructor looks
 * up the record's WatchVo by dataSeq in the shared mapExist. read sends dataSeq and packageSeq and
 * logs the request to a file named by the serial number and sequence. write patches the record
 * header and the data blocks, then writes header plus data to "<fileIndex>.000" and the shared
 * headerIndex plus header to "<fileIndex>.idx" in a per-index directory. It posts
 * WatchInfoLogEvent with that directory only when both writes succeed. cachePath doubles as the
 * success flag, so checkAndSaveDataFile must run before each writeByteFileSdcard.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;

import com.belroria.bluetooth.code.WatchVo;
import com.belroria.bluetooth.event.WatchInfoLogEvent;
import com.belroria.bluetooth.util.BlueLogUtil;
import com.belroria.bluetooth.util.BluetoothWatchUtil;
import com.belroria.bluetooth.util.FormatTransfer;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothSelector;
import com.torvalio.util.IOUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 功能:获取历史数据
 * <p/>
 */
public class BluetoothIndexDataSelector extends BluetoothSelector {
    private String dirPath;
    /**
     * Key into mapExist and the first field of the request payload.
     */
    private int dataSeq;
    //请求的偏移量
    private int packageSeq;
    private String cachePath;
    private WatchVo watchVo;

    public BluetoothIndexDataSelector(Handler mHandler, OutputStream outputStream, Object mSendLock, String address,int dataSeq,int packageSeq) {
        super(mHandler,outputStream,mSendLock,address);
        this.dataSeq=dataSeq;
        this.packageSeq=packageSeq;
        // read depends on this cached entry, while write looks the entry up again when the reply
        // arrives.
        watchVo = BluetoothWatchUtil.shareUtil().mapExist.get(dataSeq);
    }

    @Override
    public boolean validate(short type, short dataid) {
        return false;
    }

    @Override
    public int checksum(byte[] data, byte[] frame, short type) {
        return 0;
    }
    @Override
    public void read(BluetoothReadData wrapperData) {
        cacheLogPath = SdcardUtil.checkPathFile(SdcardUtil.getStorageDirectory() + "/bmc/watch/logData/", watchVo.getSn()+"_"+dataSeq);
        ByteArrayOutputStream bout = null;
        byte[] data=null;
        try {
            bout = new ByteArrayOutputStream();
            bout.write(0xA5);//帧头
            bout.write(0x11);
            // Payload length 4, holding two bytes of each sequence value, followed by data id
            // 0x03.
            bout.write(0x04);
            bout.write(0x00);
            bout.write(0x03);
            // Only the first two bytes of each converted value are sent.
            byte dst[] =FormatTransfer.toLH(dataSeq);
            bout.write(dst[0]);
            bout.write(dst[1]);

            byte dst2[] =FormatTransfer.toLH(packageSeq);
            bout.write(dst2[0]);
            bout.write(dst2[1]);
            //校验和:-67 即 0xA5+0x11+0x04+0x00+0x03 的低字节
            bout.write((int)dst[0]-67+dst[1]+dst2[0]+dst2[1]);
            bout.write(0x55);//帧尾
            outputStream.flush();
           data= bout.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(bout);
        }
        saveLog(data);
        sendFrame(data);
    }
    /**
     * As side effects, sets dirPath and cachePath to /bmc/watch/data/<fileIndex>/ and
     * <fileIndex>.<extra> inside it. Creates the directory and an empty file if they are missing.
     */
    public void checkAndSaveDataFile(String extra)
    {
        String path = SdcardUtil.getStorageDirectory() + "/bmc/watch/data/";
       String uuidPath=path + watchVo.getFileIndex()+"/";
        checkDir(uuidPath);
        dirPath=uuidPath;
        String fileName=watchVo.getFileIndex()+"."+extra;
        cachePath = uuidPath + fileName;
        checkFile(cachePath);
    }

  @Override
    public boolean write(byte[] buf, byte[] dataFrame, byte[] resultFrame) {

        BlueLogUtil.writeLog("watch WatchReadDataEvent operate begin: data len["+dataFrame.length+"]");
       // This local shadows the field, so the header is taken from the current map entry.
       WatchVo watchVo = BluetoothWatchUtil.shareUtil().mapExist.get(dataSeq);
      //修改数据头
      byte[] customIndex = watchVo.getData();
      customIndex[2] = 0x01;
      customIndex[3] = 0x00;
      //设置可写
      customIndex[12] = 0;
      customIndex[13] = 0;
      customIndex[14] = 0;
      customIndex[15] = 0;
      //设置映射的日志文件大小
      byte[] length = FormatTransfer.toLH(dataFrame.length + 256 * 2 - 1);
      customIndex[16] = length[0];
      customIndex[17] = length[1];
      customIndex[18] = length[2];
      customIndex[19] = length[3];
      //每个256字节块的第2、3字节设为 0x01、0x00
        int dataLen=dataFrame.length/256;
        for(int t=0;t<dataLen;t++){
            int index=256*t+2;
            dataFrame[index]=0x01;
            dataFrame[index+1]=0x00;
        }
        checkAndSaveDataFile("000");
        writeByteFileSdcard(customIndex,dataFrame);
      // checkAndSaveDataFile always assigns a path, so null here means writeByteFileSdcard failed.
      boolean saved = cachePath != null;
      if (saved) {
          BlueLogUtil.writeLog("watch WatchReadDataEvent file 000 ok");
          checkAndSaveDataFile("idx");
          // The .idx file is written only after the .000 file succeeded.
          writeByteFileSdcard(BluetoothWatchUtil.shareUtil().headerIndex, customIndex);
          saved = cachePath != null;
      }
      // An unsaved record gets no path, so it is not uploaded; the next record is still read.
      EventBus.getDefault().post(new WatchInfoLogEvent(saved ? dirPath : null,watchVo.getSn(), String.valueOf(watchVo.getSno()), watchVo.getTime()));
      BlueLogUtil.writeLog("watch WatchReadDataEvent operate end ok seq:"+dataSeq);
      return saved;
    }
    private void saveDataLog(byte[] head,byte[] data,byte[] resultFrame) {
        FileOutputStream fout=null;
        try {
            fout = new FileOutputStream(cacheLogPath,true);
            fout.write(Bytes2HexString(head).getBytes());
            fout.write(Bytes2HexString(data).getBytes());
            fout.write(Bytes2HexString(resultFrame).getBytes());
            fout.write("\r\n".getBytes());
            fout.flush();
        } catch (Exception e) {
             e.printStackTrace();
        }finally {
            IOUtils.closeQuietly(fout);
        }

    }
    /**
     * Overwrites the file at cachePath rather than appending. Any exception clears cachePath,
     * which write then reads as failure.
     */
    public void writeByteFileSdcard(byte[] b,byte[] d){
        FileOutputStream fout =null;
        try {
            fout = new FileOutputStream(cachePath,false);
            fout.write(b);
            fout.write(d);
            fout.flush();
        } catch (Exception e) {
            cachePath=null;
            e.printStackTrace();
        }finally {
            IOUtils.closeQuietly(fout);
        }

    }
}
