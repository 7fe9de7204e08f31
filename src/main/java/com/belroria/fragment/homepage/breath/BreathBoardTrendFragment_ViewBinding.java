/*
 * Assigns the trend fragment's title views and its two line charts from the layout and routes
 * clicks on back_title to onclck; unbind nulls those fields and detaches the listener. Missing or
 * mistyped views make the constructor throw through Butter Knife's Utils, and a second unbind
 * throws because target has already been cleared.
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

import com.github.mikephil.charting.charts.LineChart;
import com.belroria.bmc_patient_android.R;

public class BreathBoardTrendFragment_ViewBinding<T extends BreathBoardTrendFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back_title listener.
   */
  private View view2131691030;

  @UiThread
  public BreathBoardTrendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // One lookup serves both the imageViewback field and the click listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.breath_board_tread_linechart_time = Utils.findRequiredViewAsType(source, R.id.breath_board_tread_linechart_time, "field 'breath_board_tread_linechart_time'", LineChart.class);
    target.breath_board_tread_linechart_effect = Utils.findRequiredViewAsType(source, R.id.breath_board_tread_linechart_effect, "field 'breath_board_tread_linechart_effect'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.breath_board_tread_linechart_time = null;
    target.breath_board_tread_linechart_effect = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // class.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
