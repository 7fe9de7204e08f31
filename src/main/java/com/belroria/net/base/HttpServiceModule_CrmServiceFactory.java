/*
 * Factory for CrmService: each get() delegates to HttpServiceModule.crmService() and rejects a
 * null result.
 */
package com.belroria.net.base;

import com.belroria.net.CrmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_CrmServiceFactory implements Factory<CrmService> {
  private final HttpServiceModule module;

  public HttpServiceModule_CrmServiceFactory(HttpServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CrmService get() {
    // Nothing is cached here, so repeated get() calls yield distinct Retrofit proxies, each from a
    // new buildRetrofit call.
    return Preconditions.checkNotNull(module.crmService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrmService> create(HttpServiceModule module) {
    return new HttpServiceModule_CrmServiceFactory(module);
  }
}
