/*
 * Shows the breath records kept in the local BreathModel table as a list of upload rows, each
 * marked as succeeded or failed, and lets the user retry a failed upload or delete a record.
 * initWidget either rebuilds the list from the local table or, when the table is empty, first
 * saves page 1 of the server's records into it. getBreathModelTable is the shared rebuild step: it
 * clears arrayListUpload, refills it from BreathModel and refreshes the adapter, and almost every
 * network success callback ends by calling it. Network callbacks write, replace or delete
 * BreathModel rows before that rebuild, so the table is the source of truth and arrayListUpload is
 * only a view of it. The breathModel, number and id fields carry state from a tap to the later
 * callback, dialog or handler message that uses it.
 */
package com.belroria.common.activity.home.breath;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornemex.common.util.system.WeakReferenceHandler;
import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.BreathModel;
import com.belroria.entity.UserModel;
import com.belroria.entity.decode.QRCodeHead;
import com.belroria.entity.decode.UData;
import com.belroria.net.bmc.data.BreathDaLianDelete;
import com.belroria.net.bmc.data.BreathDaLianGrade;
import com.belroria.net.bmc.data.BreathGetList;
import com.belroria.net.bmc.data.BreathOriTreatRec;
import com.belroria.net.bmc.data.BreathUpload;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.DeviceData;
import com.belroria.net.bmc.data.MotorKeFu;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;
import com.belroria.utils.CoutData;
import com.belroria.utils.DaLianDataApi;
import com.belroria.utils.UtilsBreath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initHeader creates arrayListUpload, so it must have run before initWidget builds commonAdapter
 * over that same list instance; replacing the list later would detach it from the adapter.
 */
public class BreathIconUploadDataActivity extends BaseActivity {

    /**
     * Rows come from commonAdapter; a row tap opens a report screen chosen by the row's subType.
     */
    @BindView(R.id.breath_Icon_Uoload_Data_ListView)
    ListView breath_Icon_Uoload_Data_ListView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    /**
     * The id comes from the ucrop library's R class rather than the app's own R.
     */
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;

    /**
     * Made visible by setBreath_upData_lyout when the list size equals Common.one; nothing in this
     * class hides it again.
     */
    @BindView(R.id.Breath_upData_lyout)
    LinearLayout Breath_upData_lyout;



    /**
     * Receives the subType result of getServerOSA on codes 0, 1 and 2 and turns each into a
     * sendBreathUpload call.
     */
    private BreathMainHandler handlerOne = new BreathMainHandler(this);

    /**
     * Renders arrayListUpload, so every change to that list must be followed by
     * notifyDataSetChanged to show up.
     */
    private CommonAdapter commonAdapter;
    /**
     * One UtilsBreath per displayed row, filled only through init; its index is the row position
     * used by the click handlers.
     */
    private ArrayList<UtilsBreath> arrayListUpload;
    /**
     * Opened on the "breath_data" file in onCreate; the editor is used only to remove the
     * "decoder" key after deletes.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * The record picked by the last retry tap; the handler reads its json and sourceType when a
     * message arrives.
     */
    private BreathModel breathModel;

    /**
     * Built once on first use and then only shown again, so its listener reads the number and id
     * fields instead of the arguments of the first call; setAlertView updates those fields before
     * each show.
     */
    private AlertView bindAlertView;
    private int number;
    private long id;

    /**
     * Only the header's back area is bound here; it closes the screen with the base class's
     * animated finish.
     */
    @OnClick({R.id.back_title})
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
        setContentView(R.layout.activity_breath_icon_upload_data);
        // The editor is created here, before any delete path can call editor.remove.
        sharedPreferences = getSharedPreferences("breath_data", MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        // The title reads "上传记录", upload records.
        textViewtitle.setText("上传记录");
        textViewtitle.setVisibility(View.VISIBLE);
        // Created here and never replaced; the adapter keeps this reference.
        arrayListUpload = new ArrayList<UtilsBreath>();
    }

