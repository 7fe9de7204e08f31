/*
 * Binds BreathIconRankLIstActivity's title bar views and tab layout from the given root view and
 * sends back_title clicks to onclck. unbind clears all of it, once.
 */
package com.belroria.common.activity.home.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belroria.bmc_patient_android.R;

public class BreathIconRankLIstActivity_ViewBinding<T extends BreathIconRankLIstActivity> implements Unbinder {
  protected T target;

  /**
   * Held for unbind, which removes the back_title click listener through it.
   */
  private View view2131691030;

  @UiThread
  public BreathIconRankLIstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // Found once as a plain View because it serves both as the imageViewback field, cast to
    // RelativeLayout, and as the click source.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.Bteath_Rank_Tablayout = Utils.findRequiredViewAsType(source, R.id.Bteath_Rank_Tablayout, "field 'Bteath_Rank_Tablayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.Bteath_Rank_Tablayout = null;

    // Detaching the listener stops clicks from reaching the activity after its fields are cleared.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
