/*
 * Binds the trend screen's header views and two line charts into a BreathBoardTrendActivity, and
 * sends back_title clicks to its onclck. The constructor looks up each id in the root view and
 * casts it to the field's type, throwing if a view is missing or of another type. unbind nulls
 * those fields, removes the listener and clears target, and throws if called again.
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

import com.github.mikephil.charting.charts.LineChart;
import com.belroria.bmc_patient_android.R;

public class BreathBoardTrendActivity_ViewBinding<T extends BreathBoardTrendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener, which captures target.
   */
  private View backTitleView;

  @UiThread
  public BreathBoardTrendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // One lookup serves both the imageViewback field and the click listener.
    View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // Both charts must exist in source as LineChart views, or binding fails here with the quoted
    // field name.
    target.breath_board_tread_linechart_time = Utils.findRequiredViewAsType(source, R.id.breath_board_tread_linechart_time, "field 'breath_board_tread_linechart_time'", LineChart.class);
    target.breath_board_tread_linechart_effect = Utils.findRequiredViewAsType(source, R.id.breath_board_tread_linechart_effect, "field 'breath_board_tread_linechart_effect'", LineChart.class);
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
    target.breath_board_tread_linechart_time = null;
    target.breath_board_tread_linechart_effect = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
