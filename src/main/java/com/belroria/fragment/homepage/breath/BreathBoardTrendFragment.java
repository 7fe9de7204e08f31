/*
 * Shows two line charts for the logged-in user, one for usage time and one for treatment effect,
 * sharing one list of x-axis labels. initWidget first draws both charts from empty lists, then, if
 * a stored user exists, posts a JSON request for page 1 with 20 items to the trend service. On a
 * successful, non-empty reply, the shared lists are cleared, refilled by DataServer.setTrend and
 * both charts are rebuilt from them. The back button finishes the hosting activity.
 */
package com.belroria.fragment.homepage.breath;

import android.graphics.Color;
import android.view.LayoutInflater;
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
import com.google.gson.Gson;
import com.belroria.bmc_patient_android.R;
import com.belroria.entity.UserModel;
import com.belroria.entity.decode.BreathOSA;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.bmc.data.BreathDaLianGrade;
import com.belroria.net.bmc.data.BreathDaLianGraded;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.BreathDataUtils;
import com.belroria.utils.Common;
import com.belroria.utils.DataServer;

import java.util.ArrayList;
import java.util.List;

public class BreathBoardTrendFragment extends BaseFragment {

    @BindView(R.id.image_title)
    ImageView imageViewtitle;

    @BindView(R.id.tv_title)
    TextView textViewtitle;


    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    @BindView(R.id.breath_board_tread_linechart_time)
    LineChart breath_board_tread_linechart_time;  //使用时间

    @BindView(R.id.breath_board_tread_linechart_effect)
    LineChart breath_board_tread_linechart_effect; //疗效
    private BreathDataUtils breathDataUtils;
    private List<BreathOSA> breathOSAs;
    private ArrayList<String> xValues;
    private ArrayList<Entry> yValue1;
    private ArrayList<Entry> yValue2;
    /**
     * Seconds in one day; the day-range fields below step by it.
     */
    private long jishu = 86400; //Long型的秒数
    /**
     * Current system time turned into a timestamp by Common; one and three are offsets from it in
     * whole days.
     */
    private Long two = new Long(Common.getTimeShijianchuo(Common.getXiTongShiJian()));
    /**
     * Six days before two, so stepping by jishu from one to two inclusive gives 7 points; e.g. two
     * = 1,000,000 gives one = 481,600.
     */
    private Long one = two - jishu*6;
    /**
     * Three days after two; with two = 1,000,000 this is 1,259,200.
     */
    private Long three = two + jishu*3;

    @OnClick({
            R.id.back_title
    })
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                mBaseActivity.finishWithAnimation();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_breath_board_trend;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {
        super.initHeader(inflater);
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("使用趋势");
        textViewtitle.setVisibility(View.VISIBLE);
        breathDataUtils = BreathDataUtils.getShujv();

    }

    @Override
    public void initWidget(View view) {
        // The lists are created before drawing because both chart methods read them; the same
        // instances are later cleared and refilled.
        xValues = new ArrayList<>();
        yValue1 = new ArrayList<>();
        yValue2 = new ArrayList<>();
        ChartBreath_board_tread_linechart_time(xValues, yValue1);
        ChartpefBreath_board_tread_linechart_effect(xValues, yValue2);

        Gson gson = new Gson();
        BreathDaLianGrade loginUser = new BreathDaLianGrade();
        // With no stored login user no request is made and the charts keep their empty data.
        UserModel user = UserModel.findByKey(UserModel.loginUser());
        if (user != null) {
            loginUser.userId = String.valueOf(user.id);
            loginUser.page = "1";
            loginUser.size = "20";
            String json = gson.toJson(loginUser);
            getDaLianUseTendency(json);
        }
    }

