/*
 * Callback interface whose single method receives a MultipleItemCustom row.
 */
package com.belroria.common.adapter.evaluat.osa;

public interface GaoXiao {
    public void onSetStatus(MultipleItemCustom gaoxiao);

}
