/*
 * Binds ArchivesLungActivity's annotated view fields and its back-click method to views found in a
 * source view, and clears them again in unbind. The constructor must run before the activity
 * touches these fields. After unbind the fields are null, and a second unbind throws.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class ArchivesLungActivity_ViewBinding<T extends ArchivesLungActivity> implements Unbinder {

    @UiThread
    public ArchivesLungActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
        target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
        // A single lookup serves both the imageViewback field and the onclck listener. The view is
        // kept in backTitleView so that unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
        target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
        backTitleView = view;
        // DebouncingOnClickListener drops a click that arrives right after a previous one, so a
        // quick double tap runs onclck only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View clickedView) {
                                        target.onclck(clickedView);
        } });
        target.listView = Utils.findRequiredViewAsType(source, R.id.archives_listview, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewtitle = null;
        target.textViewtitle = null;
        target.imageViewback = null;
        target.listView = null;
        // The listener is removed before the reference is dropped, so the view stops calling into
        // the activity.
        backTitleView.setOnClickListener(null);
        backTitleView = null;
        this.target = null;
    }

    protected T target;

    private View backTitleView;
}
