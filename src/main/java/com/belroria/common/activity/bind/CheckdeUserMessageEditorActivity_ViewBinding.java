/*
 * Connects CheckdeUserMessageEditorActivity's view fields to views found under the layout root,
 * and sends taps on back_title and the confirm button to onclck. The constructor fills the eight
 * annotated fields and keeps the two clickable views for later cleanup. unbind clears every field,
 * detaches both listeners and drops the target. After that, a second unbind throws
 * IllegalStateException.
 */
package com.belroria.common.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class CheckdeUserMessageEditorActivity_ViewBinding<T extends CheckdeUserMessageEditorActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back_title view so unbind can remove its listener.
   */
  private View view2131691030;

  /**
   * Keeps the confirm button view, which the activity has no field for, so its listener can be
   * removed.
   */
  private View view2131690292;

  @UiThread
  public CheckdeUserMessageEditorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.checkedUser_name_ev = Utils.findRequiredViewAsType(source, R.id.checkedUser_name_ev, "field 'checkedUser_name_ev'", EditText.class);
    target.checkedUser_sex_ev = Utils.findRequiredViewAsType(source, R.id.checkedUser_sex_ev, "field 'checkedUser_sex_ev'", EditText.class);
    target.checkedUser_birthhday_ev = Utils.findRequiredViewAsType(source, R.id.checkedUser_birthhday_ev, "field 'checkedUser_birthhday_ev'", EditText.class);
    target.checkedUser_hight_ev = Utils.findRequiredViewAsType(source, R.id.checkedUser_hight_ev, "field 'checkedUser_hight_ev'", EditText.class);
    target.checkedUser_weight_ev = Utils.findRequiredViewAsType(source, R.id.checkedUser_weight_ev, "field 'checkedUser_weight_ev'", EditText.class);
    // The confirm button is needed only as a click source, so it is looked up without a cast and
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.checkedUser_inforgment_queding, "method 'onclck'");
    view2131690292 = view;
    // Taps are debounced before onclck runs, which then calls sendInformetionForServerCheckUser
    // for this id.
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
    // target is nulled at the end of unbind, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.checkedUser_name_ev = null;
    target.checkedUser_sex_ev = null;
    target.checkedUser_birthhday_ev = null;
    target.checkedUser_hight_ev = null;
    target.checkedUser_weight_ev = null;

    // Removing the listeners keeps these views from calling onclck on the activity after unbind.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131690292.setOnClickListener(null);
    view2131690292 = null;

    this.target = null;
  }
}
