/*
 * Connects FragmentMineEditor's three header fields to views in the inflated layout, and
 * disconnects them again. The constructor must run before the fragment touches the fields, and
 * unbind may be called only once per binding; after it, the fields are null.
 */
package com.belroria.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class FragmentMineEditor_ViewBinding<T extends FragmentMineEditor> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMineEditor_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view there has a different type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    target.imageViewback = Utils.findRequiredViewAsType(source, R.id.back_title, "field 'imageViewback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;

    this.target = null;
  }
}
