/*
 * Shows a ventilator's stored settings as a two-column list of name and value rows. initHeader
 * creates the empty row list, and initWidget wraps that same list in an adapter and then requests
 * the settings for the serial read from the QR header. The OkHttp callback passes the raw response
 * text to the handler, which calls setSettings to append rows and then refreshes the adapter.
 * Because the adapter and setSettings share arrayListBreath, rows appear only once
 * notifyDataSetChanged runs after they are added.
 */
package com.belroria.common.activity.home.breath;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornemex.common.util.system.WeakReferenceHandler;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.decode.GPRSBreathData;
import com.belroria.entity.decode.GPRSBreathDataSeting;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;
import com.belroria.utils.UtilsBreath;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//呼吸机参数设置信息
public class BreathGrBreathSetParameters extends BaseActivity {

    /**
     * Assigned by BreathGrBreathSetParameters_ViewBinding, which looks up each id in the inflated
     * layout.
     */
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.Breath_Set_Paramet_Listview)
    ListView Breath_Set_Paramet_Listview;
    /**
     * Backing list for the adapter, appended to by init; rows are never cleared, so each handled
     * response adds to what is already listed.
     */
    private ArrayList<UtilsBreath> arrayListBreath;
    private CommonAdapter commonAdapter;
    private boolean isone = true;

    /**
     * Only the back header is wired to this handler, and it closes the screen.
     */
    @OnClick({R.id.back_title})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_set_parameters);
    }

    /**
     * Creates arrayListBreath, which initWidget passes to the adapter; the adapter's conver reads
     * it by position, so this must run before any rows are drawn.
     */
    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("呼吸机参数设置信息");
        textViewtitle.setVisibility(View.VISIBLE);
        arrayListBreath = new ArrayList<>();
    }

    /**
     * Builds the list adapter and then starts the network request, so the empty list is already
     * attached when the response arrives.
     */
    @Override
    protected void initWidget() {
        commonAdapter = new CommonAdapter(this, R.layout.activity_breath_set_parameters_items, arrayListBreath) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                holder.setText(R.id.Breath_Set_Paramet_tv_name, arrayListBreath.get(holder.getPosition()).parameterName);
                holder.setText(R.id.Breath_Set_Paramet_tv_Parament, arrayListBreath.get(holder.getPosition()).parameterContent);
                // Rows whose position leaves remainder Common.one when divided by Common.TWO get
                // the first colour pair and all others get the second, which gives alternating
                // stripes (for example positions 0 and 1 differ).
                if (holder.getPosition() % Common.TWO == Common.one) {
                    holder.getView(R.id.Breath_Set_Paramet_Rlayout).setBackgroundResource(R.color.BreathItemsColorOne);
                    holder.getView(R.id.Breath_Set_Paramet_Line_View).setBackgroundResource(R.color.BreathLineColorOne);
                } else {
                    holder.getView(R.id.Breath_Set_Paramet_Rlayout).setBackgroundResource(R.color.BreathItemsColorTwo);
                    holder.getView(R.id.Breath_Set_Paramet_Line_View).setBackgroundResource(R.color.BreathLineColorTwo);
                }
            }
        };
        // The item layout draws its own line view, so the list's divider is removed.
        Breath_Set_Paramet_Listview.setDivider(null);
        Breath_Set_Paramet_Listview.setAdapter(commonAdapter);

        // With no QR header no request is made and the list stays empty; a missing serial key
        // throws JSONException, which is caught, so again no request is sent.
        if (ComonJosn.QRCodeHead() != null) {
            try {
                String sn = ComonJosn.QRCodeHead().getString("uMachineID[16]");
                getServer(sn);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends one row, so the order of init calls is the order rows appear on screen.
     */
    private void init(String parameterName, String parameterContent) {
        UtilsBreath utilsBreath = new UtilsBreath();
        utilsBreath.parameterName = parameterName;
        utilsBreath.parameterContent = parameterContent;
        arrayListBreath.add(utilsBreath);
    }

    /**
     * Sends a GET for the settings of serial sn; the result reaches the UI only through handler,
     * never directly.
     */
    private void getServer(String sn) {
        OkHttpClient mOkHttpClient = new OkHttpClient();

        //get方式
        final Request request = new Request.Builder()
                .url(MyApplication.breath_api_host + "bmc/ventilator/settingsData?serial=" + sn)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // enqueue returns immediately and runs the callbacks on an OkHttp worker thread, not on
        // the UI thread.
        call.enqueue(new Callback() {
            // A failed request leaves the list as it was and reports nothing to the user.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as text; it is parsed later in setSettings, not here.
                String htmlStr = response.body().string();
                System.out.println("--->" + htmlStr);
                Message message = new Message();
                message.what = Common.ONE;
                message.obj = htmlStr;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Created when the activity is constructed and holds the activity through
     * WeakReferenceHandler, which passes it to handleMessage.
     */
    private BreathGrBreathSetParametersHandler handler = new BreathGrBreathSetParametersHandler(this);


    static class BreathGrBreathSetParametersHandler extends WeakReferenceHandler<BreathGrBreathSetParameters> {
        public BreathGrBreathSetParametersHandler(BreathGrBreathSetParameters setParametersActivity) {
            super(setParametersActivity);
        }

        /**
         * Parses the text into rows first and only then notifies the adapter, so the list redraws
         * with the new rows in place.
         */
        @Override
        protected void handleMessage(Message msg, BreathGrBreathSetParameters setParametersActivity) {
            switch (msg.what) {
                case 1:
                    setParametersActivity.setSettings((String) msg.obj);
                    setParametersActivity.commonAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * Always adds the serial and model rows, then adds the thirteen mode rows only when the
     * settings object has a Mode key. If settings is missing, getJSONObject throws and nothing is
     * added.
     */
    private void setSettings(String htmlStr) {

        JSONObject object = ComonJosn.Settings(htmlStr);
        try {
            JSONObject seting = object.getJSONObject("settings");
            // The serial is read again from the QR header rather than from the response.
            init("设备序列号", ComonJosn.QRCodeHead().getString("uMachineID[16]"));
            init("机型", ComonJosn.SettingsModel(htmlStr));
            if (seting.has("Mode")) {
                // The mode values are taken from dataSeting inside the object built by
                // GPRSBreathData.fromJson from the settings JSON.
                GPRSBreathData breathData = GPRSBreathData.fromJson(seting);
                GPRSBreathDataSeting dataSeting = breathData.dataSeting;
                init("模式", dataSeting.Mode);
                init("最长升压延时（分钟）", dataSeting.MaxRamp);
                init("初始压力（cmH2Of）", dataSeting.RampP);
                init("呼气减压", dataSeting.Reslex);
                init("吸气压（cmH2O）", dataSeting.IPAP);
                init("呼气压（cmH2O）", dataSeting.EPAP);
                init("最大吸气时间（S）", dataSeting.TiMax);
                init("最小吸气时间（S）", dataSeting.TiMin);
                init("压力上升时间（档）", dataSeting.RiseTime);
                init("吸气灵敏度", dataSeting.ISens);
                init("呼气灵敏度", dataSeting.ESens);
                init("吸气时间（S）", dataSeting.Ti);
                init("呼吸频率（次/分）", dataSeting.ResRate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
