// Stand-in for android.support.multidex (MultiDex 1.0.x): install() is a no-op on the JVM; written for this project, not the library's code.
package android.support.multidex;

import android.content.Context;

/**
 * On a JVM (Robolectric) every class is on one class path, so there is no secondary dex file to
 * load; the real install() fails there.
 */
public final class MultiDex {

    private MultiDex() {
    }

    /**
     * Does nothing on any runtime, whereas the library loads the secondary dex files where the
     * runtime has no built-in multidex support.
     */
    public static void install(Context context) {
        // nothing to install
    }
}
