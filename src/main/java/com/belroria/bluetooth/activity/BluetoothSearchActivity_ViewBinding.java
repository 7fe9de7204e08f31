/*
 * Binds BluetoothSearchActivity's title views and device list to its fields by id, and routes
 * clicks on the back area to the activity's onClick through a debouncing listener. The constructor
 * must run on the UI thread. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException because the target is already null.
 */
package com.belroria.bluetooth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BluetoothSearchActivity_ViewBinding<T extends BluetoothSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view after binding so unbind can remove its click listener.
   */
  private View view2131691030;

  @UiThread
  public BluetoothSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back view is looked up once and serves both as the imageViewback field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onClick'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener drops a click that arrives while the previous click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", ExpandableListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.search_list = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
