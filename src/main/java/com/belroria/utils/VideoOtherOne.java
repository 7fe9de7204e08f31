/*
 * Plain row holder for the graded score list; unlike Video, it keeps the record's server id as a
 * string, along with a numeric score and its text.
 */
package com.belroria.utils;

/**
 * One graded record row of the score list: its date, server id, score and description. The last
 * row of the list is flagged so its divider is hidden.
 */
public class VideoOtherOne {
    public String time;
    public String id;
    public long score;
    public String text;
    private Boolean iszuihouyige = false;

    public VideoOtherOne(String time, String id, long score, String text) {
        this.time = time;
        this.id = id;
        this.score = score;
        this.text = text;
    }

    public Boolean getisIszuihouyige() {
        return iszuihouyige;
    }

    /**
     * One-way switch: once set, the row counts as last for good.
     */
    public void setIszuihouyige() {
        iszuihouyige = true;
    }
}