    /**
     * 平台回去使用趋势
     * @param json
     */
    private void getDaLianUseTendency(String json) {
        // Results arrive through the callback; the charts are only redrawn from inside onSuccess.
        httpService.getDaLianUseTendency(json, new HttpCallback<HttpResultBreathOther<List<BreathDaLianGraded>>>() {
            @Override
            public void onError(HttpException e) {
                // Errors are only printed; charts keep whatever data they last had.
                System.out.println("---《onError》"+e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<BreathDaLianGraded>> listHttpResultBreathOther) {
                System.out.println("---《onSuccess》"+listHttpResultBreathOther.getMsg());
                List<BreathDaLianGraded> gradedLists = listHttpResultBreathOther.getData();
                // An empty reply leaves the charts unchanged rather than blanking them.
                if (gradedLists.size()!=0){
                    // All three lists are emptied so that setTrend fills them from scratch instead
                    // of adding to the earlier contents.
                    xValues.clear();
                    yValue1.clear();
                    yValue2.clear();
                    DataServer.setTrend(xValues,yValue1,yValue2,gradedLists);
                    // Both charts are rebuilt because setData takes a new LineData built from the
                    // refilled lists.
                    ChartBreath_board_tread_linechart_time(xValues, yValue1);
                    ChartpefBreath_board_tread_linechart_effect(xValues, yValue2);
                }

            }
        });
    }

    private void setdataDaLian() {
        // Adds one label per day from one to two inclusive, 7 labels, each a month/date string
        // followed by three spaces as spacing.
        for (Long i = one; i <= two; i += jishu) {
            xValues.add(Common.getTimeMonthDateChart(i.toString()) + "   ");
        }
        setyValue1();
    }

    private void setdata() {
        for (Long i = one; i <= two; i += jishu) {
            xValues.add(Common.getTimeMonthDateChart(i.toString()) + "   ");
        }
    }

    /**
     * 设置y轴的值
     */
    private void setyValue1() {

    }

    private void setyValue2() {

    }

    /**
     * Styles the usage-time chart (no borders or grid, x axis at bottom showing every label, right
     * y axis hidden, empty description), then sets one teal data set and animates it along x over
     * 2500 ms; each call replaces the chart's data.
     */
    private void ChartBreath_board_tread_linechart_time(ArrayList<String> xValues, ArrayList<Entry> yValue1) {

        breath_board_tread_linechart_time.setDrawBorders(false);//边框
        breath_board_tread_linechart_time.setDrawGridBackground(false);
        XAxis xAxis = breath_board_tread_linechart_time.getXAxis();
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawGridLines(false);  //网格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = breath_board_tread_linechart_time.getAxisLeft();
        YAxis l = breath_board_tread_linechart_time.getAxisRight();
        l.setEnabled(false);
        leftAxis.setDrawGridLines(false);  //网格线
        breath_board_tread_linechart_time.setDescription("");
        LineDataSet set1;

        set1 = new LineDataSet(yValue1, "使用时间");
        set1.setHighLightColor(Color.rgb(0, 144, 161));
        set1.setColor(Color.rgb(0, 144, 161));
        set1.setCircleColor(Color.rgb(0, 144, 161));
        set1.setCircleColorHole(Color.rgb(0, 144, 161));
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        // Entries are placed against the shared xValues labels, so both lists must describe the
        // same days.
        LineData data = new LineData(xValues, dataSets);
        breath_board_tread_linechart_time.setNoDataTextDescription("暂无数据");
        breath_board_tread_linechart_time.setData(data);
        breath_board_tread_linechart_time.animateX(2500); //动画
    }

    /**
     * Same setup as the usage-time chart but labelled 疗效; its parameter named yValue1 receives the
     * effect entries (yValue2) from both callers.
     */
    private void ChartpefBreath_board_tread_linechart_effect(ArrayList<String> xValues, ArrayList<Entry> yValue1) {

        breath_board_tread_linechart_effect.setDrawBorders(false);//边框
        breath_board_tread_linechart_effect.setDrawGridBackground(false);
        XAxis xAxis = breath_board_tread_linechart_effect.getXAxis();
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawGridLines(false);  //网格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = breath_board_tread_linechart_effect.getAxisLeft();
        YAxis l = breath_board_tread_linechart_effect.getAxisRight();
        l.setEnabled(false);
        leftAxis.setDrawGridLines(false);  //网格线
        breath_board_tread_linechart_effect.setDescription("");
        LineDataSet set1;

        set1 = new LineDataSet(yValue1, "疗效");
        set1.setHighLightColor(Color.rgb(0, 144, 161));
        set1.setColor(Color.rgb(0, 144, 161));
        set1.setCircleColor(Color.rgb(0, 144, 161));
        set1.setCircleColorHole(Color.rgb(0, 144, 161));
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        LineData data = new LineData(xValues, dataSets);
        breath_board_tread_linechart_effect.setNoDataTextDescription("暂无数据");
        breath_board_tread_linechart_effect.setData(data);
        breath_board_tread_linechart_effect.animateX(2500); //动画
    }

}
