/*
 * Binds the three header views of MineIntegralAddressXiuGai and sends clicks on the back control
 * to its onclck method. The constructor fills the target's fields from the source view and keeps
 * the back view privately. This lets unbind detach its listener, null the fields and then clear
 * the target, after which another unbind throws IllegalStateException.
 */
package com.belroria.common.activity.mine.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MineIntegralAddressXiuGai_ViewBinding<T extends MineIntegralAddressXiuGai> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back control's listener after the target's field is nulled.
   */
  private View view2131691030;

  @UiThread
  public MineIntegralAddressXiuGai_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener wraps onclck and hands it the clicked view so the switch can match
    // the id.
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
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
