/*
 * Connects a MineParametersDetailednessActivity instance to its layout. It assigns the three
 * header views and the RecyclerView from source, and routes debounced back_title clicks to onclck.
 * unbind clears these references and the listener, and it throws if the bindings are already gone.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MineParametersDetailednessActivity_ViewBinding<T extends MineParametersDetailednessActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which lets a repeated unbind call be detected.
     */
    protected T target;
    private View backTitleView;

    @UiThread
    public MineParametersDetailednessActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
        target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
        // This one lookup gives both the imageViewback field and the view that receives the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
        target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
        // Kept so that unbind can remove the listener.
        backTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        target.mine_rclerview_parameters_detailedness = Utils.findRequiredViewAsType(source, R.id.mine_rclerview_parameters_detailedness,
                "field 'mine_rclerview_parameters_detailedness'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewtitle = null;
        target.textViewtitle = null;
        target.imageViewback = null;
        target.mine_rclerview_parameters_detailedness = null;

        // The listener is removed before the reference is dropped, so the back view no longer
        // holds the activity through it.
        backTitleView.setOnClickListener(null);
        backTitleView = null;

        this.target = null;
    }
}
