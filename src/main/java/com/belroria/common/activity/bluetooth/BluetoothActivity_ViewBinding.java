/*
 * Connects BluetoothActivity's layout views to the activity's fields and sends taps on four of
 * them to its onclck method. The constructor finds each required view under the source view, casts
 * it to the field's widget type and assigns it to the target. The back title, search button,
 * upload text and complete text views also get a debouncing click listener that passes the tapped
 * view to target.onclck, and each of these views is kept in a private field. unbind undoes all of
 * this: it nulls every bound field, removes the four listeners and drops the target, so it can
 * succeed only once.
 */
package com.belroria.common.activity.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BluetoothActivity_ViewBinding<T extends BluetoothActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value here means the bindings have already been
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back_title view; the next three
   * fields do the same for the other clickable views.
   */
  private View view2131691030;

  private View view2131689730;

  private View view2131689734;

  private View view2131689735;

  /**
   * Must run on the UI thread, and source must contain every ID used here: each required lookup
   * fails if its ID is absent, and the quoted text names the field in the error.
   */
  @UiThread
  public BluetoothActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    // The title text ID is read from the uCrop library's R class, not the app's own R.
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The lookup and the cast are separate steps so that the raw view can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener keeps a quick burst of taps from calling onclck several times. The
    // listener captures target, so the activity stays reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.blutbooth_yh_title_text_status_desc = Utils.findRequiredViewAsType(source, R.id.blutbooth_yh_title_text_status_desc, "field 'blutbooth_yh_title_text_status_desc'", TextView.class);
    target.blutbooth_yh_title_text_device_desc = Utils.findRequiredViewAsType(source, R.id.blutbooth_yh_title_text_device_desc, "field 'blutbooth_yh_title_text_device_desc'", TextView.class);
    target.blutbooth_yh_title_text_time_desc = Utils.findRequiredViewAsType(source, R.id.blutbooth_yh_title_text_time_desc, "field 'blutbooth_yh_title_text_time_desc'", TextView.class);
    target.bluetooth_listview = Utils.findRequiredViewAsType(source, R.id.bluetooth_listview, "field 'bluetooth_listview'", ListView.class);
    target.blue_mineReport_listview = Utils.findRequiredViewAsType(source, R.id.blue_mineReport_listview, "field 'blue_mineReport_listview'", ListView.class);
    target.blue_setting = Utils.findRequiredViewAsType(source, R.id.blue_setting, "field 'blue_setting'", TextView.class);
    target.proShow = Utils.findRequiredViewAsType(source, R.id.proShow, "field 'proShow'", FrameLayout.class);
    // All four clickable views call the same onclck, so that method must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.blutbooth_search_btn, "field 'blutbooth_search_btn' and method 'onclck'");
    target.blutbooth_search_btn = Utils.castView(view, R.id.blutbooth_search_btn, "field 'blutbooth_search_btn'", Button.class);
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yh_upload_tv, "field 'yh_upload_tv' and method 'onclck'");
    target.yh_upload_tv = Utils.castView(view, R.id.yh_upload_tv, "field 'yh_upload_tv'", TextView.class);
    view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yh_complete_tv, "field 'yh_complete_tv' and method 'onclck'");
    target.yh_complete_tv = Utils.castView(view, R.id.yh_complete_tv, "field 'yh_complete_tv'", TextView.class);
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.yh_mine_report = Utils.findRequiredViewAsType(source, R.id.yh_mine_report, "field 'yh_mine_report'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.blutbooth_yh_title_text_status_desc = null;
    target.blutbooth_yh_title_text_device_desc = null;
    target.blutbooth_yh_title_text_time_desc = null;
    target.bluetooth_listview = null;
    target.blue_mineReport_listview = null;
    target.blue_setting = null;
    target.proShow = null;
    target.blutbooth_search_btn = null;
    target.yh_upload_tv = null;
    target.yh_complete_tv = null;
    target.yh_mine_report = null;

    // Removing each listener lets go of the captured activity, so a view that outlives the
    // activity does not keep it alive.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;

    this.target = null;
  }
}
