/*
 * Turns one fixed-layout 15-byte packet into a BreathInformation holding concentration, flow,
 * temperature, usage time and a serial number, then passes it to the upload callback kept by the
 * shared BluetoothBleExecutor. writ is the path for a live characteristic, and writTest runs the
 * same parsing on a raw buffer, which readData fills from a file on storage. Both methods share
 * the cunZai flag, so one instance reports at most one reading. Both close the GATT link before
 * parsing, and after the upload they stop scanning, disconnect by address and finish the search
 * screen.
 */
package com.belroria.widget.custom.ble.bluetooth.util;

import com.belroria.bluetooth.util.FormatTransfer;
import com.belroria.bluetooth.util.SdcardUtil;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothBleExecutor;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.widget.custom.ble.bluetooth.widget.BreathEvent;
import com.belroria.widget.custom.ble.bluetooth.widget.BreathInformation;
import com.torvalio.util.DateUtil;
import com.torvalio.util.IOUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;

public class BreathRWData {
    /**
     * Target file for writeByteFileSdcard; it is cleared to null when a write fails.
     */
    private String cachePath;
    private static ExecutorService mFixedThreadExecutor = null;
    /**
     * GATT link that is closed before parsing; when it is null the packet is logged and dropped.
     */
    public    BluetoothGatt  mBluetoothGatt ;
    /**
     * Address handed to the executor's disconnect; when it is null, the stop-scan, disconnect and
     * finish step is skipped.
     */
    public String adresss=null;
    // only the first complete 15-byte packet is handled
    private boolean cunZai = true;
    public BreathRWData(String adresss,BluetoothGatt mBluetoothGatt){
        this.adresss=adresss;
        this.mBluetoothGatt=mBluetoothGatt;
    }
    /**
     * The flag is cleared as soon as a 15-byte value arrives, before the GATT null check. So even
     * when mBluetoothGatt is null, this instance handles no later packet. Shorter values only log
     * and leave the flag set, so a later full packet is still accepted.
     */
    public void writ(BluetoothGattCharacteristic characteristic){
        DecimalFormat fnum = new DecimalFormat("##0.0");
        BreathLogData.writeLog("characteristic_length->"+characteristic.getValue().length);
        if(cunZai) {
            if (characteristic.getValue().length == 15) {
                cunZai=false;
                BreathLogData.writeLog("执行15->");
                if(mBluetoothGatt!=null) {
                    BreathLogData.writeLog("执行disconnect->");

                    mBluetoothGatt.disconnect();
                    byts=characteristic.getValue();
                    BreathLogData.writeLog("执行解析->");
                    BreathInformation breathInformation = new BreathInformation();
                    breathInformation.upTime = "" + DateUtil.getMintueString(new Date());
                    BreathLogData.writeLog("upTime->");
                    // Bytes 9-10 give the usage time, 3-4 concentration, 5-6 flow and 7-8
                    // temperature, each read by FormatTransfer.byteToInt. Bytes 0-2 and 14 are
                    // only kept in the hex source string.
                    breathInformation.useTime = "" + FormatTransfer.byteToInt(byts[9],byts[10]);
                    BreathLogData.writeLog("useTime->");
                    float oxygen_tv_concentration = FormatTransfer.byteToInt(byts[3],byts[4]);
                    float oxygen_tv_flow =  FormatTransfer.byteToInt(byts[5],byts[6]);
                    float oxygen_tv_temperature =FormatTransfer.byteToInt(byts[7],byts[8]);
                    BreathLogData.writeLog("float->");
                    // The division is in float and the result goes through "##0.0". A raw 935
                    // gives "93.5", and a raw 5 gives "0.5" because the pattern forces one integer
                    // digit.
                    breathInformation.oxygen_tv_concentration = "" + fnum.format(oxygen_tv_concentration / 10);
                    BreathLogData.writeLog("oxygen_tv_concentration->");
                    breathInformation.oxygen_tv_flow = "" + fnum.format(oxygen_tv_flow / 10);
                    BreathLogData.writeLog("oxygen_tv_flow->");
                    breathInformation.oxygen_tv_temperature = "" + fnum.format(oxygen_tv_temperature / 10);
                    BreathLogData.writeLog("oxygen_tv_temperature->");
                    // Bytes 11-13 form a 24-bit serial with byte 11 most significant. If
                    // bytesToIntOne gives 1, 2 and 3, the serial is 65536 + 512 + 3 = 66051.
                    int sn = (FormatTransfer.bytesToIntOne(byts[11])) * 256 * 256 + FormatTransfer.bytesToIntOne(byts[12]) * 256 +FormatTransfer.bytesToIntOne(byts[13]);
                    breathInformation.upSn = "" + sn;
                    breathInformation.source = FormatTransfer.byte2HexStr(byts);
                    BreathLogData.writeLog("执行解析完成->");

                    // The callback must be set through setOxCallBackUpload before any packet
                    // arrives, because it is dereferenced here without a check.
                    BluetoothBleExecutor.shareExecutor().getOxCallBackUpload().Upload(new BreathEvent(breathInformation));
                    if(BluetoothBleExecutor.shareExecutor()!=null&&adresss!=null){
                        BreathLogData.writeLog("终止->");
                        BluetoothBleExecutor.shareExecutor().stopScan();
                        BluetoothBleExecutor.shareExecutor().disconnect(adresss);
                        //finishactivity
                        BluetoothBleExecutor.shareExecutor().finishactivity();
                    }
                }else{
                    BreathLogData.writeLog("mBluetoothGatt= null->");
                }
            } else {
                BreathLogData.writeLog("执行no15->");
            }
        }else{
            BreathLogData.writeLog("执行断开缓慢->");
        }

    }
    /**
     * Holds the packet last parsed. writ and writTest rebind this field to the array they receive
     * instead of copying into the initial 15-byte buffer.
     */
    byte [] byts=new byte[15];
    /**
     * Overwrites the file with the data, because append is false. After a failure cachePath stays
     * null, so later calls fail at the constructor and are caught in the same way.
     */
    public void writeByteFileSdcard(byte[] data) {
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(cachePath, false);
            fout.write(data);
            fout.flush();
        } catch (Exception e) {
            cachePath = null;
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fout);
        }
    }
    /**
     * Reads up to 15 bytes from a fixed file under the storage directory and feeds them to
     * writTest before printing three raw fields. A short file leaves the remaining bytes at zero.
     * Because writTest runs first, the cunZai flag is already cleared when this returns.
     */
    public void readData(){

        try {
            FileInputStream in1 = new FileInputStream(SdcardUtil.getStorageDirectory()+"/bmc/"+"breath/logs"+"/1488962051351.txt");

            byte[] buffur = new byte[15];
            in1.read(buffur, 0, buffur.length);
            writTest(buffur);
            System.out.println("readData--->"+  FormatTransfer.byteToInt(buffur[3],buffur[4]));
            System.out.println("readData--->"+  FormatTransfer.byteToInt(buffur[5],buffur[6]));
            System.out.println("readData--->"+  FormatTransfer.byteToInt(buffur[7],buffur[8]));

            if(mBluetoothGatt!=null) {
                System.out.println("mBluetoothGattNONull--->");
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same parsing and teardown as writ, but with no length check and with logging through Logger.
     * The buffer must have at least 14 bytes, since indexes up to 13 are read.
     */
    public void writTest(byte[] buffur){


        DecimalFormat fnum = new DecimalFormat("##0.0");


        if(cunZai) {
            cunZai=false;
            Logger.i("执行15->");
            if(mBluetoothGatt!=null) {
                Logger.i("执行disconnect->");

                mBluetoothGatt.disconnect();
                byts=buffur;
                Logger.i("执行解析->");
                BreathInformation breathInformation = new BreathInformation();
                breathInformation.upTime = "" + DateUtil.getMintueString(new Date());
                Logger.i("upTime->");
                breathInformation.useTime = "" + FormatTransfer.byteToInt(byts[9],byts[10]);
                BreathLogData.writeLog("useTime->");
                Logger.i("connect push");
                float oxygen_tv_concentration = FormatTransfer.byteToInt(byts[3],byts[4]);
                float oxygen_tv_flow =  FormatTransfer.byteToInt(byts[5],byts[6]);
                float oxygen_tv_temperature =FormatTransfer.byteToInt(byts[7],byts[8]);
                breathInformation.oxygen_tv_concentration = "" + fnum.format(oxygen_tv_concentration / 10);
                Logger.i("oxygen_tv_concentration->");
                breathInformation.oxygen_tv_flow = "" + fnum.format(oxygen_tv_flow / 10);
                Logger.i("oxygen_tv_flow->");
                breathInformation.oxygen_tv_temperature = "" + fnum.format(oxygen_tv_temperature / 10);
                Logger.i("oxygen_tv_temperature->");
                int sn = (FormatTransfer.bytesToIntOne(byts[11])) * 256 * 256 + FormatTransfer.bytesToIntOne(byts[12]) * 256 +FormatTransfer.bytesToIntOne(byts[13]);
                breathInformation.upSn = "" + sn;
                Logger.i("执行解析完成->");
                breathInformation.source = FormatTransfer.byte2HexStr(byts);

                BluetoothBleExecutor.shareExecutor().getOxCallBackUpload().Upload(new BreathEvent(breathInformation));
                if(BluetoothBleExecutor.shareExecutor()!=null&&adresss!=null){
                    Logger.i("终止->");
                    BluetoothBleExecutor.shareExecutor().stopScan();
                    BluetoothBleExecutor.shareExecutor().disconnect(adresss);
                    //finishactivity
                    BluetoothBleExecutor.shareExecutor().finishactivity();
                }
            }else{
                BreathLogData.writeLog("mBluetoothGatt= null->");
            }
        }else{
            BreathLogData.writeLog("执行断开缓慢->");
        }

    }
}
