/*
 * Callback contract: subclasses must implement workToDo and onComplete, while onError defaults to
 * doing nothing.
 */
package com.belroria.bluetooth.version;

public abstract class IAsyncCallBack {
    public abstract void onComplete();

    public abstract boolean workToDo();

    public void onError() {
    }
}
