/*
 * Sends a fixed connection request and recognizes the device's reply to it. read creates a new log
 * file named by the current time under /bmc/watch/tag/, logs the seven-byte frame and queues it
 * for sending. write accepts only a reply with type 0x91 and data id 0x01, logs its data and posts
 * WatchIndexHeaderEvent. validate and checksum are stubs that return false and 0.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;

import com.belroria.bluetooth.event.WatchIndexHeaderEvent;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothReadData;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.BluetoothSelector;
import com.torvalio.util.IOUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 功能:连接请求
 * <p/>
 */
public class BluetoothConnSelector extends BluetoothSelector {

    public BluetoothConnSelector(  Handler mHandler, OutputStream outputStream,Object mSendLock,String address) {
        super(mHandler,outputStream,mSendLock,address);
    }

    @Override
    public boolean validate(short type, short dataid) {
        return false;
    }

    @Override
    public int checksum(byte[] data, byte[] frame, short type) {
        return 0;
    }

    @Override
    public void read(BluetoothReadData wrapperData) {
        // Each call starts a separate log file, named by the current milliseconds.
        cacheLogPath = SdcardUtil.checkPathFile(SdcardUtil.getStorageDirectory() + "/bmc/watch/tag/", System.currentTimeMillis() + "");
        ByteArrayOutputStream bout = null;
        byte[] data=null;
        try {
            bout = new ByteArrayOutputStream();
            bout.write(0xA5);
            bout.write(0x11);
            bout.write(0x00);
            bout.write(0x00);
            bout.write(0x01);
            // 0xB7 is the low byte of 0xA5+0x11+0x00+0x00+0x01, the value the base checksum gives
            // for an empty payload.
            bout.write(0xB7);
            bout.write(0x55);
            outputStream.flush();
            data= bout.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(bout);
        }
        saveLog(data);
        sendFrame(data);
    }

    @Override
    public boolean write(byte[] buf, byte[] dataFrame, byte[] resultFrame) {
        // buf[1] and buf[4] are the type and data id positions of the frame layout. The byte cast
        // is needed because 0x91 is negative as a Java byte. Any other reply returns false and
        // does nothing.
        if (buf[1] == (byte) 0x91 && buf[4] == 0x01) {
            saveLog(dataFrame);
            EventBus.getDefault().post(new WatchIndexHeaderEvent());
            return true;
        }
        return false;
    }
}
