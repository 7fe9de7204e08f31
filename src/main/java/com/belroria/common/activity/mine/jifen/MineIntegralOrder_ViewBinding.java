/*
 * Finds the views of a MineIntegralOrder layout by id, stores most of them in its fields, and
 * sends clicks on four of them to the single onclck method. Each clickable view is also held in a
 * private field of this binder. That way unbind can detach its listener after the target's fields
 * are cleared. After unbind the binder cannot be used again, and a second call throws.
 */
package com.belroria.common.activity.mine.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MineIntegralOrder_ViewBinding<T extends MineIntegralOrder> implements Unbinder {
  protected T target;

  /**
   * These four private View fields exist only so unbind can clear listeners. They mirror the
   * clickable views, including tjdd_tv, which has no field on the target.
   */
  private View backTitleView;

  private View ydzLyView;

  private View wdzLyView;

  private View tjddTvView;

  @UiThread
  public MineIntegralOrder_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textView'", TextView.class);
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // All four listeners call the same onclck with the clicked view. onclck therefore has to tell
    // the sources apart from that view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The local view is reused for each clickable lookup. It is copied into its own field before
    // being overwritten, otherwise unbind could not reach the earlier views.
    view = Utils.findRequiredView(source, R.id.ydz_ly, "field 'ydz_ly' and method 'onclck'");
    target.ydz_ly = Utils.castView(view, R.id.ydz_ly, "field 'ydz_ly'", LinearLayout.class);
    ydzLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdz_ly, "field 'wdz_ly' and method 'onclck'");
    target.wdz_ly = Utils.castView(view, R.id.wdz_ly, "field 'wdz_ly'", LinearLayout.class);
    wdzLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // bxydz_ly is bound as a field only and gets no click listener, unlike ydz_ly and wdz_ly.
    target.bxydz_ly = Utils.findRequiredViewAsType(source, R.id.bxydz_ly, "field 'bxydz_ly'", LinearLayout.class);
    target.di_tv_shr = Utils.findRequiredViewAsType(source, R.id.di_tv_shr, "field 'di_tv_shr'", TextView.class);
    target.di_tv_address = Utils.findRequiredViewAsType(source, R.id.di_tv_address, "field 'di_tv_address'", TextView.class);
    target.ding_tv_s_image = Utils.findRequiredViewAsType(source, R.id.ding_tv_s_image, "field 'ding_tv_s_image'", ImageView.class);
    target.ding_tv_spxm = Utils.findRequiredViewAsType(source, R.id.ding_tv_spxm, "field 'ding_tv_spxm'", TextView.class);
    target.ding_tv_jg = Utils.findRequiredViewAsType(source, R.id.ding_tv_jg, "field 'ding_tv_jg'", TextView.class);
    target.ding_tv_xj = Utils.findRequiredViewAsType(source, R.id.ding_tv_xj, "field 'ding_tv_xj'", TextView.class);
    target.ding_tv_spgs = Utils.findRequiredViewAsType(source, R.id.ding_tv_spgs, "field 'ding_tv_spgs'", TextView.class);
    target.gmfs_tv = Utils.findRequiredViewAsType(source, R.id.gmfs_tv, "field 'gmfs_tv'", TextView.class);
    target.psfs_tv = Utils.findRequiredViewAsType(source, R.id.psfs_tv, "field 'psfs_tv'", TextView.class);
    target.xjzh_tv = Utils.findRequiredViewAsType(source, R.id.xjzh_tv, "field 'xjzh_tv'", TextView.class);
    target.jfzh_tv = Utils.findRequiredViewAsType(source, R.id.jfzh_tv, "field 'jfzh_tv'", TextView.class);
    // tjdd_tv is looked up only for its click listener. tjddTvView is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.tjdd_tv, "method 'onclck'");
    tjddTvView = view;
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
    // The null check also guards the listener removal below. A repeated call stops here instead of
    // dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.ydz_ly = null;
    target.wdz_ly = null;
    target.bxydz_ly = null;
    target.di_tv_shr = null;
    target.di_tv_address = null;
    target.ding_tv_s_image = null;
    target.ding_tv_spxm = null;
    target.ding_tv_jg = null;
    target.ding_tv_xj = null;
    target.ding_tv_spgs = null;
    target.gmfs_tv = null;
    target.psfs_tv = null;
    target.xjzh_tv = null;
    target.jfzh_tv = null;

    // Listeners are removed so the views stop holding anonymous listeners that reference the
    // target.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    ydzLyView.setOnClickListener(null);
    ydzLyView = null;
    wdzLyView.setOnClickListener(null);
    wdzLyView = null;
    tjddTvView.setOnClickListener(null);
    tjddTvView = null;

    this.target = null;
  }
}
