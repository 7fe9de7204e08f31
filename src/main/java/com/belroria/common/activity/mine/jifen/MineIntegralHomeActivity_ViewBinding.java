/*
 * Butter Knife binder for MineIntegralHomeActivity: the constructor finds each annotated view in
 * source, assigns it to the activity's field and routes back-title clicks to onclck, and unbind
 * reverses all of this.
 */
package com.belroria.common.activity.mine.jifen;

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

import com.andview.refreshview.XRefreshView;
import com.belroria.bmc_patient_android.R;
import com.belroria.widget.custom.integral.CommonTabLayout;

/**
 * 积分
 */
public class MineIntegralHomeActivity_ViewBinding<T extends MineIntegralHomeActivity> implements Unbinder {
  protected T target;

  private View backTitleView;

  @UiThread
  public MineIntegralHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequiredView calls throw when the id is missing from the layout, and the quoted text
    // names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class
    );
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls onclck only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshview'", XRefreshView.class
    );
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'commonTabLayout'", CommonTabLayout.class
    );
    target.integral_home_list = Utils.findRequiredViewAsType(source, R.id.integral_home_list, "field 'integral_home_list'", ListView.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.xRefreshview = null;
    target.commonTabLayout = null;
    target.integral_home_list = null;

    // The listener is removed so the view no longer holds the activity through the binder.
    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
