/*
 * Reads framed replies from a Bluetooth socket on a dedicated thread and passes each decoded body,
 * with its header and trailer, to whichever ISocketSelecter was installed most recently. EventBus
 * events, delivered on background threads, pick that selector. Each event builds a new selector
 * over the socket's output stream, the shared Handler and the shared send lock, then calls
 * read(null) on it. Frame types 0x03 and 0x05 carry a file in 256-byte packages, read in batches
 * of up to ten. The next batch is requested by posting WatchReadDataEvent, and the file is handed
 * over in one piece once the last batch is read.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;
import android.os.HandlerThread;

import com.belroria.bluetooth.event.WatchIndexHeaderEvent;
import com.belroria.bluetooth.event.WatchIndexSeqEvent;
import com.belroria.bluetooth.event.WatchInfoShowLogEvent;
import com.belroria.bluetooth.event.WatchReadDataEvent;
import com.belroria.bluetooth.event.WatchReadIndexEvent;
import com.belroria.bluetooth.event.WatchReadTagEvent;
import com.belroria.bluetooth.util.BlueLogUtil;
import com.belroria.bluetooth.util.FormatTransfer;
import com.belroria.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothConnectListener;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.ISocketReadWriter;
import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket.ISocketSelecter;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.HappyDataInputStream;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.IBluetoothSocket;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;

public class SocketRWSelector implements ISocketReadWriter {
    /**
     * Every frame starts with this many bytes: byte 0 must be -91, bytes 2-3 give a body size for
     * some types, and byte 4 selects the frame type.
     */
    private static final int HEADER_LEN = 5;
    /**
     * Length of the trailer read after non-chunked bodies and handed to the selector unchanged.
     */
    private static final int END_LEN = 2;
    private Thread mThread;
    /**
     * Static, so it is shared by all instances; set through init and sent as the data sequence
     * when the next batch of file packages is requested.
     */
    private static int currentIndex = 0;
    /**
     * Collects file packages across batches; it stays non-null between batches and is reset to
     * null once the file is delivered or the reader stops.
     */
    public ByteArrayOutputStream byteArrayOutputStream = null;

    IBluetoothSocket socket;
    /**
     * Replaced by each event handler, so replies go to the selector of the latest request; close()
     * sets it to null, after which parsed frames are dropped.
     */
    private ISocketSelecter socketSelecter;
    private BluetoothConnectListener listener;
    private HandlerThread mHandlerThread;
    /**
     * Runs on the looper of mHandlerThread and is given to every selector this class creates.
     */
    protected Handler mHandler;
    /**
     * One lock object shared by all selectors this instance creates.
     */
    protected final Object mSendLock = new Object();
    private String address;

    @Override
    public void read() {
        // EventBus throws when a subscriber is registered twice, so calling read() again only
        // starts another reader thread.
        if (!EventBus.getDefault().isRegistered(SocketRWSelector.this)) {
            EventBus.getDefault().register(SocketRWSelector.this);
        }
        readThread();
    }

    public SocketRWSelector(IBluetoothSocket socket, String address, BluetoothConnectListener listener) {
        this.socket = socket;
        this.listener = listener;
        this.address = address;

        // Started here so that mHandler can be built on its looper before any event handler runs.
        mHandlerThread = new HandlerThread("tcp-tok-thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public void readThread() {
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HappyDataInputStream is;
                try {
                    is = new HappyDataInputStream(socket.getInputStream());
                    // Each pass consumes exactly one frame, or one batch of file frames; the loop
                    // ends only on a bad start byte or an exception.
                    while (true) {
                        byte[] header = is.readBytes(HEADER_LEN);
                        // A wrong start byte means the stream is out of sync, so the link is
                        // reported as disconnected and the loop exits; finally then calls close().
                        if (header[0] != -91) { //去除脏数据
                            if (listener != null)
                                listener.changeStatus(BluetoothDeviceStatus.Disconnected);
                            break;
                        }
                        byte[] readBytes = null;
                        if (header[4] == 0x03 || header[4] == 0x05) { //特殊情况下读取文件 进行分块读取文件
                            BlueLogUtil.writeLog("watch WatchReadDataEvent Socket return " + header[4]);
                            byte[] packageSize = is.readBytes(2); //读取包大小
                            byte[] packageIndex = is.readBytes(4 + 252); //包序号+第一包的数据
                            // Total number of packages in the file.
                            int packageCount = FormatTransfer.unsignedShort(new byte[]{packageSize[0], packageSize[1]});
                            // Number of this package, taken from bytes 4-5 of the 256 bytes that
                            // follow the size field.
                            int curr = FormatTransfer.unsignedShort(new byte[]{packageIndex[4], packageIndex[5]});
                            if (byteArrayOutputStream == null) {
                                BlueLogUtil.writeLog("watch WatchReadDataEvent patient byteArrayOutputStream create ");
                                byteArrayOutputStream = new ByteArrayOutputStream();
                            }
                            // Skips the first package's 2-byte trailer; all 256 bytes read above,
                            // sequence bytes included, go into the buffer.
                            is.readBytes(2);
                            byteArrayOutputStream.write(packageIndex);
                            // Packages still to come, counting this one. With packageCount 25:
                            // curr 1 gives 25, so 9 more are read and 11 is requested; curr 11
                            // gives 15, so 21 is requested; curr 21 gives 5, so 4 more are read
                            // and the file is complete. A value of exactly 10 reads all ten and
                            // finishes.
                            int duolaNum = packageCount - curr + 1;
                            int haveNum = duolaNum >= 10 ? 9 : duolaNum - 1;
                            BlueLogUtil.writeLog("watch WatchReadDataEvent patient  index num:" + currentIndex + " packageCount:" + packageCount + " currentPackage:" + curr + "  read:" + haveNum);
                            // Each further package is 265 bytes on the wire: a 7-byte header, 256
                            // data bytes and a 2-byte trailer. Only the 256 data bytes are kept.
                            for (int i = 0; i < haveNum; i++) {
                                is.readBytes(7); //读取包头
                                byte[] bytes = is.readBytes(256);
                                byteArrayOutputStream.write(bytes);
                                is.readBytes(2); //读取包尾
                            }
                            // More than ten were outstanding, so the request starts at the package
                            // after this batch of ten.
                            if (duolaNum > 10) {
                                //还有剩余数据包，请求下一批
                                EventBus.getDefault().post(new WatchReadDataEvent(currentIndex, curr + 10));
                            } else {
                                BlueLogUtil.writeLog("watch WatchReadDataEvent patient ok index num:" + currentIndex);
                                // The buffer is delivered and cleared only while a selector is
                                // installed; without one, it keeps its contents.
                                if (socketSelecter != null) {
                                    socketSelecter.write(header, byteArrayOutputStream.toByteArray(), new byte[]{});
                                    if (byteArrayOutputStream != null) {
                                        byteArrayOutputStream.close();
                                        byteArrayOutputStream = null;
                                        BlueLogUtil.writeLog("watch WatchReadDataEvent patient byteArrayOutputStream close ");
                                    }
                                }
                            }
                            // Chunked frames have no separate trailer to read, so the shared
                            // trailer step below is skipped.
                            continue;
                        }
                        if (header[4] == 0x01) { //读取tag
                            BlueLogUtil.writeLog("watch WatchReadTagEvent Socket return!");
                            // Tag and index-header replies carry a body whose length is given in
                            // header bytes 2-3.
                            int size = FormatTransfer.unsignedShort(new byte[]{header[2], header[3]});
                            readBytes = is.readBytes(size);
                            listener.showMsg("通讯连接建立成功!");
                        } else if (header[4] == 0x04) {//读取序号等信息
                            BlueLogUtil.writeLog("watch WatchIndexHeaderEvent Socket return!");
                            int size = FormatTransfer.unsignedShort(new byte[]{header[2], header[3]});
                            readBytes = is.readBytes(size);

                        } else if (header[4] == 0x02) { //读取数据
                            int size = FormatTransfer.unsignedShort(new byte[]{header[2], header[3]});
                            BlueLogUtil.writeLog("polWatch WatchReadIndexEvent Socket return!");
                            byte[] block = is.readBytes(2); //数据块
                            int blockLen = FormatTransfer.unsignedShort(new byte[]{block[0], block[1]});
                            // The whole frame is blockLen*(size+7) bytes, header and trailer
                            // included. For example, blockLen 3 and size 10 give 51: 5 header
                            // bytes, 2 block bytes, 42 more bytes and a 2-byte trailer; the body
                            // array holds 44.
                            long totalLen = (long) blockLen * (size + 7);
                            // Rejects a zero block count, and any product too large for an array,
                            // before anything is allocated.
                            if (totalLen < 9 || totalLen > Integer.MAX_VALUE) {
                                throw new IOException("invalid block length: blockLen=" + blockLen + " dataLength:" + size);
                            }
                            int total = (int) totalLen;
                            readBytes = new byte[total - 7];
                            System.arraycopy(block, 0, readBytes, 0, 2);
                            // The body keeps the 2 block-count bytes in front of the remaining
                            // data.
                            byte[] s = is.readBytes(total - 9);
                            System.arraycopy(s, 0, readBytes, 2, s.length);
                            BlueLogUtil.writeLog("polWatch data len:" + readBytes.length + " blockLen=" + blockLen + " dataLength:" + size);
                        }
                        // Other frame types leave readBytes null, but the trailer is still read
                        // and the frame still goes to the selector.
                        byte[] end = is.readBytes(END_LEN);
                        if (socketSelecter != null) {
                            socketSelecter.write(header, readBytes, end);
                        }
                    }
                } catch (EOFException ex) {
                    Logger.d("Socket EOF!", ex);
                    if (listener != null)
                        listener.changeStatus(BluetoothDeviceStatus.Disconnected);
                } catch (Exception ex) {
                    Logger.d("Socket !", ex);
                    if (listener != null)
                        listener.changeStatus(BluetoothDeviceStatus.Disconnected);
                } finally {
                    // Drops any half-collected file, so a later reader starts with a fresh buffer.
                    byteArrayOutputStream = null;
                    close();
                }
            }
        });
        mThread.start();
    }


    /**
     * Every handler below follows the same steps: swap in a new selector for the requested
     * operation, then call read(null) on it. An IOException from getOutputStream is only printed,
     * and the previous selector stays installed.
     */
    public void onEventBackgroundThread(WatchReadTagEvent event) {
        //开始读取数据
        try {
            OutputStream outputStream = socket.getOutputStream();
            socketSelecter = new BluetoothConnSelector(mHandler, outputStream, mSendLock, address);
            BlueLogUtil.writeLog("watch send WatchReadTagEvent onEventBackgroundThread  Socket !");
            socketSelecter.read(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEventBackgroundThread(WatchIndexHeaderEvent event) {
        //开始读取数据
        try {
            OutputStream outputStream = socket.getOutputStream();
            socketSelecter = new BluetoothIndexHeadrSelector(mHandler, outputStream, mSendLock, address);
            BlueLogUtil.writeLog("watch send WatchIndexHeaderEvent onEventBackgroundThread  Socket !");
            socketSelecter.read(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEventBackgroundThread(WatchReadIndexEvent event) {
        //开始读取数据
        try {
            OutputStream outputStream = socket.getOutputStream();
            socketSelecter = new BluetoothIndexsSelector(mHandler, outputStream, mSendLock, address);
            BlueLogUtil.writeLog("watch send WatchReadIndexEvent onEventBackgroundThread  Socket !");
            socketSelecter.read(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEventBackgroundThread(WatchIndexSeqEvent event) {
        //开始读取数据
        try {
            OutputStream outputStream = socket.getOutputStream();
            socketSelecter = new BluetoothIndexSeqSelector(mHandler, outputStream, mSendLock, address);
            BlueLogUtil.writeLog("watch send WatchIndexSeqEvent onEventBackgroundThread  Socket !");
            socketSelecter.read(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The data sequence and package number come from the event, including the follow-up requests
     * posted by the reader thread for the next batch.
     */
    public void onEventBackgroundThread(WatchReadDataEvent event) {
        //开始读取文件数据
        try {
            OutputStream outputStream = socket.getOutputStream();
            socketSelecter = new BluetoothIndexDataSelector(mHandler, outputStream, mSendLock, address, event.getDataSeq(), event.getPackageSeq());
            BlueLogUtil.writeLog("watch send WatchReadDataEvent onEventBackgroundThread  Socket seq=" + event.getDataSeq());
            socketSelecter.read(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the reader thread, this uses listener without a null check.
     */
    public void onEventBackgroundThread(WatchInfoShowLogEvent event) {
        BlueLogUtil.writeLog("zqc watch  Socket over:" + event.getData());
        listener.showMsg(event.getData());
        listener.changeStatus(BluetoothDeviceStatus.Disconnected);
    }


    public static void init(int src) {
        currentIndex = src;
    }

    /**
     * Only unregisters from EventBus and drops the selector; the socket and mHandlerThread are
     * left as they are.
     */
    @Override
    public void close() {
        if (EventBus.getDefault().isRegistered(SocketRWSelector.this)) {
            EventBus.getDefault().unregister(SocketRWSelector.this);
        }
        socketSelecter = null;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
