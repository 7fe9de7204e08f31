/*
 * Connects IntegralShouRuFragment to its inflated layout. The constructor looks up the list view
 * and stores it in the fragment, and unbind clears that field again so the fragment no longer
 * holds the view.
 */
package com.belroria.fragment.mine.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

/**
 * Butter Knife binding for IntegralShouRuFragment. It assigns the ListView field from the inflated layout.
 */
public class IntegralShouRuFragment_ViewBinding<T extends IntegralShouRuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralShouRuFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.integral_integral_listview = Utils.findRequiredViewAsType(source, R.id.integral_integral_listview, "field 'integral_integral_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.integral_integral_listview = null;

    this.target = null;
  }
}
