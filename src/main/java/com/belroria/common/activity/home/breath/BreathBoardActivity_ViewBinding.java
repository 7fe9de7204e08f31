/*
 * Binds the views of the breath board screen into the fields of a BreathBoardActivity and routes
 * clicks to it, in the ButterKnife binder style. The constructor looks up each id in the given
 * root view, casts it to the field's type and assigns it into target. It also gives six views a
 * debounced click listener, and every one of those listeners calls the same target.onclck. This
 * binder keeps the six clickable views in its own fields, because five of them have no field on
 * target and unbind still has to detach their listeners. unbind undoes the work once: it nulls
 * target's fields, removes the listeners and clears target, and a second call throws.
 */
package com.belroria.common.activity.home.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.flyco.tablayout.CommonTabLayout;
import com.belroria.bmc_patient_android.R;

public class BreathBoardActivity_ViewBinding<T extends BreathBoardActivity> implements Unbinder {
  /**
   * The bound activity. It stays set from the constructor until unbind, and null here means the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each private View field holds a view that was given a click listener, so unbind can set that
   * listener back to null. The listeners capture target, so leaving them in place would keep the
   * activity reachable from the views.
   */
  private View backTitleView;

  private View progressbarDetailsView;

  private View bottomBtnOneView;

  private View bottomBtnTwoView;

  private View pushwindowDetailsCloseView;

  private View chakanView;

