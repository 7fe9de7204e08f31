/*
 * Lazily created singleton whose only state is the public, unsynchronized mineNumber string shared
 * by all callers.
 */
package com.belroria.utils;

public class CoumMineCunData {

    public String mineNumber;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private volatile static CoumMineCunData singleton = null;
    private CoumMineCunData() {

    }
    public static CoumMineCunData getInstance() {
        if (singleton == null) {
            synchronized (CoumMineCunData.class) {
                if (singleton == null) {
                    singleton = new CoumMineCunData();
                }
            }
        }
        return singleton;
    }
}
