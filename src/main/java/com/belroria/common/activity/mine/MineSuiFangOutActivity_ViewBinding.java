/*
 * Binds the header views and the visit list view of the out-of-hospital follow-up activity to the
 * target's fields, and forwards back header clicks to the target's onclck. unbind clears the
 * fields, detaches the listener and throws if called twice.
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

public class MineSuiFangOutActivity_ViewBinding<T extends MineSuiFangOutActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back header view so unbind can detach the listener that the constructor set on it.
   */
  private View view2131691030;

  @UiThread
  public MineSuiFangOutActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // Repeat clicks that arrive before the previous click has been handled are dropped, so onclck
    // and its finishWithAnimation run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.mine_suifang_out_listview = Utils.findRequiredViewAsType(source, R.id.mine_suifang_out_listview, "field 'mine_suifang_out_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes unbind single-use: the first call clears target, and any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.mine_suifang_out_listview = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
