/*
 * Builds a cache file path under external storage, falling back to the data directory when none is
 * mounted, and appends six-byte records to that file. checkAndSvaeFile must run before
 * writeByteFileSdcard because only it sets cachePath. read holds lock around readSelf, so calls
 * from different threads run one at a time.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Environment;

import com.torvalio.util.IOUtils;
import com.torvalio.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GattCharacteristicReadWriter {

    private Object lock;
    private String address;
    private long token;
    private long no;

    public GattCharacteristicReadWriter(String address) {
        this.lock = new Object();
        this.address = address;
        this.token = System.currentTimeMillis();
        this.no = 0;
    }

    public void checkDir(String dir) {
        File f = new File(dir);
        // mkdirs also creates missing parent directories, and its boolean result is ignored.
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    public void checkFile(String file) {
        File f = new File(file);
        if (!f.exists()) {
            try {
                f.createNewFile();//创建新文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. A read-only mount reports false and the data directory is
        // used instead.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getStorageDirectory() {
        return hasSdcard() ? Environment.getExternalStorageDirectory()
                .getAbsolutePath() : Environment.getDataDirectory()
                .getAbsolutePath();
    }
    private long startMinTime;
    private String serno;
    private String cachePath;

    public void checkAndSvaeFile(long currentMin) {
        // Creates <storage>/bmc/ and then <storage>/bmc/bluetooth/, one level at a time.
        String path = GattCharacteristicReadWriter.getStorageDirectory() + "/bmc/";//路径
        checkDir(path);
        path += "bluetooth/";
        this.checkDir(path);

        // file name: <currentMin>_<zero-padded sequence number>
        String index = String.format("%08d", no);
        // For example, currentMin 27000000 with no at 0 gives …/bmc/bluetooth/27000000_00000000.
        // no is only ever set to 0, so each call with the same currentMin reuses that file.
        this.cachePath = path + currentMin + "_" + index;
        checkFile(cachePath);
    }

    public void writeByteFileSdcard(int type, int spo, int pr,int xh, int dl, int sum) {
        FileOutputStream fos = null;
        try {
            LogUtil.d(cachePath);
            // The file is opened in append mode on every call and closed in finally, so records
            // build up across calls.
            fos = new FileOutputStream(cachePath, true);// 在原有基础上进行追加
            // write(int) keeps only the low 8 bits, so a value of 300 is stored as 44, and each
            // record is exactly six bytes.
            fos.write(type);
            fos.write(spo);
            fos.write(pr);
            fos.write(xh);
            fos.write(dl);
            fos.write(sum);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }

    public void read(BluetoothGattCharacteristic characteristic){
        // readSelf runs while holding this object's private lock, so overlapping read calls are
        // serialized.
        synchronized (lock) {
            readSelf(characteristic);
        }
    }

    public void readSelf(BluetoothGattCharacteristic characteristic) {

    }

    public void writ(BluetoothGattCharacteristic characteristic){

    }

}
