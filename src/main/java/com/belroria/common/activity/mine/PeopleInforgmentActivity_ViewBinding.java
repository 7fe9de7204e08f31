/*
 * Binds ten views of a PeopleInforgmentActivity into its fields and connects four of them to its
 * onclck method, matching the ids in that method's @OnClick. Each clickable view is found once,
 * cast for its field and kept in a private reference so unbind can remove its listener. unbind
 * clears the fields, detaches the four listeners and nulls target; a second call throws
 * IllegalStateException.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class PeopleInforgmentActivity_ViewBinding<T extends PeopleInforgmentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  private View backTitleView;

  private View infmentBirthhdayEvView;

  private View changePeopleBtnView;

  private View peopleInforgmentQuedingView;

  @UiThread
  public PeopleInforgmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.infment_name_ev = Utils.findRequiredViewAsType(source, R.id.infment_name_ev, "field 'infment_name_ev'", EditText.class);
    target.infment_sex_ev = Utils.findRequiredViewAsType(source, R.id.infment_sex_ev, "field 'infment_sex_ev'", EditText.class);
    // The birth-date field gets a click listener here, separate from the focus listener the
    // activity adds in initHeader; both paths open the date picker.
    view = Utils.findRequiredView(source, R.id.infment_birthhday_ev, "field 'infment_birthhday_ev' and method 'onclck'");
    target.infment_birthhday_ev = Utils.castView(view, R.id.infment_birthhday_ev, "field 'infment_birthhday_ev'", EditText.class);
    infmentBirthhdayEvView = view;
    // DebouncingOnClickListener delivers the click to doClick, which passes the clicked view on to
    // onclck so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.infment_hight_ev = Utils.findRequiredViewAsType(source, R.id.infment_hight_ev, "field 'infment_hight_ev'", EditText.class);
    target.infment_weight_ev = Utils.findRequiredViewAsType(source, R.id.infment_weight_ev, "field 'infment_weight_ev'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_people_btn, "field 'change_people_btn' and method 'onclck'");
    target.change_people_btn = Utils.castView(view, R.id.change_people_btn, "field 'change_people_btn'", Button.class);
    changePeopleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // A click on the confirm button reaches onclck, which sends the update only after a type-3
    // device has been loaded.
    view = Utils.findRequiredView(source, R.id.people_inforgment_queding, "field 'people_inforgment_queding' and method 'onclck'");
    target.people_inforgment_queding = Utils.castView(view, R.id.people_inforgment_queding, "field 'people_inforgment_queding'", Button.class);
    peopleInforgmentQuedingView = view;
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

    // Fields are cleared first so the activity holds no views after unbind.
    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.infment_name_ev = null;
    target.infment_sex_ev = null;
    target.infment_birthhday_ev = null;
    target.infment_hight_ev = null;
    target.infment_weight_ev = null;
    target.change_people_btn = null;
    target.people_inforgment_queding = null;

    // Each listener captures target, so removing it drops the view's reference to the activity.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    infmentBirthhdayEvView.setOnClickListener(null);
    infmentBirthhdayEvView = null;
    changePeopleBtnView.setOnClickListener(null);
    changePeopleBtnView = null;
    peopleInforgmentQuedingView.setOnClickListener(null);
    peopleInforgmentQuedingView = null;

    this.target = null;
  }
}
