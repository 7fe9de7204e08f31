/*
 * Callback base for a task run step by step, with a completion hook and an optional error hook.
 */
package com.belroria.widget.custom.ble.bluetooth.version;

public abstract class IAsyncCallBack {
    /**
     * 执行任务，返回 true 继续，false 不继续
     */
    public abstract boolean workToDo();

    public abstract void onComplete();

    /**
     * Does nothing by default, so a subclass overrides it only when it needs to react to errors.
     */
    public void onError(){
    }
}
