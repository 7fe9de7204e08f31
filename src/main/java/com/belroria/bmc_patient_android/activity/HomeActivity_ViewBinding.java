/*
 * Fills HomeActivity.tabbar from the layout in the constructor and nulls it in unbind, which can
 * run only once.
 */
package com.belroria.bmc_patient_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.LibraryTabbar;

/**
 * Binding for HomeActivity, in the form the other bindings of this project have: it fills the
 * activity's @BindView field, and unbind clears it.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException when R.id.tabbar is missing from source or is not a
    // LibraryTabbar.
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", LibraryTabbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabbar = null;

    this.target = null;
  }
}
