/*
 * Event carrying one text; the constructor replaces the "0" default.
 */
package com.belroria.common.adapter.evaluat.osa;

public class DataSynEvent {
    public String text = "0";

    public DataSynEvent(String text) {
        this.text = text;
    }
}
