/*
 * Binds LungHealthyCeremony's four view fields to the views with matching ids under the given root
 * view, and clears them again on unbind. The constructor must run after the layout is inflated,
 * since every lookup is required.
 */
package com.belroria.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class LungHealthyCeremony_ViewBinding<T extends LungHealthyCeremony> implements Unbinder {
  protected T target;

  @UiThread
  public LungHealthyCeremony_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // quoted field in the message.
    target.imageViewback = Utils.findRequiredViewAsType(source, R.id.back_title, "field 'imageViewback'", ImageView.class);
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.healthy_leativity_record, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewback = null;
    target.imageViewtitle = null;
    target.textView = null;
    target.linearLayout = null;

    // Dropping the target reference lets the fragment be released after its views are cleared.
    this.target = null;
  }
}
