/*
 * Shows leak and tidal-volume figures for a device over a window that ends when the fragment
 * object is created. It follows the same flow as the AHI page: initHeader labels the date range
 * and then requests statistics for the device id from ComonJosn.QRCodeHead(). On success, four
 * values from the response's leak and tidal_volume parts are formatted into the bound views. On
 * error, the code only prints the error code.
 */
package com.belroria.fragment.homepage.breath;

import android.view.LayoutInflater;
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

public class StatistcaVtFragment extends BaseFragment {

    //统计时间
    @BindView(R.id.Statiscal_VT_tv_time)
    TextView Statiscal_VT_tv_time;
    //漏气平均值
    @BindView(R.id.Statist_VT_Xi_95_number)
    TextView Statist_VT_Xi_95_number;
    //最大漏气
    @BindView(R.id.Statist_VT_Hu_number)
    TextView Statist_VT_Hu_number;
    //平均潮气
    @BindView(R.id.Statist_VT_Mean_number)
    TextView Statist_VT_Mean_number;
    //最大潮气
    @BindView(R.id.Statist_VT_Hu_Max_number)
    TextView Statist_VT_Hu_Max_number;
    /**
     * The window start, one, is 6 × 86400 = 518400 units before its end, two.
     */
    private long jishu = 86400;
    /**
     * Computed once, when the fragment object is constructed, not each time it is shown.
     */
    private Long two = new Long(Common.getTimeShijianchuo(Common.getXiTongShiJian()));
    private Long one = two - (jishu * 6);


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_statist_vt;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {
        // This needs the bound time view, so binding has to come before initHeader. The same
        // bounds are then reformatted with getTimeDateBreath for the request.
        Statiscal_VT_tv_time.setText(Common.getTimeDate(one.toString()) + "——" + Common.getTimeDate(two.toString()));
        setJishu();
    }


    private void setJishu() {
        try {
            // With no QRCodeHead() result, nothing is requested and the value views stay
            // unchanged.
            if (ComonJosn.QRCodeHead() != null) {
                // A missing uMachineID[16] key throws a JSONException, which is caught below, and
                // no request is made.
                getServer(ComonJosn.QRCodeHead().getString("uMachineID[16]"), Common.getTimeDateBreath(one.toString()), Common.getTimeDateBreath(two.toString()));
                System.out.println("使用信息--->" + "getServer");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * sn, before and after go unchanged to getStatistical, and the callback fills this fragment's
     * views.
     */
    private void getServer(String sn, String before, String after) {
        httpService.getStatistical(sn, before, after, new HttpCallback<HttpResultBreath>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("使用信息" + "onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreath httpResult) {
                // avg_leak and max_leak come from the leak part, and the two tidal values come
                // from tidal_volume. Each is formatted with the shared decimal format, and a null
                // part stops the updates at its first view.
                System.out.println("使用信息" + "onSuccess--->" + httpResult.before);
                //漏气平均值

                Statist_VT_Xi_95_number.setText("" + Common.getDecimalFormat().format(httpResult.leak.avg_leak));
                //最大漏气
                Statist_VT_Hu_number.setText("" + Common.getDecimalFormat().format(httpResult.leak.max_leak));
                //平均潮气
                Statist_VT_Mean_number.setText("" + Common.getDecimalFormat().format(httpResult.tidal_volume.avg_tidal_volume));
                //最大潮气
                Statist_VT_Hu_Max_number.setText("" + Common.getDecimalFormat().format(httpResult.tidal_volume.max_tidal_volume));
            }
        });
    }
}
