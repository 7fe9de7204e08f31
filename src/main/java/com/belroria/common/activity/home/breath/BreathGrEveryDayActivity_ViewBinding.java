/*
 * Binds BreathGrEveryDayActivity's header views, both pagers and both tab strips to their ids in
 * the layout, and routes back-header clicks to onclck. Each lookup requires the view to exist and
 * be of the expected type. unbind reverses this by clearing every field, removing the listener and
 * dropping the target, after which the binding cannot be used again. The order within the
 * constructor has no effect beyond the back view, which is fetched once and used for both the
 * field and the click.
 */
package com.belroria.common.activity.home.breath;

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

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.belroria.bmc_patient_android.R;

public class BreathGrEveryDayActivity_ViewBinding<T extends BreathGrEveryDayActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can detach the listener installed here.
   */
  private View backTitleView;

  @UiThread
  public BreathGrEveryDayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // One lookup feeds both the imageViewback field and the click listener; the message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // The debouncing listener ignores clicks that come straight after one, so onclck runs once for
    // a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The pager and tab-strip types here must match the activity's field types, ViewPager,
    // CommonTabLayout and SlidingTabLayout, or the lookup fails.
    target.everyDay_viewPage_two = Utils.findRequiredViewAsType(source, R.id.everyDay_viewPage_two, "field 'everyDay_viewPage_two'", ViewPager.class);
    target.everyDay_viewPage = Utils.findRequiredViewAsType(source, R.id.everyDay_viewPage, "field 'everyDay_viewPage'", ViewPager.class);
    target.bteath_statistcal_Tablayout = Utils.findRequiredViewAsType(source, R.id.bteath_statistcal_Tablayout, "field 'bteath_statistcal_Tablayout'", CommonTabLayout.class);
    target.bteath_statistcal_Tablayout_everyday = Utils.findRequiredViewAsType(source, R.id.bteath_statistcal_Tablayout_everyday, "field 'bteath_statistcal_Tablayout_everyday'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.everyDay_viewPage_two = null;
    target.everyDay_viewPage = null;
    target.bteath_statistcal_Tablayout = null;
    target.bteath_statistcal_Tablayout_everyday = null;

    // Removing the listener before dropping the reference stops the released view from calling
    // back into the activity.
    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
