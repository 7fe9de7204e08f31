/*
 * Binds and releases the three views of BreathBoardActivityOne. The constructor looks each id up
 * in the given root view and assigns it to the matching activity field, and unbind sets those
 * fields back to null. findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.belroria.common.activity.home.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belroria.bmc_patient_android.R;

public class BreathBoardActivityOne_ViewBinding<T extends BreathBoardActivityOne> implements Unbinder {
  protected T target;

  @UiThread
  public BreathBoardActivityOne_ViewBinding(T target, View source) {
    this.target = target;

    target.bteath_statistcal_Tablayout_board = Utils.findRequiredViewAsType(source, R.id.bteath_statistcal_Tablayout_board, "field 'bteath_statistcal_Tablayout_board'", CommonTabLayout.class);
    target.fl_change = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'fl_change'", FrameLayout.class);
    target.fl_change_one = Utils.findRequiredViewAsType(source, R.id.fl_change_one, "field 'fl_change_one'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bteath_statistcal_Tablayout_board = null;
    target.fl_change = null;
    target.fl_change_one = null;

    this.target = null;
  }
}
