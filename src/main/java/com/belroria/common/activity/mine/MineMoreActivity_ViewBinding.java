/*
 * Connects a MineMoreActivity instance to its layout. It fills the activity's three header view
 * fields and its list view field from source. It routes debounced back_title clicks to onclck.
 * unbind clears the fields and the listener, and it can be called only once.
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

public class MineMoreActivity_ViewBinding<T extends MineMoreActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    protected T target;
    private View backTitleView;

    @UiThread
    public MineMoreActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
        // This single lookup supplies both the imageViewback field and the view that gets the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
        target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
        // Kept so that unbind can detach the listener.
        backTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.more_listview, "field 'listView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.textView = null;
        target.imageViewback = null;
        target.listView = null;

        // The listener is detached first so that the view stops holding the anonymous listener
        // and, through it, the activity.
        backTitleView.setOnClickListener(null);
        backTitleView = null;

        this.target = null;
    }
}