    @Override
    protected void initWidget() {
        // conver fills one recycled row, reading its data from arrayListUpload at
        // holder.getPosition().
        commonAdapter = new CommonAdapter(BreathIconUploadDataActivity.this, R.layout.items_breath_icon_upload_data, arrayListUpload) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                // Both status icons are hidden first because row views are reused; exactly one of
                // them is turned back on below according to upLoad.
                holder.getView(R.id.items_breath_icon_upload_data_image).setVisibility(View.INVISIBLE);
                holder.getView(R.id.items_breath_icon_upload_data_image_One).setVisibility(View.INVISIBLE);
                holder.setText(R.id.breath_up_tv_time, arrayListUpload.get(holder.getPosition()).upTime);
                // Passes the row position and the local BreathModel id; the dialog deletes only
                // after confirmation.
                holder.getView(R.id.breath_up_delete_btn).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setAlertView(holder.getPosition(), arrayListUpload.get(holder.getPosition()).id);
                    }
                });
                // upLoad true shows "成功" (success) with the first icon; false shows "失败" (failure)
                // with the second icon, which also becomes the retry button.
                if (arrayListUpload.get(holder.getPosition()).upLoad) {
                    holder.setText(R.id.breath_up_tv_two, "成功");
                    holder.getView(R.id.items_breath_icon_upload_data_image).setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.breath_up_tv_two, "失败");
                    holder.getView(R.id.items_breath_icon_upload_data_image_One).setVisibility(View.VISIBLE);
                    holder.getView(R.id.items_breath_icon_upload_data_image_One).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ToastUtil.showStringToast("上传");
                            // Stored in the field rather than a local, so the record stays
                            // reachable from other callbacks after this tap.
                            breathModel = BreathModel.findByKey(arrayListUpload.get(holder.getPosition()).id);
                            if (breathModel != null) {
                                // Records with sourceType "qr" go to sendDaLianBreath and all
                                // others to sendDaLianBreathIcode; both send the stored failJson
                                // and keep the original json for the replacement row.
                                if (breathModel.sourceType.equals("qr")) {
                                    sendDaLianBreath(breathModel.id, breathModel.failJson, breathModel.json);
                                } else {
                                    sendDaLianBreathIcode(breathModel.id, breathModel.failJson, breathModel.json);
                                }
                            }
                        }
                    });
                }
                // Together these three calls leave breath_up_tv_one visible and breath_up_tv_five
                // hidden.
                holder.getView(R.id.breath_up_tv_one).setVisibility(View.INVISIBLE);
                holder.getView(R.id.breath_up_tv_five).setVisibility(View.INVISIBLE);
                holder.getView(R.id.breath_up_tv_one).setVisibility(View.VISIBLE);
            }
        };
        breath_Icon_Uoload_Data_ListView.setAdapter(commonAdapter);
        breath_Icon_Uoload_Data_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch is by the row's subType string; a subType other than "OSA" or "COPD"
                // makes the tap do nothing.
                switch (arrayListUpload.get(position).subType) {
                    case "OSA":
                        Intent intentOne = new Intent(BreathIconUploadDataActivity.this, BreathBoardActivity.class);
                        // OSA rows pass the server-side _id string, not the local numeric id.
                        intentOne.putExtra("BreathModelId", arrayListUpload.get(position)._id);
                        startActivityWithAnimation(intentOne);
                        break;
                    case "COPD":
                        // Re-read from the table because the list row does not hold the upload
                        // flag's current value.
                        BreathModel breathModel = BreathModel.findByKey(arrayListUpload.get(position).id);
                        if (breathModel != null) {
                            // Uploaded records open the report with the
                            // "UpDataAndDataReportDaLian" flag; failed ones pass their list
                            // position as "UpDataAndDataReport"; both pass the local id.
                            if (breathModel.upload) {
                                Intent intent = new Intent(BreathIconUploadDataActivity.this, BreathIconDataReportActivity.class);
                                intent.putExtra("UpDataAndDataReportDaLian", true);
                                intent.putExtra("BreathModelId", arrayListUpload.get(position).id);
                                startActivityWithAnimation(intent);
                            } else {
                                Intent intent = new Intent(BreathIconUploadDataActivity.this, BreathIconDataReportActivity.class);
                                intent.putExtra("UpDataAndDataReport", position);
                                intent.putExtra("BreathModelId", arrayListUpload.get(position).id);
                                startActivityWithAnimation(intent);

                            }

                        }
                        break;
                }

            }
        });
        // An empty local table triggers a server fetch of page "1" with size "20", whose callback
        // saves the records and rebuilds the list; otherwise the list is built from the table
        // right away.
        if (BreathModel.getBreathModel().size() == 0) {
            Gson gson = new Gson();
            BreathDaLianGrade breathDaLianGrade = new BreathDaLianGrade();
            UserModel user = UserModel.findByKey(UserModel.loginUser());
            // With no logged-in user the request is still sent, carrying BreathDaLianGrade's
            // default field values.
            if (user != null) {
                breathDaLianGrade.userId = String.valueOf(user.id);
                breathDaLianGrade.page = "1";
                breathDaLianGrade.size = "20";
            }
            // The request body is the Gson JSON form of breathDaLianGrade.
            String content = gson.toJson(breathDaLianGrade);
            getDaLianData(content);
        } else {
            getBreathModelTable();
        }
    }
    /**
     * Re-sends a failed QR record: the stored failJson goes to getByiCode, and on success the
     * local failed row (found by id) is replaced by an uploaded row keyed by the server _id. On
     * error only the code is printed and the failed row stays in the table and the list.
     */
    private void sendDaLianBreath(final long id, final String param, final String json) {
        httpService.getByiCode(param, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreathOther httpResultBreath) {
                System.out.println("onSuccess-oriTreatRec-->" + httpResultBreath.oriTreatRec.sn);
                System.out.println("onSuccess-oriTreatRec-->" + httpResultBreath.oriTreatRec._id);
                Gson gson = new Gson();
                // The server's oriTreatRec and treatRec are wrapped together so
                // getBreathModelTable can later read reportDt back from DaLianJson.
                DaLianDataApi daLianDataApi = new DaLianDataApi();
                daLianDataApi.oriTreatRec = httpResultBreath.oriTreatRec;
                daLianDataApi.treatRec = httpResultBreath.treatRec;
                // Reports the device sn and user to the server in a separate call that does not
                // hold up the rest of this callback.
                setKeFu(httpResultBreath.oriTreatRec);
                String daLianJson = gson.toJson(daLianDataApi);
                System.out.println("daLianJson--->" + daLianJson);
                // Both lookups run before any save, so breathModel2 is the old failed row and not
                // the new one saved below.
                BreathModel breathModel1 = BreathModel.findByKey_id(httpResultBreath.oriTreatRec._id);
                BreathModel breathModel2 = BreathModel.findByKey(id);
                // In both branches exactly one uploaded row for this _id is saved; an existing row
                // with the same _id is deleted first so the table does not end up with two.
                if (breathModel1 == null) {
                    BreathModel breathModel = new BreathModel();
                    breathModel.upload = true;
                    breathModel.json = json;
                    // Marked "qr", the same sourceType the retry tap used to route this record
                    // here.
                    breathModel.sourceType = "qr";
                    breathModel.subType = httpResultBreath.oriTreatRec.subType;
                    breathModel._id = httpResultBreath.oriTreatRec._id;
                    breathModel.DaLianJson = daLianJson;
                    breathModel.save();
                    if (httpResultBreath.oriTreatRec.subType.equals("OSA")) {
                    }

                } else {
                    breathModel1.delete();
                    BreathModel breathModel = new BreathModel();
                    breathModel.upload = true;
                    breathModel.json = json;
                    breathModel.sourceType = "qr";
                    breathModel.subType = httpResultBreath.oriTreatRec.subType;
                    breathModel._id = httpResultBreath.oriTreatRec._id;
                    breathModel.DaLianJson = daLianJson;
                    breathModel.save();
                }
                // The old failed row is removed only after the replacement is saved, so a failed
                // save cannot leave the record missing from the table.
                if (breathModel2 != null) {
                    breathModel2.delete();
                }
                // Rebuild last so the list shows the new uploaded row and drops the failed one.
                getBreathModelTable();
            }
        });
    }
    /**
     * Same flow as sendDaLianBreath for non-QR records, except the replacement row gets sourceType
     * "icode".
     */
    private void sendDaLianBreathIcode(final long id, final String param, final String json) {
        httpService.getByiCode(param, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreathOther httpResultBreath) {
                // Looked up before the new row is saved, so it refers to the failed row that
                // triggered the retry.
                BreathModel breathModel2 = BreathModel.findByKey(id);
                System.out.println("onSuccess--->" + httpResultBreath.getMsg());
                Gson gson = new Gson();
                DaLianDataApi daLianDataApi = new DaLianDataApi();
                daLianDataApi.oriTreatRec = httpResultBreath.oriTreatRec;
                daLianDataApi.treatRec = httpResultBreath.treatRec;
                setKeFu(httpResultBreath.oriTreatRec);
                String daLianJson = gson.toJson(daLianDataApi);
                System.out.println("daLianJson--->" + daLianJson);
                BreathModel breathModel1 = BreathModel.findByKey_id(httpResultBreath.oriTreatRec._id);
                // Either branch leaves one "icode" row for the returned _id, deleting a previous
                // one first if present.
                if (breathModel1 == null) {
                    BreathModel breathModel = new BreathModel();
                    breathModel.upload = true;
                    breathModel.json = json;
                    breathModel.sourceType = "icode";
                    breathModel.subType = httpResultBreath.oriTreatRec.subType;
                    breathModel._id = httpResultBreath.oriTreatRec._id;
                    breathModel.DaLianJson = daLianJson;
                    breathModel.save();
                } else {
                    breathModel1.delete();
                    BreathModel breathModel4 = new BreathModel();
                    breathModel4.upload = true;
                    breathModel4.json = json;
                    breathModel4.sourceType = "icode";
                    breathModel4.subType = httpResultBreath.oriTreatRec.subType;
                    breathModel4._id = httpResultBreath.oriTreatRec._id;
                    breathModel4.DaLianJson = daLianJson;
                    breathModel4.save();
                }
                if (breathModel2 != null) {
                    breathModel2.delete();
                }
                getBreathModelTable();
            }
        });
    }

    /**
     * Sends the record's sn and userId to the server; the result is only logged, and no caller
     * waits for it.
     */
    private void setKeFu(BreathOriTreatRec breathOriTreatRec) {
        MotorKeFu data = new MotorKeFu();
        data.sn = breathOriTreatRec.sn;
        data.userId = breathOriTreatRec.userId;
        httpService.setKeFu(data, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->");
            }

            @Override
            public void onSuccess(HttpResult userDataHttpResult) {
                System.out.println("onSuccesskefu--->");
            }
        });
    }

    /**
     * Fetches the user's server records and saves each one as an uploaded row with subType, _id
     * and the whole DaLianDataApi as DaLianJson, leaving json null. The rebuild runs on any
     * success, even an empty result; on error the list stays as it was.
     */
    private void getDaLianData(final String param) {
        httpService.getDaLianUpData(param, new HttpCallback<HttpResultBreathOther<List<DaLianDataApi>>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<DaLianDataApi>> listHttpResultBreathOther) {
                System.out.println("onSuccess--->" + listHttpResultBreathOther.getMsg());
                if (listHttpResultBreathOther.getData().size() != 0) {
                    List<DaLianDataApi> daLianDataApis = listHttpResultBreathOther.getData();
                    if (daLianDataApis.size() != 0) {
                        for (int i = 0; i < daLianDataApis.size(); i++) {
                            Gson gson = new Gson();

                            BreathOriTreatRec breathOriTreatRec = daLianDataApis.get(i).oriTreatRec;


                            // A null json sends these rows through the DaLianJson branch of
                            // getBreathModelTable, which reads their time from
                            // oriTreatRec.reportDt.
                            BreathModel breathModel = new BreathModel();
                            breathModel.upload = true;
                            breathModel.subType = breathOriTreatRec.subType;
                            breathModel._id = breathOriTreatRec._id;
                            breathModel.DaLianJson = gson.toJson(daLianDataApis.get(i));
                            breathModel.save();

                        }
                    }
                }
                getBreathModelTable();
            }
        });
    }

    /**
     * Appends rows straight to arrayListUpload from a server result without saving them or
     * refreshing the adapter; rows get id -1, an empty sourceType and reportDt as an unformatted
     * string.
     */
    private void getDaLianDataOther(String param) {
        httpService.getDaLianUpData(param, new HttpCallback<HttpResultBreathOther<List<DaLianDataApi>>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<DaLianDataApi>> listHttpResultBreathOther) {
                System.out.println("onSuccess--->" + listHttpResultBreathOther.getMsg());
                if (listHttpResultBreathOther.getData().size() != 0) {
                    List<DaLianDataApi> daLianDataApis = listHttpResultBreathOther.getData();
                    if (daLianDataApis.size() != 0) {
                        for (int i = 0; i < daLianDataApis.size(); i++) {
                            BreathOriTreatRec breathOriTreatRec = daLianDataApis.get(i).oriTreatRec;
                            init(String.valueOf(breathOriTreatRec.reportDt), true, "", breathOriTreatRec.subType, -1, breathOriTreatRec._id);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds one row and appends it to arrayListUpload; callers must clear the list beforehand
     * when rebuilding and notify the adapter afterwards.
     */
    private void init(String upTime, boolean tag, String sourceType, String subType, long id, String _id) {
        UtilsBreath utilsBreath = new UtilsBreath();
        utilsBreath.upTime = upTime;
        utilsBreath.upLoad = tag;
        utilsBreath.sourceType = sourceType;
        utilsBreath.subType = subType;
        utilsBreath.id = id;
        utilsBreath._id = _id;
        arrayListUpload.add(utilsBreath);
    }
/**
 * Clears the rows and parses each stored DaLianJson into a DaLianDataApi without adding a row,
 * then refreshes the adapter and runs the one-row layout check.
 */
private void getBreathModelTableDaLian(){
    arrayListUpload.clear();
    List<BreathModel> breathModels = BreathModel.getBreathModel();
    if (breathModels.size() != 0) {
        Gson gson = new Gson();
        for (int i = 0; i < breathModels.size(); i++) {
            if(breathModels.get(i).DaLianJson != null){
                DaLianDataApi daLianDataApi = gson.fromJson(breathModels.get(i).DaLianJson, DaLianDataApi.class);
                BreathOriTreatRec breathOriTreatRec = daLianDataApi.oriTreatRec;
            }
        }
    }
    commonAdapter.notifyDataSetChanged();
    setBreath_upData_lyout();
}
    /**
     * Rebuilds the whole list from BreathModel in two passes: the first adds only records not yet
     * uploaded, the second only uploaded ones, so failed rows always come first. Each pass counts
     * its index down once per entry, giving reverse table order. Example: table [A uploaded, B
     * failed, C uploaded] gives B in pass one, then C and A, so the list becomes B, C, A.
     */
    private void getBreathModelTable() {
        // Cleared first because init only appends; without this each rebuild would duplicate every
        // row.
        arrayListUpload.clear();
        List<BreathModel> breathModels = BreathModel.getBreathModel();
        if (breathModels.size() != 0) {
            int cnaKao = breathModels.size() - Common.ONE;
            for (int i = 0; i < breathModels.size(); i++) {
                try {
                    if (!breathModels.get(cnaKao).upload) {
                        // Records with raw json take their time from the decoded "uMachineTime";
                        // records without json fall back to DaLianJson.
                        if (breathModels.get(cnaKao).json != null) {
                            // A null decode result skips the record; getDecoder is called again
                            // for the value itself.
                            if (ComonJosn.getDecoder(breathModels.get(cnaKao).json) != null) {
                                init(ComonJosn.getDecoder(breathModels.get(cnaKao).json).getString("uMachineTime"), breathModels.get(cnaKao).upload, breathModels.get(cnaKao).sourceType, breathModels.get(cnaKao).subType, breathModels.get(cnaKao).id, breathModels.get(cnaKao)._id);
                            }
                        } else {
                            Gson gson = new Gson();
                            if (breathModels.get(cnaKao).DaLianJson != null) {
                                DaLianDataApi daLianDataApi = gson.fromJson(breathModels.get(cnaKao).DaLianJson, DaLianDataApi.class);
                                BreathOriTreatRec breathOriTreatRec = daLianDataApi.oriTreatRec;
                                // DaLianJson rows are listed with sourceType "qr" regardless of
                                // the stored value, and reportDt is formatted by
                                // Common.TimeStamp2Date1.
                                init(Common.TimeStamp2Date1(String.valueOf(breathOriTreatRec.reportDt)), breathModels.get(cnaKao).upload, "qr", breathModels.get(cnaKao).subType, breathModels.get(cnaKao).id, breathModels.get(cnaKao)._id);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Decrementing outside the try keeps the index in step with the loop even when a
                // record throws.
                cnaKao--;
            }
            int cnaKaoOne = breathModels.size() - Common.ONE;
            for (int i = 0; i < breathModels.size(); i++) {
                try {
                    // Same rules as the first pass, for uploaded records only.
                    if (breathModels.get(cnaKaoOne).upload) {
                        if (breathModels.get(cnaKaoOne).json != null) {
                            if (ComonJosn.getDecoder(breathModels.get(cnaKaoOne).json) != null) {
                                init(ComonJosn.getDecoder(breathModels.get(cnaKaoOne).json).getString("uMachineTime"), breathModels.get(cnaKaoOne).upload, breathModels.get(cnaKaoOne).sourceType, breathModels.get(cnaKaoOne).subType, breathModels.get(cnaKaoOne).id, breathModels.get(cnaKaoOne)._id);
                            }
                        } else {
                            Gson gson = new Gson();
                            if (breathModels.get(cnaKaoOne).DaLianJson != null) {
                                DaLianDataApi daLianDataApi = gson.fromJson(breathModels.get(cnaKaoOne).DaLianJson, DaLianDataApi.class);
                                BreathOriTreatRec breathOriTreatRec = daLianDataApi.oriTreatRec;
                                init(Common.TimeStamp2Date1(String.valueOf(breathOriTreatRec.reportDt)), breathModels.get(cnaKaoOne).upload, "qr", breathModels.get(cnaKaoOne).subType, breathModels.get(cnaKaoOne).id, breathModels.get(cnaKaoOne)._id);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cnaKaoOne--;
                if (breathModels.get(i).subType.equals("OSA")) {
                    if (breathModels.get(i).decoder == null) {
                    }
                }
            }

        }
        // One refresh after both passes; the layout check then uses the final row count.
        commonAdapter.notifyDataSetChanged();
        setBreath_upData_lyout();
    }

    /**
     * Calls init for the entry at size minus Common.ONE, once per table entry, whenever that entry
     * is not uploaded and its json decodes; it neither clears the list nor refreshes the adapter.
     */
    private void getBreathModelTableOther() {
        List<BreathModel> breathModels = BreathModel.getBreathModel();
        int cnaKao = breathModels.size() - Common.ONE;
        for (int i = 0; i < breathModels.size(); i++) {
            try {
                if (!breathModels.get(cnaKao).upload) {
                    if (breathModels.get(cnaKao).json != null) {
                        if (ComonJosn.getDecoder(breathModels.get(cnaKao).json) != null) {
                            init(ComonJosn.getDecoder(breathModels.get(cnaKao).json).getString("uMachineTime"), breathModels.get(cnaKao).upload, breathModels.get(cnaKao).sourceType, breathModels.get(cnaKao).subType, breathModels.get(cnaKao).id, breathModels.get(cnaKao)._id);
                        }
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the tapped row's position and local id in fields, then shows the shared confirmation
     * dialog, whose listener reads those fields.
     */
    private void setAlertView(int numberOther, long idOther) {
        number = numberOther;
        id = idOther;
        if (bindAlertView == null) {
            // Title "删除记录" and message "确定删除此记录" ask for delete confirmation; "取消" cancels and
            // "确定" confirms.
            bindAlertView = new AlertView("删除记录", "确定删除此记录", "取消", null, new String[]{"确定"}, BreathIconUploadDataActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 is ignored; any other position deletes the stored row.
                    if (position != -1) {
                        deleteBreathData(number, id);
                    }
                }
            });
        }
        bindAlertView.show();
    }

    /**
     * Deletes the record by local id. An uploaded record is deleted on the server first by its
     * _id, and locally only once that call succeeds; a record never uploaded is deleted locally at
     * once and the list is rebuilt.
     */
    private void deleteBreathData(int number, long id) {
        BreathModel breathModels = BreathModel.findByKey(id);
        if (breathModels != null) {
            if (breathModels.upload){
                Gson gson = new Gson();
                BreathDaLianDelete breathDaLianDelete = new BreathDaLianDelete();
                breathDaLianDelete.id = breathModels._id;
                // The server delete takes a JSON body holding only the record's server _id.
                String content = gson.toJson(breathDaLianDelete);
                breathDeleteDaLian(id,breathModels,content);
                System.out.println("breathDelete---->"+id);
            } else{
                breathModels.delete();
                arrayListUpload.clear();
                getBreathModelTable();
            }

        }
        System.out.println("deleteBreathData--->");
        // Removes the "decoder" preference when the tapped position and the list size both equal
        // Common.one. On the uploaded path the server call has not returned yet, so this check
        // sees the list from before the delete.
        if (Common.one == number) {
            if (Common.one == arrayListUpload.size()) {
                editor.remove("decoder");
                editor.commit();
            }
        }
    }

    /**
     * Decodes the QR text into a JSON header and returns its uMachineID; the caller must pass text
     * ComonJosn.getDecoder can decode, or QRCodeHead.fromJson gets its null result.
     */
    private String getSN(String dcoder) {
        QRCodeHead qrCodeHead = null;
        JSONObject jsonObject = ComonJosn.getDecoder(dcoder);
        qrCodeHead = QRCodeHead.fromJson(jsonObject);
        return qrCodeHead.uMachineID;
    }

    /**
     * Asks the server to bind a device of the given type to the account by sn; the result is only
     * logged.
     */
    private void setBindDevice(String sn, String type) {
        DeviceData deviceData = new DeviceData();
        deviceData.sn = sn;
        deviceData.type = type;
        httpService.bindDevice(deviceData, new HttpCallback<HttpResult<Device>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<Device> deviceHttpResult) {
                System.out.println("onSuccess-sn-->" + deviceHttpResult.getData().sn);
            }
        });
    }

    /**
     * On success deletes the local row, rebuilds and rechecks the "decoder" preference against the
     * new list size. On error nothing happens, so the record stays in both places.
     */
    private void breathDeleteDaLian(final long id, final BreathModel breathModels, String param) {
        httpService.getByDelete(param, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResultBreathOther httpResultBreathOther) {
                breathModels.delete();
                arrayListUpload.clear();
                getBreathModelTable();
                if (Common.one == arrayListUpload.size()) {
                    editor.remove("decoder");
                    editor.commit();
                }
            }
        });
    }
    /**
     * Server delete by numeric id; the local row is removed and the list rebuilt only when the
     * response code is 200.
     */
    private void breathDelete(final long id, final BreathModel breathModels) {
        httpService.breathDelete(id, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                System.out.println("onSuccess--->" + httpResult.getMsg());
                System.out.println("onSuccess--->" + httpResult.getCode());
                if (200 == httpResult.getCode()) {
                    breathModels.delete();
                    arrayListUpload.clear();
                    getBreathModelTable();
                    if (Common.one == arrayListUpload.size()) {
                        editor.remove("decoder");
                        editor.commit();
                    }
                }
            }
        });
    }

    /**
     * Uploads raw json with its source and sub type. A non-null result is marked uploaded and
     * either updates the local row sharing its id or is saved as new, with OSA results also passed
     * to CoutData.setOneDayData. The passed-in local record is then deleted and the list rebuilt.
     * A null result or an error leaves everything as it was.
     */
    private void sendBreathUpload(String json, String sourceType, final String subType, final BreathModel breathModels) {
        BreathUpload breathUpload = new BreathUpload();
        breathUpload.body = json;
        breathUpload.sourceType = sourceType;
        breathUpload.subType = subType;
        System.out.println("--->" + sourceType);
        httpService.breathUpload(breathUpload, new HttpCallback<HttpResult<BreathModel>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResult<BreathModel> breathModelHttpResult) {
                System.out.println("onSuccess--->" + breathModelHttpResult.getCode());
                if (breathModelHttpResult.getData() != null) {
                    BreathModel breathModel1 = breathModelHttpResult.getData();
                    breathModel1.upload = true;
                    // Existence is checked by the server-returned id to choose update over save,
                    // so the same id is not saved twice.
                    BreathModel breathModelTwo = BreathModel.findByKey(breathModel1.id);
                    if (breathModelTwo != null) {
                        breathModel1.update();
                    } else {
                        breathModel1.save();
                        if (subType.equals("OSA")) {
                            CoutData.setOneDayData(breathModel1.id);
                        }
                    }

                    breathModels.delete();
                    arrayListUpload.clear();
                    getBreathModelTable();
                }
            }
        });
    }

    /**
     * Shows the layout when exactly Common.one rows are listed; with any other count its
     * visibility stays unchanged.
     */
    private void setBreath_upData_lyout() {
        if (Common.one == arrayListUpload.size()) {
            Breath_upData_lyout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page 1 of up to 20 server records, saves each one not already stored (matched by
     * id) as uploaded, then rebuilds. An error also rebuilds, from local data only.
     */
    private void getBreathList() {
        httpService.getBreathList(1, 20, new HttpCallback<HttpResult<BreathGetList>>() {
            @Override
            public void onError(HttpException e) {
                getBreathModelTable();
            }

            @Override
            public void onSuccess(HttpResult<BreathGetList> breathGetListHttpResult) {
                if (breathGetListHttpResult.getData().list.size() != 0) {
                    List<BreathModel> breathGetLists = breathGetListHttpResult.getData().list;
                    int cnaKao = breathGetLists.size() - 1;
                    for (int i = 0; i < breathGetLists.size(); i++) {
                        // cnaKao - i visits the list from its end: for 3 records, i = 0, 1, 2
                        // reads indices 2, 1, 0.
                        BreathModel breathModel1 = BreathModel.findByKey(breathGetLists.get(cnaKao - i).id);
                        if (breathModel1 == null) {
                            breathGetLists.get(cnaKao - i).upload = true;
                            breathGetLists.get(cnaKao - i).save();
                        }
                    }
                }
                getBreathModelTable();
            }
        });

    }

    /**
     * Asks the server for the subType of device sn through a GET whose param is the JSON {"sn":
     * sn}, with %22 encoding each quote. The result goes to handlerOne as a message instead of
     * being acted on here, because OkHttp runs this callback away from the thread that made the
     * call.
     */
    private void getServerOSA(String sn) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(MyApplication.breath_api_host + "pins//B01S029/getType?param={%22sn%22:%22" + sn + "%22}").build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 2;
                handlerOne.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in htmlStr for logging and
                // parsing.
                String htmlStr = response.body().string();
                System.out.println("--->" + htmlStr);
                JSONObject jsonObject;
                Message message = new Message();
                // Code 0 means subType "OSA", 1 any other subType, and 2 a response without
                // subType or a network failure.
                if (ComonJosn.getsubType(htmlStr).has("subType")) {
                    jsonObject = ComonJosn.getsubType(htmlStr);
                    try {
                        if (jsonObject.getString("subType").equals("OSA")) {
                            message.what = 0;
                            handlerOne.sendMessage(message);
                        } else {
                            message.what = 1;
                            handlerOne.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    message.what = 2;
                    handlerOne.sendMessage(message);
                }
            }
        });
    }

    /**
     * The handler keeps only a weak reference to the activity and receives it as uploadDataActivity
     * in handleMessage.
     */
    static class BreathMainHandler extends WeakReferenceHandler<BreathIconUploadDataActivity> {
        /**
         * Passes the activity to the base class, which keeps it only weakly.
         */
        public BreathMainHandler(BreathIconUploadDataActivity breathMainActivity) {
            super(breathMainActivity);
        }

        @Override
        protected void handleMessage(Message msg, BreathIconUploadDataActivity uploadDataActivity) {
            // Each code uploads the activity's breathModel with its json and sourceType; code 0
            // uses subType "OSA", while codes 1 and 2 both use "COPD". breathModel must be set
            // before getServerOSA runs.
            switch (msg.what) {
                case 0:
                    System.out.println("OSA--->");
                    uploadDataActivity.sendBreathUpload(uploadDataActivity.breathModel.json, uploadDataActivity.breathModel.sourceType, "OSA", uploadDataActivity.breathModel);
                    break;
                case 1:
                    System.out.println("COPD--->");
                    uploadDataActivity.sendBreathUpload(uploadDataActivity.breathModel.json, uploadDataActivity.breathModel.sourceType, "COPD", uploadDataActivity.breathModel);
                    break;
                case 2:
                    System.out.println("onFailure--->");
                    uploadDataActivity.sendBreathUpload(uploadDataActivity.breathModel.json, uploadDataActivity.breathModel.sourceType, "COPD", uploadDataActivity.breathModel);
                    break;
            }
        }
    }

    //运行解析添加数据
    private void setOneDayData(long berathId) {
        // "{}" is what gets decoded when no record exists for berathId.
        String decore = "{}";
        BreathModel breathModel = BreathModel.findByKey(berathId);
        if (breathModel != null) {
            decore = breathModel.json;
        }
        // A null result or a result without "uData" ends the method with no changes.
        JSONObject jsonObject = ComonJosn.getICodeDataTwo(decore);
        if (jsonObject != null) {
            if (jsonObject.has("uData")) {
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("uData");
                    JSONObject jsonObjectOne;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObjectOne = jsonArray.getJSONObject(i);
                        UData uDataOne = UData.fromQRJson(jsonObjectOne);
                        // Only uData entries whose DayCount is "1" are passed on; each match gets
                        // the same record id.
                        if (uDataOne.DayCount.equals("1")) {
                            getUdata(uDataOne, berathId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds {"treatTime": ""} and assigns its string form to the decoder field of the record
     * loaded by berathId, if that record exists.
     */
    private void getUdata(UData uDataOne, long berathId) {
        JSONObject object = new JSONObject();
        try {
            object.put("treatTime", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The record is loaded again on every call, so each match from setOneDayData works on a
        // fresh copy.
        BreathModel breathModel = BreathModel.findByKey(berathId);
        if (breathModel != null) {
            breathModel.decoder = object.toString();
        }
    }
}
