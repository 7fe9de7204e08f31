/*
 * Connects a BreathMainActivity to its layout: the constructor finds the header views, the GPRS
 * row and the two device labels, stores them in the activity's fields, and gives seven views
 * debounced click listeners. All seven listeners call target.onclck, which chooses its action by
 * view id. unbind clears the fields, removes each listener and drops the target, so it works once
 * and a second call throws. Both run on the UI thread.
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

import com.belroria.bmc_patient_android.R;

public class BreathMainActivity_ViewBinding<T extends BreathMainActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the seven view fields holds one clickable view so unbind can detach its listener; four
   * of these views have no field in the activity.
   */
  private View view2131691030;

  private View view2131689867;

  private View view2131689863;

  private View view2131689865;

  private View view2131689872;

  private View view2131689873;

  private View view2131689874;

  @UiThread
  public BreathMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in that error.
    View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Breath_Main_GPRS, "field 'Breath_Main_GPRS' and method 'onclck'");
    target.Breath_Main_GPRS = Utils.castView(view, R.id.Breath_Main_GPRS, "field 'Breath_Main_GPRS'", RelativeLayout.class);
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.Breath_Main_Device_SN = Utils.findRequiredViewAsType(source, R.id.Breath_Main_Device_SN, "field 'Breath_Main_Device_SN'", TextView.class);
    target.Breath_Main_Device_Date = Utils.findRequiredViewAsType(source, R.id.Breath_Main_Device_Date, "field 'Breath_Main_Device_Date'", TextView.class);
    // These views exist only to receive clicks, so they are kept here but never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.breath_main_saoMiao, "method 'onclck'");
    view2131689863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.breath_main_ShuZi, "method 'onclck'");
    view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Breath_Main_ShuJv, "method 'onclck'");
    view2131689872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Breath_Main_Upload, "method 'onclck'");
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // This listener is attached, but onclck has no case for Breath_Main_Seniority, so its taps do
    // nothing.
    view = Utils.findRequiredView(source, R.id.Breath_Main_Seniority, "method 'onclck'");
    view2131689874 = view;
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
    // target is null only after an earlier unbind, so repeated calls fail instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.Breath_Main_GPRS = null;
    target.Breath_Main_Device_SN = null;
    target.Breath_Main_Device_Date = null;

    // The listeners capture target, so removing them keeps the views from holding the activity.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689872.setOnClickListener(null);
    view2131689872 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;

    this.target = null;
  }
}
