/*
 * Butter Knife binding for BreathEveryDayOneFragment. The constructor looks up each of the eight
 * TextViews by id in the given root view and stores it in the fragment's matching field. unbind
 * sets those fields and the stored target back to null.
 */
package com.belroria.fragment.homepage.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BreathEveryDayOneFragment_ViewBinding<T extends BreathEveryDayOneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BreathEveryDayOneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is not
    // found, so the layout must contain every bound id.
    target.Statiscal_AHI_tv_time = Utils.findRequiredViewAsType(source, R.id.Statiscal_AHI_tv_time, "field 'Statiscal_AHI_tv_time'", TextView.class);
    target.Statist_AHI_Xi_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Xi_number, "field 'Statist_AHI_Xi_number'", TextView.class);
    target.Statist_AHI_Xi_95_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Xi_95_number, "field 'Statist_AHI_Xi_95_number'", TextView.class);
    target.Statist_AHI_Hu_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Hu_number, "field 'Statist_AHI_Hu_number'", TextView.class);
    target.Statist_AHI_Hu_95_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Hu_95_number, "field 'Statist_AHI_Hu_95_number'", TextView.class);
    target.Statist_AHI_Mean_number = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Mean_number, "field 'Statist_AHI_Mean_number'", TextView.class);
    target.Statist_AHI_Hu_95_number_every = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Hu_95_number_every, "field 'Statist_AHI_Hu_95_number_every'", TextView.class);
    target.Statist_AHI_Mean_number_every = Utils.findRequiredViewAsType(source, R.id.Statist_AHI_Mean_number_every, "field 'Statist_AHI_Mean_number_every'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Statiscal_AHI_tv_time = null;
    target.Statist_AHI_Xi_number = null;
    target.Statist_AHI_Xi_95_number = null;
    target.Statist_AHI_Hu_number = null;
    target.Statist_AHI_Hu_95_number = null;
    target.Statist_AHI_Mean_number = null;
    target.Statist_AHI_Hu_95_number_every = null;
    target.Statist_AHI_Mean_number_every = null;

    // Clearing the stored fragment is what marks this binding as spent.
    this.target = null;
  }
}
