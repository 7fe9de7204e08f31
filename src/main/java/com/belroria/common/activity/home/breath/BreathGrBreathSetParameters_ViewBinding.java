/*
 * Binds BreathGrBreathSetParameters's view fields to their ids in the layout and routes
 * back-header clicks to onclck. The constructor fills the fields, and unbind clears them and
 * detaches the click listener.
 */
package com.belroria.common.activity.home.breath;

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

public class BreathGrBreathSetParameters_ViewBinding<T extends BreathGrBreathSetParameters> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener this class installed.
   */
  private View backTitleView;

  @UiThread
  public BreathGrBreathSetParameters_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back view serves both as a field and as a click target, so it is looked up once and
    // reused for both.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // DebouncingOnClickListener drops further clicks that arrive straight after one, so a double
    // tap calls onclck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.Breath_Set_Paramet_Listview = Utils.findRequiredViewAsType(source, R.id.Breath_Set_Paramet_Listview, "field 'Breath_Set_Paramet_Listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.Breath_Set_Paramet_Listview = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
