/*
 * Factory over provideUserHttpService(), the client whose requests carry AppCode and, when a user
 * is logged in, that user's token.
 */
package com.belroria.net.base;

import com.belroria.net.BmcUserNetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_ProvideUserHttpServiceFactory implements Factory<BmcUserNetService> {
  private final HttpServiceModule module;

  public HttpServiceModule_ProvideUserHttpServiceFactory(HttpServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BmcUserNetService get() {
    // No instance is kept, so each call goes through buildRetrofit again, and a null result throws
    // a NullPointerException.
    return Preconditions.checkNotNull(module.provideUserHttpService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BmcUserNetService> create(HttpServiceModule module) {
    return new HttpServiceModule_ProvideUserHttpServiceFactory(module);
  }
}
