// Stand-in for the afinal library (net.tsz.afinal), written for this project from its call
// sites. It is not the library's code.
package net.tsz.afinal.http;

/**
 * Handle of an asynchronous request. The project only keeps a field of this type and cancels
 * it; it never starts asynchronous requests, so this stand-in only records the cancel.
 */
public class HttpHandler<T> {

    private volatile boolean cancelled;

    /** Returns false if it was already cancelled. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored here, since no request runs to interrupt.
        if (cancelled) {
            return false;
        }
        cancelled = true;
        return true;
    }
}
