/*
 * Wires the views of BindActivity's layout to its fields and its click handler. The constructor
 * looks up each required id in source and stores the typed view on the target. For clickable ids
 * it also installs a debouncing listener that forwards to target.onclck, and it keeps those views
 * here. unbind uses them to remove the listeners, then clears the target's view fields and refuses
 * a second call.
 */
package com.belroria.common.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BindActivity_ViewBinding<T extends BindActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds one view that received a click listener. unbind needs them
   * because two of those views are not stored on the target.
   */
  private View view2131691030;

  private View view2131689683;

  private View view2131689685;

  private View view2131689684;

  private View view2131689682;

  @UiThread
  public BindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup fails with the given description when the id is not in source, so a layout without
    // one of these ids breaks construction instead of leaving a null field.
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // back_title is both a field and a click target, so one lookup serves both the field cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_number, "field 'binding_number' and method 'onclck'");
    target.binding_number = Utils.castView(view, R.id.binding_number, "field 'binding_number'", Button.class);
    view2131689683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_RichScan, "field 'binding_RichScan' and method 'onclck'");
    target.binding_RichScan = Utils.castView(view, R.id.binding_RichScan, "field 'binding_RichScan'", Button.class);
    view2131689685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // binding_RichScan_rl and bind_number_rl are looked up only for their clicks and are not
    // assigned to any field of the target.
    view = Utils.findRequiredView(source, R.id.binding_RichScan_rl, "method 'onclck'");
    view2131689684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_number_rl, "method 'onclck'");
    view2131689682 = view;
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
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.binding_number = null;
    target.binding_RichScan = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689683.setOnClickListener(null);
    view2131689683 = null;
    view2131689685.setOnClickListener(null);
    view2131689685 = null;
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689682.setOnClickListener(null);
    view2131689682 = null;

    this.target = null;
  }
}
