/*
 * Binds the header views and the list view of the follow-up list activity to the target's fields.
 * Clicks on the back header are forwarded to the target's onclck. unbind clears those fields and
 * detaches the listener, and it may be called only once.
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

public class MineSuiFangActivity_ViewBinding<T extends MineSuiFangActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back header view so unbind can remove the click listener set in the constructor.
   */
  private View view2131691030;

  @UiThread
  public MineSuiFangActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.mine_suifang_listview = Utils.findRequiredViewAsType(source, R.id.mine_suifang_listview, "field 'mine_suifang_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.mine_suifang_listview = null;

    // The listener is removed first, since this field is the only reference kept to the back
    // header.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
