/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

/**
 * One host area (a group of endpoints, usually one host prefix) of the stand-in server.
 * To add one: write a class implementing this, list it in {@link StubServer#AREAS}.
 */
public interface Area {

    /** Registers this area's routes, e.g. {@code r.get(StubServer.U, "api/user/{id}", this::getUser)}. */
    void register(Router r);

    /**
     * Clears state the area keeps itself. Areas that keep their state in
     * {@link State#area(String, java.util.function.Supplier)} need nothing here.
     */
    default void reset() {
    }
}
