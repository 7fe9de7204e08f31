/*
 * Binds BreathIconUploadDataActivity's title bar views, its Breath_upData_lyout layout and its
 * breath_Icon_Uoload_Data_ListView list from the given root view, and routes back_title clicks to
 * that activity's onclck. unbind undoes every field assignment and the listener, and may run only
 * once.
 */
package com.belroria.common.activity.home.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BreathIconUploadDataActivity_ViewBinding<T extends BreathIconUploadDataActivity> implements Unbinder {
  protected T target;

  /**
   * Reference to the back_title view, kept so unbind can remove its listener.
   */
  private View view2131691030;

  @UiThread
  public BreathIconUploadDataActivity_ViewBinding(final T target, View source) {
    // Each findRequired lookup throws if its id is missing or the view has another type, so the
    // layout must contain all five views.
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a click that comes too soon
    // after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.Breath_upData_lyout = Utils.findRequiredViewAsType(source, R.id.Breath_upData_lyout, "field 'Breath_upData_lyout'", LinearLayout.class);
    target.breath_Icon_Uoload_Data_ListView = Utils.findRequiredViewAsType(source, R.id.breath_Icon_Uoload_Data_ListView, "field 'breath_Icon_Uoload_Data_ListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the view reference already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.Breath_upData_lyout = null;
    target.breath_Icon_Uoload_Data_ListView = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
