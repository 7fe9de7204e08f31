package com.belroria.jsoncpp;

public class QRDecoder {
    static {
        // gnustl_shared is loaded first so the C++ runtime is already present when the later
        // native libraries load.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("jsoncpp");
        System.loadLibrary("qrdecode");
    }

    public static String executeDecoder(String path) {
        return decode(path);
    }

    private static native String decode(String imagePath);
}
