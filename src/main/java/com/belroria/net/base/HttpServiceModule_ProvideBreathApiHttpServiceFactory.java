/*
 * Factory binding BmcBreathApiNetService to HttpServiceModule.provideBreathApiHttpService(); it
 * holds only the module reference.
 */
package com.belroria.net.base;

import com.belroria.net.BmcBreathApiNetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_ProvideBreathApiHttpServiceFactory implements Factory<BmcBreathApiNetService> {
  private final HttpServiceModule module;

  public HttpServiceModule_ProvideBreathApiHttpServiceFactory(HttpServiceModule module) {
    // Plain Java assert: with assertions disabled, a null module is accepted here and only fails
    // when get() dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public BmcBreathApiNetService get() {
    // Each call reruns the provider, so a new Retrofit proxy is created every time.
    return Preconditions.checkNotNull(module.provideBreathApiHttpService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BmcBreathApiNetService> create(HttpServiceModule module) {
    return new HttpServiceModule_ProvideBreathApiHttpServiceFactory(module);
  }
}
