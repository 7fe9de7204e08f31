/*
 * Connects MineIntegralDingActivity's view fields to views in its layout and sends back-bar clicks
 * to its onclck method. The constructor looks up each id in source and fails if a required view is
 * missing or has the wrong type. It keeps the back view so its listener can be removed later.
 * unbind sets every field and that listener to null, and a second call throws
 * IllegalStateException.
 */
package com.belroria.common.activity.mine.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.belroria.bmc_patient_android.R;

public class MineIntegralDingActivity_ViewBinding<T extends MineIntegralDingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View backTitleView;

  @UiThread
  public MineIntegralDingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // DebouncingOnClickListener passes the click to target.onclck and filters out repeated rapid
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.integral_d_d_list = Utils.findRequiredViewAsType(source, R.id.integral_d_d_list, "field 'integral_d_d_list'", ListView.class);
    target.jz_null = Utils.findRequiredViewAsType(source, R.id.jz_null, "field 'jz_null'", LinearLayout.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshview'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the binding was already cleared, so a second call fails here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.integral_d_d_list = null;
    target.jz_null = null;
    target.xRefreshview = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
