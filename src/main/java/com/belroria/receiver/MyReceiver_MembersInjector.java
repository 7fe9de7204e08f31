/*
 * Fills MyReceiver's httpService field: the provider is captured once at construction, and each
 * injectMembers call takes a fresh value from it.
 */
package com.belroria.receiver;

import com.belroria.net.BmcHttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReceiver_MembersInjector
    implements MembersInjector<MyReceiver> {

    private final Provider<BmcHttpService> httpServiceProvider;

    public MyReceiver_MembersInjector(
            Provider<BmcHttpService> httpServiceProvider) {
        // Runs only when Java assertions are enabled; otherwise a null provider fails later inside
        // injectMembers.
        assert httpServiceProvider != null;
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<MyReceiver> create(
            Provider<BmcHttpService> httpServiceProvider) {
        return new MyReceiver_MembersInjector(httpServiceProvider);
    }

    @Override
    public void injectMembers(MyReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether receivers share one service depends on how the provider is scoped, not on this
        // class.
        instance.httpService = httpServiceProvider.get();
    }
}
