/*
 * View binding for BreathStatisticalInformationActivity, in the ButterKnife style. The constructor
 * assigns each annotated field from the source view and wires the back button's click, with
 * debouncing, to target.onclck. The findRequired lookups fail when a view is missing, so the
 * layout must contain every id. unbind clears those fields and the listener, and may be called
 * only once.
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

public class BreathStatisticalInformationActivity_ViewBinding<T extends BreathStatisticalInformationActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back_title view so unbind can detach the click listener it set.
   */
  private View view2131691030;

  @UiThread
  public BreathStatisticalInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // One lookup serves both the imageViewback field and the click handler. The description string
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.bteath_statistcal_Tablayout = Utils.findRequiredViewAsType(source, R.id.bteath_statistcal_Tablayout, "field 'bteath_statistcal_Tablayout'", CommonTabLayout.class);
    target.bteath_statistcal_ViewPager = Utils.findRequiredViewAsType(source, R.id.bteath_statistcal_ViewPager, "field 'bteath_statistcal_ViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.bteath_statistcal_Tablayout = null;
    target.bteath_statistcal_ViewPager = null;

    // Detaching the listener stops a late click from calling onclck on an activity whose fields
    // are now null.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
