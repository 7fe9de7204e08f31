/*
 * Connects the views of a MineIntegralAddNewAddress screen to its fields and sends clicks on four
 * of them to its onclck method. The constructor looks up each view by id in the source view and
 * stores it on the target. For each clickable view it also keeps the view in a private field and
 * attaches a debouncing listener that passes the clicked view on to target.onclck. unbind undoes
 * this: it nulls every bound field on the target, removes the four listeners and then drops the
 * target, so each binding can be unbound only once.
 */
package com.belroria.common.activity.mine.jifen;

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

public class MineIntegralAddNewAddress_ViewBinding<T extends MineIntegralAddNewAddress> implements Unbinder {
  /**
   * Held so unbind can clear the bound fields; it becomes null after unbind, and that is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still reach them to
   * detach their listeners after the target's fields are nulled.
   */
  private View view2131689990;

  private View view2131689983;

  private View view2131689977;

  private View view2131691030;

  @UiThread
  public MineIntegralAddNewAddress_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout
    // or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    // The view is first found untyped so the same instance can be cast for the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onclck can tell the four sources apart by id,
        // since they all share that one method.
        target.onclck(p0);
      }
    });
    target.register_checkbox = Utils.findRequiredViewAsType(source, R.id.register_checkbox, "field 'register_checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.di_add_new_address, "field 'di_add_new_address' and method 'onclck'");
    target.di_add_new_address = Utils.castView(view, R.id.di_add_new_address, "field 'di_add_new_address'", Button.class);
    view2131689990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.address_shr_name = Utils.findRequiredViewAsType(source, R.id.address_shr_name, "field 'address_shr_name'", EditText.class);
    target.address_et_lxfs = Utils.findRequiredViewAsType(source, R.id.address_et_lxfs, "field 'address_et_lxfs'", EditText.class);
    // This EditText gets a click handler as well as its field.
    view = Utils.findRequiredView(source, R.id.address_et_szdq, "field 'address_et_szdq' and method 'onclck'");
    target.address_et_szdq = Utils.castView(view, R.id.address_et_szdq, "field 'address_et_szdq'", EditText.class);
    view2131689983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.address_et_xxdz = Utils.findRequiredViewAsType(source, R.id.address_et_xxdz, "field 'address_et_xxdz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_tv_sc, "field 'address_tv_sc' and method 'onclck'");
    target.address_tv_sc = Utils.castView(view, R.id.address_tv_sc, "field 'address_tv_sc'", RelativeLayout.class);
    view2131689977 = view;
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
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.register_checkbox = null;
    target.di_add_new_address = null;
    target.address_shr_name = null;
    target.address_et_lxfs = null;
    target.address_et_szdq = null;
    target.address_et_xxdz = null;
    target.address_tv_sc = null;

    // Each listener is removed before its view is dropped, so the views no longer hold listeners
    // that reference the target.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689990.setOnClickListener(null);
    view2131689990 = null;
    view2131689983.setOnClickListener(null);
    view2131689983 = null;
    view2131689977.setOnClickListener(null);
    view2131689977 = null;

    // The target is cleared last so that the check above rejects any later call.
    this.target = null;
  }
}
