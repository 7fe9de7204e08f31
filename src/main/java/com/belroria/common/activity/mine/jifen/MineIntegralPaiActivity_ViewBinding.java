/*
 * Finds the ranking screen's header, tab bar, pager, rank and score texts and avatar image in the
 * inflated layout. It stores them in the @BindView fields of MineIntegralPaiActivity and wires the
 * back view to onclck. After unbind all those fields are null, so later code that dereferences
 * them throws a NullPointerException, and a second unbind throws IllegalStateException.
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

import com.flyco.tablayout.CommonTabLayout;
import com.belroria.bmc_patient_android.R;

public class MineIntegralPaiActivity_ViewBinding<T extends MineIntegralPaiActivity> implements Unbinder {
  protected T target;

  private View backTitleView;

  @UiThread
  public MineIntegralPaiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textView'", TextView.class);
    // findRequiredView throws with this description if the id is missing. castView then checks the
    // type separately, so one lookup serves both the field and the listener.
    View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onclck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The flyco CommonTabLayout type here must match the field declared in the activity, or the
    // cast fails when binding.
    target.fly_ph_tab = Utils.findRequiredViewAsType(source, R.id.fly_ph_tab, "field 'fly_ph_tab'", CommonTabLayout.class);
    target.ph_change = Utils.findRequiredViewAsType(source, R.id.ph_change, "field 'ph_change'", ViewPager.class);
    target.nc_tv = Utils.findRequiredViewAsType(source, R.id.nc_tv, "field 'nc_tv'", TextView.class);
    target.ph_tv = Utils.findRequiredViewAsType(source, R.id.ph_tv, "field 'ph_tv'", TextView.class);
    target.ph_jf_tv = Utils.findRequiredViewAsType(source, R.id.ph_jf_tv, "field 'ph_jf_tv'", TextView.class);
    target.mine_head_imageview = Utils.findRequiredViewAsType(source, R.id.mine_head_imageview, "field 'mine_head_imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.fly_ph_tab = null;
    target.ph_change = null;
    target.nc_tv = null;
    target.ph_tv = null;
    target.ph_jf_tv = null;
    target.mine_head_imageview = null;

    // The listener is removed after the fields are nulled. For that reason the view is held in
    // backTitleView rather than read back from target.imageViewback.
    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
