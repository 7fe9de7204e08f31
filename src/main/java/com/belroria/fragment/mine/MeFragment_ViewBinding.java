/*
 * Binds MeFragment's four view fields and routes head_view's clicks to onclck, then undoes both in
 * unbind. The head_view reference is kept in a field only so that unbind can remove its listener.
 * After unbind, the target and that reference are null, and a second unbind throws.
 */
package com.belroria.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  private View view2131690529;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ren_setings, "field 'imageView'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.mine_listview, "field 'listView'", ListView.class);
    target.mine_head_imageview = Utils.findRequiredViewAsType(source, R.id.mine_head_imageview, "field 'mine_head_imageview'", ImageView.class);
    target.mine_nick_tv = Utils.findRequiredViewAsType(source, R.id.mine_nick_tv, "field 'mine_nick_tv'", TextView.class);
    // head_view is required even though no field holds it. A missing id fails here with a message
    // naming the method.
    view = Utils.findRequiredView(source, R.id.head_view, "method 'onclck'");
    view2131690529 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession after the first, so a
    // rapid double tap doesn't run onclck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclck(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.listView = null;
    target.mine_head_imageview = null;
    target.mine_nick_tv = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view2131690529.setOnClickListener(null);
    view2131690529 = null;

    this.target = null;
  }
}
