/*
 * Binds the views of a visit assessment screen onto a BreathGPRSVisitAidAssessActivity instance
 * and later releases them. The constructor looks up each required view by its resource id inside
 * the given root view, casts it, and writes it straight into the activity's fields, so a missing
 * or mismatched view fails at bind time rather than at first use. Only the back view gets a click
 * listener, and that listener forwards to the activity's onclck. unbind clears every field the
 * constructor set, detaches that one listener, and may be called only once per binding.
 */
package com.belroria.common.activity.home.breath;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

/**
 * Generic over subclasses of the activity so one binding serves them too; because fields are
 * assigned directly from this class, the bound fields on the activity must stay reachable from
 * this package and cannot be private.
 */
public class BreathGPRSVisitAidAssessActivity_ViewBinding<T extends BreathGPRSVisitAidAssessActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Keeps the back view so unbind can remove the click listener set on it; no other view here gets
   * a listener.
   */
  private View view2131691030;

  /**
   * Must run on the main thread, since it reads the view tree and attaches a listener.
   */
  @UiThread
  public BreathGPRSVisitAidAssessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the requested type.
    target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
    target.textViewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewtitle'", TextView.class);
    // The back view is fetched untyped first because it serves both a field and the click handler;
    // it is cast separately for the field and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
    target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
    view2131691030 = view;
    // The debouncing listener drops a second click that arrives before it re-arms, so a quick
    // double tap calls onclck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclck(p0);
      }
    });
    // The remaining views are text fields only; none gets a listener, so nulling them in unbind is
    // all the cleanup they need.
    target.visit_aid_one_tv_cough = Utils.findRequiredViewAsType(source, R.id.visit_aid_one_tv_cough, "field 'visit_aid_one_tv_cough'", TextView.class);
    target.visit_aid_one_tv_sputum = Utils.findRequiredViewAsType(source, R.id.visit_aid_one_tv_sputum, "field 'visit_aid_one_tv_sputum'", TextView.class);
    target.aid_one_tv_nuqi = Utils.findRequiredViewAsType(source, R.id.aid_one_tv_nuqi, "field 'aid_one_tv_nuqi'", TextView.class);
    target.visit_aid_one_tv_gasp = Utils.findRequiredViewAsType(source, R.id.visit_aid_one_tv_gasp, "field 'visit_aid_one_tv_gasp'", TextView.class);
    target.visit_aid_one_tv_edema = Utils.findRequiredViewAsType(source, R.id.visit_aid_one_tv_edema, "field 'visit_aid_one_tv_edema'", TextView.class);
    target.visit_aid_two_tv_spirit = Utils.findRequiredViewAsType(source, R.id.visit_aid_two_tv_spirit, "field 'visit_aid_two_tv_spirit'", TextView.class);
    target.visit_aid_two_tv_sleep = Utils.findRequiredViewAsType(source, R.id.visit_aid_two_tv_sleep, "field 'visit_aid_two_tv_sleep'", TextView.class);
    target.visit_seven_tv_orexis = Utils.findRequiredViewAsType(source, R.id.visit_seven_tv_orexis, "field 'visit_seven_tv_orexis'", TextView.class);
    target.visit_aid_two_tv_life = Utils.findRequiredViewAsType(source, R.id.visit_aid_two_tv_life, "field 'visit_aid_two_tv_life'", TextView.class);
    target.visit_seven_tv_activity = Utils.findRequiredViewAsType(source, R.id.visit_seven_tv_activity, "field 'visit_seven_tv_activity'", TextView.class);
    target.visit_aid_three_tv_outpatient = Utils.findRequiredViewAsType(source, R.id.visit_aid_three_tv_outpatient, "field 'visit_aid_three_tv_outpatient'", TextView.class);
    target.visit_aid_three_tv_emergency = Utils.findRequiredViewAsType(source, R.id.visit_aid_three_tv_emergency, "field 'visit_aid_three_tv_emergency'", TextView.class);
    target.visit_aid_three_tv_hospitalized = Utils.findRequiredViewAsType(source, R.id.visit_aid_three_tv_hospitalized, "field 'visit_aid_three_tv_hospitalized'", TextView.class);
    target.visit_aid_four_inspiration = Utils.findRequiredViewAsType(source, R.id.visit_aid_four_inspiration, "field 'visit_aid_four_inspiration'", TextView.class);
    target.visit_aid_four_tv_expiration = Utils.findRequiredViewAsType(source, R.id.visit_aid_four_tv_expiration, "field 'visit_aid_four_tv_expiration'", TextView.class);
    target.visit_aid_four_tv_leakage = Utils.findRequiredViewAsType(source, R.id.visit_aid_four_tv_leakage, "field 'visit_aid_four_tv_leakage'", TextView.class);
    target.visit_aid_four_tv_accord = Utils.findRequiredViewAsType(source, R.id.visit_aid_four_tv_accord, "field 'visit_aid_four_tv_accord'", TextView.class);
    target.visit_aid_four_tv_flow = Utils.findRequiredViewAsType(source, R.id.visit_aid_four_tv_flow, "field 'visit_aid_four_tv_flow'", TextView.class);
    target.visit_aid_five_tv_is = Utils.findRequiredViewAsType(source, R.id.visit_aid_five_tv_is, "field 'visit_aid_five_tv_is'", TextView.class);
    target.visit_aid_five_tv_liuliang = Utils.findRequiredViewAsType(source, R.id.visit_aid_five_tv_liuliang, "field 'visit_aid_five_tv_liuliang'", TextView.class);
    target.visit_aid_five_tv_time = Utils.findRequiredViewAsType(source, R.id.visit_aid_five_tv_time, "field 'visit_aid_five_tv_time'", TextView.class);
    target.visit_aid_five_tv_baohedu = Utils.findRequiredViewAsType(source, R.id.visit_aid_five_tv_baohedu, "field 'visit_aid_five_tv_baohedu'", TextView.class);
    target.visit_aid_five_tv_qita = Utils.findRequiredViewAsType(source, R.id.visit_aid_five_tv_qita, "field 'visit_aid_five_tv_qita'", TextView.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides this must call it, or the fields and the
   * listener stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here with a clear message instead of dereferencing a null target further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the bound views.
    target.imageViewtitle = null;
    target.textViewtitle = null;
    target.imageViewback = null;
    target.visit_aid_one_tv_cough = null;
    target.visit_aid_one_tv_sputum = null;
    target.aid_one_tv_nuqi = null;
    target.visit_aid_one_tv_gasp = null;
    target.visit_aid_one_tv_edema = null;
    target.visit_aid_two_tv_spirit = null;
    target.visit_aid_two_tv_sleep = null;
    target.visit_seven_tv_orexis = null;
    target.visit_aid_two_tv_life = null;
    target.visit_seven_tv_activity = null;
    target.visit_aid_three_tv_outpatient = null;
    target.visit_aid_three_tv_emergency = null;
    target.visit_aid_three_tv_hospitalized = null;
    target.visit_aid_four_inspiration = null;
    target.visit_aid_four_tv_expiration = null;
    target.visit_aid_four_tv_leakage = null;
    target.visit_aid_four_tv_accord = null;
    target.visit_aid_four_tv_flow = null;
    target.visit_aid_five_tv_is = null;
    target.visit_aid_five_tv_liuliang = null;
    target.visit_aid_five_tv_time = null;
    target.visit_aid_five_tv_baohedu = null;
    target.visit_aid_five_tv_qita = null;

    // Removing the listener breaks the link from the back view to the anonymous listener, which
    // captured the target.
    view2131691030.setOnClickListener(null);
    view2131691030 = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
