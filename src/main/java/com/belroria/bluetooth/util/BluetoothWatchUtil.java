/*
 * Turns the watch's replies into a sync session: it reads the device identity from the header,
 * parses index records, asks the server which records are still needed, and then reads those
 * records one by one. start registers the singleton with EventBus and posts the first request.
 * Each reply handler then posts the request for the next step, so the chain runs tag, header,
 * index, data and then upload. The handlers share the serial, the record map, the pending-sequence
 * queue and a progress record saved to shared preferences under "BLUE_PROCESS".
 */
package com.belroria.bluetooth.util;

import com.belroria.bluetooth.code.WatchVo;
import com.belroria.bluetooth.dao.WatchInfoDao;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.bluetooth.event.WatchHeaderEvent;
import com.belroria.bluetooth.event.WatchIndexEvent;
import com.belroria.bluetooth.event.WatchInfoLogEvent;
import com.belroria.bluetooth.event.WatchInfoShowLogEvent;
import com.belroria.bluetooth.event.WatchLogEvent;
import com.belroria.bluetooth.event.WatchReadDataEvent;
import com.belroria.bluetooth.event.WatchReadIndexEvent;
import com.belroria.bluetooth.event.WatchReadTagEvent;
import com.belroria.bluetooth.event.WatchReadinformain;
import com.belroria.bluetooth.event.WatchUpRecordEvent;
import com.belroria.bluetooth.net.CheckFileProtocol;
import com.belroria.bluetooth.net.UploadUtil;
import com.belroria.bluetooth.receive.BlueData;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.torvalio.util.DateUtil;
import com.torvalio.util.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BluetoothWatchUtil {

    /**
     * Eagerly created singleton. Every handler works on the fields below, so only one sync session
     * can be in progress at a time.
     */
    private static BluetoothWatchUtil util = new BluetoothWatchUtil();

    /**
     * Sorted by index sequence, so the check loop visits records in ascending sequence order. It
     * is rebuilt on every index event.
     */
    public Map<Integer, WatchVo> mapExist = new TreeMap<Integer, WatchVo>();
    /**
     * Set by the header handler and stamped into every record built by the index handler. An index
     * event that arrives before any header sees null here.
     */
    private String device_sn;
    /**
     * Starts at the packet count of the last index event and drops by one for each packet without
     * a record, so it ends as the number of valid records.
     */
    private int  length = 0;
    public byte[] headerIndex;
    public Set<Integer> notifys = new HashSet<>();

    /**
     * Sequences still waiting to be read. Each one is removed before its read request is posted,
     * so the completion handler always takes a different one.
     */
    public Set<Integer> seqs = new HashSet<>();
    /**
     * Maps each sequence to its sno string, which is used as the progress label. It is cleared
     * only after the queue drains.
     */
    public Map<Integer,String> seqMap = new HashMap<>();

    private WatchInfoDao watchInfoDao = new WatchInfoDao();




    public static BluetoothWatchUtil shareUtil() {
        return util;
    }

    /**
     * The guard avoids registering a second time when start is called again. Posting the tag
     * request begins the reply chain, which continues in the handlers below.
     */
    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new WatchReadTagEvent());
        BlueLogUtil.writeLog("watch WatchReadTagEvent post Socket !");
    }


    /**
     * The header holds a 7-byte ASCII device type at offset 0 and an 8-byte serial at offset 52,
     * so it needs at least 60 bytes. The data is copied into headerIndex before it is parsed.
     */
    public void onEventBackgroundThread(WatchHeaderEvent event) {
        byte[] data = event.getData();
        headerIndex = new byte[data.length];
        System.arraycopy(data, 0, headerIndex, 0, data.length);

        byte[] devs = new byte[7];
        byte[] adds = new byte[8];

        for (int i = 0; i < devs.length; i++) {
            devs[i] = data[i];
        }

        int addr_start =52;

        for (int i = 0; i < adds.length; i++) {
            adds[i] = data[addr_start + i];
        }
        String devType = new String(devs);
        device_sn = new String(adds);

        // Each of the two known type strings adds its own three-character prefix to the serial.
        // Any other type keeps the bare 8-character serial.
        switch (devType) {
            case "YH-600A":
                device_sn = "S2B" + device_sn;
                break;
            case "YH-600B":
                device_sn = "S2D" + device_sn;
                break;
        }
        BlueLogUtil.writeLog("watch WatchHeaderEvent devType:"+devType+" device_sn:"+device_sn);
        // Publishes the identity, then requests the index, which leads to the WatchIndexEvent
        // handler.
        EventBus.getDefault().post(new WatchReadinformain(device_sn, devType));
        EventBus.getDefault().post(new WatchReadIndexEvent());

    }

    /**
     * 读取索引包1
     */
    public void onEventBackgroundThread(WatchIndexEvent event) {
        byte[] data = event.getData();
        // Index data is read in 523-byte packets, and integer division drops any trailing partial
        // packet. For example, 1100 bytes gives 2 packets and the last 54 bytes are ignored.
        int packes = data.length / 523;
        length = packes;
        // Records and queued sequences from an earlier index are cleared. seqMap is not cleared
        // here.
        mapExist.clear();
        seqs.clear();
        BlueLogUtil.writeLog("watch WatchIndexEvent packegs:"+packes);
        for (int i = 0; i < packes; i++) {
            byte dataSign = data[i * 523 + 20];
            BlueLogUtil.writeLog("watch WatchIndexEvent dataSign:"+dataSign);
            // A packet carries a record only when its byte at offset 20 is 0x3f. For example, 3
            // packets with one unflagged packet leave length at 2.
            if (dataSign == 0x3f) {
                byte[] index_seq_sm = new byte[2];

                index_seq_sm[0] = data[i * 523 + 7];
                index_seq_sm[1] = data[i * 523 + 8];
                int index_seq = FormatTransfer.unsignedShort(index_seq_sm);

                byte[] snoBytes = new byte[2];
                snoBytes[0] = data[i * 523 + 11];
                snoBytes[1] = data[i * 523 + 12];
                int sno = FormatTransfer.unsignedShort(snoBytes);
                // The record time starts at packet offset 13 and is formatted by getRealTime.
                String time = getRealTime(data, i * 523 + 13);
                byte[] seconds = new byte[4];
                seconds[0] = data[i * 523 + 69];
                seconds[1] = data[i * 523 + 70];
                seconds[2] = data[i * 523 + 71];
                seconds[3] = data[i * 523 + 72];
                // The four bytes at offsets 69 to 72 become the record's seconds value, which is
                // later stored as lenTime.
                int second = FormatTransfer.lBytesToInt(seconds);
                BlueLogUtil.writeLog("watch  WatchIndexEvent index_seq=" + index_seq + " sno=" + sno + " time=" + time);
                byte[] packeg = new byte[512];
                // The stored payload is the 512 bytes from offset 9. This range also covers the
                // sno, time and flag fields read above.
                System.arraycopy(data, i * 523 + 9, packeg, 0, 512);
                WatchVo watchVo = new WatchVo();
                watchVo.setAddress(event.getAddress());
                watchVo.setData(packeg);
                // The key has the form serial_time_sno, for example <serial>_<14-digit
                // time>_<sno>.
                String fileIndex = device_sn + "_" + time + "_" + sno;
                watchVo.setFileIndex(fileIndex);
                watchVo.setSn(device_sn);
                watchVo.setIndexSeq(index_seq);
                watchVo.setTime(time);
                watchVo.setLength(length);
                watchVo.setSno(sno);
                watchVo.setSeconds(second);
                // A repeated sequence replaces the earlier record in the map.
                mapExist.put(index_seq, watchVo);
            } else {
                length--;
            }
        }
        BlueLogUtil.writeLog("watch WatchIndexEvent packes:"+packes+" translate len:"+length);
       // Work starts only when the map size equals the valid-record count of this event. Duplicate
       // sequences make the sizes differ and then nothing is checked or read.
       if(mapExist.size()==length){
          Iterator<Map.Entry<Integer, WatchVo>> iterator = mapExist.entrySet().iterator();
           while (iterator.hasNext()){
               Map.Entry<Integer, WatchVo> next = iterator.next();
               WatchVo watchVo = next.getValue();
               // Looks up the stored row by sno, serial and time. Time, length, addr, address,
               // sno, sn and lenTime are filled only when a new row is created; an existing row
               // keeps its own values.
               WatchInfo info = watchInfoDao.findBySN(String.valueOf(watchVo.getSno()), watchVo.getSn(), watchVo.getTime());
               boolean isNew = false;
               if(info==null){
                   isNew = true;
                   info = new WatchInfo();
                   info.setTime(watchVo.getTime());
                   info.setLength(watchVo.getLength());
                   info.setAddr(watchVo.getAddress());
                   info.setAddress(watchVo.getIndexSeq());
                   info.setSno(String.valueOf(watchVo.getSno()));
                   info.setSn(watchVo.getSn());
                   info.setLenTime(watchVo.getSeconds());
               }
               try {
                   CheckFileProtocol checkFileProtocol = new CheckFileProtocol(info.getSn(),info.getTime(),info.getSno(),info.getTime());
                   checkFileProtocol.execute();

                   BlueLogUtil.writeLog("watch  WWatchIndexEvent net result:"+checkFileProtocol.isResult());
                   // A true result queues the sequence for reading and sets status 0. A false
                   // result sets status 0x02 and posts WatchUpRecordEvent instead.
                   if( checkFileProtocol.isResult()){//如果不存在,需要获取文件内容
                       BlueLogUtil.writeLog("watch  WatchIndexEvent http has not exists=" + info.getSno() + " " + info.getSn() + " " +  info.getTime());

                       seqs.add(watchVo.getIndexSeq());
                       seqMap.put(watchVo.getIndexSeq(),info.getSno());
                       info.setStatus(0);
                   }else{//如果存在
                       info.setStatus(0x02);
                       EventBus.getDefault().post(new WatchUpRecordEvent(String.valueOf(watchVo.getSno()),watchVo.getSn()));
                       BlueLogUtil.writeLog("watch   WatchIndexEvent http has exists=" + info.getSno() + " " + info.getSn() + " " +  info.getTime());
                   }
                   // The status is written to the database whether the row is new or existing.
                   if(isNew){
                       watchInfoDao.insert(info);
                   }else{
                       watchInfoDao.update(info);
                   }
               }catch (Exception e){
                   BlueLogUtil.writeLog("watch  WatchIndexEvent http error=" + info.getSno() + " " + info.getSn() + " " +  info.getTime());
               }

           }
           // The first sequence is taken in HashSet iteration order, not in the ascending order of
           // mapExist. Progress is saved as all = queue size, current = 1, a time stamp and the
           // sno label, and the sequence is removed before its read request is posted.
           if(seqs.size()>0) {
               int all=seqs.size();
               Integer seq = seqs.iterator().next();
               BlueData blueData = new BlueData(all, 1, DateUtil.getDateHourMinute(System.currentTimeMillis()),seqMap.get(seq));
               SharedPreferencesUtil.saveData(MyApplication.context, "BLUE_PROCESS",JsonUtil.bean2Json(blueData));
               EventBus.getDefault().post(new WatchLogEvent(seqMap.get(seq)));
               seqs.remove(seq);
               EventBus.getDefault().post(new WatchReadDataEvent(seq,1));
           }else{
               BlueLogUtil.writeLog("watch read before has all success!");
               EventBus.getDefault().post(new WatchInfoShowLogEvent("读取所有结束,没有新的索引文件数据上传！"));

           }
       }

    }


    /**
     * 读取数据包
     */
    public void onEventBackgroundThread(WatchInfoLogEvent event) {
        // Runs after a record's file has been written. It stores the file path, saves the progress
        // record and then reads the next queued sequence or finishes the session.
        BlueLogUtil.writeLog("watch WatchInfoLogEvent path:"+event.getPath()+" sn:"+event.getSn()+" sno:"+event.getSno());
        // Relies on the row that the index handler saved for this sno, serial and time.
        WatchInfo info = watchInfoDao.findBySN(event.getSno(), event.getSn(), event.getTime());
        info.setPath(event.getPath());
        watchInfoDao.update(info);
        EventBus.getDefault().post(new WatchUpRecordEvent(String.valueOf(event.getSno()),event.getSn()));
        BlueLogUtil.writeLog("watch WatchReadDataEvent notify to log adapter!");
        String json = SharedPreferencesUtil.getData(MyApplication.context, "BLUE_PROCESS", "{}").toString();
        BlueData blueData = JsonUtil.json2Bean(json, BlueData.class);
        // current goes up by one for each finished file while more remain. For example, with 3
        // queued records the count moves from 1 to 2 to 3, and the third completion takes the else
        // branch.
        if(seqs.size()>0){
            blueData.setCurrent(blueData.getCurrent()+1);
            EventBus.getDefault().post(new WatchLogEvent());
            int seq = seqs.iterator().next();
            seqs.remove(seq);
            BlueLogUtil.writeLog("watch WatchInfoLogEvent post read next seq:"+seq);
            EventBus.getDefault().post(new WatchReadDataEvent(seq,1));
            blueData.setSeq(seqMap.get(seq));
            SharedPreferencesUtil.saveData(MyApplication.context, "BLUE_PROCESS",JsonUtil.bean2Json(blueData));
            EventBus.getDefault().post(new WatchLogEvent(seqMap.get(seq)));
        }else{
            // When the queue is empty, the progress record is marked over, the labels are cleared
            // and the upload starts.
            blueData.setOver(true);
            SharedPreferencesUtil.saveData(MyApplication.context,"BLUE_PROCESS",JsonUtil.bean2Json(blueData));
            seqMap.clear();
            EventBus.getDefault().post(new WatchLogEvent());
            BlueLogUtil.writeLog("watch read all success,begin upload file");
            UploadUtil.startUpload();
            EventBus.getDefault().post(new WatchInfoShowLogEvent("读取所有结束,都已上传,传输完成！"));

        }


    }

    /**
     * The time is read from seven bytes: year since 2000, month, day, one skipped byte, hour,
     * minute and second. It is returned as a 14-digit yyyyMMddHHmmss string.
     */
    private String getRealTime(byte[] data, int dateindex) {
        int year = data[dateindex];
        int mon = data[dateindex + 1];
        int day = data[dateindex + 2];

        int hour = data[dateindex + 4];
        int min = data[dateindex + 5];
        int sec = data[dateindex + 6];

        return String.format("%04d%02d%02d%02d%02d%02d", year + 2000, mon, day, hour, min, sec);
    }


    /**
     * Stops event delivery only. The record map, queue and serial keep their values.
     */
    public void close() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
