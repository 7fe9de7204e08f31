/*
 * Binds the header views and the record list of a RecordManageActivity to its fields, and makes
 * back_title call onclck through a debouncing listener. backTitleView keeps that view so unbind
 * can remove the listener. unbind then nulls target, and calling it again throws
 * IllegalStateException.
 */
package com.belroria.common.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class RecordManageActivity_ViewBinding<T extends RecordManageActivity> implements Unbinder {
  protected T target;

  private View backTitleView;

  @UiThread
  public RecordManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // listView is bound as a field only; the activity sets its item clicks in initWidget.
    target.listView = Utils.findRequiredViewAsType(source, R.id.record_manage_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.listView = null;

    // Removing the listener drops the anonymous class that captures target.
    backTitleView.setOnClickListener(null);
    backTitleView = null;

    this.target = null;
  }
}
