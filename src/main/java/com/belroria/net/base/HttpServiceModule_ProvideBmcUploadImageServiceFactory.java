/*
 * Factory over provideBmcUploadImageService(); the static create(module) just calls the
 * constructor, so both routes yield equivalent factories.
 */
package com.belroria.net.base;

import com.belroria.net.BmcUploadImageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpServiceModule_ProvideBmcUploadImageServiceFactory implements Factory<BmcUploadImageService> {
  private final HttpServiceModule module;

  public HttpServiceModule_ProvideBmcUploadImageServiceFactory(HttpServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BmcUploadImageService get() {
    // Delegates on every call and null-checks the result, throwing a NullPointerException with
    // this message rather than returning null.
    return Preconditions.checkNotNull(module.provideBmcUploadImageService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BmcUploadImageService> create(HttpServiceModule module) {
    return new HttpServiceModule_ProvideBmcUploadImageServiceFactory(module);
  }
}
