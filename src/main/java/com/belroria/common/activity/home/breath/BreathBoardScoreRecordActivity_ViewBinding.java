/*
 * Binds the score record screen's header views and list into a BreathBoardScoreRecordActivity, and
 * sends back_title clicks to its onclck. The constructor fills target's fields from the root view.
 * unbind nulls those fields, removes the one listener and clears target, and throws if it has
 * already run.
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

public class BreathBoardScoreRecordActivity_ViewBinding<T extends BreathBoardScoreRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener, which captures target.
   */
  private View backTitleView;

  @UiThread
  public BreathBoardScoreRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // Looked up once: the same view becomes the imageViewback field and also carries the listener.
    View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The list must exist in source as a ListView, or binding fails here with the quoted field
    // name.
    target.breath_board_scorerecord_Listview = Utils.findRequiredViewAsType(source, R.id.breath_board_scorerecord_Listview, "field 'breath_board_scorerecord_Listview'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; fields and the listener are only released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.breath_board_scorerecord_Listview = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
