/*
 * Connects StatistcaAhiFragment's six TextView fields to the views with matching ids under a given
 * root view, and later clears them. The constructor looks each field up by id. unbind sets every
 * field back to null and drops the target, so each binding object can be unbound only once.
 */
package com.belroria.fragment.homepage.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class StatistcaAhiFragment_ViewBinding<T extends StatistcaAhiFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; it is null afterwards.
   */
  protected T target;

  @UiThread
  public StatistcaAhiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // is not a TextView, so the layout must contain all six ids.
    target.Statiscal_AHI_tv_time = Utils.findRequiredViewAsType(source, R.id.Statiscal_AHI_tv_time, "field 'Statiscal_AHI_tv_time'", TextView.class);
    target.Statist_AHI_Xi_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Xi_number, "field 'Statist_AHI_Xi_number'", TextView.class);
    target.Statist_AHI_Xi_95_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Xi_95_number, "field 'Statist_AHI_Xi_95_number'", TextView.class);
    target.Statist_AHI_Hu_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Hu_number, "field 'Statist_AHI_Hu_number'", TextView.class);
    target.Statist_AHI_Hu_95_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Hu_95_number, "field 'Statist_AHI_Hu_95_number'", TextView.class);
    target.Statist_AHI_Mean_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Mean_number, "field 'Statist_AHI_Mean_number'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the target is cleared only at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's view fields read null until a new binding is made.
    target.Statiscal_AHI_tv_time = null;
    target.Statist_AHI_Xi_number = null;
    target.Statist_AHI_Xi_95_number = null;
    target.Statist_AHI_Hu_number = null;
    target.Statist_AHI_Hu_95_number = null;
    target.Statist_AHI_Mean_number = null;

    // Clearing the reference is what makes a repeat call fail at the guard above.
    this.target = null;
  }
}
