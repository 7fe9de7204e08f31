/*
 * Binds the withdrawal screen's views into its fields and wires the back bar and submit button to
 * its onclck method; unbind later undoes all of this.
 */
package com.belroria.common.activity.mine.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MineIntegraLTiXian_ViewBinding<T extends MineIntegraLTiXian> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view2131689990;

  private View view2131691030;

  @UiThread
  public MineIntegraLTiXian_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    // The back bar is fetched once as a plain view, then cast to RelativeLayout for the field and
    // reused as the click source.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // Debounced listeners filter out rapid repeat clicks before forwarding to onclck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.tx_shr_jf = Utils.findRequiredViewAsType(source, R.id.tx_shr_jf, "field 'tx_shr_jf'", EditText.class);
    target.tx_et_je = Utils.findRequiredViewAsType(source, R.id.tx_et_je, "field 'tx_et_je'", EditText.class);
    target.tx_et_bh = Utils.findRequiredViewAsType(source, R.id.tx_et_bh, "field 'tx_et_bh'", EditText.class);
    target.tx_et_name = Utils.findRequiredViewAsType(source, R.id.tx_et_name, "field 'tx_et_name'", EditText.class);
    target.tx_et_np = Utils.findRequiredViewAsType(source, R.id.tx_et_np, "field 'tx_et_np'", EditText.class);
    view = Utils.findRequiredView(source, R.id.di_add_new_address, "method 'onclck'");
    view2131689990 = view;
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
    // A second unbind throws rather than clearing an already-empty binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.tx_shr_jf = null;
    target.tx_et_je = null;
    target.tx_et_bh = null;
    target.tx_et_name = null;
    target.tx_et_np = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131689990.setOnClickListener(null);
    view2131689990 = null;

    this.target = null;
  }
}
