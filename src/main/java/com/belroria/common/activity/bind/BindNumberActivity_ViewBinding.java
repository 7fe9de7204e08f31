/*
 * Connects BindNumberActivity's annotated view fields to views found under the given layout root,
 * and sends taps on back_title and bind_number_btn to onclck. The constructor fills every field
 * and keeps the two clickable views. unbind reverses this by clearing each field, detaching both
 * listeners and dropping the target. After that, a second unbind throws IllegalStateException.
 */
package com.belroria.common.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BindNumberActivity_ViewBinding<T extends BindNumberActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back_title view so unbind can remove its listener.
   */
  private View view2131691030;

  /**
   * Keeps the bind button view for the same reason.
   */
  private View view2131689678;

  @UiThread
  public BindNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // A single lookup serves both the field and the click route, and the description names both in
    // the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onclck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.bind_et_number = Utils.findRequiredViewAsType(source, R.id.bind_et_number, "field 'bind_et_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_number_btn, "field 'bind_number_btn' and method 'onclck'");
    target.bind_number_btn = Utils.castView(view, R.id.bind_number_btn, "field 'bind_number_btn'", Button.class);
    view2131689678 = view;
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
    // target is nulled at the end of unbind, so this check makes a second call fail at once
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.bind_et_number = null;
    target.bind_number_btn = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;

    this.target = null;
  }
}
