/*
 * Binds RecordFragment's views and click handler to the views found under a given root, following
 * Butter Knife's Unbinder contract. The constructor looks up each id in source, checks that it is
 * a TextView, and stores it in the matching target field. It also attaches a debouncing click
 * listener to each of the three tiles, which forwards to onclk. unbind undoes this: it nulls the
 * fields, removes the listeners and drops the target, so a second call fails.
 */
package com.belroria.fragment.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class RecordFragment_ViewBinding<T extends RecordFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * The three clickable tiles are kept only so unbind can remove their listeners.
   */
  private View view2131690651;

  private View view2131690652;

  private View view2131690653;

  @UiThread
  public RecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description in its message if the view is
    // missing or is not a TextView.
    target.recore_lung_tv_data = Utils.findRequiredViewAsType(source, R.id.recore_lung_tv_data, "field 'recore_lung_tv_data'", TextView.class);
    target.recore_lung_tv_time = Utils.findRequiredViewAsType(source, R.id.recore_lung_tv_time, "field 'recore_lung_tv_time'", TextView.class);
    target.recore_lung_tv_name = Utils.findRequiredViewAsType(source, R.id.recore_lung_tv_name, "field 'recore_lung_tv_name'", TextView.class);
    target.recore_lung_pef_date = Utils.findRequiredViewAsType(source, R.id.recore_lung_pef_date, "field 'recore_lung_pef_date'", TextView.class);
    target.recore_lung_fev1_date = Utils.findRequiredViewAsType(source, R.id.recore_lung_fev1_date, "field 'recore_lung_fev1_date'", TextView.class);
    target.recore_lung_fvc_date = Utils.findRequiredViewAsType(source, R.id.recore_lung_fvc_date, "field 'recore_lung_fvc_date'", TextView.class);
    // The field recore_breath_time is bound to the id recore_yh600_pef_name, matching the
    // annotation in RecordFragment.
    target.recore_breath_time = Utils.findRequiredViewAsType(source, R.id.recore_yh600_pef_name, "field 'recore_breath_time'", TextView.class);
    target.recore_breath_fev1_name = Utils.findRequiredViewAsType(source, R.id.recore_yh600_fev1_name, "field 'recore_breath_fev1_name'", TextView.class);
    target.recore_yh600one_pef_name = Utils.findRequiredViewAsType(source, R.id.recore_yh600one_pef_name, "field 'recore_yh600one_pef_name'", TextView.class);
    target.recore_yh600one_fev1_name = Utils.findRequiredViewAsType(source, R.id.recore_yh600one_fev1_name, "field 'recore_yh600one_fev1_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_lung, "method 'onclk'");
    view2131690651 = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled, so a fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tiles pass their own view to onclk, which picks the screen to open by the
        // view's id.
        target.onclk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_Breath, "method 'onclk'");
    view2131690652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_Yh600, "method 'onclk'");
    view2131690653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.recore_lung_tv_data = null;
    target.recore_lung_tv_time = null;
    target.recore_lung_tv_name = null;
    target.recore_lung_pef_date = null;
    target.recore_lung_fev1_date = null;
    target.recore_lung_fvc_date = null;
    target.recore_breath_time = null;
    target.recore_breath_fev1_name = null;
    target.recore_yh600one_pef_name = null;
    target.recore_yh600one_fev1_name = null;

    // Each listener is removed before the reference is dropped, so the tile no longer calls into
    // the fragment.
    view2131690651.setOnClickListener(null);
    view2131690651 = null;
    view2131690652.setOnClickListener(null);
    view2131690652 = null;
    view2131690653.setOnClickListener(null);
    view2131690653 = null;

    // Releases the fragment and marks the binder as cleared.
    this.target = null;
  }
}
