/*
 * Binds four views of the log screen into fields of the activity and sends clicks on the back
 * button to target.onClick. Every lookup uses Butter Knife's findRequired calls, so a layout
 * without one of these ids fails while binding rather than leaving a null field.
 */
package com.belroria.bluetooth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

/**
 * Binding for BluetoothWatchLogActivity, in the form the other bindings of this project have:
 * it fills the
 * @BindView fields and wires the @OnClick methods, and unbind clears them.
 */
public class BluetoothWatchLogActivity_ViewBinding<T extends BluetoothWatchLogActivity> implements Unbinder {
  protected T target;

  private View viewli_back;

  @UiThread
  public BluetoothWatchLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the string names the field in that message.
    target.top_title_title = Utils.findRequiredViewAsType(source, R.id.top_title_title, "field 'top_title_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.proShow = Utils.findRequiredViewAsType(source, R.id.proShow, "field 'proShow'", FrameLayout.class);
    target.blue_setting = Utils.findRequiredViewAsType(source, R.id.blue_setting, "field 'blue_setting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_back, "method 'onClick'");
    viewli_back = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title_title = null;
    target.listview = null;
    target.proShow = null;
    target.blue_setting = null;

    // viewli_back is kept only so its listener, which holds the target, can be removed here.
    viewli_back.setOnClickListener(null);
    viewli_back = null;

    this.target = null;
  }
}
