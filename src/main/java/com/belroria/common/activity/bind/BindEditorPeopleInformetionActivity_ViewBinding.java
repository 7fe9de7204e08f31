/*
 * Connects BindEditorPeopleInformetionActivity's fields to the views in its layout and routes
 * clicks on three ids to its onclck. The constructor finds each required id in source and casts it
 * to the field's type. For clickable ids it also keeps the view and installs a debouncing
 * listener. unbind reverses this: it nulls every bound field, removes the three listeners and
 * clears the target, after which another call throws.
 */
package com.belroria.common.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class BindEditorPeopleInformetionActivity_ViewBinding<T extends BindEditorPeopleInformetionActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the views that were given click listeners, so unbind can detach them.
   * The finish button is not stored on the target at all.
   */
  private View view2131691030;

  private View view2131689705;

  private View view2131689692;

  @UiThread
  public BindEditorPeopleInformetionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // A lookup fails with the quoted description if the id is missing or the view is not of the
    // given class. Layout changes must therefore keep these ids and types.
    target.binding_tv_equipment = Utils.findRequiredViewAsType(source, R.id.binding_tv_equipment, "field 'binding_tv_equipment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.binding_rg_sex = Utils.findRequiredViewAsType(source, R.id.binding_rg_sex, "field 'binding_rg_sex'", RadioGroup.class);
    // Only the male radio button is bound; the activity's change listener refers to the other
    // button by its id alone.
    target.bind_sex_rb_man = Utils.findRequiredViewAsType(source, R.id.bind_sex_rb_man, "field 'bind_sex_rb_man'", RadioButton.class);
    target.information_name_et = Utils.findRequiredViewAsType(source, R.id.information_name_et, "field 'information_name_et'", EditText.class);
    // The date field is both a field and a click target, so a click reaches onclck as well as the
    // focus listener that the activity adds itself.
    view = Utils.findRequiredView(source, R.id.information_date_et, "field 'information_date_et' and method 'onclck'");
    target.information_date_et = Utils.castView(view, R.id.information_date_et, "field 'information_date_et'", EditText.class);
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.information_hight_et = Utils.findRequiredViewAsType(source, R.id.information_hight_et, "field 'information_hight_et'", EditText.class);
    target.information_weight_et = Utils.findRequiredViewAsType(source, R.id.information_weight_et, "field 'information_weight_et'", EditText.class);
    // The finish button id is looked up only for its click, which triggers the save in the
    // activity.
    view = Utils.findRequiredView(source, R.id.binging_information_finish, "method 'onclck'");
    view2131689692 = view;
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

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.binding_tv_equipment = null;
    target.imageViewback = null;
    target.binding_rg_sex = null;
    target.bind_sex_rb_man = null;
    target.information_name_et = null;
    target.information_date_et = null;
    target.information_hight_et = null;
    target.information_weight_et = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689692.setOnClickListener(null);
    view2131689692 = null;

    this.target = null;
  }
}
