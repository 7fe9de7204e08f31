/*
 * Shows the usage trend screen: two line charts that share one row of x labels spanning seven
 * days, ending at the time the activity object was created. Field initializers take the current
 * system time as a timestamp and step back six days. initHeader sets up the header, builds the
 * labels through setdata, and then configures both charts. xValues must be filled first, because
 * LineData takes the labels when it is built. The two chart methods apply the same styling, and
 * each gives its chart one data set built from its own entry list.
 */
package com.belroria.common.activity.home.breath;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.utils.Common;

import java.util.ArrayList;

public class BreathBoardTrendActivity extends BaseActivity{
    @BindView(R.id.breath_board_tread_linechart_time)
    LineChart breath_board_tread_linechart_time;
    @BindView(R.id.breath_board_tread_linechart_effect)
    LineChart breath_board_tread_linechart_effect;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;//返回按钮
    @BindView(R.id.tv_title)
    TextView textViewtitle;//头标签
    private ArrayList<String> xValues;
    private ArrayList<Entry> yValue1;
    private ArrayList<Entry> yValue2;

    /**
     * 24*60*60 = 86400, the seconds in a day. The loop steps one day per label only if Common's
     * timestamp is in seconds.
     */
    private long jishu = 24*60*60;
    /**
     * Evaluated when the activity object is constructed, before onCreate, so the date range stays
     * fixed for the activity's lifetime.
     */
    private Long two = new Long(Common.getTimeShijianchuo(Common.getXiTongShiJian()));
    /**
     * Six days before two, and the loop includes both ends. With two = T, one = T - 518400, which
     * gives seven labels: T - 6 days, and so on up to T.
     */
    private Long one = two-jishu*6;
    /**
     * Back button handler, bound only to back_title.
     */
    @OnClick(R.id.back_title)
    public void onclck(View view){
        switch (view.getId()){
            case R.id.back_title:
                finishWithAnimation();
                break;

        }

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_board_trend);
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("使用趋势");
        textViewtitle.setVisibility(View.VISIBLE);
        xValues = new ArrayList<>();
        yValue1 = new ArrayList<>();
        yValue2 = new ArrayList<>();
        // Must run before the chart methods, because both read xValues.
        setdata();
        ChartBreath_board_tread_linechart_time(xValues,yValue1);
        ChartpefBreath_board_tread_linechart_effect(xValues,yValue2);

    }

    private void setdata() {
        Long i;
        // The <= on Long unboxes both sides, so the bound is compared by value and two itself is
        // included.
        for (i=one;i<=two;i=i+jishu){
            // i+"" passes the timestamp as a decimal string, and three spaces are added to the end
            // of each label.
            xValues.add(Common.getTimeMonthDateChart(i+"")+"   ");
        }
    }

    private void ChartBreath_board_tread_linechart_time(ArrayList<String> xValues, ArrayList<Entry> yValue1) {
        //去除其边框
        breath_board_tread_linechart_time.setDrawBorders(false);
        //是否显示表格颜色
        breath_board_tread_linechart_time.setDrawGridBackground(false);
        //设置x轴
        XAxis xAxis=breath_board_tread_linechart_time.getXAxis();
        //显示全部x轴标签
        xAxis.setLabelsToSkip(0);
        //去除x轴竖线
        xAxis.setDrawGridLines(false);
        //设置x轴位于底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置左侧y轴
        YAxis y=breath_board_tread_linechart_time.getAxisLeft();
        //设置右侧y轴
        YAxis yR=breath_board_tread_linechart_time.getAxisRight();
        //隐藏右侧y轴
        yR.setEnabled(false);
        //去除y轴横线
        y.setDrawGridLines(false);
        //设置图表名称
        breath_board_tread_linechart_time.setDescription("");
        // Entries come from the list passed in. setdata fills only xValues, so this data set holds
        // just what was added to that list before the call.
        LineDataSet set1 = new LineDataSet(yValue1, "PEF");
        set1.setHighLightColor(Color.rgb(0, 144, 161));

        //设置折线颜色
        set1.setColor(Color.rgb(0, 144, 161));
        set1.setCircleColor(Color.rgb(0, 144, 161));
        //设置拐点颜色
        set1.setCircleColorHole(Color.rgb(0, 144, 161));
        ArrayList<LineDataSet> lineDataSets=new ArrayList<LineDataSet>();
        lineDataSets.add(set1);
        // LineData pairs the labels with the data set by index, so each entry's x index refers to
        // a position in xValues.
        LineData lineData = new LineData(xValues,lineDataSets);
        //设置无数据的提示
        breath_board_tread_linechart_time.setNoDataTextDescription("暂无数据");
        breath_board_tread_linechart_time.setData(lineData);
        // Animates the line drawing along the x axis over 2500 ms.
        breath_board_tread_linechart_time.animateX(2500);
    }

    /**
     * Same setup as the time chart. It is called with yValue2, which arrives under the parameter
     * name yValue1.
     */
    private void ChartpefBreath_board_tread_linechart_effect(ArrayList<String> xValues, ArrayList<Entry> yValue1) {
        //去除其边框
        breath_board_tread_linechart_effect.setDrawBorders(false);
        //是否显示表格颜色
        breath_board_tread_linechart_effect.setDrawGridBackground(false);
        //设置x轴
        XAxis xAxis=breath_board_tread_linechart_effect.getXAxis();
        //显示全部x轴标签
        xAxis.setLabelsToSkip(0);
        //去除x轴竖线
        xAxis.setDrawGridLines(false);
        //设置x轴位于底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置左侧y轴
        YAxis y=breath_board_tread_linechart_effect.getAxisLeft();
        //设置右侧y轴
        YAxis yR=breath_board_tread_linechart_effect.getAxisRight();
        //隐藏右侧y轴
        yR.setEnabled(false);
        //去除y轴横线
        y.setDrawGridLines(false);
        //设置图表名称
        breath_board_tread_linechart_effect.setDescription("");
        LineDataSet set1 = new LineDataSet(yValue1, "PEF");
        set1.setHighLightColor(Color.rgb(0, 144, 161));

        //设置折线颜色
        set1.setColor(Color.rgb(0, 144, 161));
        set1.setCircleColor(Color.rgb(0, 144, 161));
        //设置拐点颜色
        set1.setCircleColorHole(Color.rgb(0, 144, 161));
        ArrayList<LineDataSet> lineDataSets=new ArrayList<LineDataSet>();
        lineDataSets.add(set1);
        // Uses the same xValues list as the first chart, so both charts show the same day labels.
        LineData lineData = new LineData(xValues,lineDataSets);
        //设置无数据的提示
        breath_board_tread_linechart_effect.setNoDataTextDescription("暂无数据");
        breath_board_tread_linechart_effect.setData(lineData);
        breath_board_tread_linechart_effect.animateX(2500);
    }

}
