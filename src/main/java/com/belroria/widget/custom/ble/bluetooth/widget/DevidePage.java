/*
 * Value object for paging a record list; the constructor turns a null total into 0 so that
 * getPageCount never unboxes null.
 */
package com.belroria.widget.custom.ble.bluetooth.widget;

/**
 * Paging figures for a list fetched pageSize records at a time. currentPage is accepted for the
 * callers' sake but does not affect the count.
 */
public class DevidePage {
    private int pageSize;
    private int recordsTotal;

    public DevidePage(int pageSize, Integer recordsTotal, int currentPage) {
        this.pageSize = pageSize;
        this.recordsTotal = recordsTotal == null ? 0 : recordsTotal;
    }

    /**
     * Number of pages needed for all records, rounded up: 31 records of 15 give 3. 0 when there
     * are no records or pageSize is not positive.
     */
    public int getPageCount() {
        if (pageSize <= 0 || recordsTotal <= 0) {
            return 0;
        }
        // Adding pageSize - 1 before dividing rounds up: 30 records of 15 give 44 / 15 = 2, and 1
        // record gives 15 / 15 = 1.
        return (recordsTotal + pageSize - 1) / pageSize;
    }
}
