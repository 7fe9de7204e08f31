/*
 * Binds a MineEvaluatingSeverityActivity to its layout. The constructor finds six required views
 * under source, stores them in the activity's fields, and sends debounced clicks on back_title to
 * onclck. unbind reverses this once and throws on a second call.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.custom.copd.CustomCopdLayout;

public class MineEvaluatingSeverityActivity_ViewBinding<T extends MineEvaluatingSeverityActivity> implements Unbinder {
  protected T target;

  private View view2131691030;

  @UiThread
  public MineEvaluatingSeverityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    // The title id comes from the com.yalantis.ucrop R class, so the layout must contain a view
    // with that id.
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back view is fetched once, then cast, and kept in view2131691030 so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled, so the screen is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view has another type.
    target.scrollview_copd = Utils.findRequiredViewAsType(source, R.id.scrollview_copd, "field 'scrollview_copd'", ScrollView.class);
    target.wangchenggong = Utils.findRequiredViewAsType(source, R.id.wangchenggong, "field 'wangchenggong'", RecyclerView.class);
    target.custom_copd_layout = Utils.findRequiredViewAsType(source, R.id.custom_copd_layout, "field 'custom_copd_layout'", CustomCopdLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.scrollview_copd = null;
    target.wangchenggong = null;
    target.custom_copd_layout = null;

    // The listener captures target, so removing it drops the back view's reference to the
    // activity.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
