/*
 * Wires the views of a MyCaseActivity layout into the activity's fields and routes clicks on three
 * of them to its onclck method, then undoes all of it on unbind. The constructor looks up each
 * view in the given source view and stores it on the target. It also keeps private references to
 * the three clickable views so unbind can detach their listeners. unbind works once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MyCaseActivity_ViewBinding<T extends MyCaseActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; it is set to null at the end of unbind, which is
   * how a repeated unbind is detected.
   */
  protected T target;

  private View backTitleView;

  private View caseTvTupianView;

  private View imageUploadView;

  @UiThread
  public MyCaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    View view;
    // back_title is both a field and a click source, so it is found once as a plain View, then
    // cast for the field and kept in backTitleView for listener removal.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // Each of the three clickable views forwards to the same target.onclck, passing the clicked
    // view itself as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.znawujilu_lyout_my_case = Utils.findRequiredViewAsType(source, R.id.znawujilu_lyout_my_case, "field 'znawujilu_lyout_my_case'", LinearLayout.class);
    target.rlayout_one_case_Two = Utils.findRequiredViewAsType(source, R.id.rlayout_one_case_Two, "field 'rlayout_one_case_Two'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.case_tv_tupian, "field 'case_tv_tupian' and method 'onclck'");
    target.case_tv_tupian = Utils.castView(view, R.id.case_tv_tupian, "field 'case_tv_tupian'", TextView.class);
    caseTvTupianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.case_report_recyclerView = Utils.findRequiredViewAsType(source, R.id.case_report_recyclerView, "field 'case_report_recyclerView'", RecyclerView.class);
    // image_upload binds only a click handler and no field, so imageUploadView is the only
    // reference to it.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.znawujilu_lyout_my_case = null;
    target.rlayout_one_case_Two = null;
    target.case_tv_tupian = null;
    target.case_report_recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    caseTvTupianView.setOnClickListener(null);
    caseTvTupianView = null;
    imageUploadView.setOnClickListener(null);
    imageUploadView = null;

    this.target = null;
  }
}
