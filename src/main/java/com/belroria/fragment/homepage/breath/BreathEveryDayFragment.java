/*
 * Plots one breathing metric per day as a line chart, with `point` choosing which metric. setdata
 * steps from `one` to `two` by 86400, the number of seconds in a day. It fills the axis labels in
 * xValues and the matching date strings in xValueCanKao. setJishu then requests statistics for
 * that window. The callback matches each returned row to a label by date, refills yValue1 and
 * redraws through setLinechart_everyDay. The labels must therefore exist before the response is
 * handled, and setLinechart_everyDayTime moves the window and repeats the same steps.
 */
package com.belroria.fragment.homepage.breath;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreath;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;

import java.util.ArrayList;

import org.json.JSONException;

public class BreathEveryDayFragment extends BaseFragment {

    @BindView(R.id.linechart_everyDay)
    LineChart linechart_everyDay;
    /**
     * Step between neighbouring points on the x axis; each label sits a whole number of steps from
     * `one`.
     */
    private long jishu = 86400;
    public Long two = new Long(Common.getTimeShijianchuo(Common.getXiTongShiJian()));
    /**
     * Six steps back from `two` gives seven points by default: one, one+86400, …, one+6×86400 =
     * two.
     */
    public Long one = two - (6 * jishu);
    private ArrayList<String> xValues = new ArrayList<>();
    /**
     * Entries whose x index k points into xValues; rebuilt in full on each successful response.
     */
    private ArrayList<Entry> yValue1 = new ArrayList<>();
    /**
     * Same length and order as xValues, so index k in both lists is the same day; these are the
     * strings compared with each row's date.
     */
    private ArrayList<String> xValueCanKao = new ArrayList<>();
    /**
     * Read when drawing and again when a response arrives: 1 to 6 pick the named metrics, and any
     * other value falls to the usage-time branch.
     */
    public int point = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_breath_everyday_jiannan;
    }

    /**
     * Labels are built first, then the chart is drawn with whatever yValue1 holds (empty on first
     * load), and only then is the request sent whose answer fills the points and redraws.
     */
    @Override
    protected void initHeader(LayoutInflater inflater) {
        // 数据
        setdata();
        // 折线图
        setLinechart_everyDay();
        // 使用信息
        setJishu();
        System.out.println("initHeader--->");
    }

    @Override
    public void initWidget(View view) {
    }

    /**
     * Rebuilds both label lists from the current one and two, inclusive at both ends; if one is
     * past two, both lists end up empty.
     */
    public void setdata() {
        Log.d("--->", "setdata");
        // Cleared first so a repeat call replaces the labels instead of appending to them.
        xValues.clear();
        xValueCanKao.clear();
        Long xxx;
        xxx = one;
        // 图表下方显示 例如四月十三日
        for (Long i = xxx; i <= two; i = i + jishu) {
            xValues.add(Common.getTimeMonthDateChart(i.toString()) + "   ");
            // 主要是用来对比 每天时间戳
            xValueCanKao.add(Common.getTimeDate(i.toString()));
        }
    }

    /**
     * Takes the new end as a numeric string; anything else throws NumberFormatException. The start
     * becomes two − 5 × 86400, giving six labels. The previous points are dropped and, when the
     * view is bound, data for the new window is requested.
     */
    public void setLinechart_everyDayTime(String time) {
        two = new Long(time);
        one = two - 5 * jishu;
        setdata();
        yValue1.clear();
        // 视图已绑定时重新绘制表格
        if (linechart_everyDay != null) {
            Log.d("--->", "linechart_everyDay+notifyDataSetChanged");
            // Chartpef dereferences linechart_everyDay, so before binding only the labels and the
            // cleared points change.
            setLinechart_everyDay();
            setJishu();
        }
    }

    /**
     * Only the dataset label depends on point; every branch draws the same xValues and yValue1, so
     * the values for the chosen metric must already be in yValue1.
     */
    public void setLinechart_everyDay() {
        switch (point) {
            case 1:
                Chartpef(xValues, yValue1, "潮气量");
                break;
            case 2:
                Chartpef(xValues, yValue1, "呼吸频率");
                break;
            case 3:
                Chartpef(xValues, yValue1, "分钟通气量");
                break;
            case 4:
                Chartpef(xValues, yValue1, "AHI");
                break;
            case 5:
                Chartpef(xValues, yValue1, "血氧");
                break;
            case 6:
                Chartpef(xValues, yValue1, "脉率");
                break;
            default:
                Chartpef(xValues, yValue1, "使用时间");
                break;
        }
    }

    /**
     * Creates a new LineDataSet and LineData on each call and sets them on the chart, replacing
     * earlier data; the axis and colour settings are reapplied each time.
     */
    private void Chartpef(ArrayList<String> xValues, ArrayList<Entry> yValue1, String name) {

        linechart_everyDay.setDrawBorders(false);//边框
        linechart_everyDay.setDrawGridBackground(false);//网格背景
        //图标起始
        XAxis xAxis = linechart_everyDay.getXAxis();
        xAxis.setAxisLineColor(Color.rgb(75, 140, 189));//x坐标线颜色
        // 0 skips no labels, so every day in the window gets its label.
        xAxis.setLabelsToSkip(0);//标签隔几个显示
        xAxis.setDrawGridLines(false);//垂直网格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis daAxisLeft = linechart_everyDay.getAxisLeft();
        YAxis AxisRight = linechart_everyDay.getAxisRight();
        AxisRight.setEnabled(false);
        daAxisLeft.setDrawGridLines(false);//水平网格线
        daAxisLeft.setAxisLineColor(Color.rgb(75, 140, 189));
        //顶部文本框设置
        linechart_everyDay.setDescription("");
        LineDataSet dataSet = new LineDataSet(yValue1, name);
        dataSet.setHighLightColor(Color.rgb(0, 128, 0));//点击高亮颜色
        dataSet.setColor(Color.rgb(0, 128, 0));//折线颜色
        dataSet.setCircleColor(Color.rgb(0, 128, 0));//圈点颜色
        dataSet.setCircleColorHole(Color.rgb(0, 128, 0));

        ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(dataSet);
        //引用图标数据
        LineData data = new LineData(xValues, lineDataSets);
        linechart_everyDay.setNoDataTextDescription("暂无数据");
        linechart_everyDay.setData(data);
        // The 2500 ms animation replays on every redraw, including after each response.
        linechart_everyDay.animateX(2500);
    }

    /**
     * Sends the request only when ComonJosn.QRCodeHead() returns an object, reading the device ID
     * from its "uMachineID[16]" key and formatting one and two with Common.getTimeDateBreath. A
     * JSONException is printed, no request is made, and the chart stays as drawn.
     */
    private void setJishu() {
        try {
            if (ComonJosn.QRCodeHead() != null) {
                getServer(ComonJosn.QRCodeHead().getString("uMachineID[16]"), Common.getTimeDateBreath(one.toString()), Common.getTimeDateBreath(two.toString()));
                System.out.println("使用信息--->getServer");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * onError only logs the code, so the chart keeps its previous points.
     */
    private void getServer(String sn, String before, String after) {
        httpService.getStatistical(sn, before, after, new HttpCallback<HttpResultBreath>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("使用信息onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreath httpResult) {
                System.out.println("使用信息onSuccess--->" + httpResult.before);
                // point is read when the response arrives. Branches differ only in the row field
                // plotted. For each label index k all rows are scanned: each row whose date equals
                // xValueCanKao[k] adds an entry at k, and a day with no row gets 0. With seven
                // days and rows only for the third and sixth, the entries are (0,0), (0,1), (v,2),
                // (0,3), (0,4), (v,5), (0,6). Rows outside the window are ignored, and two rows
                // with one date add two entries at one index.
                switch (point) {
                    case 1:
                        yValue1.clear();
                        // When the row count equals Common.one, no entries are added and the chart
                        // is redrawn with no points.
                        if (httpResult.table_data.size() != Common.one) {
                            for (int k = 0; k < xValueCanKao.size(); k++) {
                                boolean isTrue = true;
                                for (int j = 0; j < httpResult.table_data.size(); j++) {
                                    if (httpResult.table_data.get(j).date.equals(xValueCanKao.get(k))) {
                                        yValue1.add(new Entry(httpResult.table_data.get(j).tidal, k));
                                        isTrue = false;
                                    }
                                }
                                if (isTrue) {
                                    yValue1.add(new Entry(0, k));
                                }
                            }
                        }
                        // Every branch ends with this redraw using the refilled yValue1.
                        setLinechart_everyDay();
                        break;
                    case 2:
                        yValue1.clear();
                        if (httpResult.table_data.size() != Common.one) {
                            for (int k = 0; k < xValueCanKao.size(); k++) {
                                boolean isTrue = true;
                                for (int j = 0; j < httpResult.table_data.size(); j++) {
                                    if (httpResult.table_data.get(j).date.equals(xValueCanKao.get(k))) {
                                        yValue1.add(new Entry(httpResult.table_data.get(j).res_rate, k));
                                        isTrue = false;
                                    }
                                }
                                if (isTrue) {
                                    yValue1.add(new Entry(0, k));
                                }
                            }
                        }
                        setLinechart_everyDay();
                        break;
                    case 3:
                        yValue1.clear();
                        if (httpResult.table_data.size() != Common.one) {
                            for (int k = 0; k < xValueCanKao.size(); k++) {
                                boolean isTrue = true;
                                for (int j = 0; j < httpResult.table_data.size(); j++) {
                                    if (httpResult.table_data.get(j).date.equals(xValueCanKao.get(k))) {
                                        yValue1.add(new Entry(httpResult.table_data.get(j).minute_vent, k));
                                        isTrue = false;
                                    }
                                }
                                if (isTrue) {
                                    yValue1.add(new Entry(0, k));
                                }
                            }
                        }
                        setLinechart_everyDay();
                        break;
                    case 4:
                        yValue1.clear();
                        if (httpResult.table_data.size() != Common.one) {
                            for (int k = 0; k < xValueCanKao.size(); k++) {
                                boolean isTrue = true;
                                for (int j = 0; j < httpResult.table_data.size(); j++) {
                                    if (httpResult.table_data.get(j).date.equals(xValueCanKao.get(k))) {
                                        yValue1.add(new Entry(httpResult.table_data.get(j).ahi, k));
                                        isTrue = false;
                                    }
                                }
                                if (isTrue) {
                                    yValue1.add(new Entry(0, k));
                                }
                            }
                        }
                        setLinechart_everyDay();
                        break;
                    case 5:
                        yValue1.clear();
                        if (httpResult.table_data.size() != Common.one) {
                            for (int k = 0; k < xValueCanKao.size(); k++) {
                                boolean isTrue = true;
                                for (int j = 0; j < httpResult.table_data.size(); j++) {
                                    if (httpResult.table_data.get(j).date.equals(xValueCanKao.get(k))) {
                                        yValue1.add(new Entry(httpResult.table_data.get(j).spo2, k));
                                        isTrue = false;
                                    }
                                }
                                if (isTrue) {
                                    yValue1.add(new Entry(0, k));
                                }
                            }
                        }
                        setLinechart_everyDay();
                        break;
                    case 6:
                        yValue1.clear();
                        if (httpResult.table_data.size() != Common.one) {
                            for (int k = 0; k < xValueCanKao.size(); k++) {
                                boolean isTrue = true;
                                for (int j = 0; j < httpResult.table_data.size(); j++) {
                                    if (httpResult.table_data.get(j).date.equals(xValueCanKao.get(k))) {
                                        yValue1.add(new Entry(httpResult.table_data.get(j).pusle_rate, k));
                                        isTrue = false;
                                    }
                                }
                                if (isTrue) {
                                    yValue1.add(new Entry(0, k));
                                }
                            }
                        }
                        setLinechart_everyDay();
                        break;
                    default:
                        yValue1.clear();
                        if (httpResult.table_data.size() != Common.one) {
                            for (int k = 0; k < xValueCanKao.size(); k++) {
                                boolean isTrue = true;
                                for (int j = 0; j < httpResult.table_data.size(); j++) {
                                    if (httpResult.table_data.get(j).date.equals(xValueCanKao.get(k))) {
                                        String minutes = httpResult.table_data.get(j).minutes;
                                        yValue1.add(new Entry(getTreatTime(minutes), k));
                                        isTrue = false;
                                    }
                                }
                                if (isTrue) {
                                    yValue1.add(new Entry(0, k));
                                }
                            }
                        }
                        setLinechart_everyDay();
                        break;
                }
            }
        });
    }

    /**
     * Turns "H:M" text into total minutes, e.g. "2:30" → 2 × 60 + 30 = 150. Any other number of
     * colon-separated parts, such as "2" or "1:2:3", gives null, and a non-numeric part throws
     * NumberFormatException.
     */
    private Integer getTreatTime(String time) {
        String[] timeOne = time.split("\\:");
        Integer integer = null;
        if (timeOne.length == 2) {
            integer = Integer.valueOf(timeOne[0]);
            Integer integer1 = Integer.valueOf(timeOne[1]);
            integer = (integer * 60) + integer1;
        }
        System.out.println("integer--->" + integer);
        return integer;
    }
}
