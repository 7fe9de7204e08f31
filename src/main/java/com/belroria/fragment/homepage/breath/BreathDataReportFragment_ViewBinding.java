/*
 * Assigns the report fragment's list view and header image from the layout, with no click
 * handling; unbind nulls both fields and clears target, so calling it twice throws.
 */
package com.belroria.fragment.homepage.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BreathDataReportFragment_ViewBinding<T extends BreathDataReportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BreathDataReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws through Butter Knife's Utils if either id is missing or of the wrong view type.
    target.Breath_Data_Report_Listview = Utils.findRequiredViewAsType(source, R.id.Breath_Data_Report_Listview, "field 'Breath_Data_Report_Listview'", ListView.class);
    target.Breath_report_head_imageView = Utils.findRequiredViewAsType(source, R.id.Breath_report_head_imageView, "field 'Breath_report_head_imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Breath_Data_Report_Listview = null;
    target.Breath_report_head_imageView = null;

    this.target = null;
  }
}
