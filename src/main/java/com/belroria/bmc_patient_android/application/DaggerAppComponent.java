/*
 * Implements AppComponent by wiring every network service from a single HttpServiceModule.
 * initialize wraps each module factory in DoubleCheck, so each service is created lazily on first
 * use and then reused. The members injectors are built over those same providers. As a result an
 * activity, a fragment, the receiver and the accessor methods all see one shared instance of each
 * service. The Builder supplies the module and creates a default one when none is given.
 */
package com.belroria.bmc_patient_android.application;

import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.activity.BaseActivity_MembersInjector;
import com.belroria.fragment.BaseFragment;
import com.belroria.fragment.BaseFragment_MembersInjector;
import com.belroria.modules.AppModule;
import com.belroria.net.BmcApiNetService;
import com.belroria.net.BmcBreathApiNetService;
import com.belroria.net.BmcHttpService;
import com.belroria.net.BmcHttpService_MembersInjector;
import com.belroria.net.BmcRongyunService;
import com.belroria.net.BmcUploadImageService;
import com.belroria.net.BmcUserNetService;
import com.belroria.net.CrmJiFenOtherService;
import com.belroria.net.CrmJiFenService;
import com.belroria.net.CrmService;
import com.belroria.net.base.HttpServiceModule;
import com.belroria.net.base.HttpServiceModule_CrmJiFenOtherServiceFactory;
import com.belroria.net.base.HttpServiceModule_CrmJiFenServiceFactory;
import com.belroria.net.base.HttpServiceModule_CrmServiceFactory;
import com.belroria.net.base.HttpServiceModule_ProvideApiHttpServiceFactory;
import com.belroria.net.base.HttpServiceModule_ProvideBmcRongyunServiceFactory;
import com.belroria.net.base.HttpServiceModule_ProvideBmcUploadImageServiceFactory;
import com.belroria.net.base.HttpServiceModule_ProvideBreathApiHttpServiceFactory;
import com.belroria.net.base.HttpServiceModule_ProvideHttpServiceFactory;
import com.belroria.net.base.HttpServiceModule_ProvideUserHttpServiceFactory;
import com.belroria.receiver.MyReceiver;
import com.belroria.receiver.MyReceiver_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Every provider field is memoized by DoubleCheck, so get() yields one instance per component;
     * the injector fields hold the providers they were built with.
     */
    private Provider<BmcRongyunService> provideBmcRongyunServiceProvider;

    private Provider<BmcApiNetService> provideApiHttpServiceProvider;

    private Provider<BmcHttpService> provideHttpServiceProvider;

    private MembersInjector<BaseActivity> baseActivityMembersInjector;

    private MembersInjector<BaseFragment> baseFragmentMembersInjector;

    private Provider<BmcUserNetService> provideUserHttpServiceProvider;

    private Provider<BmcBreathApiNetService> provideBreathApiHttpServiceProvider;

    private Provider<BmcUploadImageService> provideBmcUploadImageServiceProvider;

    private Provider<CrmService> crmServiceProvider;

    private Provider<CrmJiFenService> crmJiFenServiceProvider;

    private Provider<CrmJiFenOtherService> crmJiFenOtherServiceProvider;

    private MembersInjector<BmcHttpService> bmcHttpServiceMembersInjector;

    private MembersInjector<MyReceiver> myReceiverMembersInjector;

    /**
     * Private: instances come only from Builder.build, which makes sure a module is set before
     * initialize reads it.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build(), so the graph uses a default HttpServiceModule.
     */
    public static AppComponent create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {

        // Providers are assigned before any injector is created because the create calls capture
        // the field values at that moment; an injector built earlier would hold null providers.
        this.provideApiHttpServiceProvider = DoubleCheck.provider(HttpServiceModule_ProvideApiHttpServiceFactory
                .create(builder.httpServiceModule));

        this.provideHttpServiceProvider =
                DoubleCheck.provider(HttpServiceModule_ProvideHttpServiceFactory.create(builder.httpServiceModule));

        // Activities and fragments get the same two provider objects, so both receive the
        // BmcApiNetService and BmcHttpService instances that apiHttpService() and httpService()
        // return.
        this.baseActivityMembersInjector =
                BaseActivity_MembersInjector.create(provideApiHttpServiceProvider, provideHttpServiceProvider);

        this.baseFragmentMembersInjector =
                BaseFragment_MembersInjector.create(provideApiHttpServiceProvider, provideHttpServiceProvider);

        this.provideUserHttpServiceProvider = DoubleCheck.provider(HttpServiceModule_ProvideUserHttpServiceFactory
                .create(builder.httpServiceModule));

        this.provideBreathApiHttpServiceProvider = DoubleCheck.provider(HttpServiceModule_ProvideBreathApiHttpServiceFactory
                .create(builder.httpServiceModule));

        // BmcUploadImageService and the three Crm providers have no accessor on the component;
        // they reach code only through the BmcHttpService injector below.
        this.provideBmcUploadImageServiceProvider = DoubleCheck.provider(HttpServiceModule_ProvideBmcUploadImageServiceFactory
                .create(builder.httpServiceModule));

        this.crmServiceProvider =
                DoubleCheck.provider(HttpServiceModule_CrmServiceFactory.create(builder.httpServiceModule));

        this.crmJiFenServiceProvider =
                DoubleCheck.provider(HttpServiceModule_CrmJiFenServiceFactory.create(builder.httpServiceModule));

        this.crmJiFenOtherServiceProvider =
                DoubleCheck.provider(HttpServiceModule_CrmJiFenOtherServiceFactory.create(builder.httpServiceModule));

        this.provideBmcRongyunServiceProvider =
                DoubleCheck.provider(HttpServiceModule_ProvideBmcRongyunServiceFactory.create(builder.httpServiceModule));

        // Injecting a BmcHttpService sets eight service dependencies, all drawn from the memoized
        // providers above, so it shares instances with everything else in this component.
        this.bmcHttpServiceMembersInjector =
                BmcHttpService_MembersInjector.create(provideUserHttpServiceProvider, provideApiHttpServiceProvider,
                        provideBreathApiHttpServiceProvider, provideBmcUploadImageServiceProvider, crmServiceProvider, crmJiFenServiceProvider,
                        crmJiFenOtherServiceProvider, provideBmcRongyunServiceProvider);

        this.myReceiverMembersInjector = MyReceiver_MembersInjector.create(provideHttpServiceProvider);
    }

    @Override
    public void inject(MyApplication application) {
        // MyApplication declares no injected fields, so Dagger's no-op injector is used and the
        // call leaves the application unchanged.
        MembersInjectors.<MyApplication>noOp().injectMembers(application);
    }

    @Override
    public void inject(BaseActivity activity) {
        // Sets the activity's api and http service members from the shared providers; they stay
        // unset until this runs.
        baseActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseFragment fragment) {
        baseFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BmcHttpService httpService) {
        bmcHttpServiceMembersInjector.injectMembers(httpService);
    }

    @Override
    public void inject(MyReceiver myReceiver) {
        // The receiver gets the same BmcHttpService instance that httpService() returns.
        myReceiverMembersInjector.injectMembers(myReceiver);
    }

    @Override
    public BmcUserNetService userHttpService() {
        // The first call makes the module create the service; later calls return that same object.
        return provideUserHttpServiceProvider.get();
    }

    @Override
    public BmcApiNetService apiHttpService() {
        return provideApiHttpServiceProvider.get();
    }

    @Override
    public BmcHttpService httpService() {
        return provideHttpServiceProvider.get();
    }

    @Override
    public BmcBreathApiNetService breathApiHttpService() {
        return provideBreathApiHttpServiceProvider.get();
    }

    @Override
    public BmcRongyunService bmcRongyunService() {
        return provideBmcRongyunServiceProvider.get();
    }

    public static final class Builder {
        private HttpServiceModule httpServiceModule;

        private Builder() {
        }

        /**
         * If httpServiceModule was never called, a fresh HttpServiceModule is made here, so build
         * always yields a complete graph.
         */
        public AppComponent build() {
            if (httpServiceModule == null) {
                this.httpServiceModule = new HttpServiceModule();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Replaces the default module; a null argument is rejected by checkNotNull with a
         * NullPointerException rather than falling back to the default.
         */
        public Builder httpServiceModule(HttpServiceModule httpServiceModule) {
            this.httpServiceModule = Preconditions.checkNotNull(httpServiceModule);
            return this;
        }
    }
}
