/*
 * Progress snapshot for one transfer. The four-argument constructor fills max, current, beginDate
 * and seq and leaves over false; setters let the JSON round trip rebuild any field. For example,
 * max 3 and current 2 means the second of three records is being read. Nothing keeps current
 * within 1..max.
 */
package com.belroria.bluetooth.receive;

/**
 * Progress of a watch data transfer, kept as JSON under the "BLUE_PROCESS" preference
 * (JsonUtil.bean2Json / json2Bean, hence the no-argument constructor and the setters).
 * current counts the record being read (1-based) out of max; over is set once every record has
 * been read.
 */
public class BlueData {

    private int max;
    private int current;
    /** When the transfer started, e.g. "09-05 12:32". */
    private String beginDate;
    /** sno of the record being read. */
    private String seq;
    private boolean over;

    /**
     * Fields start at 0, null and false until the setters fill them.
     */
    public BlueData() {
    }

    public BlueData(int max, int current, String beginDate, String seq) {
        this.max = max;
        this.current = current;
        this.beginDate = beginDate;
        this.seq = seq;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }
}
