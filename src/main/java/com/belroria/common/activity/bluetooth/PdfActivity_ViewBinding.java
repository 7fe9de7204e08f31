/*
 * Connects PdfActivity's title bar views and its PDFView to the activity's fields. Taps on the
 * back title view go through a debouncing listener to target.onclck. unbind nulls the four fields,
 * removes that listener and clears the target, so a second call throws IllegalStateException.
 */
package com.belroria.common.activity.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.belroria.bmc_patient_android.R;

public class PdfActivity_ViewBinding<T extends PdfActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back_title click listener.
   */
  private View view2131691030;

  /**
   * Must run on the UI thread; each lookup fails if its ID is missing from source.
   */
  @UiThread
  public PdfActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    // The title text ID is taken from the uCrop library's R class rather than the app's.
    target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener keeps a quick burst of taps from calling onclck more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.pdfView = null;

    // Removing the listener lets go of the captured activity.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    this.target = null;
  }
}
