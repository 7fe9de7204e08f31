/*
 * Connects the views of a record activity to its fields and click handler. The constructor looks
 * up each view by resource id in the given source view and stores it in the matching field of the
 * target activity. Five of those views (the back header, the date, height and weight edit texts,
 * and the finish button) get a click listener that forwards to the target's onclck, so a single
 * method handles every click. unbind reverses all of this and may be called only once.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MineRecordActivity_ViewBinding<T extends MineRecordActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared to null by unbind; a null value is how unbind detects that
   * the bindings were already released.
   */
  protected T target;

  /**
   * Holds the back header view so unbind can remove its listener. Each of the five view fields
   * keeps one clickable view for that purpose.
   */
  private View view2131691030;

  private View view2131689705;

  private View view2131689708;

  private View view2131689710;

  private View view2131689692;

  /**
   * Every lookup here is a required one: if a view with the given id is missing or has the wrong
   * type, the lookup throws and names the field in the quoted description.
   */
  @UiThread
  public MineRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The lookup and the cast are separate steps so the uncast view can be kept in a field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so onclck runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.binding_tv_equipment = Utils.findRequiredViewAsType(source, R.id.binding_tv_equipment, "field 'binding_tv_equipment'", TextView.class);
    target.binding_rg_sex = Utils.findRequiredViewAsType(source, R.id.binding_rg_sex, "field 'binding_rg_sex'", RadioGroup.class);
    target.bind_sex_rb_man = Utils.findRequiredViewAsType(source, R.id.bind_sex_rb_man, "field 'bind_sex_rb_man'", RadioButton.class);
    target.bind_sex_rb_wman = Utils.findRequiredViewAsType(source, R.id.bind_sex_rb_wman, "field 'bind_sex_rb_wman'", RadioButton.class);
    target.information_name_et = Utils.findRequiredViewAsType(source, R.id.information_name_et, "field 'information_name_et'", EditText.class);
    // The date, height and weight edit texts are clickable as well as editable, and their clicks
    // go to the same onclck as the back header.
    view = Utils.findRequiredView(source, R.id.information_date_et, "field 'information_date_et' and method 'onclck'");
    target.information_date_et = Utils.castView(view, R.id.information_date_et, "field 'information_date_et'", EditText.class);
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_hight_et, "field 'information_hight_et' and method 'onclck'");
    target.information_hight_et = Utils.castView(view, R.id.information_hight_et, "field 'information_hight_et'", EditText.class);
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_weight_et, "field 'information_weight_et' and method 'onclck'");
    target.information_weight_et = Utils.castView(view, R.id.information_weight_et, "field 'information_weight_et'", EditText.class);
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binging_information_finish, "field 'binging_information_finish' and method 'onclck'");
    target.binging_information_finish = Utils.castView(view, R.id.binging_information_finish, "field 'binging_information_finish'", Button.class);
    view2131689692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.binding_icon, "field 'imageView'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call has already set target to
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields means the activity no longer holds references to its views once
    // it has been unbound.
    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.binding_tv_equipment = null;
    target.binding_rg_sex = null;
    target.bind_sex_rb_man = null;
    target.bind_sex_rb_wman = null;
    target.information_name_et = null;
    target.information_date_et = null;
    target.information_hight_et = null;
    target.information_weight_et = null;
    target.binging_information_finish = null;
    target.imageView = null;

    // Each listener is removed before its view field is cleared, because the field is the only
    // reference this object keeps to that view.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689692.setOnClickListener(null);
    view2131689692 = null;

    this.target = null;
  }
}
