/*
 * Holds the app's custom permission names as string constants for use in code.
 */
package com.belroria.bmc_patient_android;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.belroria.bmc_patient_android.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE="com.ohwit.witclass.permission.MIPUSH_RECEIVE";
    }
}
