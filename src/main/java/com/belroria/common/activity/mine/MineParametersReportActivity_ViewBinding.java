/*
 * Connects MineParametersReportActivity's annotated fields and its back-button click to views in
 * an inflated layout, and detaches them again on unbind. The constructor does the lookups and
 * wires the click; unbind clears the fields and the listener and may run only once.
 */
package com.belroria.common.activity.mine;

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

import com.belroria.bmc_patient_android.R;

public class MineParametersReportActivity_ViewBinding<T extends MineParametersReportActivity> implements Unbinder {
  protected T target;

  private View backTitleView;

  @UiThread
  public MineParametersReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // One view serves both a field and a click handler, so it is found once, then cast and kept.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    // Kept so unbind can remove the click listener from this view.
    backTitleView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one to
    // onclck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.mine_parameters_listview = Utils.findRequiredViewAsType(source, R.id.mine_parameters_listview, "field 'mine_parameters_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.mine_parameters_listview = null;

    // Removing the listener lets the view stop referencing the activity.
    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
