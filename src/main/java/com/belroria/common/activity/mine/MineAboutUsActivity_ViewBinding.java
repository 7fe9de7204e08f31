/*
 * Binds MineAboutUsActivity's three header views and wires two clickable views, the back header
 * and rl_one, to its onclck through debouncing listeners. Both clickable views are kept privately
 * so that unbind can detach their listeners. unbind then clears the three fields and the target,
 * and a second call throws IllegalStateException.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

/**
 *
 * 关于我们
 */
public class MineAboutUsActivity_ViewBinding<T extends MineAboutUsActivity> implements Unbinder {
  /**
   * Activity being bound; it is nulled at the end of unbind, and that null is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Back header view, kept only so unbind can remove its listener.
   */
  private View view2131691030;

  /**
   * rl_one view, which has no field on the target and is kept only so unbind can remove its
   * listener.
   */
  private View view2131690029;

  @UiThread
  public MineAboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    // One lookup serves both the imageViewback field, after a cast to RelativeLayout, and the
    // click listener; a missing id or a wrong type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // Debounced, so a rapid second tap on either bound view is dropped before it reaches onclck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onclck'");
    view2131690029 = view;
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
    // Prevents a second unbind from calling setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;

    // Each listener is removed before its cached view is dropped, so the view no longer holds a
    // listener that captures the activity.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131690029.setOnClickListener(null);
    view2131690029 = null;

    this.target = null;
  }
}
