/*
 * Connects MineUserSurveyOverActivity's annotated fields to views in its layout in the ButterKnife
 * style. The constructor looks up each id under source and stores the view in the target's field.
 * For the back area, the date field and the bottom button, it also attaches a debounced click
 * listener that forwards to target.onclck and keeps that view for later. unbind reverses this by
 * clearing every field and detaching the three listeners. A second unbind throws.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.radioGroupMore.MyRadioGroup;

/**
 * T lets the same binder serve the activity or any subclass of it.
 */
public class MineUserSurveyOverActivity_ViewBinding<T extends MineUserSurveyOverActivity> implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Holds the back_title view so unbind can detach its click listener.
   */
  private View view2131691030;

  /**
   * Holds the start-date field so unbind can detach its click listener.
   */
  private View view2131690095;

  /**
   * Holds the bottom button so unbind can detach its click listener.
   */
  private View view2131690123;

  @UiThread
  public MineUserSurveyOverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three click-bound lookups before being copied into its holding field.
    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The lookup and the cast are split because the raw view is also needed for the listener and
    // the holding field. The description names both the field and the method, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // Debouncing drops rapid repeat clicks, which keeps a double tap from firing onclck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target funnels into one method, which tells them apart by view id.
        target.onclck(p0);
      }
    });
    // This field also gets a focus listener in the activity, so both a click and a focus gain can
    // show the picker.
    view = Utils.findRequiredView(source, R.id.mine_survey_three_start_time, "field 'mine_survey_three_start_time' and method 'onclck'");
    target.mine_survey_three_start_time = Utils.castView(view, R.id.mine_survey_three_start_time, "field 'mine_survey_three_start_time'", EditText.class);
    view2131690095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // Views with no bound method need only a typed lookup.
    target.mine_survey_three_et_sn = Utils.findRequiredViewAsType(source, R.id.mine_survey_three_et_sn, "field 'mine_survey_three_et_sn'", EditText.class);
    target.mine_survey_three_et_company = Utils.findRequiredViewAsType(source, R.id.mine_survey_three_et_company, "field 'mine_survey_three_et_company'", EditText.class);
    target.mine_survey_three_et_model = Utils.findRequiredViewAsType(source, R.id.mine_survey_three_et_model, "field 'mine_survey_three_et_model'", EditText.class);
    target.three_mianzhaoyangshi_mg = Utils.findRequiredViewAsType(source, R.id.three_mianzhaoyangshi_mg, "field 'three_mianzhaoyangshi_mg'", MyRadioGroup.class);
    target.three_mianzhaodaoxiao_mg = Utils.findRequiredViewAsType(source, R.id.three_mianzhaodaoxiao_mg, "field 'three_mianzhaodaoxiao_mg'", MyRadioGroup.class);
    target.three_yangliao_mg = Utils.findRequiredViewAsType(source, R.id.three_yangliao_mg, "field 'three_yangliao_mg'", MyRadioGroup.class);
    target.three_yangliuliang_mg = Utils.findRequiredViewAsType(source, R.id.three_yangliuliang_mg, "field 'three_yangliuliang_mg'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.user_survey_three_bt_over, "field 'user_survey_three_bt_over' and method 'onclck'");
    target.user_survey_three_bt_over = Utils.castView(view, R.id.user_survey_three_bt_over, "field 'user_survey_three_bt_over'", Button.class);
    view2131690123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // Each radio button is bound on its own so the activity can set its checked state from stored
    // codes.
    target.rb_quan_mian = Utils.findRequiredViewAsType(source, R.id.rb_quan_mian, "field 'rb_quan_mian'", RadioButton.class);
    target.rb_bi_mian = Utils.findRequiredViewAsType(source, R.id.rb_bi_mian, "field 'rb_bi_mian'", RadioButton.class);
    target.rb_mian_big = Utils.findRequiredViewAsType(source, R.id.rb_mian_big, "field 'rb_mian_big'", RadioButton.class);
    target.rb_mian_zhong = Utils.findRequiredViewAsType(source, R.id.rb_mian_zhong, "field 'rb_mian_zhong'", RadioButton.class);
    target.rb_mian_smile = Utils.findRequiredViewAsType(source, R.id.rb_mian_smile, "field 'rb_mian_smile'", RadioButton.class);
    target.rb_mian_te = Utils.findRequiredViewAsType(source, R.id.rb_mian_te, "field 'rb_mian_te'", RadioButton.class);
    target.rb_yang_zhi_yang = Utils.findRequiredViewAsType(source, R.id.rb_yang_zhi_yang, "field 'rb_yang_zhi_yang'", RadioButton.class);
    target.rb_yang_ping = Utils.findRequiredViewAsType(source, R.id.rb_yang_ping, "field 'rb_yang_ping'", RadioButton.class);
    target.rb_yang_wu = Utils.findRequiredViewAsType(source, R.id.rb_yang_wu, "field 'rb_yang_wu'", RadioButton.class);
    target.rb_yang_liu_three = Utils.findRequiredViewAsType(source, R.id.rb_yang_liu_three, "field 'rb_yang_liu_three'", RadioButton.class);
    target.rb_yang_liu_five = Utils.findRequiredViewAsType(source, R.id.rb_yang_liu_five, "field 'rb_yang_liu_five'", RadioButton.class);
    target.rb_yang_liu_nine = Utils.findRequiredViewAsType(source, R.id.rb_yang_liu_nine, "field 'rb_yang_liu_nine'", RadioButton.class);
    target.rb_yang_liu_none = Utils.findRequiredViewAsType(source, R.id.rb_yang_liu_none, "field 'rb_yang_liu_none'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the layout be collected while the activity object lives
    // on.
    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.mine_survey_three_start_time = null;
    target.mine_survey_three_et_sn = null;
    target.mine_survey_three_et_company = null;
    target.mine_survey_three_et_model = null;
    target.three_mianzhaoyangshi_mg = null;
    target.three_mianzhaodaoxiao_mg = null;
    target.three_yangliao_mg = null;
    target.three_yangliuliang_mg = null;
    target.user_survey_three_bt_over = null;
    target.rb_quan_mian = null;
    target.rb_bi_mian = null;
    target.rb_mian_big = null;
    target.rb_mian_zhong = null;
    target.rb_mian_smile = null;
    target.rb_mian_te = null;
    target.rb_yang_zhi_yang = null;
    target.rb_yang_ping = null;
    target.rb_yang_wu = null;
    target.rb_yang_liu_three = null;
    target.rb_yang_liu_five = null;
    target.rb_yang_liu_nine = null;
    target.rb_yang_liu_none = null;

    // Detaching listeners removes the views' references to the anonymous listeners, which hold the
    // target.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131690095.setOnClickListener(null);
    view2131690095 = null;
    view2131690123.setOnClickListener(null);
    view2131690123 = null;

    // Marks the binder as cleared for the guard above.
    this.target = null;
  }
}
