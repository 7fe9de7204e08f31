/*
 * Shows one day's breathing statistics as text. setPoint turns `point` into a day offset and
 * writes that date into Statiscal_AHI_tv_time. setJishu then requests statistics for the whole
 * window from one to two. The callback hands the rows and the displayed date to setMessage, which
 * copies the matching row's values into the seven value views. The shown date text links the two
 * steps, so it must be set before the response arrives.
 */
package com.belroria.fragment.homepage.breath;

import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.bmc.data.BreathTableData;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreath;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;

import java.util.List;

import org.json.JSONException;

public class BreathEveryDayOneFragment extends BaseFragment {

    @BindView(R.id.Statiscal_AHI_tv_time)
    TextView Statiscal_AHI_tv_time;
    @BindView(R.id.Statist_AHI_Xi_number)
    TextView Statist_AHI_Xi_number;
    @BindView(R.id.Statist_AHI_Xi_95_number)
    TextView Statist_AHI_Xi_95_number;
    @BindView(R.id.Statist_AHI_Hu_number)
    TextView Statist_AHI_Hu_number;
    @BindView(R.id.Statist_AHI_Hu_95_number)
    TextView Statist_AHI_Hu_95_number;
    @BindView(R.id.Statist_AHI_Mean_number)
    TextView Statist_AHI_Mean_number;
    @BindView(R.id.Statist_AHI_Hu_95_number_every)
    TextView Statist_AHI_Hu_95_number_every;
    @BindView(R.id.Statist_AHI_Mean_number_every)
    TextView Statist_AHI_Mean_number_every;
    public int point = 0;
    private long jishu = 86400;
    public Long two = new Long(Common.getTimeShijianchuo(Common.getXiTongShiJian()));
    /**
     * Window start six days before two, so offsets 0 to 6 from one cover seven days.
     */
    public Long one = two - (6 * jishu);

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_breath_everyday;
    }

    /**
     * setPoint runs first because the response handler matches rows against the date text it
     * writes.
     */
    @Override
    protected void initHeader(LayoutInflater inflater) {
        setPoint();
        setJishu();
    }

    /**
     * Case 6 passes the literal 6; the other cases take their offsets from Common constants.
     */
    private void setPoint() {
        switch (point) {
            case 1:
                setTime(Common.ONE);
                break;
            case 2:
                setTime(Common.TWO);
                break;
            case 3:
                setTime(Common.THREE);
                break;
            case 4:
                setTime(Common.FOUR);
                break;
            case 5:
                setTime(Common.FIVE);
                break;
            case 6:
                setTime(6);
                break;
            default:
                setTime(Common.one);
                break;
        }
    }

    /**
     * The date shown is one plus i whole days; for i = 6 it is one + 6 × 86400 = two, the last day
     * of the window.
     */
    private void setTime(int i) {
        Long lonTime = one + i * jishu;
        Statiscal_AHI_tv_time.setText(Common.getTimeDate(lonTime.toString()));
    }

    /**
     * Runs only when QRCodeHead() returns an object; a JSONException is printed and no request is
     * sent.
     */
    private void setJishu() {
        try {
            if (ComonJosn.QRCodeHead() != null) {
                // uMachineID[16]
                getServer(ComonJosn.QRCodeHead().getString("uMachineID[16]"), Common.getTimeDateBreath(one.toString()), Common.getTimeDateBreath(two.toString()));
                System.out.println("使用信息--->getServer");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getServer(String sn, String before, String after) {
        httpService.getStatistical(sn, before, after, new HttpCallback<HttpResultBreath>() {
            // Errors are only logged, so the value views keep their earlier text.
            @Override
            public void onError(HttpException e) {
                System.out.println("使用信息onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreath httpResult) {
                System.out.println("使用信息onSuccess--->" + httpResult.before);
                // Every branch matches against the date text shown at the moment the response
                // arrives.
                switch (point) {
                    case 1:
                        setMessage(httpResult.table_data, 5, Statiscal_AHI_tv_time.getText().toString());
                        break;
                    case 2:
                        setMessage(httpResult.table_data, 4, Statiscal_AHI_tv_time.getText().toString());
                        break;
                    case 3:
                        setMessage(httpResult.table_data, 3, Statiscal_AHI_tv_time.getText().toString());
                        break;
                    case 4:
                        setMessage(httpResult.table_data, 2, Statiscal_AHI_tv_time.getText().toString());
                        break;
                    case 5:
                        setMessage(httpResult.table_data, 1, Statiscal_AHI_tv_time.getText().toString());
                        break;
                    case 6:
                        setMessage(httpResult.table_data, 0, Statiscal_AHI_tv_time.getText().toString());
                        break;
                    default:
                        setMessage(httpResult.table_data, 6, Statiscal_AHI_tv_time.getText().toString());
                        break;
                }
            }
        });
    }

    /**
     * Only a row whose date equals timeMinute exactly updates the views. With several matches the
     * last one wins; with none, or when the row count equals Common.one, nothing changes. minutes
     * is shown as received, and the other six values go through Common.getDecimalFormat().
     */
    private void setMessage(List<BreathTableData> table_data, int i, String timeMinute) {
        if (table_data.size() != Common.one) {
            for (BreathTableData breathTableData : table_data) {
                if (breathTableData.date.equals(timeMinute)) {
                    Statist_AHI_Xi_number.setText(breathTableData.minutes);
                    Statist_AHI_Xi_95_number.setText(""+Common.getDecimalFormat().format(breathTableData.tidal));
                    Statist_AHI_Hu_number.setText(""+Common.getDecimalFormat().format(breathTableData.res_rate));
                    Statist_AHI_Hu_95_number.setText(""+Common.getDecimalFormat().format(breathTableData.minute_vent));
                    Statist_AHI_Mean_number.setText(""+Common.getDecimalFormat().format(breathTableData.ahi));
                    Statist_AHI_Hu_95_number_every.setText(""+Common.getDecimalFormat().format(breathTableData.spo2));
                    Statist_AHI_Mean_number_every.setText(""+Common.getDecimalFormat().format(breathTableData.pusle_rate));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
