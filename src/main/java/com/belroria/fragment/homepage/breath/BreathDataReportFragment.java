/*
 * Builds a breathing-device usage report for one period of days and shows it as a two-column
 * label/value list with alternating row colours. initHeader fills arrayListReport with placeholder
 * rows, attaches the adapter, then calls setPoint. setPoint turns `point` into a day count and
 * header image, then picks one of three sources: a server-parsed DaLian record (cached in treatRec
 * or fetched through httpService), DaLian JSON stored in a BreathModel, or QR-decoded uData from
 * preferences or a BreathModel. Every filler clears and rebuilds the shared arrayListReport in
 * display order, then notifies the adapter. The public fields (number, point, the flags, treatRec,
 * daLianServer_id, breathModelId) must be set before initHeader runs, because it reads them right
 * away.
 */
package com.belroria.fragment.homepage.breath;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.BreathModel;
import com.belroria.entity.decode.QRCodeHead;
import com.belroria.entity.decode.UData;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.bmc.data.BreathDayCountDatas;
import com.belroria.net.bmc.data.BreathTreatRec;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.AnalysisGson;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;
import com.belroria.utils.DaLianDataApi;
import com.belroria.utils.UtilsBreath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 呼吸报告界面
 */
public class BreathDataReportFragment extends BaseFragment {
    /**
     * ButterKnife-bound list that shows the arrayListReport rows; initHeader removes its divider
     * and attaches commonAdapter.
     */
    @BindView(R.id.Breath_Data_Report_Listview)
    ListView Breath_Data_Report_Listview;
    /**
     * Header picture for the chosen period; setPoint and setImageViewHead replace it with the
     * drawable for that day count.
     */
    @BindView(R.id.Breath_report_head_imageView)
    ImageView Breath_report_head_imageView;
    private ImageView imageViewHead;
    /**
     * Any value other than -1 makes initHeader set isCunZai to false, so the QR path reads from
     * the stored BreathModel instead of preferences; setArrayListReportDongTai also subtracts it
     * from canKao to pick a list index.
     */
    public int number;
    /**
     * Created in initHeader over arrayListReport; the fillers change that list in place and call
     * notifyDataSetChanged on this adapter.
     */
    private CommonAdapter commonAdapter;
    /**
     * 动态参数
     */
    private ArrayList<UtilsBreath> arrayListReport;
    /**
     * setPoint maps this to a day count: 0 and 7 give 365, 1 and 8 give 1, 2 gives 7, 3 gives 30,
     * 4 gives 60, 5 gives 90 and 6 gives 182; any other value leaves the placeholder rows.
     */
    public int point = 0;//点击第几个图片或选项
    /**
     * When true, setArrayListReport reads the "decoder" preference; when false, it reads the json
     * of the BreathModel found by breathModelId.
     */
    public boolean isCunZai = true;//判断该数据是否存在
    /**
     * Used only when daLianSucceedReport is false; it then sends setPoint to the stored-DaLianJson
     * path instead of the QR path.
     */
    public boolean daLianSucceed = false;//如果呼吸设备数据为大连数据 为true
    /**
     * setPoint checks this first, so it wins over daLianSucceed and sends setPoint to the
     * server-record path.
     */
    public boolean daLianSucceedReport = false;//如果呼吸设备数据为大连数据且报告是服务器解析出来的 为true
    /**
     * Passed through analysisGson.setPingFen to build the request for getDaLianDataReport; only
     * read when treatRec is null.
     */
    public String daLianServer_id = null;
    /**
     * When non-null, setPoint renders from this record directly and makes no network request.
     */
    public BreathTreatRec treatRec = null;
    /**
     * Key used with BreathModel.findByKey by the stored-DaLianJson path and by the QR path when
     * isCunZai is false.
     */
    public  long breathModelId;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_breath_data_report;
    }

    /**
     * Created in initHeader, so getFromServer works only after initHeader has run.
     */
    private AnalysisGson analysisGson;

    /**
     * Order matters here: the flag, the placeholder rows and the adapter must all exist before
     * setPoint, because the fillers clear the list and call notifyDataSetChanged on commonAdapter.
     */
    @Override
    protected void initHeader(LayoutInflater inflater) {
        analysisGson=new AnalysisGson();
        // Only the sentinel -1 keeps the preference-based QR source; any other value switches to
        // the stored BreathModel.
        if (number != -1) {
            isCunZai = false;
        }
        // Thirteen placeholder rows valued "--" keep the list filled until data arrives, and they
        // remain if no entry matches the chosen day count.
        arrayListReport = new ArrayList<>();
        init("设备序列号", "--");
        init("产品模型", "--");
        init("使用天数", "--");
        init("有效使用天数，即超过4小时的天数", "--");
        init("有效使用时间占比（%）", "--");
        init("平均每日治疗时间（hh:mm）", "--");
        init("分钟通气量(L/MIN)", "--");
        init("潮气量（mL）", "--");
        init("自主吸气占比", "--");
        init("自主呼气占比", "--");
        init("平均漏气量（LPM）", "--");
        init("大漏气量的时间（hh:mm）", "--");
        init("血氧（%）", "--");
        // conver takes each row from arrayListReport by holder position and ignores the passed
        // object; even positions get colour set one and odd positions set two, so row 0 is
        // ColorOne, row 1 is ColorTwo and row 2 is ColorOne again.
        commonAdapter = new CommonAdapter(getActivity(), R.layout.activity_breath_set_parameters_items, arrayListReport) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                holder.setText(R.id.Breath_Set_Paramet_tv_name, arrayListReport.get(holder.getPosition()).parameterName);
                holder.setText(R.id.Breath_Set_Paramet_tv_Parament, arrayListReport.get(holder.getPosition()).parameterContent);
                if (holder.getPosition() % 2 == 0) {
                    holder.getView(R.id.Breath_Set_Paramet_Rlayout).setBackgroundResource(R.color.BreathItemsColorOne);
                    holder.getView(R.id.Breath_Set_Paramet_Line_View).setBackgroundResource(R.color.BreathLineColorOne);
                } else {
                    holder.getView(R.id.Breath_Set_Paramet_Rlayout).setBackgroundResource(R.color.BreathItemsColorTwo);
                    holder.getView(R.id.Breath_Set_Paramet_Line_View).setBackgroundResource(R.color.BreathLineColorTwo);
                }
            }
        };
        // The list divider is removed because each row's layout draws its own line view in its row
        // colour.
        Breath_Data_Report_Listview.setDivider(null);
        Breath_Data_Report_Listview.setAdapter(commonAdapter);

        // Runs last so that commonAdapter is already set when a filler calls notifyDataSetChanged.
        setPoint();
    }


    /**
     * Appends one row without notifying the adapter; callers call notifyDataSetChanged after they
     * have added all their rows.
     */
    private void init(String parameterName, String parameterContent) {
        UtilsBreath utilsBreath = new UtilsBreath();
        utilsBreath.parameterName = parameterName;
        utilsBreath.parameterContent = parameterContent;
        arrayListReport.add(utilsBreath);
    }

    /**
     * For the chosen period the header image is set first, then the source is chosen: with
     * daLianSucceedReport a cached treatRec is rendered, otherwise it is fetched with
     * getFromServer; without it, daLianSucceed picks the stored DaLianJson, and the last fallback
     * is the QR data.
     */
    private void setPoint() {
        switch (point) {
            case 0:
                Breath_report_head_imageView.setBackgroundResource(R.drawable.icodereport_365);
                if (daLianSucceedReport) {//大连的报告是否是服务器解析出来的
                    if (treatRec != null) {
                        setFromServerReportDaLian(365, treatRec);
                    }else {
                        getFromServer(365);
                    }
                } else {
                    // Reached only when the report was not parsed by the server; daLianSucceed
                    // picks between the stored DaLian JSON and the QR-decoded data.
                    if (daLianSucceed) {
                        setArrayListReportDaLian(365);
                    } else {
                        setArrayListReport(365);
                    }
                }
                break;
            case 1:
                Breath_report_head_imageView.setBackgroundResource(R.drawable.icodereport_1);
                if (daLianSucceedReport){
                    if (treatRec != null) {
                        setFromServerReportDaLian(1, treatRec);
                    }else {
                        getFromServer(1);
                    }
                } else {
                    if (daLianSucceed) {
                        setArrayListReportDaLian(1);
                    } else {
                        setArrayListReport(1);
                    }
                }
                break;
            case 2:
                Breath_report_head_imageView.setImageResource(R.drawable.icodereport_7);
                System.out.println("setBackgroundResource--->");
                if (daLianSucceedReport){
                    if (treatRec != null) {
                        setFromServerReportDaLian(7, treatRec);
                    }else {
                        getFromServer(7);
                    }
                }else {
                    if (daLianSucceed) {
                        setArrayListReportDaLian(7);
                    } else {
                        setArrayListReport(7);
                    }
                }
                break;
            case 3:
                Breath_report_head_imageView.setImageResource(R.drawable.icodereport_30);
                if (daLianSucceedReport){
                    if (treatRec != null) {
                        setFromServerReportDaLian(30, treatRec);
                    }else {
                        getFromServer(30);
                    }
                }else {
                    if (daLianSucceed) {
                        setArrayListReportDaLian(30);
                    } else {
                        setArrayListReport(30);
                    }
                }
                break;
            case 4:
                Breath_report_head_imageView.setImageResource(R.drawable.icodereport_60);
                if (daLianSucceedReport){
                    if (treatRec != null) {
                        setFromServerReportDaLian(60, treatRec);
                    }else {
                        getFromServer(60);
                    }
                }else {
                    if (daLianSucceed) {
                        setArrayListReportDaLian(60);
                    } else {
                        setArrayListReport(60);
                    }
                }
                break;
            case 5:
                Breath_report_head_imageView.setImageResource(R.drawable.icodereport_90);
                if (daLianSucceedReport){
                    if (treatRec != null) {
                        setFromServerReportDaLian(90, treatRec);
                    }else {
                        getFromServer(90);
                    }
                }else {
                    if (daLianSucceed) {
                        setArrayListReportDaLian(90);
                    } else {
                        setArrayListReport(90);
                    }
                }
                break;
            case 6:
                Breath_report_head_imageView.setImageResource(R.drawable.icodereport_182);
                if (daLianSucceedReport){
                    if (treatRec != null) {
                        setFromServerReportDaLian(182, treatRec);
                    }else {
                        getFromServer(182);
                    }
                }else {
                    if (daLianSucceed) {
                        setArrayListReportDaLian(182);
                    } else {
                        setArrayListReport(182);
                    }
                }
                break;
            case 7:
                Breath_report_head_imageView.setImageResource(R.drawable.icodereport_365);
                if (daLianSucceedReport){
                    if (treatRec != null) {
                        setFromServerReportDaLian(365, treatRec);
                    }else {
                        getFromServer(365);
                    }

                }else {

                    if (daLianSucceed) {
                        setArrayListReportDaLian(365);
                    } else {
                        setArrayListReport(365);
                    }
                }
                break;
            case 8:
                Breath_report_head_imageView.setImageResource(R.drawable.icodereport_1);
                if (daLianSucceedReport){
                    if (treatRec != null) {
                        setFromServerReportDaLian(1, treatRec);
                    }else {
                        getFromServer(1);
                    }
                }else {
                    if (daLianSucceed) {
                        setArrayListReportDaLian(1);
                    } else {
                        setArrayListReport(1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 服务返回数据解析
     */
    private void getFromServer(final int day) {
        // Asynchronous: rows change only when onSuccess runs. The fetched record is passed on but
        // not stored in treatRec, so each call to setPoint on this path sends a new request.
        System.out.println("大连的从服务器--->");
        httpService.getDaLianDataReport(analysisGson.setPingFen(daLianServer_id),
                new HttpCallback<HttpResultBreathOther<BreathTreatRec>>() {

                    @Override
                    public void onSuccess(HttpResultBreathOther<BreathTreatRec> breathTreatRecHttpResultBreathOther) {
                        System.out.println("大连的从服务器onSuccess--->"+breathTreatRecHttpResultBreathOther.getMsg());
                        // The day captured from the enclosing call selects the matching
                        // dayCountDatas entry in the response data.
                        setFromServerReportDaLian(day, breathTreatRecHttpResultBreathOther.getData());
                    }

                    @Override
                    public void onError(HttpException e) {
                        // On error the failure is only printed, so the list keeps whatever rows it
                        // already showed.
                        System.out.println("大连的从服务器onError--->"+e.getMsg());
                    }
                });

    }

    /**
     * 大连的服务器的设置
     *
     * @param treatRec
     */
    private void setFromServerReportDaLian(int day, BreathTreatRec treatRec) {
        // Walks treatRec.dayCountDatas and finds the entry whose dayCount string equals the day,
        // so day 30 matches "30". For a match it clears the list and appends twelve rows, using
        // "--" for each null field. If nothing matches, the earlier rows stay; a null treatRec
        // changes nothing and skips the notify.
        System.out.println("大连服务器的设置--->");
        if (treatRec != null) {

            List<BreathDayCountDatas> dayCountDatas = treatRec.dayCountDatas;
            for (BreathDayCountDatas datas : dayCountDatas) {
                // Null entries are skipped; dayCount is compared as text, so a value such as "030"
                // would not match 30.
                if (datas != null && datas.dayCount.equals("" + day)) {
                    arrayListReport.clear();
                    if (treatRec.devNum != null) {
                        init("设备序列号", treatRec.devNum);
                    } else {
                        init("设备序列号", "--");
                    }

                    if (datas.useDays != null) {
                        init("使用天数", datas.useDays);
                    } else {
                        init("使用天数", "--");
                    }
                    if (datas.validDays != null) {
                        init("有效使用天数，即超过4小时的天数", datas.validDays);
                    } else {
                        init("有效使用天数，即超过4小时的天数", "--");
                    }

                    if (datas.daysOfTherapyPct != null) {
                        init("有效使用时间占比（%）", datas.daysOfTherapyPct);
                    } else {
                        init("有效使用时间占比（%）", "--");
                    }

                    if (datas.avgDailyCompliance != null) {
                        // The text is parsed as a double and cut to a whole number before
                        // formatting by Common.xiuZhengShiJian, so "245.7" becomes 245; text that
                        // is not a number makes new Double throw NumberFormatException.
                        init("平均每日治疗时间（hh:mm）", Common.xiuZhengShiJian(new Double(datas.avgDailyCompliance).longValue()));
                    } else {
                        init("平均每日治疗时间（hh:mm）", "--");
                    }

                    if (datas.avgLeak != null) {
                        init("平均漏气量（LPM）", datas.avgLeak);
                    } else {
                        init("平均漏气量（LPM）", "--");
                    }

                    if (datas.avgMeanPresure != null) {
                        init("平均压力(cmH2O)", datas.avgMeanPresure);
                    } else {
                        init("平均压力(cmH2O)", "--");
                    }

                    if (datas.p95 != null) {
                        init("平均大于95%压力(cmH2O)", datas.p95);
                    } else {
                        init("平均大于95%压力(cmH2O)", "--");
                    }

                    // On this path ahi is scaled by 0.1 and shown with one decimal, so an ahi of
                    // 53 displays as "5.3"; String.format uses the default locale, so the decimal
                    // mark follows the device setting.
                    String avgAHI = String.format("%.1f", Double.valueOf(datas.ahi * 0.1));
                    init("平均AHI", avgAHI);

                    if (datas.leakMinutes != null) {
                        init("大漏气量的时间", datas.leakMinutes);
                    } else {
                        init("大漏气量的时间", "--");
                    }

                    if (datas.cai != null) {
                        init("CAI", datas.cai);
                    } else {
                        init("CAI", "--");
                    }

                    if (datas.spo2 != null) {
                        init("血氧（%）", datas.spo2);
                    } else {
                        init("血氧（%）", "--");
                    }
                }
            }

            // Notified once after the loop, so all appended rows show together.
            commonAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 大连的设备
     */
    private void setArrayListReportDaLian(int day) {
        // Renders from DaLian JSON stored in the BreathModel with key breathModelId, parsed with
        // Gson into DaLianDataApi. The day matching matches the server path, but the treatment
        // time is shown raw under an (mm) label and ahi is shown unscaled. Nothing changes if the
        // model or its DaLianJson is null.
        System.out.println("大连的--->");

        BreathModel breathModel = BreathModel.findByKey(breathModelId);
        if (breathModel != null) {
            Gson gson = new Gson();
            if (breathModel.DaLianJson != null) {
                DaLianDataApi daLianDataApi = gson.fromJson(breathModel.DaLianJson, DaLianDataApi.class);
                // This local treatRec is separate from the field, so this path never reads or
                // changes the cached record.
                BreathTreatRec treatRec = daLianDataApi.treatRec;
                List<BreathDayCountDatas> dayCountDatas = treatRec.dayCountDatas;
                for (BreathDayCountDatas datas : dayCountDatas) {
                    if (datas != null && datas.dayCount.equals("" + day)) {
                        arrayListReport.clear();
                        if (treatRec.devNum != null) {
                            init("设备序列号", treatRec.devNum);
                        } else {
                            init("设备序列号", "--");
                        }

                        if (datas.useDays != null) {
                            init("使用天数", datas.useDays);
                        } else {
                            init("使用天数", "--");
                        }

                        if (datas.validDays != null) {
                            init("有效使用天数，即超过4小时的天数", datas.validDays);
                        } else {
                            init("有效使用天数，即超过4小时的天数", "--");
                        }

                        if (datas.daysOfTherapyPct != null) {
                            init("有效使用时间占比（%）", datas.daysOfTherapyPct);
                        } else {
                            init("有效使用时间占比", "--");
                        }

                        if (datas.avgDailyCompliance != null) {
                            init("平均每日治疗时间（mm）", datas.avgDailyCompliance);
                        } else {
                            init("平均每日治疗时间（mm）", "--");
                        }

                        if (datas.avgLeak != null) {
                            init("平均漏气量（LPM）", datas.avgLeak);
                        } else {
                            init("平均漏气量（LPM）", "--");
                        }

                        if (datas.avgMeanPresure != null) {
                            init("平均压力(cmH2O)", datas.avgMeanPresure);
                        } else {
                            init("平均压力(cmH2O)", "--");
                        }

                        if (datas.p95 != null) {
                            init("平均大于95%压力(cmH2O)", datas.p95);
                        } else {
                            init("平均大于95%压力(cmH2O)", "--");
                        }

                        // ahi is shown as stored via String.valueOf, without the 0.1 scaling used
                        // on the server path.
                        init("平均AHI", String.valueOf(datas.ahi));

                        if (datas.leakMinutes != null) {
                            init("大漏气量的时间", datas.leakMinutes);
                        } else {
                            init("大漏气量的时间", "--");
                        }

                        if (datas.cai != null) {
                            init("CAI", datas.cai);
                        } else {
                            init("CAI", "--");
                        }
                        if (datas.spo2 != null) {
                            init("血氧（%）", datas.spo2);
                        } else {
                            init("血氧（%）", "--");
                        }
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Renders the QR-decoded uData for entries whose "Day Count" equals numberDay. The source
     * depends on isCunZai: the "decoder" preference, which needs a non-null QR head, or the json
     * of the BreathModel with key breathModelId. The serial row comes first, then setudata adds
     * the rest. A JSONException is printed and leaves the rows added so far, and the adapter is
     * always notified at the end.
     */
    private void setArrayListReport(int numberDay) {

        System.out.println("---》" + isCunZai);
        if (isCunZai) {
            Log.d("if", "if");
            try {
                if (ComonJosn.QRCodeHead() != null) {
                    // Defaults to an empty string when no "decoder" value has been saved.
                    String decoders = MyApplication.preferencesOne.getString("decoder", "");//数据
                    JSONArray uData = null;
                    if (ComonJosn.getICodeDataTwo(decoders) != null) {
                        uData = ComonJosn.getICodeDataTwo(decoders).getJSONArray("uData");
                    }
                    // The list is cleared only when a uData array was found, so a missing array
                    // keeps the earlier rows.
                    if (uData != null) {
                        arrayListReport.clear();
                        // 解析某一个对象
                        for (int i = 0; i < uData.length(); i++) {
                            // One serial row is appended for each matching entry; when no entry
                            // matches, setudata's fallback adds its own "--" serial row, so the
                            // serial row always comes first.
                            if (uData.getJSONObject(i).getInt("Day Count") == numberDay) {
                                init("设备序列号", ComonJosn.QRCodeHead().getString("uMachineID[16]"));
                            }
                        }
                        setudata(uData, numberDay);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else {
            Log.d("else", "else");
            BreathModel breathModels = BreathModel.findByKey(breathModelId);
            if (breathModels != null) {
                try {
                    String breathString = breathModels.json;
                    JSONArray uData = null;
                    if (ComonJosn.getICodeDataTwo(breathString) != null) {
                        uData = ComonJosn.getICodeDataTwo(breathString).getJSONArray("uData");
                    }
                    if (uData != null) {
                        arrayListReport.clear();
                        // 解析某一个对象
                        for (int i = 0; i < uData.length(); i++) {
                            if (uData.getJSONObject(i).getInt("Day Count") == numberDay) {
                                init("设备序列号", ComonJosn.getDecoder(breathModels.json).getString("uMachineID[16]"));
                            }
                        }
                        setudata(uData, numberDay);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        commonAdapter.notifyDataSetChanged();

    }


    /**
     * Appends eleven value rows for each uData entry whose DayCount text equals numberDay; the
     * caller has already added the serial row. The local isCunZai hides the field and works as a
     * not-found flag: if no entry matches, it appends a full twelve-row set of "--" including the
     * serial number. A JSONException stops the loop and keeps the rows added so far.
     */
    private void setudata(JSONArray uData, int numberDay) {
        try {
            boolean isCunZai = true;
            for (int i = 0; i < uData.length(); i++) {
                JSONObject object = uData.getJSONObject(i);
                UData uData1 = UData.fromQRJson(object);
                // Compared as text, so numberDay 7 matches "7" but not "07".
                if (uData1.DayCount.equals("" + numberDay)) {
                    init("使用天数", uData1.DayCount);
                    init("有效使用天数，即超过4小时的天数", uData1.DaysofTherapy);
                    //去掉数值中的单位
                    init("有效使用时间占比（%）", panDuan(uData1.DaysofTherapyPer, "%"));
                    init("平均每日治疗时间（hh:mm）", uData1.AvgDailyCompliance);
                    init("平均漏气量（LPM）", panDuan(uData1.AverageLeakage, "LPM"));
                    // Only the "hPa" text is removed; the number is not converted for the cmH2O
                    // label.
                    init("平均压力(cmH2O)", panDuan(uData1.AvgMeanPressure, "hPa"));
                    init("平均大于95%压力(cmH2O)", panDuan(uData1.AverageP95, "hPa"));
                    init("平均AHI", uData1.AvgAHI);
                    init("大漏气量的时间（%）", panDuan(uData1.HighLeakTime, "%"));
                    init("CAI", uData1.CAI);
                    init("血氧（%）", panDuan(uData1.uMeanSpO2, "%"));
                    isCunZai = false;
                }
            }
            if (isCunZai) {
                init("设备序列号", "--");
                init("使用天数", "--");
                init("有效使用天数，即超过4小时的天数", "--");
                init("有效使用时间占比（%）", "--");
                init("平均每日治疗时间（hh:mm）", "--");
                init("平均漏气量（LPM）", "--");
                init("平均压力(cmH2O)", "--");
                init("平均大于95%压力(cmH2O)", "--");
                init("平均AHI", "--");
                init("大漏气量的时间（%）", "--");
                init("CAI", "--");
                init("血氧（%）", "--");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every match of yichu from shujv and returns null unchanged, so ("12.5LPM", "LPM")
     * gives "12.5". replaceAll treats yichu as a regular expression; the units passed here ("%",
     * "LPM", "hPa") contain no special characters, so they match as plain text.
     */
    private String panDuan(String shujv, String yichu) {
        if (shujv != null) {
            shujv = shujv.replaceAll(yichu, "");
        }
        return shujv;
    }

    /**
     * Chooses the uData entry by position rather than by day count: numberDay is a zero-based
     * index into uData. The header image is then chosen from that entry's DayCount through
     * setImageViewHead. The source is again chosen by isCunZai: the "decoder" preference, or the
     * BreathModel list at index canKao - number.
     */
    private void setArrayListReportDongTai(int numberDay) {
        String coutDay = null;
        System.out.println("---》" + isCunZai);
        if (isCunZai) {
            Log.d("if", "if");
            try {
                if (ComonJosn.QRCodeHead() != null) {
                    JSONObject codeHead = ComonJosn.QRCodeHead();
                    // QRCodeHead.fromJson is called on the parsed head before reading uData; its
                    // return value is not kept here.
                    QRCodeHead.fromJson(codeHead);
                    String s = MyApplication.preferencesOne.getString("decoder", "");//数据
                    JSONArray uData = ComonJosn.getICodeData(s).getJSONArray("uData");
                    if (uData != null) {
                        arrayListReport.clear();
                        // 解析某一个对象
                        JSONObject object = uData.getJSONObject(numberDay);
                        UData uData1 = UData.fromQRJson(object);
                        init("设备序列号", ComonJosn.QRCodeHead().getString("uMachineID[16]"));
                        init("使用天数", uData1.DayCount);
                        coutDay = uData1.DayCount;
                        init("有效使用天数，即超过4小时的天数", uData1.DaysofTherapy);
                        init("有效使用时间占比", uData1.DaysofTherapyPer);
                        init("平均每日治疗时间（hh:mm）", uData1.AvgDailyCompliance);
                        init("平均漏气量（LPM）", uData1.AverageLeakage);
                        init("平均压力(cmH2O)", uData1.AvgMeanPressure);
                        init("平均大于95%压力(cmH2O)", uData1.AverageP95);
                        init("平均AHI", uData1.AvgAHI);
                        init("大漏气量的时间（%）", uData1.HighLeakTime);
                        init("CAI", uData1.CAI);
                        init("血氧（%）", uData1.uMeanSpO2);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else {
            Log.d("else", "else");
            List<BreathModel> breathModels = BreathModel.getBreathModel();//获取所有的设备数据
            if (breathModels != null) {
                // canKao is the list size minus Common.ONE; with number 0 the entry at canKao is
                // used, and each increase of number moves one entry toward the start of the list.
                final int canKao = breathModels.size() - Common.ONE;//倒序获取最新的
                try {
                    String decoder = breathModels.get(canKao - number).json;
                    // getString throws JSONException when "uMachineTime" is absent, which jumps to
                    // the catch before any row is changed; the returned value is not used.
                    ComonJosn.getDecoder(breathModels.get(canKao - number).json).getString("uMachineTime");
                    JSONObject codeHead = ComonJosn.getDecoder(breathModels.get(canKao - number).json);
                    QRCodeHead.fromJson(codeHead);
                    JSONArray uData = ComonJosn.getICodeData(decoder).getJSONArray("uData");
                    if (uData != null) {
                        arrayListReport.clear();
                        // 解析某一个对象
                        JSONObject object = uData.getJSONObject(numberDay);
                        UData uData1 = UData.fromQRJson(object);
                        init("设备序列号", ComonJosn.getDecoder(breathModels.get(canKao - number).json).getString("uMachineID[16]"));
                        init("使用天数", uData1.DayCount);
                        coutDay = uData1.DayCount;
                        init("有效使用天数，即超过4小时的天数", uData1.DaysofTherapy);
                        init("有效使用时间占比", uData1.DaysofTherapyPer);
                        init("平均每日治疗时间（hh:mm）", uData1.AvgDailyCompliance);
                        init("平均漏气量（LPM）", uData1.AverageLeakage);
                        init("平均压力(cmH2O)", uData1.AvgMeanPressure);
                        init("平均大于95%压力(cmH2O)", uData1.AverageP95);
                        init("平均AHI", uData1.AvgAHI);
                        init("大漏气量的时间（%）", uData1.HighLeakTime);
                        init("CAI", uData1.CAI);
                        init("血氧（%）", uData1.uMeanSpO2);
                    }
                    System.out.println("breathModels-number-->" + (canKao - number));

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
        // coutDay holds the DayCount of the entry just shown and chooses the matching header
        // drawable.
        setImageViewHead(coutDay);
        commonAdapter.notifyDataSetChanged();

    }

    /**
     * 通过使用天数确定头部图片
     *
     * @param coutDay
     */
    private void setImageViewHead(String coutDay) {
        // Maps day-count text to header drawables for 1, 7, 30, 60, 90, 182 and 365; any other
        // text leaves the current image.
        switch (coutDay) {
            case "1":
                Breath_report_head_imageView.setBackgroundResource(R.drawable.icodereport_1);
                break;
            case "7":
                Breath_report_head_imageView.setBackgroundResource(R.drawable.icodereport_7);
                break;
            case "30":
                Breath_report_head_imageView.setBackgroundResource(R.drawable.icodereport_30);
                break;
            case "60":
                Breath_report_head_imageView.setBackgroundResource(R.drawable.icodereport_60);
                break;
            case "90":
                Breath_report_head_imageView.setBackgroundResource(R.drawable.icodereport_90);
                break;
            case "182":
                Breath_report_head_imageView.setBackgroundResource(R.drawable.icodereport_182);
                break;
            case "365":
                Breath_report_head_imageView.setBackgroundResource(R.drawable.icodereport_365);
                break;
            default:
                break;
        }
    }
}
