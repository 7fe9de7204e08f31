/*
 * Binds a fragment's line, recycler, swipe-refresh and empty-text views from a root view into the
 * target's fields, and clears them again. The constructor fills all four fields. unbind nulls the
 * fields and drops the target, so a second unbind throws.
 */
package com.belroria.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.common.R;

public class BaseRecyclerSwipeFragment_ViewBinding<T extends BaseRecyclerSwipeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRecyclerSwipeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Uses plain findViewById, so this field stays null when the layout lacks the view; the three
    // lookups below fail at once instead.
    target.base_fgm_line = source.findViewById(R.id.base_fgm_line);
    target.baseRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_fgm_recyclerview, "field 'baseRecyclerView'", RecyclerView.class);
    target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.base_swipe_refresh_widget, "field 'refreshWidget'", SwipeRefreshLayout.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.common_empty_view_text, "field 'emptyViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind; subclasses that override unbind must call this version, as
    // @CallSuper marks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.base_fgm_line = null;
    target.baseRecyclerView = null;
    target.refreshWidget = null;
    target.emptyViewText = null;

    this.target = null;
  }
}
