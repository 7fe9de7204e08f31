/*
 * Looks up the header, tab and pager views of a MineIntegralJiFenActivity in an inflated layout,
 * stores them in the activity's fields and routes back-view clicks to its onclck method. unbind
 * undoes every assignment and leaves the binder unusable.
 */
package com.belroria.common.activity.mine.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.custom.integral.CommonTabLayout;

public class MineIntegralJiFenActivity_ViewBinding<T extends MineIntegralJiFenActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is kept here because unbind nulls target.imageViewback before it detaches this
   * view's listener.
   */
  private View backTitleView;

  @UiThread
  public MineIntegralJiFenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    // The title id is read from the ucrop library's R class, not the app's.
    target.textView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.tl_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl_1'", CommonTabLayout.class);
    // Two different CommonTabLayout classes are bound here. tl_1 uses the app's integral widget
    // and fly_jifen_tab uses the flyco one, so each cast must match the type the activity declares
    // for that field.
    target.fly_jifen_tab = Utils.findRequiredViewAsType(source, R.id.fly_jifen_tab, "field 'fly_jifen_tab'", com.flyco.tablayout.CommonTabLayout.class);
    target.pa_change = Utils.findRequiredViewAsType(source, R.id.pa_change, "field 'pa_change'", ViewPager.class);
    target.remScores_tv = Utils.findRequiredViewAsType(source, R.id.remScores_tv, "field 'remScores_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.tl_1 = null;
    target.fly_jifen_tab = null;
    target.pa_change = null;
    target.remScores_tv = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
