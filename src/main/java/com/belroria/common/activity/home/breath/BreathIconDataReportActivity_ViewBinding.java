/*
 * Binds BreathIconDataReportActivity's views. The constructor looks up the title bar views, tab
 * layout and pager in the given root, assigns them to the activity's fields and routes back_title
 * clicks to onclck. unbind reverses all of this and may be called once.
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
import com.belroria.bmc_patient_android.R;

public class BreathIconDataReportActivity_ViewBinding<T extends BreathIconDataReportActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on back_title.
   */
  private View view2131691030;

  @UiThread
  public BreathIconDataReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back view is both a field and a click source, so it is found once as a plain View and
    // then cast. Each findRequired lookup throws, naming the field, when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, then
    // forwards the rest to onclck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.bteath_Data_Report_Tablayout = Utils.findRequiredViewAsType(source, R.id.bteath_Data_Report_Tablayout, "field 'bteath_Data_Report_Tablayout'", CommonTabLayout.class);
    target.bteath_Data_Report_ViewPager = Utils.findRequiredViewAsType(source, R.id.bteath_Data_Report_ViewPager, "field 'bteath_Data_Report_ViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its view references once unbound.
    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.bteath_Data_Report_Tablayout = null;
    target.bteath_Data_Report_ViewPager = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
