/*
 * The constructor stores ph_listview on the fragment as soon as the layout is inflated, and unbind
 * nulls it and forgets the fragment. Each binding unbinds only once.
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
 * Butter Knife binding for IntegralPaiHangFragment. It assigns the ListView field from the inflated layout.
 */
public class IntegralPaiHangFragment_ViewBinding<T extends IntegralPaiHangFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralPaiHangFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not a ListView.
    target.ph_listview = Utils.findRequiredViewAsType(source, R.id.ph_listview, "field 'ph_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ph_listview = null;

    this.target = null;
  }
}
