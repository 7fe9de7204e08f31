/*
 * Shows usage figures for a device over a window that ends when the fragment object is created.
 * initHeader labels the date range and sends the statistics request itself, passing the machine id
 * from ComonJosn.QRCodeHead(). On success, the callback writes a fixed day count of 7 and then
 * five values derived with integer arithmetic from the response's Time part. Errors are only
 * printed, and the views keep their previous text.
 */
package com.belroria.fragment.homepage.breath;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreath;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;

import org.json.JSONException;

public class StatistcalUseInfotmationFragment extends BaseFragment {

    //使用时间
    @BindView(R.id.Statiscal_use_tv_time)
    TextView Statiscal_use_tv_time;
    //使用天数
    @BindView(R.id.Statiscal_use_days_number)
    TextView Statiscal_use_days_number;
    //平均天数
    @BindView(R.id.Statiscal_use_mean_days_number)
    TextView Statiscal_use_mean_days_number;
    //有效天数
    @BindView(R.id.Statiscal_use_valid_days_number)
    TextView Statiscal_use_valid_days_number;
    //平均数
    @BindView(R.id.Statiscal_use_days_BaifenBi_number)
    TextView Statiscal_use_days_BaifenBi_number;
    //白天平均使用数
    @BindView(R.id.Statiscal_use_White_mean_days_number)
    TextView Statiscal_use_White_mean_days_number;
    //晚上平均使用数
    @BindView(R.id.Statiscal_use_black_mean_days_number)
    TextView Statiscal_use_black_mean_days_number;

    /**
     * The window start, one, is 6 × 86400 = 518400 units before two.
     */
    private long jishu = 86400;
    /**
     * Evaluated once, when the fragment object is constructed.
     */
    private Long two = new Long(Common.getTimeShijianchuo(Common.getXiTongShiJian()));
    private Long one = two - (jishu * 6);

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_statiscal_use_infortmation;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {
        // Writes to a bound view, so the binding must be in place before initHeader runs.
        Statiscal_use_tv_time.setText(Common.getTimeDate(one.toString()) + "——" + Common.getTimeDate(two.toString()));
        try {
            // Unlike the other statistics pages, the request is sent inline here. If QRCodeHead()
            // returns null, nothing is sent.
            if (ComonJosn.QRCodeHead() != null) {
                // A missing uMachineID[16] key throws a JSONException, which the catch below
                // handles, and no request is made.
                getServer(ComonJosn.QRCodeHead().getString("uMachineID[16]"), Common.getTimeDateBreath(one.toString()), Common.getTimeDateBreath(two.toString()));
                System.out.println("使用信息--->" + "getServer");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Left empty; all the work happens in initHeader and the callback.
     */
    @Override
    public void initWidget(View view) {

    }

    @Override
    public void initData() {

    }

    /**
     * sn, before and after are passed straight to getStatistical, and the callback fills this
     * fragment's views.
     */
    private void getServer(String sn, String before, String after) {
        httpService.getStatistical(sn, before, after, new HttpCallback<HttpResultBreath>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("使用信息" + "onError--->" + e.getCode());
            }

            // Each value is truncated by intValue() and then divided as an int, so fractions are
            // dropped twice. For example, an avg_use_time of 100.9 becomes 100, and 100 / 7 gives
            // 14 for the mean view.
            @Override
            public void onSuccess(HttpResultBreath httpResult) {
                // The valid-days value is (avg_use_time − avg_interrupted_times) truncated, then
                // divided by 24 and by 60. For example, 3000.5 − 20.0 = 2980.5 becomes 2980, then
                // 124, then 2, and any difference under 1440 shows 0. The BaifenBi view divides
                // the truncated avg_use_time by 17, so 100 gives 5. The day and night views divide
                // by 7. A null Time part stops the updates at the first view that reads it.
                System.out.println("使用信息" + "onSuccess--->" + httpResult.before);

                //使用天数
                Statiscal_use_days_number.setText("7");
                //平均天数
                Statiscal_use_mean_days_number.setText("" + new Double(httpResult.Time.avg_use_time).intValue() / 7);
                //有效天数
                Statiscal_use_valid_days_number.setText("" + (new Double(httpResult.Time.avg_use_time - httpResult.Time.avg_interrupted_times).intValue()) / 24 / 60);
                //平均数
                Statiscal_use_days_BaifenBi_number.setText("" + new Double(httpResult.Time.avg_use_time).intValue() / 17);
                //白天平均使用数
                Statiscal_use_White_mean_days_number.setText("" + new Double(httpResult.Time.avg_day_use_time).intValue() / 7);
                //晚上平均使用数
                Statiscal_use_black_mean_days_number.setText("" + new Double(httpResult.Time.avg_night_use_time).intValue() / 7);
            }
        });
    }
}
