/*
 * Sends a fixed request frame to the watch and turns each reply into a WatchIndexEvent. read
 * builds the nine-byte frame in memory, points cacheLogPath at a new timestamped file, then passes
 * the frame to saveLog and sendFrame. SocketRWSelector calls write from its reader thread with the
 * parsed header, body and trailer of a reply; write joins them and posts them on EventBus with the
 * device address.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;

import com.belroria.widget.custom.ble.bluetooth.event.WatchIndexEvent;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothSelector;
import com.torvalio.util.IOUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BluetoothIndexsSelector extends BluetoothSelector {

    public BluetoothIndexsSelector(Handler mHandler, OutputStream outputStream, Object mSendLock, String address) {
        super(mHandler, outputStream, mSendLock, address);
    }

    @Override
    public boolean validate(short cmd, short dataId) {
        return false;
    }


    @Override
    public int checksum(byte[] header, byte[] readBytes, short sum) {
        return 0;
    }


    @Override
    public void read(BluetoothReadData readData) {

        // Every read call opens a new log file under the index directory, named by the current
        // time in milliseconds.
        cacheLogPath = SdcardUtil.checkPathFile(SdcardUtil.getStorageDirectory() + "/bmc/watch/index/",
                System.currentTimeMillis() + "");

        ByteArrayOutputStream bout = null;
        byte[] datas = null;
        try {
            bout = new ByteArrayOutputStream();
            // The frame never changes: it has no parameters and depends on no state.
            bout.write(0xA5);
            bout.write(0x11);
            bout.write(0x02);
            bout.write(0x00);
            bout.write(0x02);
            bout.write(0x00);
            bout.write(0x00);
            bout.write(0xBA);
            bout.write(0x55);
            outputStream.flush();
            datas = bout.toByteArray();
        } catch (
                IOException e
                )

        {
            // If flush throws, datas is still null when it reaches saveLog and sendFrame.
            e.printStackTrace();
        } finally

        {
            IOUtils.closeQuietly(bout);
        }
        saveLog(datas);
        sendFrame(datas);
    }

    @Override
    public boolean write(byte[] header, byte[] data, byte[] end) {
        // Copies the first five header bytes, all of data, and the first two end bytes. header
        // needs at least five bytes and end at least two.
        byte[] datas = new byte[header.length + data.length + end.length];
        System.arraycopy(header, 0, datas, 0, 5);
        System.arraycopy(data, 0, datas, 5, data.length);
        System.arraycopy(end, 0, datas, data.length + 5, 2);
        saveLog(datas);
        EventBus.getDefault().post(new WatchIndexEvent(datas, address));
        return true;
    }
}
