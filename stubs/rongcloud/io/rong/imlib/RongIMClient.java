// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib): local chat-host stand-in without a server; written for this project, not the library's code.
package io.rong.imlib;

/** Holds the connect callback type and its error codes. */
public class RongIMClient {

    /**
     * Only UNKNOWN exists here; RongCloud's ErrorCode lists many numbered codes.
     */
    public enum ErrorCode {
        UNKNOWN
    }

    /** Result of RongIM.connect, delivered on the main thread. */
    public static abstract class ConnectCallback {

        /** The token was empty or not accepted. */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
