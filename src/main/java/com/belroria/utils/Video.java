/*
 * Plain row holder for the OSA score list; the adapter reads the public fields directly and asks
 * getisIszuihouyige whether this row ends the list.
 */
package com.belroria.utils;

import com.belroria.entity.decode.BreathOSA;

/**
 * One OSA record row of the score list: the day's time label, the record's local id and its
 * scores. The last row of the list is flagged so its divider is hidden.
 */
public class Video {
    public String time;
    public long id;
    public BreathOSA breathOSA;
    private Boolean iszuihouyige = false;

    public Video(String time, long id, BreathOSA breathOSA) {
        this.time = time;
        this.id = id;
        this.breathOSA = breathOSA;
    }

    public Boolean getisIszuihouyige() {
        return iszuihouyige;
    }

    /**
     * Only sets the flag; it can never be cleared again.
     */
    public void setIszuihouyige() {
        iszuihouyige = true;
    }
}
