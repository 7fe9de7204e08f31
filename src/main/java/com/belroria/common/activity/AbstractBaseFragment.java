package com.belroria.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments: inflates getContentViewId(), binds its views, then runs the hooks in
 * order (initHeader, initWidget, setWidgetState, initData).
 */
public abstract class AbstractBaseFragment extends Fragment {
    protected AbstractBaseActivity mBaseActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AbstractBaseActivity) {
            mBaseActivity = (AbstractBaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initHeader(inflater);
        initWidget(view);
        setWidgetState();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initHeader(LayoutInflater inflater);

    public abstract void initWidget(View view);

    public abstract void setWidgetState();

    public abstract void initData();
}
