/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

/**
 * Area of the stand-in for issue 6: ventilator records, scores and reports on the breath host, and crm's device sync.
 */
public final class BreathApi implements Area {

    @Override
    public void register(Router r) {
    }
}
