/*
 * Declares a single no-argument callback, onSet, for implementers to receive a notification.
 */
package com.belroria.widget.custom.integral.area;

public interface onCallOnclick {
    void onSet();
}
