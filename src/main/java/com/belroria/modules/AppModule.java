/*
 * Dagger module created with the running MyApplication, which it keeps in a final field for its
 * whole life.
 */
package com.belroria.modules;

import com.belroria.bmc_patient_android.application.MyApplication;

/**
 * Application-level module of the Dagger graph; it holds the application.
 */
@dagger.Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }
}
