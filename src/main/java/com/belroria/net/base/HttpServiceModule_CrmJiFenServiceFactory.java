/*
 * Dagger Factory over HttpServiceModule.crmJiFenService(); create(module) and the constructor are
 * interchangeable ways to bind the module.
 */
package com.belroria.net.base;

import com.belroria.net.CrmJiFenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_CrmJiFenServiceFactory implements Factory<CrmJiFenService> {
  private final HttpServiceModule module;

  public HttpServiceModule_CrmJiFenServiceFactory(HttpServiceModule module) {
    // A Java assert is checked only when assertions are enabled; otherwise a null module fails
    // later inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CrmJiFenService get() {
    return Preconditions.checkNotNull(module.crmJiFenService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrmJiFenService> create(HttpServiceModule module) {
    return new HttpServiceModule_CrmJiFenServiceFactory(module);
  }
}
