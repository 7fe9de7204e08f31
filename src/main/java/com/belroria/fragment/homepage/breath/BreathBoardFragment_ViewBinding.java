/*
 * Wires BreathBoardFragment's header views by id and routes clicks on back_title to its onclck
 * method through a debouncing listener. unbind reverses both, nulling the fields and removing the
 * listener, and may be called only once.
 */
package com.belroria.fragment.homepage.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BreathBoardFragment_ViewBinding<T extends BreathBoardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the target's field for the same view
   * is cleared.
   */
  private View backTitleView;

  @UiThread
  public BreathBoardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back view is looked up once and used both for the imageViewback field, cast to
    // RelativeLayout, and as the click source.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the view to
    // onclck.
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
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;

    // Removing the listener drops its hold on the fragment through the captured target.
    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
