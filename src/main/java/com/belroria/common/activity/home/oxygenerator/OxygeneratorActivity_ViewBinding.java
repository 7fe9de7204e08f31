/*
 * Binds the activity's annotated views and click handlers. The constructor looks up each field in
 * the source view, failing immediately when a required view is missing or has the wrong type, and
 * routes clicks on the back area and the search button to onclck through debouncing listeners.
 * unbind reverses this: it nulls every bound field, detaches the two listeners and clears target,
 * so a second call throws IllegalStateException.
 */
package com.belroria.common.activity.home.oxygenerator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class OxygeneratorActivity_ViewBinding<T extends OxygeneratorActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the two clickable views so unbind can detach their listeners.
   */
  private View view2131691030;

  private View view2131689730;

  @UiThread
  public OxygeneratorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // One lookup serves both the field and the click listener; the description names both so a
    // missing view gives a clear error.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap calls onclck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.blutbooth_yh_title_text_status_desc = Utils.findRequiredViewAsType(source, R.id.blutbooth_yh_title_text_status_desc, "field 'blutbooth_yh_title_text_status_desc'", TextView.class);
    target.blutbooth_yh_title_text_device_desc = Utils.findRequiredViewAsType(source, R.id.blutbooth_yh_title_text_device_desc, "field 'blutbooth_yh_title_text_device_desc'", TextView.class);
    target.blutbooth_yh_title_text_time_desc = Utils.findRequiredViewAsType(source, R.id.blutbooth_yh_title_text_time_desc, "field 'blutbooth_yh_title_text_time_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blutbooth_search_btn, "field 'blutbooth_search_btn' and method 'onclck'");
    target.blutbooth_search_btn = Utils.castView(view, R.id.blutbooth_search_btn, "field 'blutbooth_search_btn'", Button.class);
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.bluetooth_listview = Utils.findRequiredViewAsType(source, R.id.bluetooth_listview, "field 'bluetooth_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.blutbooth_yh_title_text_status_desc = null;
    target.blutbooth_yh_title_text_device_desc = null;
    target.blutbooth_yh_title_text_time_desc = null;
    target.blutbooth_search_btn = null;
    target.empty_layout = null;
    target.bluetooth_listview = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;

    // Clearing target marks the binding as released, which the guard above checks.
    this.target = null;
  }
}
