/*
 * Binds BreathGPRSVisitActivity's title image, title text, back layout and recycler view from the
 * source tree, and routes back-layout clicks to onclck through a debouncing listener. unbind nulls
 * those fields and detaches the single listener. A null target marks the bindings as already
 * cleared, so a second unbind throws IllegalStateException.
 */
package com.belroria.common.activity.home.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BreathGPRSVisitActivity_ViewBinding<T extends BreathGPRSVisitActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the back layout's click listener.
   */
  private View view2131691030;

  @UiThread
  public BreathGPRSVisitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The recycler view is bound as a field with no listener; the activity handles item taps
    // itself.
    target.rclerview_gprs_visit = Utils.findRequiredViewAsType(source, R.id.rclerview_gprs_visit, "field 'rclerview_gprs_visit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.rclerview_gprs_visit = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
