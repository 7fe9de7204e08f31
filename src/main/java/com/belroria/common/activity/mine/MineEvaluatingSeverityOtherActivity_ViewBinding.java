/*
 * Connects a MineEvaluatingSeverityOtherActivity instance to its layout. The constructor looks up
 * five required views under source and stores them in the activity's fields. It attaches
 * debouncing click listeners to three views, and each listener forwards to target.onclck. unbind
 * reverses all of this once: it nulls the fields, detaches the listeners and clears target.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MineEvaluatingSeverityOtherActivity_ViewBinding<T extends MineEvaluatingSeverityOtherActivity> implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings were cleared.
     */
    protected T target;

    private View backTitleView;
    private View rlyoutBtnCopdView;
    private View clickLayoutView;

    @UiThread
    public MineEvaluatingSeverityOtherActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
        target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);

        // One lookup serves both the field and the click listener, so the view is cast separately
        // instead of looked up again by type.
        View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
        target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
        // Kept so that unbind can remove this listener later.
        backTitleView = view;
        // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so
        // onclck does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        target.scrollview_copd = Utils.findRequiredViewAsType(source, R.id.scrollview_copd,
                "field 'scrollview_copd'", ScrollView.class);
        target.wangchenggong = Utils.findRequiredViewAsType(source, R.id.wangchenggong,
                "field 'wangchenggong'", RecyclerView.class);

        // This view is not stored in any activity field. Only its listener is wired, so the
        // reference kept here exists just for unbind.
        view = Utils.findRequiredView(source, R.id.rlyout_btn_copd, "method 'onclck'");
        rlyoutBtnCopdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_layout, "method 'onclck'");
        clickLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of quietly doing nothing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewtitle = null;
        target.textViewtitle = null;
        target.imageViewback = null;
        target.scrollview_copd = null;
        target.wangchenggong = null;

        // Each listener is removed before its reference is dropped. Otherwise the views would keep
        // the anonymous listeners, and with them the activity.
        backTitleView.setOnClickListener(null);
        backTitleView = null;
        rlyoutBtnCopdView.setOnClickListener(null);
        rlyoutBtnCopdView = null;
        clickLayoutView.setOnClickListener(null);
        clickLayoutView = null;

        this.target = null;
    }
}
