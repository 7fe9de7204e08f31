/*
 * Subclasses implement the two-argument handleMessage. The one-argument override resolves the weak
 * reference once per message and forwards only while the owner is still reachable. The looper is
 * fixed to the main one, so the handler can be created on any thread and still runs its messages
 * on the UI thread.
 */
package com.lornemex.common.util.system;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that keeps its owner (usually an Activity) only through a WeakReference, so pending
 * messages do not keep the owner alive. Messages run on the main thread; a message that arrives
 * after the owner has been collected is dropped.
 *
 * @param <T> the owner type
 */
public abstract class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> reference;

    public WeakReferenceHandler(T reference) {
        // The main looper is passed explicitly, so construction does not depend on the calling
        // thread having a Looper.
        super(Looper.getMainLooper());
        this.reference = new WeakReference<T>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        // Resolved once into a strong local, so the owner cannot be collected while the message
        // runs.
        T referent = reference.get();
        if (referent != null) {
            handleMessage(msg, referent);
        }
    }

    /**
     * Called for each message while the owner is still reachable; reference is never null.
     */
    protected abstract void handleMessage(Message msg, T reference);
}
