/*
 * Connects StatistcaVtFragment's five TextView fields to views found by id under a given root
 * view. unbind nulls every field and forgets the fragment, so a second unbind throws.
 */
package com.belroria.fragment.homepage.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class StatistcaVtFragment_ViewBinding<T extends StatistcaVtFragment> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  protected T target;

  @UiThread
  public StatistcaVtFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or is not a TextView,
    // so all five ids must exist in the layout.
    target.Statiscal_VT_tv_time = Utils.findRequiredViewAsType(source, R.id.Statiscal_VT_tv_time, "field 'Statiscal_VT_tv_time'", TextView.class);
    target.Statist_VT_Xi_95_number = Utils.findRequiredViewAsType(source, R.id.Statist_VT_Xi_95_number, "field 'Statist_VT_Xi_95_number'", TextView.class);
    target.Statist_VT_Hu_number = Utils.findRequiredViewAsType(source, R.id.Statist_VT_Hu_number, "field 'Statist_VT_Hu_number'", TextView.class);
    target.Statist_VT_Mean_number = Utils.findRequiredViewAsType(source, R.id.Statist_VT_Mean_number, "field 'Statist_VT_Mean_number'", TextView.class);
    target.Statist_VT_Hu_Max_number = Utils.findRequiredViewAsType(source, R.id.Statist_VT_Hu_Max_number, "field 'Statist_VT_Hu_Max_number'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeat call, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, the fragment's view fields are null.
    target.Statiscal_VT_tv_time = null;
    target.Statist_VT_Xi_95_number = null;
    target.Statist_VT_Hu_number = null;
    target.Statist_VT_Mean_number = null;
    target.Statist_VT_Hu_Max_number = null;

    this.target = null;
  }
}
