/*
 * Connects a MineEditorActivity to its inflated layout. The constructor looks up each required
 * view under source, casts it and stores it in the activity's fields. It also wires seven click
 * targets through debouncing listeners: six call onclck and one calls goUploadImage. Each clicked
 * view is also kept in a private field so that unbind, called once after construction, can detach
 * its listener, null every view field and clear target.
 */
package com.belroria.common.activity.mine;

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

public class MineEditorActivity_ViewBinding<T extends MineEditorActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these fields holds a view that was given a click listener, kept only so unbind can
   * remove that listener later.
   */
  private View view2131691030;

  private View view2131690302;

  private View view2131690306;

  private View view2131690303;

  private View view2131690307;

  private View view2131690308;

  private View view2131690299;

  @UiThread
  public MineEditorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the quoted field when the
    // id is absent or the view has another type, so a layout change fails here at binding time
    // rather than later as a null field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageView'", ImageView.class);
    // The title id is taken from the com.yalantis.ucrop R class, not the app's own R, so the
    // layout must contain a view with that id.
    target.textView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textView'", TextView.class);
    // The view is fetched once and cast separately because the same instance is needed both for
    // the field and for the listener below.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a quick double tap reaches onclck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.infment_nicheng_ev = Utils.findRequiredViewAsType(source, R.id.infment_nicheng_ev, "field 'infment_nicheng_ev'", EditText.class);
    target.infment_phongenumber_ev = Utils.findRequiredViewAsType(source, R.id.infment_phongenumber_ev, "field 'infment_phongenumber_ev'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Editor_btn_nickname_add, "field 'Editor_btn_nickname_add' and method 'onclck'");
    target.Editor_btn_nickname_add = Utils.castView(view, R.id.Editor_btn_nickname_add, "field 'Editor_btn_nickname_add'", Button.class);
    view2131690302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Editor_btn_phonenumber_add, "field 'Editor_btn_phonenumber_add' and method 'onclck'");
    target.Editor_btn_phonenumber_add = Utils.castView(view, R.id.Editor_btn_phonenumber_add, "field 'Editor_btn_phonenumber_add'", Button.class);
    view2131690306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Editor_btn_nickname_alter, "field 'Editor_btn_nickname_alter' and method 'onclck'");
    target.Editor_btn_nickname_alter = Utils.castView(view, R.id.Editor_btn_nickname_alter, "field 'Editor_btn_nickname_alter'", Button.class);
    view2131690303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Editor_btn_phonenumber_alter, "field 'Editor_btn_phonenumber_alter' and method 'onclck'");
    target.Editor_btn_phonenumber_alter = Utils.castView(view, R.id.Editor_btn_phonenumber_alter, "field 'Editor_btn_phonenumber_alter'", Button.class);
    view2131690307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // Editor_imageview has no field on the activity; the view is kept here only so its listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.Editor_imageview, "method 'onclck'");
    view2131690308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // This view calls goUploadImage, which takes no argument, instead of passing the clicked view
    // to onclck.
    view = Utils.findRequiredView(source, R.id.mine_editor_imageview, "method 'goUploadImage'");
    view2131690299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUploadImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so the owner must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.imageViewback = null;
    target.infment_nicheng_ev = null;
    target.infment_phongenumber_ev = null;
    target.Editor_btn_nickname_add = null;
    target.Editor_btn_phonenumber_add = null;
    target.Editor_btn_nickname_alter = null;
    target.Editor_btn_phonenumber_alter = null;

    // The anonymous listeners capture target, so clearing them drops the views' path back to the
    // activity.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131690302.setOnClickListener(null);
    view2131690302 = null;
    view2131690306.setOnClickListener(null);
    view2131690306 = null;
    view2131690303.setOnClickListener(null);
    view2131690303 = null;
    view2131690307.setOnClickListener(null);
    view2131690307 = null;
    view2131690308.setOnClickListener(null);
    view2131690308 = null;
    view2131690299.setOnClickListener(null);
    view2131690299 = null;

    this.target = null;
  }
}
