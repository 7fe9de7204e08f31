/*
 * Factory for BmcRongyunService that delegates to provideBmcRongyunService(); each get() builds a
 * client whose callback signs requests.
 */
package com.belroria.net.base;

import com.belroria.net.BmcRongyunService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_ProvideBmcRongyunServiceFactory implements Factory<BmcRongyunService> {
  private final HttpServiceModule module;

  public HttpServiceModule_ProvideBmcRongyunServiceFactory(HttpServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BmcRongyunService get() {
    // Calling get() twice invokes the module twice, since this class keeps nothing between calls.
    return Preconditions.checkNotNull(module.provideBmcRongyunService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BmcRongyunService> create(HttpServiceModule module) {
    return new HttpServiceModule_ProvideBmcRongyunServiceFactory(module);
  }
}
