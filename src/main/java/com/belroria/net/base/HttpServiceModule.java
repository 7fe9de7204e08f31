/*
 * Provides one singleton HTTP client per backend to the Dagger graph. Each provider fills an
 * HttpServiceSetting with a base URL from a static host field on MyApplication, a callback that
 * decorates a Request.Builder, and full-body logging. It then hands the setting to
 * OkHttpClientUtils.buildRetrofit and creates the service interface from the resulting Retrofit.
 * Most callbacks add the AppCode header and, when a user is logged in, that user's token as
 * Authorization; the Rongyun callback instead adds signed RC-* headers. provideHttpService skips
 * this path and constructs BmcHttpService directly.
 */
package com.belroria.net.base;

import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.UserModel;
import com.belroria.net.BmcApiNetService;
import com.belroria.net.BmcBreathApiNetService;
import com.belroria.net.BmcHttpService;
import com.belroria.net.BmcRongyunService;
import com.belroria.net.BmcUploadImageService;
import com.belroria.net.BmcUserNetService;
import com.belroria.net.CrmJiFenOtherService;
import com.belroria.net.CrmJiFenService;
import com.belroria.net.CrmService;
import com.belroria.utils.ShaString;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@dagger.Module
public class HttpServiceModule {
    /**
     * These header names and this value are shared by every token-bearing provider below; the
     * Rongyun provider uses none of them.
     */
    protected static final String APP_CODE = "AppCode";
    protected static final String Authorization = "Authorization";
    protected static final String APP_CODE_VALUE = "BMC_PATIENT_ANDROID";


    /**
     * Returns a plain BmcHttpService; no host, headers or logging are set here.
     */
    @Provides
    @Singleton
    public BmcHttpService provideHttpService() {
        return new BmcHttpService();
    }

    @Provides
    @Singleton
    public BmcUserNetService provideUserHttpService() {
        // The host is read once, when this method runs, so reassigning MyApplication.user_host
        // later does not move a service that is already built.
        HttpServiceSetting setting = new HttpServiceSetting(MyApplication.user_host);
        // The anonymous callback body runs whenever OkHttpClientUtils invokes it, not now, so the
        // user lookup below reflects the login state at that moment.
        setting.builderCallback = new OkHttpRequestBuilderCallback() {
            @Override
            public void builder(Request.Builder builder) {
                // Added first and unconditionally, so even requests with no user still carry the
                // app code.
                builder.addHeader(APP_CODE, APP_CODE_VALUE);
                UserModel u = UserModel.findByKey(UserModel.loginUser());
                // When the lookup yields null, the Authorization header is simply omitted and the
                // request proceeds with AppCode only.
                if (u != null) {
                    builder.addHeader(Authorization, u.token);
                }
            }
        };
        // Overrides the BASIC default from HttpServiceSetting, so request and response bodies are
        // logged.
        setting.logLevel = HttpLoggingInterceptor.Level.BODY;
        // buildRetrofit receives the setting only after the callback and log level have been
        // assigned.
        Retrofit retrofit = OkHttpClientUtils.buildRetrofit(setting);
        // create returns a proxy whose methods issue requests lazily, one per Observable
        // subscription.
        BmcUserNetService bmcUserNetService = retrofit.create(BmcUserNetService.class);
        return bmcUserNetService;
    }

    @Provides
    @Singleton
    public BmcApiNetService provideApiHttpService() {
        // Same header scheme as the user service, pointed at MyApplication.api_host.
        HttpServiceSetting setting = new HttpServiceSetting(MyApplication.api_host);
        setting.builderCallback = new OkHttpRequestBuilderCallback() {
            @Override
            public void builder(Request.Builder builder) {
                builder.addHeader(APP_CODE, APP_CODE_VALUE);
                UserModel u = UserModel.findByKey(UserModel.loginUser());
                if (u != null) {
                    builder.addHeader(Authorization, u.token);
                }
            }
        };
        setting.logLevel = HttpLoggingInterceptor.Level.BODY;
        Retrofit retrofit = OkHttpClientUtils.buildRetrofit(setting);
        BmcApiNetService bmcApiNetService = retrofit.create(BmcApiNetService.class);
        return bmcApiNetService;
    }


    @Provides
    @Singleton
    public BmcBreathApiNetService provideBreathApiHttpService() {
        // Breath API variant: the callback and logging are identical, and only the host field
        // differs.
        HttpServiceSetting setting = new HttpServiceSetting(MyApplication.breath_api_host);
        setting.builderCallback = new OkHttpRequestBuilderCallback() {
            @Override
            public void builder(Request.Builder builder) {
                builder.addHeader(APP_CODE, APP_CODE_VALUE);
                UserModel u = UserModel.findByKey(UserModel.loginUser());
                if (u != null) {
                    builder.addHeader(Authorization, u.token);
                }
            }
        };
        setting.logLevel = HttpLoggingInterceptor.Level.BODY;
        Retrofit retrofit = OkHttpClientUtils.buildRetrofit(setting);
        BmcBreathApiNetService bmcBreathApiNetService = retrofit.create(BmcBreathApiNetService.class);
        return bmcBreathApiNetService;
    }


