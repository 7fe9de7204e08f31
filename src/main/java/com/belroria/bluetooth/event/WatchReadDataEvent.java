/*
 * Carries a total sequence number and a package number, and both can be changed after
 * construction. Building one calls SocketRWSelector.init with dataSeq, so creating each event also
 * passes that number to the selector; the setters do not repeat that call.
 */
package com.belroria.bluetooth.event;

import com.belroria.bluetooth.util.bluetooth.wrapper.boothSocketNew.SocketRWSelector;

public class WatchReadDataEvent {

    private int dataSeq;//总序号
    private int packageSeq;//分包号

    public int getPackageSeq() {
        return packageSeq;
    }

    public void setPackageSeq(int packageSeq) {
        this.packageSeq = packageSeq;
    }

    public int getDataSeq() {
        return dataSeq;
    }

    public void setDataSeq(int dataSeq) {
        this.dataSeq = dataSeq;
    }

    public WatchReadDataEvent(int dataSeq, int packageSeq) {
        this.dataSeq = dataSeq;
        this.packageSeq = packageSeq;
        SocketRWSelector.init(dataSeq);
    }
}
