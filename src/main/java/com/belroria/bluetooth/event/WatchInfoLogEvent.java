/*
 * Immutable event: the four values are fixed at construction and only read back through getters.
 */
package com.belroria.bluetooth.event;

/**
 * Posted when the data of one watch record has been written to the sdcard: path is the folder
 * holding the record's .000 and .idx files; sn, sno and time identify the WatchInfo row
 * (WatchInfoDao.findBySN) that gets the path.
 */
public class WatchInfoLogEvent {

    private String path;
    private String sn;
    private String sno;
    private String time;

    /**
     * No argument is checked; nulls are kept as given.
     */
    public WatchInfoLogEvent(String path, String sn, String sno, String time) {
        this.path = path;
        this.sn = sn;
        this.sno = sno;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public String getSn() {
        return sn;
    }

    public String getSno() {
        return sno;
    }

    public String getTime() {
        return time;
    }

    /**
     * One log line describing the saved record, e.g. "sn=S2B1234 sno=5 time=20170905123200
     * path=/.../".
     */
    public String getData() {
        // Null fields print as "null" (a missing sno gives "sno=null"), and nothing is quoted, so
        // a path with spaces runs into the text.
        return "sn=" + sn + " sno=" + sno + " time=" + time + " path=" + path;
    }
}
