/*
 * Connects a BreathInputSNActivity to its inflated layout: the constructor looks up each required
 * view by id in the source view, stores it in the matching activity field, and gives the back
 * button and the finish button debounced click listeners that both forward to target.onclck.
 * unbind reverses this by clearing the fields and listeners, and it can run only once per binding.
 * Both must run on the UI thread.
 */
package com.belroria.common.activity.home.breath;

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

public class BreathInputSNActivity_ViewBinding<T extends BreathInputSNActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener, which is not reachable through the
   * activity's fields.
   */
  private View view2131691030;

  private View view2131689855;

  @UiThread
  public BreathInputSNActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the quoted text only names the
    // field and method in that error message.
    View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onclck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.input_ET_One = Utils.findRequiredViewAsType(source, R.id.input_ET_One, "field 'input_ET_One'", EditText.class);
    target.input_ET_SN = Utils.findRequiredViewAsType(source, R.id.input_ET_SN, "field 'input_ET_SN'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_Btn_Finish, "field 'input_Btn_Finish' and method 'onclck'");
    target.input_Btn_Finish = Utils.castView(view, R.id.input_Btn_Finish, "field 'input_Btn_Finish'", Button.class);
    view2131689855 = view;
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
    // A second unbind finds target already null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.input_ET_One = null;
    target.input_ET_SN = null;
    target.input_Btn_Finish = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;

    this.target = null;
  }
}
