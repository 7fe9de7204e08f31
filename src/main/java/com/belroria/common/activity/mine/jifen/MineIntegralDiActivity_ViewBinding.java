/*
 * Binds the header, the address list and the empty-state layout of MineIntegralDiActivity, and
 * sends clicks on the back control and the add-address button to its onclck method. The
 * constructor assigns the target's fields from the source view and keeps the two clickable views
 * privately. unbind nulls the fields, detaches both listeners and clears the target, so a second
 * unbind throws IllegalStateException.
 */
package com.belroria.common.activity.mine.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MineIntegralDiActivity_ViewBinding<T extends MineIntegralDiActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; for the add button
   * this is the only reference.
   */
  private View view2131689990;

  private View view2131691030;

  @UiThread
  public MineIntegralDiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.di_zhi_list_view = Utils.findRequiredViewAsType(source, R.id.di_zhi_list_view, "field 'di_zhi_list_view'", ListView.class);
    target.jz_null = Utils.findRequiredViewAsType(source, R.id.jz_null, "field 'jz_null'", LinearLayout.class);
    // The add-address button has a click handler but no field on the target, so it is found
    // without a cast and stored only in this binding.
    view = Utils.findRequiredView(source, R.id.di_add_new_address, "method 'onclck'");
    view2131689990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind before it reaches fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.di_zhi_list_view = null;
    target.jz_null = null;

    // Both stored views are detached here, including the add button that the target never held.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689990.setOnClickListener(null);
    view2131689990 = null;

    this.target = null;
  }
}
