/*
 * Runs a device read sequence over the EventBus as one shared instance. start asks for the tag,
 * and the tag reply gives the device serial and asks for the index. The index reply is split into
 * 32-byte records that fill infos and the keys queue. Records are then requested one at a time in
 * queue order: each WatchInfoEvent reply saves or drops the current record (read_sno), removes its
 * key and posts the read for the next key, so read_sno must always name the record in flight.
 */
package com.belroria.widget.custom.ble.bluetooth.util;

import com.belroria.bluetooth.util.TypeConvert;
import com.belroria.widget.custom.ble.bluetooth.dao.WatchInfoDao;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.widget.custom.ble.bluetooth.event.WatchIndexEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchInfoEvent;
import com.belroria.bluetooth.event.WatchInfoLogEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchInfoShowLogEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadIndexEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadTagEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchTagEvent;
import com.belroria.widget.custom.ble.bluetooth.net.UploadUtil;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothWatchAllUtil {
    /**
     * Records from the latest index, keyed by the time string joined to the sno hex; keys holds
     * the keys still to read, and its head is read next.
     */
    private Map<String,WatchInfo> infos = new HashMap<String,WatchInfo>();
    private List<String> keys = new ArrayList<String>();
    /**
     * Built eagerly and handed out by shareUtil, so every caller shares the same maps, log and
     * serial.
     */
    private static BluetoothWatchAllUtil util = new BluetoothWatchAllUtil();
    /**
     * Holds every log line received so far; each new line causes the whole text to be posted
     * again.
     */
    private StringBuffer log = new StringBuffer();
    private WatchInfoDao watchInfoDao = new WatchInfoDao();
    private String device_sn;
    private String read_sno;
    public static BluetoothWatchAllUtil shareUtil(){
        return util;
    }

    /**
     * Registration comes before the post so the tag reply reaches this object, and the
     * isRegistered check lets start be called more than once.
     */
    public void start(){
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new WatchReadTagEvent());
    }

    public void close(){
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 读取标签事件
     */
    public void onEventBackgroundThread(WatchTagEvent event){
        // The serial starts at byte 8 and is at most 24 bytes long, ending at the first zero byte;
        // the loop also stops at the end of data.
        byte[] data = event.getData();
        int addr_start = 8;
        byte [] adds = new byte[24];
        int index = 0;
        for(int i =0;i<adds.length && addr_start + i < data.length;i++){
            adds[i] = data[addr_start + i];
            if(adds[i] == 0){
                index = i;
                break;
            }
        }
        // Copies only the bytes before the zero terminator into the serial string.
        byte [] new_adds = new byte[index];
        for(int i =0;i<=new_adds.length -1;i++){
            new_adds[i] = adds[i];
        }
        device_sn = new String(new_adds);
        // send read index event
        EventBus.getDefault().post(new WatchReadIndexEvent());
    }

    /**
     * read index success
     */
    public void onEventBackgroundThread(WatchIndexEvent event){
       // Each index reply replaces the previous queue rather than adding to it.
       infos.clear();
       keys.clear();
        byte[] data = event.getData();
        if(data.length != 0){
            // Integer division drops a partial record: 70 bytes give 2 records, and the last 6
            // bytes are ignored.
            int dataCount = data.length/32;
            int sign_start = 0;
            int addr_start = 8;
            int time_start = 1;
            int no_start = 12;
            for(int i = 0;i<dataCount;i++){
                int start_index = i * 32 + sign_start;
                // Only records whose first byte is 0x3f are queued; all other slots are skipped.
                if(data[start_index] == 0x3f){
                    byte [] indexData = new byte[32];
                    System.arraycopy(data,start_index,indexData,0,32);
                    int start_addr_start = addr_start+ i*32;
                    int start_no_start = no_start + i*32;
                    // The address bytes are reversed so the hex string reads high byte first:
                    // stored 10 20 00 00 becomes "00002010".
                    byte [] adds = new byte[]{
                            data[start_addr_start + 3],data[start_addr_start + 2],
                            data[start_addr_start + 1],data[start_addr_start]};
                    byte [] sno = new byte[2];
                    sno[0] = data[start_no_start + 1];
                    sno[1] = data[start_no_start];
                    String add_str = Bytes2HexString(adds);
                    String sno_str = Bytes2HexString(sno);

                    byte [] seconds_data = new byte[2];
                    seconds_data[0] = data[start_index+6];
                    seconds_data[1] = data[start_index+7];

                    // 1s bps
                    byte [] bps_data  = new byte[2];
                    bps_data[0] = data[start_index + 16];
                    bps_data[1] = data[start_index + 17];

                    long seconds = TypeConvert.getLong(seconds_data,true);
                    long bps = TypeConvert.getLong(bps_data,true);
                    // Works out the read length in 512-byte units, rounded up: 10 seconds at 100
                    // gives (1000+256)/512 = 2.45, so 3.
                    int length = (int)Math.ceil((seconds*bps +256.0)/512.0);
                    String time = getTime(data, start_index + time_start);
                    // Start position is the numeric value of the reversed address bytes, divided
                    // by 512 with integer division.
                    int rd = (int)(TypeConvert.getLong(adds,false)/512);
                    WatchInfo info = watchInfoDao.findByAddress(sno_str,event.getAddress());
                    if(info!=null) {
                        // A stored record that already has a path has been saved before, so it is
                        // not queued again.
                        if(info.getPath() == null) {
                            info.setTime(time);
                            info.setLength(length);
                            info.setData(indexData);
                            info.setAddr(add_str);
                            info.setAddress(rd);
                            infos.put(time + sno_str, info);
                            keys.add(time +sno_str);
                        }
                    }else {
                        WatchInfo newInfo = new WatchInfo();
                        newInfo.setTime(time);
                        newInfo.setLength(length);
                        newInfo.setData(indexData);
                        newInfo.setAddr(add_str);
                        newInfo.setAddress(rd);
                        newInfo.setSno(sno_str);
                        newInfo.setSn(device_sn);
                        infos.put(time + sno_str, newInfo);
                        keys.add(time +sno_str);
                    }
                }
            }

            // Starts the chain with the first queued record; later reads are started from the
            // WatchInfoEvent handler.
            if(keys.size() > 0){
                read_sno = keys.get(0);
                WatchInfo info = infos.get(read_sno);
                String fileIndex = device_sn  + "_" + read_sno;
                BluetoothReadData readData = new BluetoothReadData();
                readData.address = info.getAddress();
                readData.count = info.getLength();
                readData.indexData = info.getData();
                readData.fileIndex = fileIndex;
                EventBus.getDefault().post(new WatchReadEvent(readData));
            }
        }
    }

    /**
     * Reads five bytes as year offset from 2000, month, day, hour and minute: 24,3,15,9,5 gives
     * "202403150905".
     */
    private String getTime(byte[] data,int index){
        int year = data[index];
        int mon = data[index + 1];
        int day = data[index + 2];
        int hour = data[index + 3];
        int min = data[index + 4];
        return String.format("%04d%02d%02d%02d%02d",year+2000,mon,day,hour,min);
    }

    /**
     * 十六进制字符表
     */
    private static final byte[] hex = "0123456789ABCDEF".getBytes();

    /**
     * byte 转换为十六进制 String
     */
    public static String Bytes2HexString(byte[] b) {
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            // Masking after the shift drops sign extension, so byte 0xFF gives "FF" and 0x3F gives
            // "3F".
            buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }

    /**
     * A null line is added as the text "null" by StringBuffer.append.
     */
    public void onEventBackgroundThread(WatchInfoLogEvent event){
        log.append(event.getData());
        log.append("\r\n");
        EventBus.getDefault().post(new WatchInfoShowLogEvent(log.toString()));
    }


    public void onEventBackgroundThread(WatchInfoEvent event){
        log.append(event.getData());
        log.append("\r\n");
        EventBus.getDefault().post(new WatchInfoShowLogEvent(log.toString()));
        // Non-null data is the saved file path; it is stored on the current record, which is
        // inserted or updated, and then an upload starts. A null reply drops the key without
        // saving.
        if(event.getData()!=null){
            WatchInfo info = infos.get(read_sno);
            info.setPath(event.getData());
            if (watchInfoDao.findByAddress(info.getSno(), info.getSn()) == null) {
                watchInfoDao.insert(info);
            } else {
                watchInfoDao.update(info);
            }
            keys.remove(read_sno);
            UploadUtil.startUpload();
        }else{
            keys.remove(read_sno);
        }
        // Moves on to the next queued record; when the queue is empty the sequence stops until
        // another index arrives.
        if(keys.size() > 0){
            read_sno = keys.get(0);
            WatchInfo info = infos.get(read_sno);
            String fileIndex = device_sn  + "_" + read_sno;
            BluetoothReadData readData = new BluetoothReadData();
            readData.address = info.getAddress();
            readData.count = info.getLength();
            readData.indexData = info.getData();
            readData.fileIndex = fileIndex;
            EventBus.getDefault().post(new WatchReadEvent(readData));
        }
    }

}
