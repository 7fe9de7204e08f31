/*
 * Generated view binding for EquipmentActivity that looks up its title bar, list and button views
 * in the inflated layout and stores them in the activity's fields. The constructor also routes
 * clicks on the back area, the add button and the equipment row to the activity's onclck method,
 * using debounced listeners. Each clickable view is kept in a private field so that unbind can
 * detach its listener later. unbind then clears every field it filled and drops the target, so it
 * can run only once per binding.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

/**
 * The type parameter lets a subclass of EquipmentActivity reuse this binding, because every field
 * is reached through target.
 */
public class EquipmentActivity_ViewBinding<T extends EquipmentActivity> implements Unbinder {
  protected T target;

  private View view2131689931;

  private View view2131689930;

  private View view2131691030;

  @UiThread
  public EquipmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // back_title is fetched once and used twice: it is cast into imageViewback and it gets a click
    // listener. The description string names both uses so that a lookup failure message covers
    // both.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.equipment_listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.equipment_add_btn, "method 'onclck'");
    view2131689931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_rl, "method 'onclck'");
    view2131689930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // fields that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.listView = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the activity.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689931.setOnClickListener(null);
    view2131689931 = null;
    view2131689930.setOnClickListener(null);
    view2131689930 = null;

    this.target = null;
  }
}
