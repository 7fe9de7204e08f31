/*
 * Reads a watch's header and index over EventBus, checks with the server which recordings still
 * need reading, and reads them one WatchReadDataEvent at a time. The header reply sets device_sn
 * and asks for the index. The index reply fills mapExist, saves or updates a WatchInfo for each
 * entry, and queues the wanted sequence numbers in seqs. Each WatchInfoLogEvent records the saved
 * path, requests the next sequence and keeps the BLUE_PROCESS progress JSON in SharedPreferences
 * current. When seqs is empty it marks the run over and starts uploading, and every step is logged
 * through BlueLogUtil.
 */
package com.belroria.widget.custom.ble.bluetooth.util;

import com.belroria.bluetooth.util.FormatTransfer;
import com.belroria.bluetooth.util.SharedPreferencesUtil;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.bluetooth.code.WatchVo;
import com.belroria.widget.custom.ble.bluetooth.dao.WatchInfoDao;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.widget.custom.ble.bluetooth.event.WatchHeaderEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchIndexEvent;
import com.belroria.bluetooth.event.WatchInfoLogEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchInfoShowLogEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchLogEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadDataEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadIndexEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadTagEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadinformain;
import com.belroria.bluetooth.event.WatchUpRecordEvent;
import com.belroria.widget.custom.ble.bluetooth.net.CheckFileProtocol;
import com.belroria.widget.custom.ble.bluetooth.net.UploadUtil;
import com.belroria.bluetooth.receive.BlueData;
import com.torvalio.util.DateUtil;
import com.torvalio.util.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BluetoothWatchUtil {
    private String device_sn;
    private static BluetoothWatchUtil util = new BluetoothWatchUtil();
    /**
     * Flagged index entries keyed by index_seq; because this is a TreeMap, they are walked in
     * ascending sequence order.
     */
    public Map<Integer, WatchVo> mapExist = new TreeMap<Integer, WatchVo>();
    private WatchInfoDao watchInfoDao = new WatchInfoDao();
    /**
     * Counts the flagged packets in the last index reply and is compared with mapExist.size() to
     * decide whether to go on.
     */
    private int length = 0;
    public byte [] headerIndex;
    public Set<Integer> notifys = new HashSet<Integer>();
    /**
     * seqs holds the sequence numbers still to read, and seqMap maps each one to its sno text.
     * seqMap is cleared only when a run finishes, not when a new index arrives.
     */
    public Set<Integer> seqs = new HashSet<Integer>();
    public Map<Integer, String> seqMap = new HashMap<Integer, String>();

    public static BluetoothWatchUtil shareUtil() {
        return util;
    }

    /**
     * Registration is guarded against doubles and done before the tag request, so the reply can
     * reach this object.
     */
    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new WatchReadTagEvent());
        BlueLogUtil.writeLog("watch WatchReadTagEvent post Socket !");
    }

    public void onEventBackgroundThread(WatchHeaderEvent event) {
        byte[] data = event.getData();
        // The copy is made before the length check, so headerIndex changes even for a header that
        // is then rejected.
        headerIndex =  new byte[data.length];
        System.arraycopy(data,0,headerIndex,0,data.length);
        int addr_start = 52;
        byte[] devs = new byte[7];
        byte[] adds = new byte[8];
        // The header must hold at least 60 bytes, because the type is read from bytes 0–6 and the
        // serial from bytes 52–59, both as text.
        if (data.length < addr_start + adds.length) {
            BlueLogUtil.writeLog("watch WatchHeaderEvent header too short:" + data.length);
            return;
        }
        for (int i = 0; i < devs.length; i++) {
            devs[i] = data[i];
        }
        for (int i = 0; i < adds.length; i++) {
            adds[i] = data[addr_start + i];
        }
        final String devType = new String(devs);
        device_sn = new String(adds);
        // Known device types add a three-letter prefix to the serial; any other type keeps the
        // bare serial.
        switch (devType){
            case "YH-600A":
                //S2B
                device_sn = "S2B" + device_sn;
                break;
            case "YH-600B":
                //S2D
                device_sn = "S2D" + device_sn;
                break;
            default:
                break;
        }
        BlueLogUtil.writeLog("watch WatchHeaderEvent devType:" + devType + " device_sn:" + device_sn);
        // Announces the serial and type, then asks for the index; device_sn must be set first
        // because it goes into every file index.
        EventBus.getDefault().post(new WatchReadinformain(device_sn, devType));
        EventBus.getDefault().post(new WatchReadIndexEvent());
    }


    public void onEventBackgroundThread(WatchIndexEvent event) {
        byte[] data = event.getData();
        // The reply is cut into 523-byte packets, and leftover bytes are ignored. length starts at
        // the packet count and drops by one for each packet whose byte 20 is not 0x3f, so 3
        // packets with one unflagged end at 2.
        int packes = data.length / 523;
        length = packes;
        mapExist.clear();
        seqs.clear();
        BlueLogUtil.writeLog("watch WatchIndexEvent packegs:" + packes);
        for (int i = 0; i < packes; i++) {
            byte dataSign = data[i * 523 + 20];
            BlueLogUtil.writeLog("watch WatchIndexEvent dataSign:" + dataSign);
            if (dataSign == 0x3f) {
                // Fields sit at fixed packet offsets: index_seq at bytes 7–8, sno at 11–12, time
                // from 13, seconds at 69–72, and 512 payload bytes from offset 9.
                int index_seq = FormatTransfer.unsignedShort(new byte[]{data[i * 523 + 7], data[i * 523 + 8]});
                int sno = FormatTransfer.unsignedShort(new byte[]{data[i * 523 + 11], data[i * 523 + 12]});
                String time = getRealTime(data, i * 523 + 13);
                int seconds = FormatTransfer.lBytesToInt(new byte[]{data[i * 523 + 69], data[i * 523 + 70], data[i * 523 + 71], data[i * 523 + 72]});
                BlueLogUtil.writeLog("watch  WatchIndexEvent index_seq=" + index_seq + " sno=" + sno + " time=" + time);
                byte[] packeg = new byte[512];
                System.arraycopy(data, i * 523 + 9, packeg, 0, 512);
                WatchVo watchVo = new WatchVo();
                watchVo.setAddress(event.getAddress());
                watchVo.setData(packeg);
                String fileIndex = device_sn + "_" + time + "_" + sno;
                watchVo.setFileIndex(fileIndex);
                watchVo.setSn(device_sn);
                watchVo.setIndexSeq(index_seq);
                watchVo.setTime(time);
                // Stores length as it stands at this point of the loop, not the final flagged
                // count.
                watchVo.setLength(length);
                watchVo.setSno(sno);
                watchVo.setSeconds(seconds);
                // A repeated index_seq overwrites its entry, which leaves mapExist smaller than
                // length, and then the whole translate and read step is skipped.
                mapExist.put(index_seq, watchVo);
            } else {
                length--;
            }
        }
        BlueLogUtil.writeLog("watch WatchIndexEvent packes:" + packes + " translate len:" + length);
        if (mapExist.size() == length) {
            //translate info
            for (Map.Entry<Integer, WatchVo> entry : mapExist.entrySet()) {
                WatchVo watchVo = entry.getValue();
                WatchInfo info = watchInfoDao.findBySN(String.valueOf(watchVo.getSno()), watchVo.getSn(), watchVo.getTime());
                //0存而没有取；1存且在服务上有，2存且已经在上传了
                boolean flag = false;
                // The record is looked up by sno, sn and time, and flag marks a new one to insert
                // rather than update.
                if(info == null){
                    flag = true;
                    info = new WatchInfo();
                    info.setTime(watchVo.getTime());
                    info.setLength(watchVo.getLength());
                    info.setAddr(watchVo.getAddress());
                    info.setAddress(watchVo.getIndexSeq());
                    info.setSno(String.valueOf(watchVo.getSno()));
                    info.setSn(watchVo.getSn());
                    info.setLenTime(watchVo.getSeconds());
                }
                //-1未存；0存而没有取；1存且在服务上有，2存且已经在上传了
                try {
                    // The server check runs inline on this thread, with the time passed as both
                    // the second and the fourth argument.
                    CheckFileProtocol checkFileProtocol = new CheckFileProtocol(info.getSn(), info.getTime(), info.getSno(), info.getTime());
                    checkFileProtocol.execute();
                    BlueLogUtil.writeLog("watch  WWatchIndexEvent net result:" + checkFileProtocol.isResult());
                    // A true result queues the sequence for reading with status 0; a false one
                    // sets status 2 and posts WatchUpRecordEvent without reading.
                    if (checkFileProtocol.isResult()) {
                        //根据请求判断
                        //read data
                        BlueLogUtil.writeLog("watch  WatchIndexEvent http has not exists=" + info.getSno() + " " + info.getSn() + " " + info.getTime());
                        seqs.add(watchVo.getIndexSeq());
                        seqMap.put(watchVo.getIndexSeq(), info.getSno());
                        //-1未存；0存而没有取；1存且在服务上有，2存且已经在上传了
                        info.setStatus(0);
                    } else {
                        info.setStatus(2);
                        EventBus.getDefault().post(new WatchUpRecordEvent(String.valueOf(watchVo.getSno()), watchVo.getSn()));
                        BlueLogUtil.writeLog("watch   WatchIndexEvent http has exists=" + info.getSno() + " " + info.getSn() + " " + info.getTime());
                    }
                    if (flag) {
                        watchInfoDao.insert(info);
                    } else {
                        watchInfoDao.update(info);
                    }
                } catch (Exception e) {
                    // Any failure in the check or the save is only logged, and that record is not
                    // saved, but a sequence already queued stays queued.
                    BlueLogUtil.writeLog("watch  WatchIndexEvent http error=" + info.getSno() + " " + info.getSn() + " " + info.getTime());
                }
            }

            // Starts the first read and saves progress with all, current 1, the time and the sno.
            // seqs is a HashSet, so the first sequence is not necessarily the lowest.
            if (seqs.size() > 0) {
                int all = seqs.size();
                int seq = seqs.iterator().next();
                String json = JsonUtil.bean2Json(new BlueData(all, 1, DateUtil.getDateHourMinute(System.currentTimeMillis()), seqMap.get(seq)));
                SharedPreferencesUtil.saveData(MyApplication.context, "BLUE_PROCESS", json);
                EventBus.getDefault().post(new WatchLogEvent(seqMap.get(seq)));
                // Removing the sequence before posting keeps a later WatchInfoLogEvent from
                // requesting it again.
                seqs.remove(seq);
                EventBus.getDefault().post(new WatchReadDataEvent(seq, 1));
            } else {
                //直接结束上传
                BlueLogUtil.writeLog("watch read before has all success!");
                EventBus.getDefault().post(new WatchInfoShowLogEvent("读取所有结束,没有新的索引文件数据上传！"));
            }
        }
    }

    public void onEventBackgroundThread(WatchInfoLogEvent event){
        BlueLogUtil.writeLog("watch WatchInfoLogEvent path:" + event.getPath() + " sn:" + event.getSn() + " sno:" + event.getSno());
        // Finishes the current read by giving the stored record its path; progress is then loaded
        // from BLUE_PROCESS, defaulting to an empty JSON object.
        WatchInfo info = watchInfoDao.findBySN(event.getSno(), event.getSn(), event.getTime());
        info.setPath(event.getPath());
        watchInfoDao.update(info);
        EventBus.getDefault().post(new WatchUpRecordEvent(String.valueOf(event.getSno()), event.getSn()));
        BlueLogUtil.writeLog("watch WatchReadDataEvent notify to log adapter!");
        String json = SharedPreferencesUtil.getData(MyApplication.context, "BLUE_PROCESS", "{}").toString();
        BlueData blueData = JsonUtil.json2Bean(json, BlueData.class);
        // While more remain, current goes up by one, the next sequence is taken out and requested,
        // and progress is saved with its sno.
        if (seqs.size() > 0) {
            blueData.setCurrent(blueData.getCurrent() + 1);
            EventBus.getDefault().post(new WatchLogEvent());
            int seq = seqs.iterator().next();
            seqs.remove(seq);
            BlueLogUtil.writeLog("watch WatchInfoLogEvent post read next seq:" + seq);
            EventBus.getDefault().post(new WatchReadDataEvent(seq, 1));
            blueData.setSeq(seqMap.get(seq));
            SharedPreferencesUtil.saveData(MyApplication.context, "BLUE_PROCESS", JsonUtil.bean2Json(blueData));
            EventBus.getDefault().post(new WatchLogEvent(seqMap.get(seq)));
        } else {
            // When none remain, progress is marked over, seqMap is emptied for the next run, and
            // uploading begins.
            blueData.setOver(true);
            SharedPreferencesUtil.saveData(MyApplication.context, "BLUE_PROCESS", JsonUtil.bean2Json(blueData));
            seqMap.clear();
            EventBus.getDefault().post(new WatchLogEvent());
            BlueLogUtil.writeLog("watch read all success,begin upload file");
            UploadUtil.startUpload();
            EventBus.getDefault().post(new WatchInfoShowLogEvent("读取所有结束,都已上传,传输完成！"));
        }
    }

    /**
     * Builds a 14-digit time from the year byte plus 2000 in four digits, then month, day, hour,
     * minute and second in two digits each; the byte at index+3 is skipped.
     */
    private String getRealTime(byte[] data, int index) {
        int year = data[index];
        int mon = data[index + 1];
        int day = data[index + 2];
        int hour = data[index + 4];
        int min = data[index + 5];
        int second = data[index + 6];
        return String.format("%04d%02d%02d%02d%02d%02d", year + 2000, mon, day, hour, min, second);
    }

    public void close() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

}
