/*
 * Looks up the month ranking list view in the inflated source when constructed and stores it on
 * the fragment. unbind reverses this once; a later call finds target null and throws.
 */
package com.belroria.fragment.homepage.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

/**
 * Binding for BreathRankMonthFragment, in the form the other bindings of this project have:
 * it fills the
 * @BindView fields, and unbind clears them.
 */
public class BreathRankMonthFragment_ViewBinding<T extends BreathRankMonthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BreathRankMonthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing from the layout or the view found is not a
    // ListView.
    target.rank_month_listView = Utils.findRequiredViewAsType(source, R.id.rank_month_listView, "field 'rank_month_listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field lets the fragment drop its reference to the view.
    target.rank_month_listView = null;


    this.target = null;
  }
}
