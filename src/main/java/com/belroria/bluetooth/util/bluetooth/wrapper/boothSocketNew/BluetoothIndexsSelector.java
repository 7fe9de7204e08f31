/*
 * Sends a fixed request frame with a two-byte zero payload and hands each reply frame on as a
 * WatchIndexEvent tagged with the device address. The frame has the same layout as the sequence
 * request, differing only in its fifth byte, its payload and its check byte. read() sends the
 * request, and the socket reader thread later calls write() with the reply's header, payload and
 * end bytes.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;

import com.belroria.bluetooth.event.WatchIndexEvent;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothSelector;
import com.torvalio.util.IOUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BluetoothIndexsSelector extends BluetoothSelector {
    public BluetoothIndexsSelector(Handler _mHandler, OutputStream _outputStream, Object _mSendLock, String _address) {
        super(_mHandler, _outputStream, _mSendLock, _address);
    }


    /**
     * Always false, so this selector never accepts a frame by sequence or message id.
     */
    @Override
    public boolean validate(short seq, short msgId) {
        return false;
    }

    @Override
    public int checksum(byte[] header, byte[] bytes, short checkNum) {
        return 0;
    }

    @Override
    public void read(BluetoothReadData readData) {
        // Each request starts a new log file under index, named by the current millisecond time.
        cacheLogPath = SdcardUtil.checkPathFile(SdcardUtil.getStorageDirectory() + "/bmc/watch/index/", System.currentTimeMillis() + "");
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] data = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The first byte 0xA5 is the same marker the socket reader requires on every incoming
            // header, where it shows up as the signed byte -91.
            byteArrayOutputStream.write(0xA5);
            byteArrayOutputStream.write(0x11);
            byteArrayOutputStream.write(0x02);
            byteArrayOutputStream.write(0x00); //数据长度
            byteArrayOutputStream.write(0x02);
            byteArrayOutputStream.write(0x00);
            byteArrayOutputStream.write(0x00); //数据内容
            // A constant check byte, because the payload is always zero.
            byteArrayOutputStream.write(0xBA); //校验
            //分隔符
            byteArrayOutputStream.write(0x55);

            outputStream.flush();
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(byteArrayOutputStream);
        }
        // The frame is logged before sending, so the log still records it if sendFrame fails.
        saveLog(data);
        sendFrame(data);
    }

    /**
     * 组包
     */
    @Override
    public boolean write(byte[] headerBytes, byte[] valueTypeBytes, byte[] datack) {
        // Only 5 header bytes and 2 end bytes are copied, so shorter arrays make arraycopy throw.
        // The content length still counts the full lengths of all three arrays.
        final byte[] content = new byte[headerBytes.length + valueTypeBytes.length + datack.length];
        System.arraycopy(headerBytes, 0, content, 0, 5);
        System.arraycopy(valueTypeBytes, 0, content, 5, valueTypeBytes.length);
        System.arraycopy(datack, 0, content, valueTypeBytes.length + 5, 2);
        saveLog(content);
        EventBus.getDefault().post(new WatchIndexEvent(content, address));
        return true;
    }
}
