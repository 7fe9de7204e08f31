/*
 * Manages a per-device cache file under the storage root and appends six-byte records to it.
 * checkAndSvaeFile must run first, because it sets cachePath, which writeByteFileSdcard then opens
 * in append mode. read serializes readSelf calls on a private lock.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Environment;

import com.torvalio.util.IOUtils;
import com.torvalio.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 读写器
 */

public class GattCharacteristicReadWriter {
    private long token;
    private long no;
    private String address;
    private Object lock = new Object();
    private String cachePath;
    private long startMinTime;
    private String serno;

    public GattCharacteristicReadWriter(String address) {
        this.address = address;
        token = System.currentTimeMillis();
        no = 0;
    }

    /**
     * The result of mkdirs is ignored, so a failure shows up only later when the file is created.
     */
    public void checkDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public void checkFile(String name) {
        File file = new File(name);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Storage counts as available only when its state is exactly MEDIA_MOUNTED; a read-only mount
     * falls back to the data directory.
     */
    public static boolean hasSdcard(){
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else{
            return false;
        }
    }

    public static String getStorageDirectory(){
        return hasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath() :
                Environment.getDataDirectory().getAbsolutePath();
    }

    /**
     * Creates each directory level in turn, then the file. Example: with no at 0 and min 1234, the
     * path is <storage>/bmc/bluetooth/1234_00000000.
     */
    public void checkAndSvaeFile(long min) {
        String parent = getStorageDirectory() + "/bmc/";
        checkDir(parent);
        parent = parent + "bluetooth/";
        checkDir(parent);
        // Zero-pads the counter to eight digits, so 7 becomes 00000007.
        String p = String.format("%08d", no);
        cachePath = parent + min + "_" + p;
        checkFile(cachePath);
    }

    /**
     * Each write(int) keeps only the low eight bits, so 300 is stored as 44. If cachePath is
     * unset, opening the file fails and the exception is only printed.
     */
    public void writeByteFileSdcard(int type, int spo, int pr, int xh, int dl, int sum) {
        FileOutputStream fout = null;
        try {
            LogUtil.d(cachePath);
            fout = new FileOutputStream(cachePath, true);
            fout.write(type);
            fout.write(spo);
            fout.write(pr);
            fout.write(xh);
            fout.write(dl);
            fout.write(sum);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fout);
        }
    }

    public void read(final BluetoothGattCharacteristic characteristic) {
        // Concurrent read calls wait on this lock, so readSelf never runs twice at once.
        synchronized (lock) {
            readSelf(characteristic);
        }
    }

    public void readSelf(BluetoothGattCharacteristic characteristic) {

    }

    public void writ(BluetoothGattCharacteristic characteristic) {

    }



}
