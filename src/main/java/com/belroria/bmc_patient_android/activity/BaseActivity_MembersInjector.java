/*
 * Dagger members injector for BaseActivity that holds one provider per injected field. On each
 * injectMembers call it asks each provider for a value and writes it into the activity's public
 * field. create is a static factory for the same constructor.
 */
package com.belroria.bmc_patient_android.activity;

import com.belroria.net.BmcApiNetService;
import com.belroria.net.BmcHttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<BmcApiNetService> apiHttpServiceProvider;
  private final Provider<BmcHttpService> httpServiceProvider;

  public BaseActivity_MembersInjector(
      Provider<BmcApiNetService> apiHttpServiceProvider,
      Provider<BmcHttpService> httpServiceProvider) {
    // These null checks run only when Java assertions are enabled.
    assert apiHttpServiceProvider != null;
    this.apiHttpServiceProvider = apiHttpServiceProvider;
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<BmcApiNetService> apiHttpServiceProvider,
      Provider<BmcHttpService> httpServiceProvider) {
    return new BaseActivity_MembersInjector(apiHttpServiceProvider, httpServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected with an explicit message rather than failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiHttpService = apiHttpServiceProvider.get();
    instance.httpService = httpServiceProvider.get();
  }
}