  /**
   * Must run on the main thread, after the layout that holds all these ids is inside source.
   * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has the
   * wrong type, and the quoted text names the field or method in that error.
   */
  @UiThread
  public BreathBoardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // back_title is looked up once and used in two ways: castView stores it as the RelativeLayout
    // field, and the same view object gets the click listener.
    View view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    backTitleView = view;
    // DebouncingOnClickListener drops clicks that arrive before the reset it posts to the view has
    // run, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binder calls this same method, so onclck has to tell the views
        // apart by the clicked view's id.
        target.onclck(p0);
      }
    });
    target.breath_board_Tv_Two = Utils.findRequiredViewAsType(source, R.id.breath_board_Tv_Two, "field 'breath_board_Tv_Two'", TextView.class);
    target.tv_shiyongxioaguo = Utils.findRequiredViewAsType(source, R.id.tv_shiyongxioaguo, "field 'tv_shiyongxioaguo'", TextView.class);
    target.breath_board_progressbar_Tv_Three = Utils.findRequiredViewAsType(source, R.id.breath_board_progressbar_Tv_Three, "field 'breath_board_progressbar_Tv_Three'", TextView.class);
    target.breath_board_progressbar_Tv_Three_Three = Utils.findRequiredViewAsType(source, R.id.breath_board_progressbar_Tv_Three_Three, "field 'breath_board_progressbar_Tv_Three_Three'", TextView.class);
    target.breath_board_progressbar_Tv_TTT = Utils.findRequiredViewAsType(source, R.id.breath_board_progressbar_Tv_TTT, "field 'breath_board_progressbar_Tv_TTT'", TextView.class);
    target.breath_board_progressbar_Tv_four = Utils.findRequiredViewAsType(source, R.id.breath_board_progressbar_Tv_four, "field 'breath_board_progressbar_Tv_four'", TextView.class);
    target.breath_board_round_probar_one = Utils.findRequiredViewAsType(source, R.id.breath_board_round_probar_one, "field 'breath_board_round_probar_one'", RoundCornerProgressBar.class);
    target.breath_board_round_probar_two = Utils.findRequiredViewAsType(source, R.id.breath_board_round_probar_two, "field 'breath_board_round_probar_two'", RoundCornerProgressBar.class);
    target.breath_board_round_probar_three = Utils.findRequiredViewAsType(source, R.id.breath_board_round_probar_three, "field 'breath_board_round_probar_three'", RoundCornerProgressBar.class);
    target.breath_board_round_probar_four = Utils.findRequiredViewAsType(source, R.id.breath_board_round_probar_four, "field 'breath_board_round_probar_four'", RoundCornerProgressBar.class);
    target.breath_board_progress_TV_XueOroge = Utils.findRequiredViewAsType(source, R.id.breath_board_progress_TV_XueOroge, "field 'breath_board_progress_TV_XueOroge'", TextView.class);
    target.breath_board_zuijinjilu_rl = Utils.findRequiredViewAsType(source, R.id.breath_board_zuijinjilu_rl, "field 'breath_board_zuijinjilu_rl'", RelativeLayout.class);
    target.breath_board_zuijinjilu_rl_one = Utils.findRequiredViewAsType(source, R.id.breath_board_zuijinjilu_rl_one, "field 'breath_board_zuijinjilu_rl_one'", RelativeLayout.class);
    target.breath_board_scrollview_one = Utils.findRequiredViewAsType(source, R.id.breath_board_scrollview_one, "field 'breath_board_scrollview_one'", ScrollView.class);
    target.breath_board_scrollview = Utils.findRequiredViewAsType(source, R.id.breath_board_scrollview, "field 'breath_board_scrollview'", ScrollView.class);
    target.breath_board_image_pointer = Utils.findRequiredViewAsType(source, R.id.breath_board_image_pointer, "field 'breath_board_image_pointer'", ImageView.class);
    target.bteath_statistcal_Tablayout_board_main = Utils.findRequiredViewAsType(source, R.id.bteath_statistcal_Tablayout_board_main, "field 'bteath_statistcal_Tablayout_board_main'", CommonTabLayout.class);
    target.board_pushwindow_tv_use_time = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_time, "field 'board_pushwindow_tv_use_time'", TextView.class);
    target.board_pushwindow_tv_use_time_fen = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_time_fen, "field 'board_pushwindow_tv_use_time_fen'", TextView.class);
    target.board_pushwindow_tv_use_mask = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_mask, "field 'board_pushwindow_tv_use_mask'", TextView.class);
    target.board_pushwindow_tv_use_mask_fen = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_mask_fen, "field 'board_pushwindow_tv_use_mask_fen'", TextView.class);
    target.board_pushwindow_tv_use_AHI = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_AHI, "field 'board_pushwindow_tv_use_AHI'", TextView.class);
    target.board_pushwindow_tv_use_AHI_fen = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_AHI_fen, "field 'board_pushwindow_tv_use_AHI_fen'", TextView.class);
    target.board_pushwindow_tv_use_O = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_O, "field 'board_pushwindow_tv_use_O'", TextView.class);
    target.board_pushwindow_tv_use_O_fen = Utils.findRequiredViewAsType(source, R.id.board_pushwindow_tv_use_O_fen, "field 'board_pushwindow_tv_use_O_fen'", TextView.class);
    target.breath_board_defen = Utils.findRequiredViewAsType(source, R.id.breath_board_defen, "field 'breath_board_defen'", TextView.class);
    // The view local is reused. From here on the views are bound only for clicks and have no field
    // on target.
    view = Utils.findRequiredView(source, R.id.breath_board_progressbar_details, "method 'onclck'");
    progressbarDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.breath_board_bottom_btn_One, "method 'onclck'");
    bottomBtnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.breath_board_bottom_btn_Two, "method 'onclck'");
    bottomBtnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Breath_board_pushwindow_details_close, "method 'onclck'");
    pushwindowDetailsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The last of the six clickable views. Each one's listener is set up the same way, and each is
    // cleared again in unbind.
    view = Utils.findRequiredView(source, R.id.btn_chakan, "method 'onclck'");
    chakanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, activity code that reads these fields gets null, so any view access after unbind
    // throws NullPointerException unless it checks first.
    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.breath_board_Tv_Two = null;
    target.tv_shiyongxioaguo = null;
    target.breath_board_progressbar_Tv_Three = null;
    target.breath_board_progressbar_Tv_Three_Three = null;
    target.breath_board_progressbar_Tv_TTT = null;
    target.breath_board_progressbar_Tv_four = null;
    target.breath_board_round_probar_one = null;
    target.breath_board_round_probar_two = null;
    target.breath_board_round_probar_three = null;
    target.breath_board_round_probar_four = null;
    target.breath_board_progress_TV_XueOroge = null;
    target.breath_board_zuijinjilu_rl = null;
    target.breath_board_zuijinjilu_rl_one = null;
    target.breath_board_scrollview_one = null;
    target.breath_board_scrollview = null;
    target.breath_board_image_pointer = null;
    target.bteath_statistcal_Tablayout_board_main = null;
    target.board_pushwindow_tv_use_time = null;
    target.board_pushwindow_tv_use_time_fen = null;
    target.board_pushwindow_tv_use_mask = null;
    target.board_pushwindow_tv_use_mask_fen = null;
    target.board_pushwindow_tv_use_AHI = null;
    target.board_pushwindow_tv_use_AHI_fen = null;
    target.board_pushwindow_tv_use_O = null;
    target.board_pushwindow_tv_use_O_fen = null;
    target.breath_board_defen = null;

    // Removing each listener breaks the link from the view back to target. The field is then
    // nulled so the binder holds no views either.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    progressbarDetailsView.setOnClickListener(null);
    progressbarDetailsView = null;
    bottomBtnOneView.setOnClickListener(null);
    bottomBtnOneView = null;
    bottomBtnTwoView.setOnClickListener(null);
    bottomBtnTwoView = null;
    pushwindowDetailsCloseView.setOnClickListener(null);
    pushwindowDetailsCloseView = null;
    chakanView.setOnClickListener(null);
    chakanView = null;

    // Cleared last, so the null check above only trips once everything has been released.
    this.target = null;
  }
}
