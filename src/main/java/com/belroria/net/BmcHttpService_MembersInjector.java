/*
 * Fills a BmcHttpService's eight service fields with lazy handles, so no service is obtained until
 * the BmcHttpService first reads that handle. The providers are passed to create or to the
 * constructor in a fixed order and stored. injectMembers then wraps each provider in its own lazy
 * holder and writes it straight into the target's fields.
 */
package com.belroria.net;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BmcHttpService_MembersInjector implements MembersInjector<BmcHttpService> {
  /**
   * Providers are only stored here; none is called until a lazy handle built in injectMembers is
   * first read.
   */
  private final Provider<BmcUserNetService> userHttpServiceProvider;

  private final Provider<BmcApiNetService> apiHttpServiceProvider;

  private final Provider<BmcBreathApiNetService> breathApiNetServiceLazyProvider;

  private final Provider<BmcUploadImageService> bmcUploadImageServiceLazyProvider;

  private final Provider<CrmService> crmServiceLazyProvider;

  private final Provider<CrmJiFenService> crmJiFenServiceProvider;

  private final Provider<CrmJiFenOtherService> crmJiFenOtherServiceProvider;

  private final Provider<BmcRongyunService> bmcRongyunServiceLazyProvider;

  public BmcHttpService_MembersInjector(
      Provider<BmcUserNetService> userHttpServiceProvider,
      Provider<BmcApiNetService> apiHttpServiceProvider,
      Provider<BmcBreathApiNetService> breathApiNetServiceLazyProvider,
      Provider<BmcUploadImageService> bmcUploadImageServiceLazyProvider,
      Provider<CrmService> crmServiceLazyProvider,
      Provider<CrmJiFenService> crmJiFenServiceProvider,
      Provider<CrmJiFenOtherService> crmJiFenOtherServiceProvider,
      Provider<BmcRongyunService> bmcRongyunServiceLazyProvider) {
    // These null checks take effect only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored without error.
    assert userHttpServiceProvider != null;
    this.userHttpServiceProvider = userHttpServiceProvider;
    assert apiHttpServiceProvider != null;
    this.apiHttpServiceProvider = apiHttpServiceProvider;
    assert breathApiNetServiceLazyProvider != null;
    this.breathApiNetServiceLazyProvider = breathApiNetServiceLazyProvider;
    assert bmcUploadImageServiceLazyProvider != null;
    this.bmcUploadImageServiceLazyProvider = bmcUploadImageServiceLazyProvider;
    assert crmServiceLazyProvider != null;
    this.crmServiceLazyProvider = crmServiceLazyProvider;
    assert crmJiFenServiceProvider != null;
    this.crmJiFenServiceProvider = crmJiFenServiceProvider;
    assert crmJiFenOtherServiceProvider != null;
    this.crmJiFenOtherServiceProvider = crmJiFenOtherServiceProvider;
    assert bmcRongyunServiceLazyProvider != null;
    this.bmcRongyunServiceLazyProvider = bmcRongyunServiceLazyProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and simply delegates to it, so both
   * signatures must change together.
   */
  public static MembersInjector<BmcHttpService> create(
      Provider<BmcUserNetService> userHttpServiceProvider,
      Provider<BmcApiNetService> apiHttpServiceProvider,
      Provider<BmcBreathApiNetService> breathApiNetServiceLazyProvider,
      Provider<BmcUploadImageService> bmcUploadImageServiceLazyProvider,
      Provider<CrmService> crmServiceLazyProvider,
      Provider<CrmJiFenService> crmJiFenServiceProvider,
      Provider<CrmJiFenOtherService> crmJiFenOtherServiceProvider,
      Provider<BmcRongyunService> bmcRongyunServiceLazyProvider) {
    return new BmcHttpService_MembersInjector(
        userHttpServiceProvider,
        apiHttpServiceProvider,
        breathApiNetServiceLazyProvider,
        bmcUploadImageServiceLazyProvider,
        crmServiceLazyProvider,
        crmJiFenServiceProvider,
        crmJiFenOtherServiceProvider,
        bmcRongyunServiceLazyProvider);
  }

  @Override
  public void injectMembers(BmcHttpService instance) {
    // A null target is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy wraps each provider in a Lazy that calls it on the first get and returns
    // that same instance afterwards, even across threads; new handles are built on every
    // injectMembers call, so each BmcHttpService gets its own cache, and these fields must be
    // non-private for direct assignment.
    instance.userHttpService = DoubleCheck.lazy(userHttpServiceProvider);
    instance.apiHttpService = DoubleCheck.lazy(apiHttpServiceProvider);
    instance.breathApiNetServiceLazy = DoubleCheck.lazy(breathApiNetServiceLazyProvider);
    instance.bmcUploadImageServiceLazy = DoubleCheck.lazy(bmcUploadImageServiceLazyProvider);
    instance.crmServiceLazy = DoubleCheck.lazy(crmServiceLazyProvider);
    instance.crmJiFenService = DoubleCheck.lazy(crmJiFenServiceProvider);
    instance.crmJiFenOtherService = DoubleCheck.lazy(crmJiFenOtherServiceProvider);
    instance.bmcRongyunServiceLazy = DoubleCheck.lazy(bmcRongyunServiceLazyProvider);
  }
}
