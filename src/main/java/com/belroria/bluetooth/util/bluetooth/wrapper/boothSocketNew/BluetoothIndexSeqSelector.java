/*
 * Builds one request frame whose two data bytes come from the first entry of
 * BluetoothWatchUtil.shareUtil().notifys, logs it and sends it. The socket reader later calls
 * write() with the reply's header, payload and end bytes, which are joined, logged and posted as a
 * WatchIndexEvent carrying the device address.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;

import com.belroria.bluetooth.event.WatchIndexEvent;
import com.belroria.bluetooth.util.BluetoothWatchUtil;
import com.belroria.bluetooth.util.FormatTransfer;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothSelector;
import com.torvalio.util.IOUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 数据起始序号
 */

public class BluetoothIndexSeqSelector extends BluetoothSelector {
    public BluetoothIndexSeqSelector(Handler _mHandler, OutputStream _outputStream, Object _mSendLock, String _address) {
        super(_mHandler, _outputStream, _mSendLock, _address);
    }


    /**
     * Always false, whatever seq and msgId are passed.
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
        // Every request points saveLog at a new file under indexSeq, named by the current
        // millisecond time.
        cacheLogPath = SdcardUtil.checkPathFile(SdcardUtil.getStorageDirectory() + "/bmc/watch/indexSeq/", System.currentTimeMillis() + "");
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] data = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(0xA5);
            byteArrayOutputStream.write(0x11);
            byteArrayOutputStream.write(0x02);
            byteArrayOutputStream.write(0x00);  //数据长度
            byteArrayOutputStream.write(0x04);
            // If notifys is empty, next() throws NoSuchElementException, which the IOException
            // catch does not handle, so nothing is sent. Only the first two bytes returned by toLH
            // are used.
            byte[] index = FormatTransfer.toLH((int) BluetoothWatchUtil.shareUtil().notifys.iterator().next());
            byteArrayOutputStream.write(index[0]);//取得手表开始传输数据的序号
            byteArrayOutputStream.write(index[1]);
            // write(int) keeps only the low 8 bits of this signed sum. For example, index bytes
            // 0x01 and 0x00 give 1 - 0x44 + 0 = -67, which is written as 0xBD.
            byteArrayOutputStream.write(index[0] - 0x44 + index[1]);
            byteArrayOutputStream.write(0x55);
            outputStream.flush();
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(byteArrayOutputStream);
        }
        saveLog(data);
        sendFrame(data);

    }


    @Override
    public boolean write(byte[] headerBytes, byte[] valueTypeBytes, byte[] datack) {
        // Exactly 5 header bytes and 2 end bytes are copied, so headerBytes needs at least 5
        // elements and datack at least 2, or arraycopy throws. The payload sits between them at
        // offset 5. The method always returns true.
        final byte[] content = new byte[headerBytes.length + valueTypeBytes.length + datack.length];
        System.arraycopy(headerBytes, 0, content, 0, 5);
        System.arraycopy(valueTypeBytes, 0, content, 5, valueTypeBytes.length);
        System.arraycopy(datack, 0, content, valueTypeBytes.length + 5, 2);
        saveLog(content);
        EventBus.getDefault().post(new WatchIndexEvent(content, address));
        return true;
    }
}
