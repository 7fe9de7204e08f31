/*
 * Shows a user's PEF, FEV1 and FVC values over a seven-point date window as three line charts, one
 * visible at a time, beside the user's profile fields. The window is the pair of fields one and
 * two, kept six jishu steps apart. setdata turns that window into x-axis labels, and
 * getServerWeekData requests reports for it, refills the three shared Entry lists and redraws the
 * charts. initHeader builds those lists, fills the labels, starts the device request and shows the
 * profile; getFromServer's callback starts the report request for each device of type 3. The
 * previous and next buttons in onclck shift the window by seven steps, rebuild the labels and
 * request the reports again.
 */
package com.belroria.common.activity.home.lung;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.Report;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势报告activity
 */
public class TrendPictureActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    /**
     * The title text view is looked up by an id from the com.yalantis.ucrop R class, not from the
     * app's own R.
     */
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    @BindView(R.id.trend_graph)
    GraphView trendGraphView;
    @BindView(R.id.trend_name_tv)
    TextView trend_name_tv;
    @BindView(R.id.tv_year_mouth_day)
    TextView tv_year_mouth_day;
    @BindView(R.id.trend_sex)
    TextView trend_sex;
    @BindView(R.id.trend_age)
    TextView trend_age;
    @BindView(R.id.trend_hight)
    TextView trend_hight;
    @BindView(R.id.trend_weight)
    TextView trend_weight;

    @BindView(R.id.tread_picture_linechart_pef)
    LineChart tread_picture_linechart_pef;
    @BindView(R.id.tread_picture_linechart_fev1)
    LineChart tread_picture_linechart_fev1;
    @BindView(R.id.tread_picture_linechart_fvc)
    LineChart tread_picture_linechart_fvc;

    @BindView(R.id.trend_pef_fev1_fvc)
    RadioGroup trend_pef_fev1_fvc;

    @BindView(R.id.chart_pef_btn)
    RadioButton chart_pef_btn;
    @BindView(R.id.chart_fev1_btn)
    RadioButton chart_fev1_btn;
    @BindView(R.id.chart_fvc_btn)
    RadioButton chart_fvc_btn;

    @BindView(R.id.mine_head_imageview_chart)
    ImageView mine_head_imageview_chart;


    /**
     * Holds one label per step from one to two inclusive; the x index j of each Entry in the three
     * y lists below is a position in this list.
     */
    private ArrayList<String> xValues;// X轴数据
    /**
     * yValue1, yValue2 and yValue3 hold the PEF, FEV1 and FVC values. getServerWeekData fills all
     * three together, and Chartpef, Chartfev1 and Chartfvc read them.
     */
    private ArrayList<Entry> yValue1;// Y轴第一组数据
    private ArrayList<Entry> yValue2;
    private ArrayList<Entry> yValue3;
    private List<Device> deviceListjuli;

    private UserModel userModel;
    /**
     * Index in the device list of the last type-3 device seen by getFromServer; the window buttons
     * pass it again to getServerWeekData.
     */
    private int point;

    /**
     * Handles the back button and the two window buttons. Both window branches keep two - one at
     * six jishu, so the window always has seven label positions.
     */
    @OnClick({R.id.back_title, R.id.mouth_left, R.id.mouth_right})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            case R.id.mouth_left:
                // Going back, the new end is one step before the old start and the new start is
                // seven steps before it. Example with jishu = 86400 and old one = 1,000,000: two
                // becomes 913,600 and one becomes 395,200, and the difference is 518,400, which is
                // 6 × 86400.
                two = one - jishu;
                one = one - jishu * 7;
                tv_year_mouth_day.setText(Common.getTimeMonthDate(one.toString()) + "--"
                        + Common.getTimeMonthDate(two.toString()));
                // setdata only appends, so the labels must be cleared first; otherwise the old
                // window's seven labels would stay in front of the new ones.
                xValues.clear();
                setdata();
                // The report request is asynchronous, and the entry lists and charts are refreshed
                // only when its success callback runs.
                getServerWeekData(point);
                break;
            case R.id.mouth_right:
                // Going forward mirrors the back branch: the new start is one step after the old
                // end, and the new end is seven steps after it.
                one = two + jishu;
                two = two + jishu * 7;
                tv_year_mouth_day.setText(Common.getTimeMonthDate(one.toString()) + "--"
                        + Common.getTimeMonthDate(two.toString()));
                xValues.clear();
                setdata();
                getServerWeekData(point);
                tread_picture_linechart_pef.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Step between window points: 24 × 60 × 60 = 86400, a day in seconds. one and two advance by
     * this step in setdata and getServerWeekData, one label per step.
     */
    private long jishu = 24 * 60 * 60;
    /**
     * End of the window, taken from Common when the activity object is built. Field initializers
     * run in declaration order, and one reads both jishu and two, so it must stay declared after
     * them; Java rejects such a forward reference.
     */
    private Long two = new Long(Common.getTimeShijianchuo(Common.getXiTongShiJian()));
    /**
     * Start of the window, six steps before two, which gives seven points from one to two
     * inclusive.
     */
    private Long one = two - jishu * 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_picture);
        // Shows the initial window as start--end, each side formatted by Common.getTimeMonthDate.
        tv_year_mouth_day.setText(Common.getTimeMonthDate(one.toString()) + "--"
                + Common.getTimeMonthDate(two.toString()));
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("报告");
        textViewtitle.setVisibility(View.VISIBLE);
        // Loads the stored UserModel for the key from UserModel.loginUser(). It may be null, which
        // setView checks.
        userModel = UserModel.findByKey(UserModel.loginUser());
        // The four lists must exist before setdata fills the labels and before any report callback
        // clears and refills the entries.
        xValues = new ArrayList<String>();
        yValue1 = new ArrayList<Entry>();
        yValue2 = new ArrayList<Entry>();
        yValue3 = new ArrayList<Entry>();
        setdata();
        getFromServer();
        setView();
    }

    /**
     * Fills the profile fields from userModel; when userModel is null, the fields keep whatever
     * the layout or getFromServer set.
     */
    private void setView() {
        if (userModel != null) {
            trend_name_tv.setText(userModel.name);
            // A gender of 0 shows 男; any other value shows 女.
            if (userModel.gender == 0) {
                trend_sex.setText("男");
            } else {
                trend_sex.setText("女");
            }

            trend_hight.setText(userModel.height + "cm");
            trend_weight.setText(userModel.weight + "kg");
                // An empty birthday shows -- for the age. Otherwise the age is the difference
                // between the two numbers Common derives from the current time and from the
                // birthday.
                if (!userModel.birthday.equals("")) {
                    Long yone = new Long(Common.getDateToString(Common.getStringToDate(Common.getXiTongShiJian())));
                    Long yTwo = new Long(Common.getDateToString(Common.getStringToDate(userModel.birthday)));
                    trend_age.setText(yone - yTwo + "岁");
                } else {
                    trend_age.setText("--");
                }
        }

    }

    /**
     * Appends one label per step from one to two inclusive, which is seven labels when the two are
     * six steps apart. It never clears xValues, so a caller that reuses the list must clear it
     * first.
     */
    private void setdata() {
        //数据
        for (Long i = one; i <= two; i += jishu) {
            // Each label is the formatted date followed by three spaces.
            xValues.add(Common.getTimeMonthDateChart(i.toString()) + "   ");
        }
    }

    /**
     * Wires the PEF/FEV1/FVC radio group so that the checked button shows only its own chart and
     * redraws it from the current labels and its matching entry list.
     */
    @Override
    protected void initWidget() {
//设置按钮监听事件
        trend_pef_fev1_fvc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chart_pef_btn:
                        tread_picture_linechart_pef.setVisibility(View.VISIBLE);
                        tread_picture_linechart_fev1.setVisibility(View.GONE);
                        tread_picture_linechart_fvc.setVisibility(View.GONE);
                        Chartpef(xValues, yValue1);
                        break;
                    case R.id.chart_fev1_btn:
                        tread_picture_linechart_pef.setVisibility(View.GONE);
                        tread_picture_linechart_fev1.setVisibility(View.VISIBLE);
                        tread_picture_linechart_fvc.setVisibility(View.GONE);
                        Chartfev1(xValues, yValue2);
                        break;
                    case R.id.chart_fvc_btn:
                        tread_picture_linechart_pef.setVisibility(View.GONE);
                        tread_picture_linechart_fev1.setVisibility(View.GONE);
                        tread_picture_linechart_fvc.setVisibility(View.VISIBLE);
                        Chartfvc(xValues, yValue3);
                        break;
                    default:
                        break;
                }

            }
        });
        // Checking PEF here fires the listener above, if the button was not already checked, so
        // the PEF chart starts as the visible one.
        chart_pef_btn.setChecked(true);
    }

    /**
     * Hides both label rows of the GraphView and gives it a white background.
     */
    @Override
    protected void setWidgetState() {
        trendGraphView.getGridLabelRenderer().setHorizontalLabelsVisible(false);//隐藏x轴
        trendGraphView.getGridLabelRenderer().setVerticalLabelsVisible(false);//隐藏y轴
        trendGraphView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Adds a fixed four-point series to the GraphView; its tap listener prints the tapped point's
     * x and y to standard output.
     */
    private void init() {
        LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, 1),
                new DataPoint(1, 5),
                new DataPoint(5, 6),
                new DataPoint(6, 7)
        });
        series.setBackgroundColor(R.color.blueee);
        //点击事件
        series.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                dataPoint.getX();
                dataPoint.getY();
                System.out.println("---->" + dataPoint.getX());
                System.out.println("---->" + dataPoint.getY());

            }
        });
        trendGraphView.addSeries(series);
    }

    /**
     * Requests the device list. Only a successful response leads on to report data; onError just
     * logs the message.
     */
    private void getFromServer() {
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("getDeviceListonError--->" + e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                List<Device> deviceList = listHttpResult.getData();
                System.out.println("--->" + deviceList.size());
                // An empty device list sets all five profile fields to --, replacing what setView
                // showed.
                if (deviceList.size() != 0) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        // Each device of type 3 records its index and starts its own report
                        // request, so several such devices start several requests and point ends
                        // as the last index. Other types are skipped.
                        switch (deviceList.get(i).type) {
                            case 3:
                                point = i;
                                getServerWeekData(i);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    trend_name_tv.setText("--");
                    trend_sex.setText("--");
                    trend_hight.setText("--");
                    trend_weight.setText("--");
                    trend_age.setText("--");
                }
            }
        });
    }

    /**
     * Requests reports for the current window. On success it rebuilds the three entry lists with
     * one value per window step and redraws all three charts.
     */
    private void getServerWeekData(int i) {
        // The range runs from the start day at 00:00 to the end day at 23:59, so both end days are
        // covered in full.
        String kaishijian = Common.getTimeDate(one.toString()) + " 00:00";
        String endshijian = Common.getTimeDate(two.toString()) + " 23:59";
        System.out.println("getServerWeekData--->" + kaishijian);
        httpService.getReportList(0L, kaishijian, endshijian,
                new HttpCallback<HttpResult<List<Report>>>() {
                    @Override
                    public void onError(HttpException e) {
                        System.out.println("listHttpResult  onError--->" + e.getMsg());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<Report>> listHttpResult) {
                        System.out.println("listHttpResult  onSuccess--->" + listHttpResult.getMsg());
                        System.out.println("getTimeDate--->" + listHttpResult.getData().size());
                        // Clearing first keeps entries from an earlier window out of the new
                        // charts.
                        yValue1.clear();
                        yValue2.clear();
                        yValue3.clear();
                        boolean is = true;
                        int j = 0;
                        // When the response size equals Common.one, the lists stay empty and the
                        // charts below are drawn with no entries.
                        if (listHttpResult.getData().size() != Common.one) {

                            // The outer loop walks the same steps as setdata, so j runs from 0 to
                            // 6 in step with the label positions.
                            for (Long i = one; i <= two; i += jishu) {
                                for (int i1 = 0; i1 < listHttpResult.getData().size(); i1++) {
                                    Report report = listHttpResult.getData().get(i1);
                                    //如果有数据
                                    if (report.date.equals(Common.getTimeDate(i.toString()))) {
                                        // Each report whose date string matches this step's date
                                        // adds an entry at x index j; two reports for the same day
                                        // add two entries at the same j.
                                        yValue1.add(new Entry(report.pEF, j));
                                        yValue2.add(new Entry(report.fEV1, j));
                                        yValue3.add(new Entry(report.fVC, j));
                                        is = false;
                                    }
                                }
                                //如果没有这一天的数据
                                if (is) {
                                    // A step with no matching report gets 0 in all three lists.
                                    // Example: a window with a report only for its third day gives
                                    // the values 0, 0, v, 0, 0, 0, 0 at x indices 0 to 6.
                                    yValue1.add(new Entry((float) 0, j));
                                    yValue2.add(new Entry((float) 0, j));
                                    yValue3.add(new Entry((float) 0, j));
                                }
                                // j and the flag advance on every step, whether or not a report
                                // matched, which keeps entry index j aligned with label j.
                                j++;
                                is = true;
                            }
                        }
                        // All three charts are rebuilt here, hidden ones included, so switching
                        // radio buttons later shows data from this response.
                        Chartpef(xValues, yValue1);
                        Chartfev1(xValues, yValue2);
                        Chartfvc(xValues, yValue3);
                    }
                });
    }

    //初始化图表
    private void Chartpef(ArrayList<String> xValues, ArrayList<Entry> yValue1) {
        // 不显示边界
        tread_picture_linechart_pef.setDrawBorders(false);
        //不显示网格背景
        tread_picture_linechart_pef.setDrawGridBackground(false);
        //获取x轴
        XAxis xAxis = tread_picture_linechart_pef.getXAxis();
        //显示所有x轴坐标
        xAxis.setLabelsToSkip(0);
        // Chartpef, Chartfev1 and Chartfvc differ only in the chart they set up and the legend
        // label. Each call builds a new LineData from the lists passed in, so calling it again
        // after the lists are refilled draws the new values.
        xAxis.setDrawGridLines(false);
        //设置x轴在图表中的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //得到Y轴
        YAxis leftAxis = tread_picture_linechart_pef.getAxisLeft();
        // Only the left Y axis is kept; the right one is disabled.
        YAxis l = tread_picture_linechart_pef.getAxisRight();
        //不显示右侧
        l.setEnabled(false);
        //不显示网格线
        leftAxis.setDrawGridLines(false);
        //不显示描述
        tread_picture_linechart_pef.setDescription("");
        //希望yval1线显示成什么样,这里就是第一个参数设置值,第二个设置图例
        LineDataSet barDataSet1 = new LineDataSet(yValue1, "PEF");
        //被选中颜色
        barDataSet1.setHighLightColor(Color.rgb(0, 144, 161));
        //设置线条颜色
        barDataSet1.setColor(Color.rgb(0, 144, 161));
        //设置圆点颜色
        barDataSet1.setCircleColor(Color.rgb(0, 144, 161));
        //曲线圆点内的小圆点颜色
        barDataSet1.setCircleColorHole(Color.rgb(0, 144, 161));

        //如果想要第二个曲线可以new dataSet的时候加上 yVals2和xvals
        //最后的数据源
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(barDataSet1);
        // This LineData form pairs the string labels with entries by x index, so an entry at index
        // j is drawn under xValues.get(j).
        LineData lineData = new LineData(xValues, dataSets);
        // The chart shows this text while it has no data.
        tread_picture_linechart_pef.setNoDataTextDescription("暂无数据");
        //为linechart设置数据
        tread_picture_linechart_pef.setData(lineData);
        //X轴方向动画
        tread_picture_linechart_pef.animateX(2500);
    }

    //初始化图表
    private void Chartfev1(ArrayList<String> xValues, ArrayList<Entry> yValue1) {
        // 不显示边界
        tread_picture_linechart_fev1.setDrawBorders(false);
        //不显示网格背景
        tread_picture_linechart_fev1.setDrawGridBackground(false);
        //获取x轴
        XAxis xAxis = tread_picture_linechart_fev1.getXAxis();
        //设置x轴在图表中的位置
        xAxis.setDrawGridLines(false);
        // Callers pass yValue2 into the parameter named yValue1; inside this method the name means
        // the argument, not the field.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelsToSkip(0);
        //得到Y轴
        YAxis leftAxis = tread_picture_linechart_fev1.getAxisLeft();
        //不显示右侧
        YAxis l = tread_picture_linechart_fev1.getAxisRight();
        l.setEnabled(false);
        //不显示网格线
        leftAxis.setDrawGridLines(false);
        //不显示描述
        tread_picture_linechart_fev1.setDescription("");
        //希望yval1线显示成什么样,这里就是第一个参数设置值,第二个设置图例
        LineDataSet barDataSet1 = new LineDataSet(yValue1, "FEV1");
        //被选中颜色
        barDataSet1.setHighLightColor(Color.rgb(0, 144, 161));
        //设置线条颜色
        barDataSet1.setColor(Color.rgb(0, 144, 161));
        //设置圆点颜色
        barDataSet1.setCircleColor(Color.rgb(0, 144, 161));
        //曲线圆点内的小圆点颜色
        barDataSet1.setCircleColorHole(Color.rgb(0, 144, 161));

        //如果想要第二个曲线可以new dataSet的时候加上 yVals2和xvals
        //最后的数据源
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(barDataSet1);
        // Labels and FEV1 entries pair by index, as in Chartpef.
        LineData lineData = new LineData(xValues, dataSets);
        tread_picture_linechart_fev1.setNoDataTextDescription("暂无数据");
        //为linechart设置数据
        tread_picture_linechart_fev1.setData(lineData);
        //X轴方向动画
        tread_picture_linechart_fev1.animateX(2500);
    }

    //初始化图表
    private void Chartfvc(ArrayList<String> xValues, ArrayList<Entry> yValue1) {
        // 不显示边界
        tread_picture_linechart_fvc.setDrawBorders(false);
        //不显示网格背景
        tread_picture_linechart_fvc.setDrawGridBackground(false);
        //获取x轴
        XAxis xAxis = tread_picture_linechart_fvc.getXAxis();
        //设置x轴在图表中的位置
        xAxis.setDrawGridLines(false);
        // Callers pass yValue3 into the parameter named yValue1, which hides the field of that
        // name within this method.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelsToSkip(0);
        //得到Y轴
        YAxis leftAxis = tread_picture_linechart_fvc.getAxisLeft();
        //不显示右侧
        YAxis l = tread_picture_linechart_fvc.getAxisRight();
        l.setEnabled(false);
        //不显示网格线
        leftAxis.setDrawGridLines(false);
        //不显示描述
        tread_picture_linechart_fvc.setDescription("");
        //希望yval1线显示成什么样,这里就是第一个参数设置值,第二个设置图例
        LineDataSet barDataSet1 = new LineDataSet(yValue1, "FVC");
        //被选中颜色
        barDataSet1.setHighLightColor(Color.rgb(0, 144, 161));
        //设置线条颜色
        barDataSet1.setColor(Color.rgb(0, 144, 161));
        //设置圆点颜色
        barDataSet1.setCircleColor(Color.rgb(0, 144, 161));
        //曲线圆点内的小圆点颜色
        barDataSet1.setCircleColorHole(Color.rgb(0, 144, 161));

        //如果想要第二个曲线可以new dataSet的时候加上 yVals2和xvals
        //最后的数据源
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(barDataSet1);
        // Labels and FVC entries pair by index, as in the other two chart methods.
        LineData lineData = new LineData(xValues, dataSets);
        tread_picture_linechart_fvc.setNoDataTextDescription("暂无数据");
        //为linechart设置数据
        tread_picture_linechart_fvc.setData(lineData);
        //X轴方向动画
        tread_picture_linechart_fvc.animateX(2500);
    }


}
