/*
 * Abstract base for request handlers that talk to a Bluetooth device through a shared output
 * stream. A subclass builds a request frame, appends it as a hex line to cacheLogPath with
 * saveLog, and passes it to sendFrame, which writes it later on the Handler's thread while holding
 * mSendLock. buildSendData and checksum lay out the frame as head 0xA5, type, two length bytes,
 * data id, payload, checksum and tail 0x55. The ISocketSelecter methods are left to subclasses.
 * cacheLogPath must be set by the subclass before saveLog runs.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket;

import android.os.Handler;

import com.torvalio.util.IOUtils;
import com.torvalio.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

abstract public class BluetoothSelector implements ISocketSelecter {
    protected static final byte[] hex = "0123456789ABCDEF".getBytes();
    protected static final short SOCKET_HEAD = 0xA5;
    protected static final short SOCKET_DATA_ID = 0x02;
    protected static final short SOCKET_END = 0x55;
    protected static final short DATA_NONE = 0x00;
    protected static final short SELECTER_BYTE = 0xFF;
    protected Handler mHandler;
    protected OutputStream outputStream;
    protected Object mSendLock;
    public boolean success = false;
    protected String address;
    protected String cacheLogPath;

    public BluetoothSelector(Handler mHandler,OutputStream outputStream,Object mSendLock,String address) {
        this.mHandler=mHandler;
        this.outputStream=outputStream;
        this.mSendLock=mSendLock;
        this.address=address;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Adds the head, type, both length parts, data id and every payload byte, with bytes of 0x80
     * and above counted as negative. The int is not masked, and buildSendData keeps only its low 8
     * bits. Example: an empty payload with type 0x11 and id 0x01 gives 0xA5+0x11+0x01 = 0xB7.
     */
    public int checksum(short type, short dataid, byte[] frame) {
        int Check = 0;
        Check += SOCKET_HEAD;
        Check += type;
        // SELECTER_BYTE is 255, so a 300-byte frame adds 45 and 1, the same two values
        // buildSendData writes.
        Check += frame.length % SELECTER_BYTE;
        Check += frame.length / SELECTER_BYTE;
        Check += dataid;
        for (byte b : frame) {
            Check += b;
        }
        return Check;
    }

    /**
     * Returns null if an IOException is thrown. The flush acts on the device stream, not on the
     * local buffer.
     */
    protected byte[] buildSendData(short type, short dataid, byte[] frame) {
        byte[] data = null;
        ByteArrayOutputStream bout = null;
        try {
            bout = new ByteArrayOutputStream();
            bout.write(SOCKET_HEAD);
            bout.write(type);
            bout.write(frame.length % SELECTER_BYTE);
            bout.write(frame.length /SELECTER_BYTE);
            bout.write(dataid);
            bout.write(frame);
            // write(int) sends only the low 8 bits of the checksum.
            bout.write(checksum(type,dataid,frame));
            bout.write(SOCKET_END);
            outputStream.flush();
            data = bout.toByteArray();
        } catch (IOException e) {
           e.printStackTrace();

        } finally {
            IOUtils.closeQuietly(bout);

        }
        return data;
    }
    /**
     * The write runs later on the Handler's thread, so this returns before any bytes are sent. A
     * write error is only printed, and the caller never sees it.
     */
    protected void sendFrame(final byte[] data)
    {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (mSendLock)
                    {
                        outputStream.write(data);
                        outputStream.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * The result of mkdirs is ignored, so a directory that cannot be created goes unnoticed here.
     */
    protected void checkDir(String dir)
    {
        File file= new File(dir);
        if(!file.exists())
        {
            file.mkdirs();
        }
    }
    /**
     * Creates an empty file only when none exists, so an existing file keeps its contents.
     */
    protected void checkFile(String path)
    {
        File file= new File(path);
        if(!file.exists())
        {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Appends one upper-case hex line per call. Any exception, including one from an unset path,
     * is printed and swallowed.
     */
    protected void saveLog(byte[] sendData) {
        FileOutputStream fout=null;
        try {
            LogUtil.d(cacheLogPath);
            fout = new FileOutputStream(cacheLogPath,true);
            fout.write(Bytes2HexString(sendData).getBytes());
            fout.write("\r\n".getBytes());
        } catch (Exception e) {
             e.printStackTrace();
        }finally {
            IOUtils.closeQuietly(fout);
        }

    }

    /**
     * Two upper-case characters per byte with no separator, for example {0xA5, 0x11} gives "A511".
     * Masking after the shift removes sign extension from negative bytes.
     */
    protected static String Bytes2HexString(byte[] b) {
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            buff[2*i] = hex[(b[i] >> 4) & 0x0f];
            buff[2*i+1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }
}
