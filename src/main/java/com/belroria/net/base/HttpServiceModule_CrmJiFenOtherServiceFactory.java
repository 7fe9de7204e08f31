/*
 * Wraps HttpServiceModule.crmJiFenOtherService() as a Dagger Factory. get() stores no instance, so
 * each call runs the module method and builds a new client.
 */
package com.belroria.net.base;

import com.belroria.net.CrmJiFenOtherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_CrmJiFenOtherServiceFactory implements Factory<CrmJiFenOtherService> {
  private final HttpServiceModule module;

  public HttpServiceModule_CrmJiFenOtherServiceFactory(HttpServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CrmJiFenOtherService get() {
    // checkNotNull throws a NullPointerException with this message if the provider returns null.
    return Preconditions.checkNotNull(module.crmJiFenOtherService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrmJiFenOtherService> create(HttpServiceModule module) {
    return new HttpServiceModule_CrmJiFenOtherServiceFactory(module);
  }
}
