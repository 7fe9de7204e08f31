/*
 * Connects MineUserSurveyNextActivity to its layout in the ButterKnife style. The constructor
 * looks up each annotated view by id in the given root, stores it in the activity's field and
 * routes clicks on the four click targets to onclck. unbind reverses this by clearing the fields
 * and removing the listeners, and it succeeds only once per binding.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.radioGroupMore.MyRadioGroup;

public class MineUserSurveyNextActivity_ViewBinding<T extends MineUserSurveyNextActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Views that received click listeners, kept so that unbind can detach the listeners from them
   * later.
   */
  private View backTitleView;

  private View nextButtonView;

  private View lipWidthTipView;

  private View genchangTipView;

  /**
   * Runs on the UI thread. findRequiredView and findRequiredViewAsType throw when an id is missing
   * from source or the view has another type, and the quoted field or method text goes into that
   * error, so a layout lacking any of these ids cannot be bound.
   */
  @UiThread
  public MineUserSurveyNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that also gets a click listener.
    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // back_title is both a field and a click target, so it is looked up once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // DebouncingOnClickListener filters quick repeat clicks, so a double tap on back does not call
    // onclck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.survey_spinner_hight = Utils.findRequiredViewAsType(source, R.id.survey_spinner_hight, "field 'survey_spinner_hight'", Spinner.class);
    target.survey_spinner_weight = Utils.findRequiredViewAsType(source, R.id.survey_spinner_weight, "field 'survey_spinner_weight'", Spinner.class);
    target.survey_spinner_chun = Utils.findRequiredViewAsType(source, R.id.survey_spinner_chun, "field 'survey_spinner_chun'", Spinner.class);
    target.survey_spinner_ke = Utils.findRequiredViewAsType(source, R.id.survey_spinner_ke, "field 'survey_spinner_ke'", Spinner.class);
    target.user_survey_two_et_name = Utils.findRequiredViewAsType(source, R.id.user_survey_two_et_name, "field 'user_survey_two_et_name'", EditText.class);
    target.survey_myradiogroup_diagnose = Utils.findRequiredViewAsType(source, R.id.survey_myradiogroup_diagnose, "field 'survey_myradiogroup_diagnose'", MyRadioGroup.class);
    target.survey_two_rb_copd = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_copd, "field 'survey_two_rb_copd'", RadioButton.class);
    target.survey_two_rb_dcm = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_dcm, "field 'survey_two_rb_dcm'", RadioButton.class);
    target.survey_two_rb_tuberculosis = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_tuberculosis, "field 'survey_two_rb_tuberculosis'", RadioButton.class);
    target.survey_two_rb_pleura = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_pleura, "field 'survey_two_rb_pleura'", RadioButton.class);
    target.survey_two_rb_malformation = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_malformation, "field 'survey_two_rb_malformation'", RadioButton.class);
    target.survey_two_rb_nutrition = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_nutrition, "field 'survey_two_rb_nutrition'", RadioButton.class);
    target.survey_two_rb_else = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_else, "field 'survey_two_rb_else'", RadioButton.class);
    target.survey_two_RG_zanting = Utils.findRequiredViewAsType(source, R.id.survey_two_RG_zanting, "field 'survey_two_RG_zanting'", RadioGroup.class);
    target.survey_two_rb_is = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_is, "field 'survey_two_rb_is'", RadioButton.class);
    target.survey_two_rb_no = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_no, "field 'survey_two_rb_no'", RadioButton.class);
    target.survey_two_rb_no_clear = Utils.findRequiredViewAsType(source, R.id.survey_two_rb_no_clear, "field 'survey_two_rb_no_clear'", RadioButton.class);
    target.tv_high_two = Utils.findRequiredViewAsType(source, R.id.tv_high_two, "field 'tv_high_two'", TextView.class);
    target.tv_weight_two = Utils.findRequiredViewAsType(source, R.id.tv_weight_two, "field 'tv_weight_two'", TextView.class);
    target.tv_chunkuan_two = Utils.findRequiredViewAsType(source, R.id.tv_chunkuan_two, "field 'tv_chunkuan_two'", TextView.class);
    target.tv_kegenchang_two = Utils.findRequiredViewAsType(source, R.id.tv_kegenchang_two, "field 'tv_kegenchang_two'", TextView.class);
    // The next button and the two tooltip labels are only click targets, so no activity field is
    // set for them; only the listener and the saved view reference are kept.
    view = Utils.findRequiredView(source, R.id.user_survey_two_bt_next, "method 'onclck'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_survey_two_tv_lip_weight, "method 'onclck'");
    lipWidthTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_survey_two_tv_genchang, "method 'onclck'");
    genchangTipView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set on target is reset to null here, so the activity no longer
    // holds these views.
    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.survey_spinner_hight = null;
    target.survey_spinner_weight = null;
    target.survey_spinner_chun = null;
    target.survey_spinner_ke = null;
    target.user_survey_two_et_name = null;
    target.survey_myradiogroup_diagnose = null;
    target.survey_two_rb_copd = null;
    target.survey_two_rb_dcm = null;
    target.survey_two_rb_tuberculosis = null;
    target.survey_two_rb_pleura = null;
    target.survey_two_rb_malformation = null;
    target.survey_two_rb_nutrition = null;
    target.survey_two_rb_else = null;
    target.survey_two_RG_zanting = null;
    target.survey_two_rb_is = null;
    target.survey_two_rb_no = null;
    target.survey_two_rb_no_clear = null;
    target.tv_high_two = null;
    target.tv_weight_two = null;
    target.tv_chunkuan_two = null;
    target.tv_kegenchang_two = null;

    // Each anonymous listener holds target, so the listeners are removed before the view
    // references are dropped.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    lipWidthTipView.setOnClickListener(null);
    lipWidthTipView = null;
    genchangTipView.setOnClickListener(null);
    genchangTipView = null;

    // Cleared last; this is the value the null check at the top tests to reject a second unbind.
    this.target = null;
  }
}
