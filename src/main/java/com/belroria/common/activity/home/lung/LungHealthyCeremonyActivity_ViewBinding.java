/*
 * Binds a lung-health activity's widget fields to views found under a root view and sends taps on
 * seven of those views to the activity's single onclck method, then undoes this in unbind. The
 * constructor looks up each view by id, casts it to the field's widget type and assigns it to the
 * target. For each clickable view it also keeps its own reference so the listener can be removed
 * later. unbind can succeed only once per instance: it nulls every bound field, detaches every
 * listener and drops the target, so a second call throws.
 */
package com.belroria.common.activity.home.lung;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belroria.bmc_patient_android.R;

/**
 * The type parameter lets a subclass of LungHealthyCeremonyActivity be bound by this same code,
 * with every field reached through T.
 */
public class LungHealthyCeremonyActivity_ViewBinding<T extends LungHealthyCeremonyActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null here means the bindings are
     * already gone.
     */
    protected T target;

    /**
     * These view fields exist only so unbind can reach the clicked views again to remove their
     * listeners; they are never read anywhere else.
     */
    private View view2131691030;

    private View view2131691029;

    private View view2131690740;

    private View view2131690739;

    private View view2131690533;

    private View view2131690532;

    private View view2131689756;

    @UiThread
    public LungHealthyCeremonyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field assignment and the listener, which is why the
        // shared local view is reused for each clickable widget.
        view = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
        target.imageViewback = Utils.castView(view, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
        view2131691030 = view;
        // ButterKnife's debouncing listener ignores further clicks on any view that uses it until
        // the main thread has run its re-enable step, so a fast double tap reaches onclck once.
        // The clicked view is passed on so onclck can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        // Views without click handling are looked up and cast in one call; the cast fails if the
        // layout holds a different widget type.
        target.lung_popup_place = Utils.findRequiredViewAsType(source, R.id.lung_popup_place, "field 'lung_popup_place'", RelativeLayout.class);
        target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
        // This id comes from the com.yalantis.ucrop R class rather than the app's own R, so the
        // layout must contain a view with that id.
        target.textView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ren_setings, "field 'imageView' and method 'onclck'");
        target.imageView = Utils.castView(view, R.id.ren_setings, "field 'imageView'", ImageView.class);
        view2131691029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.healthy_leativity_record, "field 'linearLayout'", LinearLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.binding_rltivelayout, "field 'relativeLayout'", RelativeLayout.class);
        // The cast is checked against Button, so any Button or subclass in the layout is accepted
        // for this field and for radioButtonbing.
        view = Utils.findRequiredView(source, R.id.healthy_rb_look, "field 'radioButtonlook' and method 'onclck'");
        target.radioButtonlook = Utils.castView(view, R.id.healthy_rb_look, "field 'radioButtonlook'", Button.class);
        view2131690740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.healthy_rb_bing, "field 'radioButtonbing' and method 'onclck'");
        target.radioButtonbing = Utils.castView(view, R.id.healthy_rb_bing, "field 'radioButtonbing'", Button.class);
        view2131690739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        target.imageViewPointer = Utils.findRequiredViewAsType(source, R.id.healthy_image_pointer, "field 'imageViewPointer'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.healthy_icon, "field 'healthy_icon' and method 'onclck'");
        target.healthy_icon = Utils.castView(view, R.id.healthy_icon, "field 'healthy_icon'", ImageView.class);
        view2131690533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        target.healthy_username_tv = Utils.findRequiredViewAsType(source, R.id.healthy_username_tv, "field 'healthy_username_tv'", TextView.class);
        target.healty_time_tv = Utils.findRequiredViewAsType(source, R.id.healty_time_tv, "field 'healty_time_tv'", TextView.class);
        target.healty_date_tv = Utils.findRequiredViewAsType(source, R.id.healty_date_tv, "field 'healty_date_tv'", TextView.class);
        target.healty_Percentage = Utils.findRequiredViewAsType(source, R.id.healty_Percentage, "field 'healty_Percentage'", TextView.class);
        target.prompt_tv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'prompt_tv'", TextView.class);
        target.healthy_pef_num_tv = Utils.findRequiredViewAsType(source, R.id.healthy_pef_num_tv, "field 'healthy_pef_num_tv'", TextView.class);
        target.healthy_fev1_num_tv = Utils.findRequiredViewAsType(source, R.id.healthy_fev1_num_tv, "field 'healthy_fev1_num_tv'", TextView.class);
        target.heathy_fvc_num_tv = Utils.findRequiredViewAsType(source, R.id.heathy_fvc_num_tv, "field 'heathy_fvc_num_tv'", TextView.class);
        target.healthy_pef_yuji = Utils.findRequiredViewAsType(source, R.id.healthy_pef_yuji, "field 'healthy_pef_yuji'", TextView.class);
        target.healthy_fev1_yuji = Utils.findRequiredViewAsType(source, R.id.healthy_fev1_yuji, "field 'healthy_fev1_yuji'", TextView.class);
        target.healthy_fvc_yuji = Utils.findRequiredViewAsType(source, R.id.healthy_fvc_yuji, "field 'healthy_fvc_yuji'", TextView.class);
        // The three progress bars are bound like the text views, with no listener.
        target.pef_pb = Utils.findRequiredViewAsType(source, R.id.pef_pb, "field 'pef_pb'", ProgressBar.class);
        target.fev1_pb = Utils.findRequiredViewAsType(source, R.id.fev1_pb, "field 'fev1_pb'", ProgressBar.class);
        target.fvc_pb = Utils.findRequiredViewAsType(source, R.id.fvc_pb, "field 'fvc_pb'", ProgressBar.class);
        // healthy_image and healthy_pie_graph get a listener but no field on the target, so the
        // stored reference is the only handle unbind has to them.
        view = Utils.findRequiredView(source, R.id.healthy_image, "method 'onclck'");
        view2131690532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.healthy_pie_graph, "method 'onclck'");
        view2131689756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation, as the CallSuper annotation
     * requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Since target is set to null last, a repeated call or a call after a failed unbind is
        // caught here instead of dereferencing null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding its views after teardown.
        target.imageViewback = null;
        target.lung_popup_place = null;
        target.imageViewtitle = null;
        target.textView = null;
        target.imageView = null;
        target.linearLayout = null;
        target.relativeLayout = null;
        target.radioButtonlook = null;
        target.radioButtonbing = null;
        target.imageViewPointer = null;
        target.healthy_icon = null;
        target.healthy_username_tv = null;
        target.healty_time_tv = null;
        target.healty_date_tv = null;
        target.healty_Percentage = null;
        target.prompt_tv = null;
        target.healthy_pef_num_tv = null;
        target.healthy_fev1_num_tv = null;
        target.heathy_fvc_num_tv = null;
        target.healthy_pef_yuji = null;
        target.healthy_fev1_yuji = null;
        target.healthy_fvc_yuji = null;
        target.pef_pb = null;
        target.fev1_pb = null;
        target.fvc_pb = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // activity reachable. This relies on the constructor having stored all seven views.
        view2131691030.setOnClickListener(null);
        view2131691030 = null;
        view2131691029.setOnClickListener(null);
        view2131691029 = null;
        view2131690740.setOnClickListener(null);
        view2131690740 = null;
        view2131690739.setOnClickListener(null);
        view2131690739 = null;
        view2131690533.setOnClickListener(null);
        view2131690533 = null;
        view2131690532.setOnClickListener(null);
        view2131690532 = null;
        view2131689756.setOnClickListener(null);
        view2131689756 = null;

        // Cleared only after every field and listener is released, so the null check above marks a
        // completed unbind.
        this.target = null;
    }
}
