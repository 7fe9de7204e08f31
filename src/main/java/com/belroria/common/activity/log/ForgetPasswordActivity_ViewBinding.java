/*
 * Connects the forgot-password layout to ForgetPasswordActivity. The constructor looks up each
 * view by id, casts it into the matching target field, and gives the three clickable views a
 * debouncing listener that forwards to target.onclck. Those three views are also kept in fields so
 * that unbind can detach their listeners and null every reference, and a binding can be cleared
 * only once.
 */
package com.belroria.common.activity.log;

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

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks a binding that has already
   * been unbound.
   */
  protected T target;

  /**
   * Holds the code-request button only so unbind can remove its click listener.
   */
  private View view2131689964;

  /**
   * Holds the submit button only so unbind can remove its click listener.
   */
  private View view2131689975;

  /**
   * Holds the back view only so unbind can remove its click listener.
   */
  private View view2131691030;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is missing or the view
    // has another type, so a layout mismatch shows up as soon as binding runs.
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back view is both a field and a click source, so it is found once, cast into the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onclck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.forget_password_et_set_id = Utils.findRequiredViewAsType(source, R.id.forget_password_et_set_id, "field 'forget_password_et_set_id'", EditText.class);
    target.forget_password_et_verificationnum = Utils.findRequiredViewAsType(source, R.id.forget_password_et_verificationnum, "field 'forget_password_et_verificationnum'", EditText.class);
    target.forget_password_et_setpassword = Utils.findRequiredViewAsType(source, R.id.forget_password_et_setpassword, "field 'forget_password_et_setpassword'", EditText.class);
    target.forget_password_et_confirmationpassword = Utils.findRequiredViewAsType(source, R.id.forget_password_et_confirmationpassword, "field 'forget_password_et_confirmationpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_btn_verification, "field 'buttonforget' and method 'onclck'");
    target.buttonforget = Utils.castView(view, R.id.forget_password_btn_verification, "field 'buttonforget'", Button.class);
    view2131689964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_btn, "field 'forget_password_btn' and method 'onclck'");
    target.forget_password_btn = Utils.castView(view, R.id.forget_password_btn, "field 'forget_password_btn'", Button.class);
    view2131689975 = view;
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
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.forget_password_et_set_id = null;
    target.forget_password_et_verificationnum = null;
    target.forget_password_et_setpassword = null;
    target.forget_password_et_confirmationpassword = null;
    target.buttonforget = null;
    target.forget_password_btn = null;

    // Removing the listeners stops the views from calling into the activity after the fields are
    // cleared.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689964.setOnClickListener(null);
    view2131689964 = null;
    view2131689975.setOnClickListener(null);
    view2131689975 = null;

    this.target = null;
  }
}
