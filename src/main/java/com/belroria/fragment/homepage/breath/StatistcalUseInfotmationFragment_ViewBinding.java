/*
 * Connects StatistcalUseInfotmationFragment's seven TextView fields to the views with matching ids
 * under a given root view, and releases them. The constructor must succeed for every id. unbind
 * then nulls each field and drops the target, so the binding can be used for exactly one bind and
 * one unbind.
 */
package com.belroria.fragment.homepage.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class StatistcalUseInfotmationFragment_ViewBinding<T extends StatistcalUseInfotmationFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind, after which it is null.
   */
  protected T target;

  @UiThread
  public StatistcalUseInfotmationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent or the view
    // is not a TextView. The layout therefore needs all seven ids, or construction fails part-way
    // with only the earlier fields set.
    target.Statiscal_use_tv_time = Utils.findRequiredViewAsType(source, R.id.Statiscal_use_tv_time, "field 'Statiscal_use_tv_time'", TextView.class);
    target.Statiscal_use_days_number = Utils.findRequiredViewAsType(source, R.id.Statiscal_use_days_number, "field 'Statiscal_use_days_number'", TextView.class);
    target.Statiscal_use_mean_days_number = Utils.findRequiredViewAsType(source, R.id.Statiscal_use_mean_days_number, "field 'Statiscal_use_mean_days_number'", TextView.class);
    target.Statiscal_use_valid_days_number = Utils.findRequiredViewAsType(source, R.id.Statiscal_use_valid_days_number, "field 'Statiscal_use_valid_days_number'", TextView.class);
    target.Statiscal_use_days_BaifenBi_number = Utils.findRequiredViewAsType(source, R.id.Statiscal_use_days_BaifenBi_number, "field 'Statiscal_use_days_BaifenBi_number'", TextView.class);
    target.Statiscal_use_White_mean_days_number = Utils.findRequiredViewAsType(source, R.id.Statiscal_use_White_mean_days_number, "field 'Statiscal_use_White_mean_days_number'", TextView.class);
    target.Statiscal_use_black_mean_days_number = Utils.findRequiredViewAsType(source, R.id.Statiscal_use_black_mean_days_number, "field 'Statiscal_use_black_mean_days_number'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the target is cleared only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's seven view fields read null.
    target.Statiscal_use_tv_time = null;
    target.Statiscal_use_days_number = null;
    target.Statiscal_use_mean_days_number = null;
    target.Statiscal_use_valid_days_number = null;
    target.Statiscal_use_days_BaifenBi_number = null;
    target.Statiscal_use_White_mean_days_number = null;
    target.Statiscal_use_black_mean_days_number = null;

    // Clearing the reference is what makes any repeat unbind fail at the guard.
    this.target = null;
  }
}
