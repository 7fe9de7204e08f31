/*
 * Attaches DetectionPeopleActivity to its layout. The constructor finds each required view by id
 * in source, casts it to the field's type and stores it on target. Clicks on the back and add
 * views go through debounced listeners to target.onclck. unbind reverses this by nulling the
 * target's view fields, detaching both listeners and dropping target, so it can run only once.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class DetectionPeopleActivity_ViewBinding<T extends DetectionPeopleActivity> implements Unbinder {
  protected T target;

  private View backTitleView;

  /**
   * The add button has no field on the target; it is kept here only so unbind can clear its
   * listener.
   */
  private View addBtnView;

  @UiThread
  public DetectionPeopleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.detectionpeople_listview, "field 'listView'", ListView.class);
    target.detectionpeople_swiperefresh = Utils.findRequiredViewAsType(source, R.id.detectionpeople_swiperefresh, "field 'detectionpeople_swiperefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.detectionpeople_add_btn, "method 'onclck'");
    addBtnView = view;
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
    // A null target means unbind already ran, and the stored views would then be null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.listView = null;
    target.detectionpeople_swiperefresh = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;

    this.target = null;
  }
}
