/*
 * Binds FragmentMineMore's header views and list to the views found in source, and clears them
 * again in unbind. Binding has to happen before initHeader touches the fields. A second unbind
 * throws because target is already null.
 */
package com.belroria.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class FragmentMineMore_ViewBinding<T extends FragmentMineMore> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMineMore_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    // back_title is looked up as a RelativeLayout to match the field type in FragmentMineMore; a
    // different view class at that id makes the lookup throw.
    target.imageViewback = Utils.findRequiredViewAsType(source, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.more_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.listView = null;

    this.target = null;
  }
}
