/*
 * Reads framed responses from a Bluetooth socket on its own thread and passes each frame to
 * whichever ISocketSelecter is currently set, while EventBus events choose, build and start that
 * selector. read() registers for events and starts the reader loop. Each event handler builds a
 * new selector over the socket's output stream, sharing mHandler and mSendLock, and calls its
 * read(null). Frames begin with 0xA5 and carry their type in header byte 4. Data frames (0x03,
 * 0x05) are collected across several bursts into byteArrayOutputStream and handed over once the
 * last burst arrives.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocketNew;

import android.os.Handler;
import android.os.HandlerThread;

import com.belroria.widget.custom.ble.bluetooth.event.WatchIndexHeaderEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchIndexSeqEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchInfoShowLogEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadDataEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadIndexEvent;
import com.belroria.widget.custom.ble.bluetooth.event.WatchReadTagEvent;
import com.belroria.widget.custom.ble.bluetooth.util.BlueLogUtil;
import com.belroria.bluetooth.util.FormatTransfer;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothConnectListener;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.ISocketReadWriter;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocket.ISocketSelecter;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.HappyDataInputStream;
import com.belroria.bluetooth.util.bluetooth.wrapper.socket.IBluetoothSocket;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;

public class SocketRWSelector implements ISocketReadWriter {

    /**
     * Passed to every selector built here, so successive selectors are given the same monitor for
     * sending.
     */
    protected final Object mSendLock = new Object();
    protected Handler mHandler;
    IBluetoothSocket socket;
    private Thread mThread;
    private ISocketSelecter socketSelecter;
    private BluetoothConnectListener listener;

    private String address;
    private HandlerThread mHandlerThread;

    private static final int HEADER_LEN = 5;// 帧头长度
    private static final int END_LEN = 2;// 帧尾长度

    /**
     * Static, so every instance shares it; it is set only through init() and is copied into each
     * follow-up WatchReadDataEvent.
     */
    private static int currentIndex = 0;

    /**
     * Collects the 256-byte payloads of data packets across bursts. It is created on the first
     * data frame and set back to null once handed to a selector or when the reader thread exits.
     */
    public ByteArrayOutputStream byteArrayOutputStream = null;

    public SocketRWSelector(IBluetoothSocket socket, String address, BluetoothConnectListener listener) {
        this.socket = socket;
        this.listener = listener;
        this.address = address;
        // The thread is started before getLooper() so that a looper exists for mHandler, which
        // every selector receives.
        mHandlerThread = new HandlerThread("tcp-tok-thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    @Override
    public void read() {
        // The guard prevents a second registration, but each call still starts another reader
        // thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readThread();
    }

    public void readThread() {
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HappyDataInputStream dis = new HappyDataInputStream(socket.getInputStream());
                    while (true) {
                        // Byte 0 is the start marker, bytes 2–3 an unsigned length and byte 4 the
                        // frame type.
                        byte[] header = dis.readBytes(HEADER_LEN);
                        // A wrong start byte ends the loop as a disconnect; the finally block
                        // still runs close().
                        if (header[0] != (byte) 0xA5) {
                            if (listener != null) listener.changeStatus(BluetoothDeviceStatus.Disconnected);
                            return;
                        }

                        byte[] datas = null;

                        // A data packet has a fixed 265-byte layout: a 5-byte header, a 2-byte
                        // number, a 256-byte payload and a 2-byte end.
                        if (header[4] == 0x03|| header[4] == 0x05) {
                            BlueLogUtil.writeLog("watch WatchReadDataEvent Socket return "+ header[4]);
                            byte[] number = dis.readBytes(2);


                            byte[] d =  dis.readBytes(256);

                            int packageSeq = FormatTransfer.unsignedShort(new byte[]{number[0], number[1]});
                            // The packet's own position is read from payload bytes 4–5, not from
                            // the header.
                            int index = FormatTransfer.unsignedShort(new byte[]{d[4], d[5]});

                            if(byteArrayOutputStream == null){
                                BlueLogUtil.writeLog("watch WatchReadDataEvent patient byteArrayOutputStream create ");
                                byteArrayOutputStream = new ByteArrayOutputStream();
                            }

                            // The first packet's 2-byte end is skipped without being checked.
                            dis.readBytes(2);

                            byteArrayOutputStream.write(d);

                            // Counts the packets from index through packageSeq. For example,
                            // packageSeq 25 and index 1 give 25, so 10 packets are read and index
                            // 11 is requested. Index 11 gives 15, so another 10 are read and 21 is
                            // requested. Index 21 gives 5, so count is 4 and the burst finishes
                            // the data.
                            int serverReadCount = packageSeq - index + 1;
                            int count;


                            if (serverReadCount >= 10) {
                                count = 9;
                            } else {
                                count = serverReadCount - 1;
                            }
                            BlueLogUtil.writeLog("watch WatchReadDataEvent patient  index num:"+currentIndex+" packageCount:" + packageSeq + " currentPackage:" + index + "  read:" + count);

                            // For each further packet, 7 bytes (header plus number) are skipped
                            // unchecked, the 256-byte payload is kept and the 2-byte end is
                            // skipped.
                            for (int i = 0; i < count; i++) {
                                dis.readBytes(7);
                                byte[] date = dis.readBytes(256);
                                byteArrayOutputStream.write(date);
                               dis.readBytes(2);
                            }

                            // Exactly 10 remaining counts as the last burst. When more remain,
                            // nothing is forwarded and the next burst is requested starting 10
                            // packets on.
                            if (serverReadCount > 10) {
                                EventBus.getDefault().post(new WatchReadDataEvent(currentIndex,index+10));
                                continue;
                            } else {
                                BlueLogUtil.writeLog("watch WatchReadDataEvent patient ok index num:" + currentIndex);
                                // With no selector set, the buffer is neither sent nor cleared, so
                                // the next data frame appends to it.
                                if (socketSelecter != null) {
                                    // The first packet's header goes out with the whole
                                    // concatenated payload and an empty end.
                                    socketSelecter.write(header, byteArrayOutputStream.toByteArray(), new byte[0]);
                                    if (null != byteArrayOutputStream) {
                                        byteArrayOutputStream.close();
                                        byteArrayOutputStream = null;
                                        BlueLogUtil.writeLog("watch WatchReadDataEvent patient byteArrayOutputStream close ");
                                    }
                                }
                                // Skips the shared end read below, because every packet's end
                                // bytes were already consumed.
                                continue;
                            }
                        } else {
                            if (header[4] == 0x01) {
                                BlueLogUtil.writeLog("watch WatchReadTagEvent Socket return!");
                                // For types 0x01 and 0x04, the payload length is the unsigned
                                // value of header bytes 2–3.
                                int sSize = FormatTransfer.unsignedShort(new byte[]{header[2], header[3]});
                                datas = dis.readBytes(sSize);
                                listener.showMsg("通讯连接建立成功!");
                            }else if (header[4] == 0x04) {
                                BlueLogUtil.writeLog("watch WatchIndexHeaderEvent Socket return!");
                                int sSize = FormatTransfer.unsignedShort(new byte[]{header[2], header[3]});
                                datas = dis.readBytes(sSize);
                            }else if(header[4] == 0x02){
                                // Here sSize is the size of each entry, and the next 2 bytes give
                                // the entry count Len. Len*(sSize+7)-7 bytes follow the header,
                                // counting those 2 bytes.
                                int sSize = FormatTransfer.unsignedShort(new byte[]{header[2], header[3]});
                                BlueLogUtil.writeLog("polWatch WatchReadIndexEvent Socket return!");
                                byte[] d = dis.readBytes(2);
                                int Len = FormatTransfer.unsignedShort(new byte[]{d[0], d[1]});
                                long total = (long) Len * ((long) sSize + 7);
                                // The check runs in long arithmetic before the int expressions
                                // below. Len 0 gives total 0, which fails the first test. The
                                // IOException is caught below and reported as Disconnected.
                                if (total - 9 < 0 || total - 7 > Integer.MAX_VALUE) {
                                    throw new IOException("Invalid index length: Len=" + Len + " sSize=" + sSize);
                                }
                                // For example, Len 3 and sSize 10 give a 44-byte array: the 2
                                // count bytes followed by 42 bytes read next.
                                byte[] data = new byte[(Len * (sSize + 7)) - 7];
                                System.arraycopy(d,0,data,0,d.length);
                                byte[] dd = dis.readBytes((Len * (sSize + 7)) - 9);
                                System.arraycopy(dd,0,data,d.length,dd.length);
                                datas = data;

                                BlueLogUtil.writeLog("polWatch data len:"+data.length+" Len="+Len+" sSize:"+sSize);
                            }
                        }
                        // Shared by types 0x01, 0x02 and 0x04. Any other type reads only header
                        // and end and forwards null data.
                        byte[] end = dis.readBytes(END_LEN);
                        if (null != socketSelecter) socketSelecter.write(header, datas, end);
                    }

                } catch (EOFException e) {
                    // The stream ended in the middle of a read, which is treated the same as any
                    // other failure.
                    Logger.d("Socket EOF!", e);
                    if (listener != null) listener.changeStatus(BluetoothDeviceStatus.Disconnected);
                } catch (final Exception e1) {
                    Logger.d("Socket !", e1);
                    if (listener != null) listener.changeStatus(BluetoothDeviceStatus.Disconnected);
                } finally {
                    // Runs on every exit, including the bad-start-byte return, dropping any
                    // half-collected data.
                    byteArrayOutputStream = null;
                    close();
                }
            }
        });
        mThread.start();
    }

    /**
     * greenrobot EventBus runs onEventBackgroundThread handlers off the posting thread. Each
     * handler replaces socketSelecter, so later frames go only to the newest selector. A failure
     * to get the output stream is only printed.
     */
    public void onEventBackgroundThread(WatchReadTagEvent event) {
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
        try {
            OutputStream outputStream = socket.getOutputStream();
            socketSelecter = new BluetoothIndexHeadrSelector(mHandler, outputStream, mSendLock, address);
            BlueLogUtil.writeLog("watch send WatchIndexHeaderEvent onEventBackgroundThread  Socket !");
            socketSelecter.read(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the same output stream as the other handlers, with the same handler and lock.
     */
    public void onEventBackgroundThread(WatchReadIndexEvent event) {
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
        try {
            OutputStream outputStream = socket.getOutputStream();
            socketSelecter = new BluetoothIndexSeqSelector(mHandler, outputStream, mSendLock, address);
            BlueLogUtil.writeLog("watch send WatchIndexSeqEvent onEventBackgroundThread  Socket !");
            socketSelecter.read(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEventBackgroundThread(WatchReadDataEvent event) {
        try {
            OutputStream outputStream = socket.getOutputStream();
            // The event's two sequence values let this selector ask for one specific burst. The
            // reader loop posts these events while a data transfer has more than 10 packets left.
            socketSelecter = new BluetoothIndexDataSelector(mHandler, outputStream, mSendLock, address,event.getDataSeq(), event.getPackageSeq());
            BlueLogUtil.writeLog("watch send WatchReadDataEvent onEventBackgroundThread  Socket seq="+event.getDataSeq());
            socketSelecter.read(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the device's message and reports Disconnected. The reader thread and event
     * registration are left as they are.
     */
    public void onEventBackgroundThread(WatchInfoShowLogEvent event) {
        BlueLogUtil.writeLog("zqc watch  Socket over:"+event.getData());
        listener.showMsg(event.getData());
        listener.changeStatus(BluetoothDeviceStatus.Disconnected);
    }

    /**
     * Sets the index shared by all instances. The reader uses it only in logs and in follow-up
     * data requests.
     */
    public static void init(int indexSeq){
        currentIndex = indexSeq;
    }

    // ################## Functional Zone #################
    @Override
    public void close() {
        // Only unregisters and drops the selector. The socket, reader thread and mHandlerThread
        // are not touched, and a later read() registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        socketSelecter = null;
    }

    // ################## Setter & Getter Zone #################
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // Only selectors built after this change receive the new address.
        this.address = address;
    }
}
