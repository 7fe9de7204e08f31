// Stand-in for the cn.joy imageselector module, written for this project from its call sites.
// It is not the module's code.
package cn.joy.imageselector;

import android.util.Log;

/** Error log of the image selector module. */
public class Logs {

    private Logs() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