    @Provides
    @Singleton
    public BmcUploadImageService provideBmcUploadImageService() {
        // The upload client shares the same token headers, so uploads are sent as the current user
        // when one exists.
        HttpServiceSetting setting = new HttpServiceSetting(MyApplication.upload_image);
        setting.builderCallback = new OkHttpRequestBuilderCallback() {
            @Override
            public void builder(Request.Builder builder) {
                builder.addHeader(APP_CODE, APP_CODE_VALUE);
                UserModel u = UserModel.findByKey(UserModel.loginUser());
                if (u != null) {
                    builder.addHeader(Authorization, u.token);
                }
            }
        };
        setting.logLevel = HttpLoggingInterceptor.Level.BODY;
        Retrofit retrofit = OkHttpClientUtils.buildRetrofit(setting);
        BmcUploadImageService uploadImageService = retrofit.create(BmcUploadImageService.class);
        return uploadImageService;
    }

    @Provides
    @Singleton
    public CrmService crmService() {
        // CRM client for CrmService; paths such as pub/V1/syn/device resolve against crm_host.
        HttpServiceSetting setting = new HttpServiceSetting(MyApplication.crm_host);
        setting.builderCallback = new OkHttpRequestBuilderCallback() {
            @Override
            public void builder(Request.Builder builder) {
                builder.addHeader(APP_CODE, APP_CODE_VALUE);
                UserModel u = UserModel.findByKey(UserModel.loginUser());
                if (u != null) {
                    builder.addHeader(Authorization, u.token);
                }
            }
        };
        setting.logLevel = HttpLoggingInterceptor.Level.BODY;
        Retrofit retrofit = OkHttpClientUtils.buildRetrofit(setting);
        CrmService crmService = retrofit.create(CrmService.class);
        return crmService;
    }

    @Provides
    @Singleton
    public CrmJiFenService crmJiFenService() {
        // Points service host; CrmJiFenService paths such as crm/pub/wx/goods/list are appended to
        // this base.
        HttpServiceSetting setting = new HttpServiceSetting(MyApplication.crm_host_JiFen);
        setting.builderCallback = new OkHttpRequestBuilderCallback() {
            @Override
            public void builder(Request.Builder builder) {
                builder.addHeader(APP_CODE, APP_CODE_VALUE);
                UserModel u = UserModel.findByKey(UserModel.loginUser());
                if (u != null) {
                    builder.addHeader(Authorization, u.token);
                }
            }
        };
        setting.logLevel = HttpLoggingInterceptor.Level.BODY;
        Retrofit retrofit = OkHttpClientUtils.buildRetrofit(setting);
        CrmJiFenService bmcApiService = retrofit.create(CrmJiFenService.class);
        return bmcApiService;
    }

    @Provides
    @Singleton
    public CrmJiFenOtherService crmJiFenOtherService() {
        // Separate host for CrmJiFenOtherService, otherwise configured exactly like the points
        // service.
        HttpServiceSetting setting = new HttpServiceSetting(MyApplication.crm_host_JiFen_Other);
        setting.builderCallback = new OkHttpRequestBuilderCallback() {
            @Override
            public void builder(Request.Builder builder) {
                builder.addHeader(APP_CODE, APP_CODE_VALUE);
                UserModel u = UserModel.findByKey(UserModel.loginUser());
                if (u != null) {
                    builder.addHeader(Authorization, u.token);
                }
            }
        };
        setting.logLevel = HttpLoggingInterceptor.Level.BODY;
        Retrofit retrofit = OkHttpClientUtils.buildRetrofit(setting);
        CrmJiFenOtherService bmcApiService = retrofit.create(CrmJiFenOtherService.class);
        return bmcApiService;
    }


    @Provides
    @Singleton
    public BmcRongyunService provideBmcRongyunService() {
        // Unlike the other providers, this one sends no AppCode or Authorization header; requests
        // are authenticated by a signature computed for each call.
        HttpServiceSetting setting = new HttpServiceSetting(MyApplication.rongyun_api_host);
        setting.builderCallback = new OkHttpRequestBuilderCallback() {
            @Override
            public void builder(Request.Builder builder) {
                String AppKey = "YOUR_RONGCLOUD_APP_KEY";
                String AppSecret = "YOUR_RONGCLOUD_APP_SECRET";
                builder.addHeader("RC-App-Key", AppKey);
                // Whole seconds since the epoch as a string; for example, 1700000000456 ms becomes
                // "1700000000". The nonce and the timestamp are each computed this way.
                String nonce = System.currentTimeMillis() / 1000 + "";
                String timestamp = System.currentTimeMillis() / 1000 + "";
                builder.addHeader("RC-Nonce", nonce);
                builder.addHeader("RC-Timestamp", timestamp);

                // signature = SHA hash of secret + nonce + timestamp
                String toSign = AppSecret + nonce + timestamp;
                // Recomputed on every invocation because the nonce and timestamp change each
                // second; the three parts are joined without separators before hashing.
                String signature = ShaString.computeSHAHash(toSign);
                builder.addHeader("RC-Signature", signature);
            }
        };
        // Same BODY logging as the other providers.
        setting.logLevel = HttpLoggingInterceptor.Level.BODY;
        Retrofit retrofit = OkHttpClientUtils.buildRetrofit(setting);
        BmcRongyunService bmcRongyunService = retrofit.create(BmcRongyunService.class);
        return bmcRongyunService;
    }
}
