/*
 * Factory binding BmcApiNetService to HttpServiceModule.provideApiHttpService(); the module
 * reference is fixed at construction and never reassigned.
 */
package com.belroria.net.base;

import com.belroria.net.BmcApiNetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_ProvideApiHttpServiceFactory implements Factory<BmcApiNetService> {
  private final HttpServiceModule module;

  public HttpServiceModule_ProvideApiHttpServiceFactory(HttpServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BmcApiNetService get() {
    // A null from the provider becomes a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(module.provideApiHttpService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BmcApiNetService> create(HttpServiceModule module) {
    return new HttpServiceModule_ProvideApiHttpServiceFactory(module);
  }
}
