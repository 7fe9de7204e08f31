/*
 * Fixes the local database's name and schema version as shared constants.
 */
package com.belroria.bmc_patient_android.application;

public class AppDatabase {
    public static final String NAME = "bmc_db";

    public static final int VERSION = 9;
}
