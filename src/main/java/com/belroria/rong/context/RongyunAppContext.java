/*
 * Holds a single process-wide instance created on the first init call. Later init calls keep the
 * first instance, even when given another application, and getInstance returns null until init has
 * run.
 */
package com.belroria.rong.context;

import com.belroria.bmc_patient_android.application.MyApplication;

/**
 * Chat context of the main process: set up once from MyApplication after RongIM.init.
 */
public class RongyunAppContext {
    private static RongyunAppContext instance;
    private final MyApplication application;

    private RongyunAppContext(MyApplication application) {
        this.application = application;
    }

    public static void init(MyApplication application) {
        if (instance == null) {
            instance = new RongyunAppContext(application);
        }
    }

    public static RongyunAppContext getInstance() {
        return instance;
    }
}
