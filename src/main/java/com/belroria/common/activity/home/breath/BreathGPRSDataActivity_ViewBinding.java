/*
 * Binds BreathGPRSDataActivity's fields to views in the given source tree and routes clicks from
 * five views to its onclck method through Butter Knife's DebouncingOnClickListener. The
 * constructor looks up each view and fails through Utils if a required ID is absent or has the
 * wrong type. It keeps each clickable view in its own field. unbind reverses this: it nulls the
 * activity's fields, detaches each listener and drops the target, so a second call throws.
 */
package com.belroria.common.activity.home.breath;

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

public class BreathGPRSDataActivity_ViewBinding<T extends BreathGPRSDataActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view so that unbind can detach its listener later.
   */
  private View view2131689789;

  private View view2131689790;

  private View view2131689791;

  private View view2131689792;

  private View view2131691030;

  @UiThread
  public BreathGPRSDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back_title view is both the imageViewback field and a click source, so it is found once
    // and then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps reach onclck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.breath_gprs_data_tv = Utils.findRequiredViewAsType(source, R.id.breath_gprs_data_tv, "field 'breath_gprs_data_tv'", RelativeLayout.class);
    // The remaining four views are click sources only; they are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.Breath_GPRS_Breath, "method 'onclck'");
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Breath_GPRS_Statistics, "method 'onclck'");
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Breath_GPRS_Everyday, "method 'onclck'");
    view2131689791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Breath_GPRS_visit, "method 'onclck'");
    view2131689792 = view;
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
    // target doubles as the bound marker: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.breath_gprs_data_tv = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689792.setOnClickListener(null);
    view2131689792 = null;

    this.target = null;
  }
}
