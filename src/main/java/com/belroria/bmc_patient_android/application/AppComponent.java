/*
 * Declares the app-wide singleton dependency graph built from AppModule and HttpServiceModule. Its
 * inject methods fill the fields of activities, fragments, the HTTP service and the receiver. Its
 * accessors hand the shared network services to code that is not injected.
 */
package com.belroria.bmc_patient_android.application;

import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.fragment.BaseFragment;
import com.belroria.modules.AppModule;
import com.belroria.net.BmcApiNetService;
import com.belroria.net.BmcBreathApiNetService;
import com.belroria.net.BmcHttpService;
import com.belroria.net.BmcRongyunService;
import com.belroria.net.BmcUserNetService;
import com.belroria.net.base.HttpServiceModule;
import com.belroria.receiver.MyReceiver;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpServiceModule.class})
public interface AppComponent {
    void inject(MyApplication application);

    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(BmcHttpService httpService);

    void inject(MyReceiver myReceiver);

    // In the shown implementation each accessor returns the same instance on every call for the
    // life of the component.
    BmcUserNetService userHttpService();

    BmcApiNetService apiHttpService();

    BmcHttpService httpService();

    BmcBreathApiNetService breathApiHttpService();

    BmcRongyunService bmcRongyunService();
}
