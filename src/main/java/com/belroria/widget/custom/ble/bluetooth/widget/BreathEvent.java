/*
 * Wraps one BreathInformation as an event object. The field is set only in the constructor and is
 * read through the getter.
 */
package com.belroria.widget.custom.ble.bluetooth.widget;

public class BreathEvent {
    private BreathInformation breathInformation;
    public BreathEvent(BreathInformation breathInformation) {
        this.breathInformation=breathInformation;
    }

    public BreathInformation getBreathInformation() {
        return breathInformation;
    }
}
