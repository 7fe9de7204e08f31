/*
 * Connects the activity's view fields to their layout ids and routes back_title clicks to onclck.
 * The constructor fills five fields from source; unbind sets them back to null, removes the back
 * listener and drops target.
 */
package com.belroria.common.activity.home.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BreathIconUploadDataOtherActivity_ViewBinding<T extends BreathIconUploadDataOtherActivity> implements Unbinder {
  protected T target;

  private View view2131691030;

  @UiThread
  public BreathIconUploadDataOtherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field in its description string if that
    // id is missing from source.
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // back_title is looked up once, used both as the imageViewback field and as the click source,
    // and kept in view2131691030 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread runs its next posted
    // task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.Breath_upData_lyout = Utils.findRequiredViewAsType(source, R.id.Breath_upData_lyout, "field 'Breath_upData_lyout'", LinearLayout.class);
    target.breath_Icon_Uoload_Data_ListView = Utils.findRequiredViewAsType(source, R.id.breath_Icon_Uoload_Data_ListView, "field 'breath_Icon_Uoload_Data_ListView'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call to unbind stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.Breath_upData_lyout = null;
    target.breath_Icon_Uoload_Data_ListView = null;

    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
