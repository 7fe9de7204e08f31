/*
 * Butter Knife view binding for ParticularsRecordActivity. The constructor finds each view in
 * source by id, casts it, and stores it in the activity's fields, throwing if a required view is
 * missing. It also wires the back button to onclck. unbind clears those fields and the click
 * listener; a second call throws.
 */
package com.belroria.common.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class ParticularsRecordActivity_ViewBinding<T extends ParticularsRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that unbind can detach its click listener.
   */
  private View view2131691030;

  @UiThread
  public ParticularsRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener ignores rapid repeat clicks before calling onclck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.detectionrecord_listview, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detectionrecord_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.znawujilu_lyout = Utils.findRequiredViewAsType(source, R.id.znawujilu_lyout, "field 'znawujilu_lyout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.znawujilu_lyout = null;

    // Detaching the listener releases the reference it holds to the activity.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
