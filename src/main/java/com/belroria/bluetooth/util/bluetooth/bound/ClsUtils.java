/*
 * Static pairing helpers that take the device and its class. createBond and setPin call the device
 * directly and ignore btClass; removeBond needs btClass to look up the method.
 */
package com.belroria.bluetooth.util.bluetooth.bound;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.nio.charset.Charset;

/**
 * Pairing calls on a BluetoothDevice. createBond and setPin are public BluetoothDevice methods;
 * removeBond is not in the public SDK and is called by reflection on btClass (the device's
 * class). Failures are thrown to the caller.
 */
public class ClsUtils {

    /** Starts pairing; the result arrives as ACTION_BOND_STATE_CHANGED. */
    public static boolean createBond(Class<?> btClass, BluetoothDevice btDevice) {
        return btDevice.createBond();
    }

    /** Unpairs the device (hidden BluetoothDevice.removeBond()). */
    public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        // getMethod throws NoSuchMethodException when no public removeBond exists, and invoke
        // wraps the method's own errors in InvocationTargetException.
        Method removeBondMethod = btClass.getMethod("removeBond");
        Object result = removeBondMethod.invoke(btDevice);
        // A null or non-Boolean result counts as false.
        return result instanceof Boolean && (Boolean) result;
    }

    /** Sets the PIN used when pairing ("1234" for the watch). */
    public static boolean setPin(Class<?> btClass, BluetoothDevice btDevice, String pin) {
        return btDevice.setPin(pin.getBytes(Charset.forName("UTF-8")));
    }
}
