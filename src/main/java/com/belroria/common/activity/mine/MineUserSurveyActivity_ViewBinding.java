/*
 * Looks up the activity's views in source, stores them in the target's fields, and routes clicks
 * on the back and next views to target.onclck. The two clickable views are kept so that unbind can
 * detach their listeners. unbind also clears every bound field and the target.
 */
package com.belroria.common.activity.mine;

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
import com.belroria.widget.custom.survey.MineQuestionaryLayoutCustom;
import com.belroria.widget.custom.survey.MineQuestionaryLayoutCustomOther;

/**
 * Binds the activity's views and the back and next clicks, and releases them in unbind.
 */
public class MineUserSurveyActivity_ViewBinding<T extends MineUserSurveyActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and that is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the back view only so that unbind can remove its listener.
   */
  private View view2131691030;

  private View viewNext;

  @UiThread
  public MineUserSurveyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has a different type, and the quoted
    // text is used in that message.
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back view is looked up once and then cast, so the same object serves as both the field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // does not close or open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The next button has no field; it is kept only in viewNext so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.user_survey_one_bt_next, "method 'onclck'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.Questionary_LayoutCustom = Utils.findRequiredViewAsType(source, R.id.Questionary_LayoutCustom, "field 'Questionary_LayoutCustom'", MineQuestionaryLayoutCustom.class);
    target.Questionary_Layout_Custom_Other = Utils.findRequiredViewAsType(source, R.id.Questionary_Layout_CustomOther, "field 'Questionary_Layout_Custom_Other'", MineQuestionaryLayoutCustomOther.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.Questionary_LayoutCustom = null;
    target.Questionary_Layout_Custom_Other = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
