package com.belroria.jsoncpp;

public class QRDecoder {
    /** False where the maker's native libraries are absent: executeDecoder then answers null. */
    private static boolean loaded;

    static {
        // gnustl_shared is loaded first so the C++ runtime is already present when the later
        // native libraries load.
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("jsoncpp");
            System.loadLibrary("qrdecode");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
    }

    public static String executeDecoder(String path) {
        return loaded ? decode(path) : null;
    }

    private static native String decode(String imagePath);
}
