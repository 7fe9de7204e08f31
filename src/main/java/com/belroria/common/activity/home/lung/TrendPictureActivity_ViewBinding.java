/*
 * Connects TrendPictureActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each view by id, stores it in the target's field, and routes
 * clicks on back_title, mouth_left and mouth_right to target.onclck. The three clickable views are
 * also kept here so that unbind can detach their listeners before it sets every target field to
 * null and clears the binding.
 */
package com.belroria.common.activity.home.lung;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jjoe64.graphview.GraphView;
import com.belroria.bmc_patient_android.R;

public class TrendPictureActivity_ViewBinding<T extends TrendPictureActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It is null after unbind, which is how a second unbind
     * is detected.
     */
    protected T target;

    /**
     * The back button view, held both as a target field and here so that unbind can remove its
     * listener.
     */
    private View view2131691030;

    private View view2131690259;

    private View view2131690257;

    /**
     * Each findRequired call throws if source has no view with that id, and the typed forms also
     * throw if the view has another class; the description string names the field or method in
     * that error.
     */
    @UiThread
    public TrendPictureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.imageViewtitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageViewtitle'", ImageView.class);
        target.textViewtitle = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewtitle'", TextView.class);
        // back_title is looked up once and then cast, because it serves both as the imageViewback
        // field and as a click source.
        view2131691030 = Utils.findRequiredView(source, R.id.back_title, "field 'imageViewback' and method 'onclck'");
        target.imageViewback = Utils.castView(view2131691030, R.id.back_title, "field 'imageViewback'", RelativeLayout.class);
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap calls onclck once.
        view2131691030.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        target.trendGraphView = Utils.findRequiredViewAsType(source, R.id.trend_graph, "field 'trendGraphView'", GraphView.class);
        target.trend_name_tv = Utils.findRequiredViewAsType(source, R.id.trend_name_tv, "field 'trend_name_tv'", TextView.class);
        target.tv_year_mouth_day = Utils.findRequiredViewAsType(source, R.id.tv_year_mouth_day, "field 'tv_year_mouth_day'", TextView.class);
        target.trend_sex = Utils.findRequiredViewAsType(source, R.id.trend_sex, "field 'trend_sex'", TextView.class);
        target.trend_age = Utils.findRequiredViewAsType(source, R.id.trend_age, "field 'trend_age'", TextView.class);
        target.trend_hight = Utils.findRequiredViewAsType(source, R.id.trend_hight, "field 'trend_hight'", TextView.class);
        target.trend_weight = Utils.findRequiredViewAsType(source, R.id.trend_weight, "field 'trend_weight'", TextView.class);
        target.tread_picture_linechart_pef = Utils.findRequiredViewAsType(source, R.id.tread_picture_linechart_pef, "field 'tread_picture_linechart_pef'", LineChart.class);
        target.tread_picture_linechart_fev1 = Utils.findRequiredViewAsType(source, R.id.tread_picture_linechart_fev1, "field 'tread_picture_linechart_fev1'", LineChart.class);
        target.tread_picture_linechart_fvc = Utils.findRequiredViewAsType(source, R.id.tread_picture_linechart_fvc, "field 'tread_picture_linechart_fvc'", LineChart.class);
        target.trend_pef_fev1_fvc = Utils.findRequiredViewAsType(source, R.id.trend_pef_fev1_fvc, "field 'trend_pef_fev1_fvc'", RadioGroup.class);
        target.chart_pef_btn = Utils.findRequiredViewAsType(source, R.id.chart_pef_btn, "field 'chart_pef_btn'", RadioButton.class);
        target.chart_fev1_btn = Utils.findRequiredViewAsType(source, R.id.chart_fev1_btn, "field 'chart_fev1_btn'", RadioButton.class);
        target.chart_fvc_btn = Utils.findRequiredViewAsType(source, R.id.chart_fvc_btn, "field 'chart_fvc_btn'", RadioButton.class);
        target.mine_head_imageview_chart = Utils.findRequiredViewAsType(source, R.id.mine_head_imageview_chart, "field 'mine_head_imageview_chart'", ImageView.class);
        // mouth_left and mouth_right have no target field; they are bound only for their clicks.
        view2131690259 = Utils.findRequiredView(source, R.id.mouth_left, "method 'onclck'");
        view2131690259.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
        view2131690257 = Utils.findRequiredView(source, R.id.mouth_right, "method 'onclck'");
        view2131690257.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclck(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewtitle = null;
        target.textViewtitle = null;
        target.imageViewback = null;
        target.trendGraphView = null;
        target.trend_name_tv = null;
        target.tv_year_mouth_day = null;
        target.trend_sex = null;
        target.trend_age = null;
        target.trend_hight = null;
        target.trend_weight = null;
        target.tread_picture_linechart_pef = null;
        target.tread_picture_linechart_fev1 = null;
        target.tread_picture_linechart_fvc = null;
        target.trend_pef_fev1_fvc = null;
        target.chart_pef_btn = null;
        target.chart_fev1_btn = null;
        target.chart_fvc_btn = null;
        target.mine_head_imageview_chart = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131691030.setOnClickListener(null);
        view2131691030 = null;
        view2131690259.setOnClickListener(null);
        view2131690259 = null;
        view2131690257.setOnClickListener(null);
        view2131690257 = null;

        // Clearing target last marks this binding as unbound.
        this.target = null;
    }
}
