/*
 * Carries one Uri, set by the constructor; no method replaces it afterwards.
 */
package com.belroria.event;

import android.net.Uri;

public class PickerImageEvent {

    private Uri result;

    public PickerImageEvent(Uri result) {
        this.result = result;
    }

    public Uri getResult() {
        return result;
    }
}
