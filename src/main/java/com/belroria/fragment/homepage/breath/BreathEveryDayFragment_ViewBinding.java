/*
 * Attaches the chart view from BreathEveryDayFragment's layout to the fragment's field when
 * constructed. unbind may run only once; afterwards the field is null and the binding holds no
 * fragment.
 */
package com.belroria.fragment.homepage.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds the line chart of BreathEveryDayFragment and clears it again on unbind.
 */
public class BreathEveryDayFragment_ViewBinding<T extends BreathEveryDayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BreathEveryDayFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a LineChart, so a layout
    // mismatch surfaces at bind time.
    target.linechart_everyDay = Utils.findRequiredViewAsType(source, R.id.linechart_everyDay, "field 'linechart_everyDay'", LineChart.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linechart_everyDay = null;

    this.target = null;
  }
}
