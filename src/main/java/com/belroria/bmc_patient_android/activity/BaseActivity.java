/*
 * Base activity that fills its two injected network service fields from the application's
 * component, then records itself as the top activity. The header, widget and widget-state hooks
 * are left empty, so subclasses override only the ones they need.
 */
package com.belroria.bmc_patient_android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.common.activity.AbstractBaseActivity;
import com.belroria.net.BmcApiNetService;
import com.belroria.net.BmcHttpService;
import com.belroria.utils.GodspeedContext;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 基类Activity
 */
public class BaseActivity extends AbstractBaseActivity {
    @Inject
    public BmcApiNetService apiHttpService;
    @Inject
    public BmcHttpService httpService;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so both services are set before the parent's
        // onCreate runs.
        MyApplication.get(this).component().inject(this);
        super.onCreate(savedInstanceState);

        // A weak reference lets this activity be garbage-collected after it is destroyed.
        GodspeedContext.setTopAcivity(new WeakReference<>(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initHeader() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void setWidgetState() {

    }

}
