/*
 * Connects the activity's annotated fields and its onclck handler to views in a given layout. The
 * constructor finds each required view by id and stores it on the target, casting where needed. It
 * attaches debouncing click listeners to back_title and tv_gou_mai that forward to onclck, and
 * keeps those two views. unbind can then detach the listeners, null the target's fields and drop
 * the target; it throws if the bindings were already cleared.
 */
package com.belroria.common.activity.mine.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MineIntegralParticularsActivity_ViewBinding<T extends MineIntegralParticularsActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131691030;

  private View view2131690036;

  @UiThread
  public MineIntegralParticularsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws an exception naming the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    // One lookup serves both the imageViewback field and the back click handler.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.m_integral_web = Utils.findRequiredViewAsType(source, R.id.m_integral_web, "field 'm_integral_web'", WebView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_gou_mai, "method 'onclck'");
    view2131690036 = view;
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.m_integral_web = null;
    target.progressBar1 = null;

    // Removing the listeners releases the views' references back to the activity.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131690036.setOnClickListener(null);
    view2131690036 = null;

    this.target = null;
  }
}
