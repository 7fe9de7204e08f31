/*
 * Attaches CaseUploadActivity to its layout. The constructor looks up each required view by id in
 * source and stores it in the matching field of target. It also attaches debounced click
 * listeners, and every one of them forwards the clicked view to target.onclck. The three clickable
 * views are kept here so unbind can detach their listeners. unbind then nulls the target's fields
 * and the stored target, so a second call throws.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class CaseUploadActivity_ViewBinding<T extends CaseUploadActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  protected T target;

  private View backTitleView;

  private View caseTvTupianView;

  /**
   * Held only so unbind can remove its listener, since image_upload has no field on the target.
   */
  private View imageUploadView;

  @UiThread
  public CaseUploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    // The title id is taken from the ucrop library's R class, not from the app's.
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandableList, "field 'expandableList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.case_tv_tupian, "field 'case_tv_tupian' and method 'onclck'");
    target.case_tv_tupian = Utils.castView(view, R.id.case_tv_tupian, "field 'case_tv_tupian'", TextView.class);
    caseTvTupianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_upload, "method 'onclck'");
    imageUploadView = view;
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
    // Guards against a second unbind, when the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.expandableList = null;
    target.case_tv_tupian = null;

    // Detaching the listeners drops their captured reference to the target activity.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    caseTvTupianView.setOnClickListener(null);
    caseTvTupianView = null;
    imageUploadView.setOnClickListener(null);
    imageUploadView = null;

    this.target = null;
  }
}
