/*
 * Carries sno and sn, set once at construction. There are no getters, so toString, e.g.
 * "WatchUpRecordEvent{sno=5, sn=S2B1}", is the only way to read them.
 */
package com.belroria.bluetooth.event;

/**
 * Posted when the stored state of a watch record changed (found on the server, data saved,
 * uploaded or failed), so record lists reload from WatchInfoDao.
 */
public class WatchUpRecordEvent {

    private String sno;
    private String sn;

    public WatchUpRecordEvent(String sno, String sn) {
        this.sno = sno;
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "WatchUpRecordEvent{sno=" + sno + ", sn=" + sn + "}";
    }
}
