/*
 * Connects the score-record fragment to its layout by assigning its view fields and routing clicks
 * from three views to the fragment's onclck; unbind undoes all of it. The constructor resolves
 * each view by id from the given root through Butter Knife's Utils, which throws if a required
 * view is absent or of the wrong type. The three clickable views are kept in their own fields only
 * so that unbind can detach their listeners. The constructor must run first; unbind may run once,
 * after which the binding is dead.
 */
package com.belroria.fragment.homepage.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

public class BreathBoardScoreRecordFragment_ViewBinding<T extends BreathBoardScoreRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back_title view so that unbind can clear its click listener.
   */
  private View view2131691030;

  /**
   * Holds the Breath_board_pushwindow_details_close view, which is bound for clicks only and has
   * no field on the fragment.
   */
  private View view2131690315;

  /**
   * Holds the btn_chakan view, bound for clicks only, like the close view.
   */
  private View view2131690346;

  @UiThread
  public BreathBoardScoreRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // back_title is found once as a plain View and then cast, so one instance serves as both the
    // fragment's field and the click source.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // Butter Knife's debouncing listener drops a click that arrives while another is still being
    // dispatched, so rapid taps reach onclck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    target.breath_board_scorerecord_RecyclerView = Utils.findRequiredViewAsType(source, R.id.breath_board_scorerecord_RecyclerView, "field 'breath_board_scorerecord_RecyclerView'", RecyclerView.class);
    target.scorecord_scrollview = Utils.findRequiredViewAsType(source, R.id.scorecord_scrollview, "field 'scorecord_scrollview'", ScrollView.class);
    target.scorecord_rl = Utils.findRequiredViewAsType(source, R.id.scorecord_rl, "field 'scorecord_rl'", RelativeLayout.class);
    target.board_pushwindow_tv_use_time = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_time, "field 'board_pushwindow_tv_use_time'", TextView.class);
    target.board_pushwindow_tv_use_time_fen = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_time_fen, "field 'board_pushwindow_tv_use_time_fen'", TextView.class);
    target.board_pushwindow_tv_use_mask = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_mask, "field 'board_pushwindow_tv_use_mask'", TextView.class);
    target.board_pushwindow_tv_use_mask_fen = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_mask_fen, "field 'board_pushwindow_tv_use_mask_fen'", TextView.class);
    target.board_pushwindow_tv_use_AHI = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_AHI, "field 'board_pushwindow_tv_use_AHI'", TextView.class);
    target.board_pushwindow_tv_use_AHI_fen = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_AHI_fen, "field 'board_pushwindow_tv_use_AHI_fen'", TextView.class);
    target.board_pushwindow_tv_use_O = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_O, "field 'board_pushwindow_tv_use_O'", TextView.class);
    target.board_pushwindow_tv_use_O_fen = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_O_fen, "field 'board_pushwindow_tv_use_O_fen'", TextView.class);
    target.breath_board_defen = Utils.findRequiredViewAsType(source, R.id.breath_board_defen, "field 'breath_board_defen'", TextView.class);
    // Lookup fails with an exception if the layout lacks this id, even though no field receives
    // it.
    view = Utils.findRequiredView(source, R.id.Breath_board_pushwindow_details_close, "method 'onclck'");
    view2131690315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chakan, "method 'onclck'");
    view2131690346 = view;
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
    // Copied to a local so the null check and all clearing use one reference; a second unbind
    // finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.breath_board_scorerecord_RecyclerView = null;
    target.scorecord_scrollview = null;
    target.scorecord_rl = null;
    target.board_pushwindow_tv_use_time = null;
    target.board_pushwindow_tv_use_time_fen = null;
    target.board_pushwindow_tv_use_mask = null;
    target.board_pushwindow_tv_use_mask_fen = null;
    target.board_pushwindow_tv_use_AHI = null;
    target.board_pushwindow_tv_use_AHI_fen = null;
    target.board_pushwindow_tv_use_O = null;
    target.board_pushwindow_tv_use_O_fen = null;
    target.breath_board_defen = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // fragment.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;
    view2131690315.setOnClickListener(null);
    view2131690315 = null;
    view2131690346.setOnClickListener(null);
    view2131690346 = null;

    // Clearing target is what makes a later unbind throw "Bindings already cleared."
    this.target = null;
  }
}
