/*
 * Singleton that reads recordings from a watch by trading events on the EventBus. start registers
 * it and asks for the device tag. The tag handler stores the device serial and asks for the index.
 * The index handler parses 32-byte entries into WatchInfo records, queues their keys and requests
 * the first read. Each WatchInfoEvent finishes the current record and requests the next. The
 * handlers share infos, keys, read_sno and device_sn, so the tag must be handled before the index
 * for new records to get a serial.
 */
package com.belroria.bluetooth.util;

import com.belroria.bluetooth.dao.WatchInfoDao;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.bluetooth.event.WatchIndexEvent;
import com.belroria.bluetooth.event.WatchInfoEvent;
import com.belroria.bluetooth.event.WatchInfoLogEvent;
import com.belroria.bluetooth.event.WatchInfoShowLogEvent;
import com.belroria.bluetooth.event.WatchReadEvent;
import com.belroria.bluetooth.event.WatchReadIndexEvent;
import com.belroria.bluetooth.event.WatchReadTagEvent;
import com.belroria.bluetooth.event.WatchTagEvent;
import com.belroria.bluetooth.net.UploadUtil;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothWatchAllUtil {

	private static BluetoothWatchAllUtil util=new BluetoothWatchAllUtil();
	/**
	 * Upper-case digit table used by Bytes2HexString.
	 */
	private static final byte[] hex = "0123456789ABCDEF".getBytes();  
	
	public static BluetoothWatchAllUtil shareUtil(){
		return util;
	}
	
	/**
	 * Records parsed from the latest index, keyed by the time string followed by the sno hex; keys
	 * holds the same keys in read order.
	 */
	private Map<String,WatchInfo> infos=new HashMap<String, WatchInfo>();
	
	private String device_sn;
	
	private List<String> keys=new ArrayList<String>();
	
	/**
	 * Key of the record whose read was requested last; the next WatchInfoEvent applies its result
	 * to this record.
	 */
	private String read_sno;
	
	/**
	 * Never cleared, so each post carries every line since the singleton was created.
	 */
	private StringBuffer log=new StringBuffer();
	
	private WatchInfoDao watchInfoDao=new WatchInfoDao();
	
	/**
	 * Registration is skipped when already registered, so calling start again does not double
	 * delivery.
	 */
	public void start(){
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		EventBus.getDefault().post(new WatchReadTagEvent());
	}
	
	
	public void close(){
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
	
	public void onEventBackgroundThread(WatchTagEvent event){
		byte[] data=event.getData();

		// The serial is taken from byte 8 onward and stops at the first zero byte within 24 bytes.
		// If none of those bytes is zero, index stays 0 and the serial is empty.
		byte[] adds=new byte[24];
		int index=0;
		int addr_start=8;
		for(int i=0;i< adds.length;i++){
			adds[i]=data[addr_start+i];
			if(adds[i] == 0){
				index = i;
				break;
			}
		}
		
		byte[] new_adds = new byte[index];
		for (int i = 0; i <= new_adds.length - 1; i++) {
			new_adds[i] = adds[i];
		}

		device_sn=new String(new_adds);
		EventBus.getDefault().post(new WatchReadIndexEvent());
	}
	
	public void onEventBackgroundThread(WatchIndexEvent event){
		// Each new index replaces the previous queue.
		infos.clear();
		keys.clear();
		byte[] data=event.getData();
		if(data.length==0){
			return;
		}
		// Bytes past the last whole 32-byte entry are ignored, and only entries whose first byte
		// is 0x3F are used.
		int dataCount=data.length/32;
		int addr_start=8;
		int no_start=12;
		for (int i = 0; i < dataCount; i++) {
			int start_index=i*32;
			if(data[start_index]==0x3F){
				byte[] indexData=new byte[32];
				System.arraycopy(data, start_index, indexData, 0, 32);
				
				
				int start_addr_start=addr_start+i*32;
				int start_no_start=no_start+i*32;
				// Address bytes 8 to 11 and sno bytes 12 to 13 are reversed before hex encoding,
				// so sno bytes 0x34,0x12 become "1234".
				byte[] adds=new byte[4];
				adds[0]=data[start_addr_start+3];
				adds[1]=data[start_addr_start+2];
				adds[2]=data[start_addr_start+1];
				adds[3]=data[start_addr_start];
				
				byte[] sno=new byte[2];
				sno[0]=data[start_no_start+1];
				sno[1]=data[start_no_start];
				String add_str=Bytes2HexString(adds);
				String sno_str=Bytes2HexString(sno);
				
				byte[] seconds_data=new byte[2];
				seconds_data[0]=data[start_index+6];
				seconds_data[1]=data[start_index+7];
				
				byte[] bps_data=new byte[2];
				bps_data[0]=data[start_index+16];
				bps_data[1]=data[start_index+17];
				long seconds=TypeConvert.getLong(seconds_data, true);
				long bps=TypeConvert.getLong(bps_data, true);
				
				// The count is in 512-byte blocks, rounded up after adding 256. For 60 seconds at
				// a rate of 100 this gives (6000+256)/512 = 12.2, which rounds up to 13.
				int length=(int)Math.ceil((seconds*bps+256)/512.0);
				
				String time=getTime(data, start_index+1);
				//地址转换
				int rd=(int)(TypeConvert.getLong(adds, false)/512);
				WatchInfo info=watchInfoDao.findByAddress(sno_str, event.getAddress());
				// A stored record is queued again, with refreshed fields, only while it has no
				// path; a record with a path is skipped.
				if(info!=null){
					if(info.getPath()==null){
						info.setTime(time);
						info.setLength(length);
						info.setData(indexData);
						info.setAddr(add_str);
						info.setAddress(rd);
						infos.put(time+sno_str, info);
						keys.add(time+sno_str);
					}
					continue;
				}
				
				info=new WatchInfo();
				info.setTime(time);
				info.setLength(length);
				info.setData(indexData);
				info.setAddr(add_str);
				info.setAddress(rd);
				info.setSno(sno_str);
				info.setSn(device_sn);
				infos.put(time+sno_str, info);
				keys.add(time+sno_str);
			}
		}	
		
		// Only the first key is requested here; the rest follow one at a time from the
		// WatchInfoEvent handler.
		if(keys.size()>0){
			read_sno=keys.get(0);
			WatchInfo info=infos.get(read_sno);
			String fileIndex=device_sn+"_"+read_sno;
			BluetoothReadData readData=new BluetoothReadData();
			readData.address=info.getAddress();
			readData.count=info.getLength();
			readData.indexData=info.getData();
			readData.fileIndex=fileIndex;
			EventBus.getDefault().post(new WatchReadEvent(readData));
		}
	}
	
	/**
	 * Reads five signed bytes as year since 2000, month, day, hour and minute, and formats them as
	 * yyyyMMddHHmm; bytes 1,2,3,4,5 give "200102030405".
	 */
	private String getTime(byte[]data,int index){
		int year=data[index];
		int mon=data[index+1];
		int day=data[index+2];
		int hour=data[index+3];
		int min=data[index+4];
		String time=String.format("%04d%02d%02d%02d%02d", 2000+year, mon, day, hour, min);
		return time;
	}
	
	/**
	 * Each byte becomes two hex digits, high nibble first. Masking with 0x0f keeps negative bytes
	 * in range, so (byte)0xA5 gives "A5".
	 */
	public static String Bytes2HexString(byte[] b){  
		byte[] buff = new byte[2 * b.length];   
		for (int i = 0; i < b.length; i++) {  
			buff[2 * i] = hex[(b[i] >> 4) & 0x0f];  
			buff[2 * i + 1] = hex[b[i] & 0x0f];  
		}  
		return new String(buff);  
	}
	
	public void onEventBackgroundThread(WatchInfoLogEvent event){
		log.append(event.getData());
		log.append("\r\n");
		EventBus.getDefault().post(new WatchInfoShowLogEvent(log.toString()));
	}
	
	public void onEventBackgroundThread(WatchInfoEvent event){
		log.append(event.getData());
		log.append("\r\n");
		EventBus.getDefault().post(new WatchInfoShowLogEvent(log.toString()));
		// Non-null data is the saved file path, so the record is stored (a record already in the
		// database is updated) and an upload started. Null drops the record without storing it.
		// Either way the next queued record is requested.
		if(event.getData()!=null){
			WatchInfo info=infos.get(read_sno);
			info.setPath(event.getData());
			if(watchInfoDao.findByAddress(info.getSno(), info.getSn())==null){
				watchInfoDao.insert(info);
			}else{
				watchInfoDao.update(info);
			}
			keys.remove(read_sno);
			UploadUtil.startUpload();
		}else{
			keys.remove(read_sno);
		}
		
		
		// Builds the next read request the same way the index handler builds the first one.
		if(keys.size()>0){
			read_sno=keys.get(0);
			WatchInfo info=infos.get(read_sno);
			String fileIndex=device_sn+"_"+read_sno;
			BluetoothReadData readData=new BluetoothReadData();
			readData.address=info.getAddress();
			readData.count=info.getLength();
			readData.indexData=info.getData();
			readData.fileIndex=fileIndex;
			EventBus.getDefault().post(new WatchReadEvent(readData));
		}
	}
}
