/*
 * Connects the follow-up screen's views and clicks to a MFollowUpActivity through butterknife's
 * Unbinder contract, and later disconnects them. The constructor finds each required view in the
 * source hierarchy and stores it in a target field. It also gives five clickable views a
 * DebouncingOnClickListener that forwards to the target's onclck. Those five views are cached
 * privately so that unbind can remove their listeners before it nulls every bound field and the
 * target. unbind is meant to run once after construction, because a second call finds the target
 * already null and throws.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

/**
 *
 * 患者-随访
 */
public class MFollowUpActivity_ViewBinding<T extends MFollowUpActivity> implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Back header view, cached only so unbind can detach its click listener.
   */
  private View view2131691030;

  /**
   * First of the four follow-up entry views, which are kept here only for listener removal and
   * have no field on the target.
   */
  private View view2131689957;

  private View view2131689958;

  private View view2131689959;

  private View view2131689960;

  @UiThread
  public MFollowUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view: each one is looked up, cached in its own
    // field, then given its listener.
    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back header is both a field and a click target, so it is fetched untyped once, cast to
    // RelativeLayout for the field, and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a rapid
    // second tap on any bound view is dropped until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.follow_up_tv_name = Utils.findRequiredViewAsType(source, R.id.follow_up_tv_name, "field 'follow_up_tv_name'", TextView.class);
    target.follow_up_tv_mSN = Utils.findRequiredViewAsType(source, R.id.follow_up_tv_mSN, "field 'follow_up_tv_mSN'", TextView.class);
    target.follow_up_tv_hospital = Utils.findRequiredViewAsType(source, R.id.follow_up_tv_hospital, "field 'follow_up_tv_hospital'", TextView.class);
    target.follow_up_tv_time = Utils.findRequiredViewAsType(source, R.id.follow_up_tv_time, "field 'follow_up_tv_time'", TextView.class);
    target.follow_up_tv_end = Utils.findRequiredViewAsType(source, R.id.follow_up_tv_end, "field 'follow_up_tv_end'", TextView.class);
    target.follow_up_tv_state = Utils.findRequiredViewAsType(source, R.id.follow_up_tv_state, "field 'follow_up_tv_state'", TextView.class);
    target.Bind_view = Utils.findRequiredViewAsType(source, R.id.Bind_view, "field 'Bind_view'", ScrollView.class);
    // The four follow-up entries all call the same onclck, which receives the clicked view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.follow_up_one, "method 'onclck'");
    view2131689957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_two, "method 'onclck'");
    view2131689958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_three, "method 'onclck'");
    view2131689959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_four, "method 'onclck'");
    view2131689960 = view;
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
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields drops the activity's references to the view tree.
    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.follow_up_tv_name = null;
    target.follow_up_tv_mSN = null;
    target.follow_up_tv_hospital = null;
    target.follow_up_tv_time = null;
    target.follow_up_tv_end = null;
    target.follow_up_tv_state = null;
    target.Bind_view = null;

    // Listeners are removed before the cached views are dropped, so the views stop holding
    // anonymous listeners that capture the target.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689957.setOnClickListener(null);
    view2131689957 = null;
    view2131689958.setOnClickListener(null);
    view2131689958 = null;
    view2131689959.setOnClickListener(null);
    view2131689959 = null;
    view2131689960.setOnClickListener(null);
    view2131689960 = null;

    // Cleared last, because this is the value the guard at the top checks.
    this.target = null;
  }
}
