/*
 * Binds RegisterActivity's title views, the phone, code and password fields, the agreement
 * checkbox and the two buttons. Each view is looked up by id in source, cast and stored in the
 * target's fields. The back area, the verification button and the register button get debouncing
 * listeners that call target.onclck. Those three views are kept so that unbind can detach their
 * listeners before it clears the fields and the target.
 */
package com.belroria.common.activity.log;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View view2131689718;

  private View view2131689729;

  private View view2131689730;

  /**
   * Must run on the UI thread. Any id missing from source makes the lookup throw with the quoted
   * description, so the layout must contain all ten bound views.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    // The title id comes from com.yalantis.ucrop.R, so the shared title layout must use that id
    // here as well.
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The checkbox and the four text fields are bound for reading and watching only. Clicks reach
    // onclck only from the back area and the two buttons, which matches the ids RegisterActivity
    // lists in its OnClick.
    target.register_checkbox = Utils.findRequiredViewAsType(source, R.id.register_checkbox, "field 'register_checkbox'", CheckBox.class);
    target.editTextUserphone = Utils.findRequiredViewAsType(source, R.id.register_et_set_id, "field 'editTextUserphone'", EditText.class);
    target.editTextverificationnum = Utils.findRequiredViewAsType(source, R.id.register_et_verificationnum, "field 'editTextverificationnum'", EditText.class);
    target.register_et_setpassword = Utils.findRequiredViewAsType(source, R.id.register_et_setpassword, "field 'register_et_setpassword'", EditText.class);
    target.register_et_confirmationpassword = Utils.findRequiredViewAsType(source, R.id.register_et_confirmationpassword, "field 'register_et_confirmationpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_verification_btn, "field 'buttonregister' and method 'onclck'");
    target.buttonregister = Utils.castView(view, R.id.register_verification_btn, "field 'buttonregister'", Button.class);
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'onclck'");
    target.register_btn = Utils.castView(view, R.id.register_btn, "field 'register_btn'", Button.class);
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
  }

  /**
   * target is nulled last, so a second call meets the guard and throws IllegalStateException, and
   * unbind must run only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.register_checkbox = null;
    target.editTextUserphone = null;
    target.editTextverificationnum = null;
    target.register_et_setpassword = null;
    target.register_et_confirmationpassword = null;
    target.buttonregister = null;
    target.register_btn = null;

    // Detaching the three listeners drops their hold on the target once its view fields are
    // cleared.
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;

    this.target = null;
  }
}
