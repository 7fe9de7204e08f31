/*
 * Connects HomeFragment to its inflated layout. The constructor looks up the list view by id in
 * source and stores it on the fragment. unbind nulls that field and drops the target, so the
 * binding no longer reaches the fragment.
 */
package com.belroria.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

/**
 * Binding for HomeFragment, in the form the other bindings of this project have: it fills the
 * fragment's @BindView field, and unbind clears it.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id or that view is not a
    // ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.home_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
