/*
 * Fragment base that fills its two service fields by injection from the application component and
 * stubs the content hooks: a view id of 0 and empty header, widget, state and data methods for
 * subclasses to override.
 */
package com.belroria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.common.activity.AbstractBaseFragment;
import com.belroria.net.BmcApiNetService;
import com.belroria.net.BmcHttpService;

import javax.inject.Inject;

public class BaseFragment extends AbstractBaseFragment {

    @Inject
    public BmcApiNetService apiHttpService;

    @Inject
    public BmcHttpService httpService;


    /**
     * Injects a second time, reassigning both service fields before super.onViewCreated runs.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MyApplication.get(getActivity()).component().inject(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Final so no subclass can skip the injection; inject runs before super.onCreateView, so both
     * services are set before anything the superclass calls from there.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        MyApplication.get(getActivity()).component().inject
                (this);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {

    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void setWidgetState() {

    }

    @Override
    public void initData() {

    }

}
