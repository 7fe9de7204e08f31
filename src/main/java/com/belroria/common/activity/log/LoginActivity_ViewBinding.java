/*
 * Binds LoginActivity's views and clicks. The constructor looks up each view by id in source,
 * casts it and stores it in the target's fields. The back area, the login button and the register
 * and forget links each get a debouncing listener that forwards the click to target.onclck. Those
 * four clickable views are kept in fields so that unbind can later detach their listeners, clear
 * the target's view fields and drop the target.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131689632;

  private View view2131689631;

  private View view2131689630;

  private View view2131689633;

  /**
   * Must run on the UI thread. Every id used here must exist in source, because a missing one
   * makes the lookup throw with the quoted description, which names the field or method that
   * needed it.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    // This title id comes from com.yalantis.ucrop.R and not the app's R class, so the layout's
    // title view must carry that id.
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131689632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.login_et_username = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'login_et_username'", EditText.class);
    target.login_et_password = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'login_et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onclck'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    view2131689630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The register and forget links get only a click listener and no field, so onclck must tell
    // them apart from the other views by their id.
    view = Utils.findRequiredView(source, R.id.login_tv_register, "method 'onclck'");
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forget, "method 'onclck'");
    view2131689633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
  }

  /**
   * Nulling target at the end makes a second call fail the guard and throw IllegalStateException,
   * so unbind may be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.login_et_username = null;
    target.login_et_password = null;
    target.login_btn = null;

    // Removing the listeners stops the kept views from holding the target through the forwarding
    // listeners after the fields are cleared.
    view2131689632.setOnClickListener(null);
    view2131689632 = null;
    view2131689630.setOnClickListener(null);
    view2131689630 = null;
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
    view2131689633.setOnClickListener(null);
    view2131689633 = null;

    this.target = null;
  }
}
