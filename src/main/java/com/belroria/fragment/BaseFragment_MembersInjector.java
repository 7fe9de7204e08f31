/*
 * Dagger members injector for BaseFragment: it keeps one Provider per injected field and, in
 * injectMembers, assigns each field from a get() on its provider. create is a static shortcut for
 * the constructor.
 */
package com.belroria.fragment;

import com.belroria.net.BmcApiNetService;
import com.belroria.net.BmcHttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<BmcApiNetService> apiHttpServiceProvider;
  private final Provider<BmcHttpService> httpServiceProvider;

  public BaseFragment_MembersInjector(
      Provider<BmcApiNetService> apiHttpServiceProvider,
      Provider<BmcHttpService> httpServiceProvider) {
    // Java asserts run only when assertions are enabled; without them a null provider is stored as
    // is.
    assert apiHttpServiceProvider != null;
    this.apiHttpServiceProvider = apiHttpServiceProvider;
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<BmcApiNetService> apiHttpServiceProvider,
      Provider<BmcHttpService> httpServiceProvider) {
    return new BaseFragment_MembersInjector(apiHttpServiceProvider, httpServiceProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiHttpService = apiHttpServiceProvider.get();
    instance.httpService = httpServiceProvider.get();
  }
}
