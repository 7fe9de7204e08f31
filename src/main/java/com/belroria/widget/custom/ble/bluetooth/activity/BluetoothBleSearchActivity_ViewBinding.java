/*
 * Connects BluetoothBleSearchActivity's annotated fields to its layout. The constructor looks up
 * four views by id in source, assigns them to the target's fields, and routes clicks on back_title
 * to target.onClick through a debouncing listener. unbind reverses this by nulling the fields and
 * the listener, and throws IllegalStateException if called a second time.
 */
package com.belroria.widget.custom.ble.bluetooth.activity;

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

public class BluetoothBleSearchActivity_ViewBinding<T extends BluetoothBleSearchActivity> implements Unbinder {
  protected T target;

  private View view2131691030;

  @UiThread
  public BluetoothBleSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // One lookup serves both the imageViewback field and the click binding. The view is cast
    // separately, and the raw view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onClick'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the bindings as already released.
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
