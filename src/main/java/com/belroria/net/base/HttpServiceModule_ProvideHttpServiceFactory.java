/*
 * Factory for BmcHttpService; unlike its siblings, the provider it calls builds no Retrofit
 * client, only a new BmcHttpService.
 */
package com.belroria.net.base;

import com.belroria.net.BmcHttpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_ProvideHttpServiceFactory implements Factory<BmcHttpService> {
  private final HttpServiceModule module;

  public HttpServiceModule_ProvideHttpServiceFactory(HttpServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BmcHttpService get() {
    // Every get() returns a distinct BmcHttpService, and the null check enforces the non-@Nullable
    // contract.
    return Preconditions.checkNotNull(module.provideHttpService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BmcHttpService> create(HttpServiceModule module) {
    return new HttpServiceModule_ProvideHttpServiceFactory(module);
  }
}
