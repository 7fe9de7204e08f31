/*
 * Shows the breath upload history as one list that merges two sources: local BreathModel records
 * that have not been uploaded, and records returned by the server's upload query. setCanShu builds
 * the query for the logged-in user and getDaLianData sends it. Whether the request fails or
 * succeeds, the list is rebuilt from the local table first; on success the server rows are
 * appended after them, then the adapter is refreshed and the empty view toggled. Each row can be
 * deleted, on the server for uploaded rows and locally otherwise, and a failed row can resend its
 * stored failJson. Every delete or successful resend calls setCanShu again, so the whole list is
 * reloaded from scratch.
 */
package com.belroria.common.activity.home.breath;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.entity.BreathModel;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.BreathDaLianDelete;
import com.belroria.net.bmc.data.BreathDaLianGrade;
import com.belroria.net.bmc.data.BreathOriTreatRec;
import com.belroria.net.bmc.data.MotorKeFu;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;
import com.belroria.utils.DaLianDataApi;
import com.belroria.utils.UtilsBreath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * BreathIconUploadDataOtherActivity.java 大涟上传数据显示
 */

public class BreathIconUploadDataOtherActivity extends BaseActivity {
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.Breath_upData_lyout)
    LinearLayout Breath_upData_lyout;
    @BindView(R.id.breath_Icon_Uoload_Data_ListView)
    ListView breath_Icon_Uoload_Data_ListView;
    /**
     * Preference file "breath_data"; only its "decoder" key is touched here, and it is removed
     * when the rebuilt list has Common.one entries.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Rows shown by the adapter. The same list object is handed to CommonAdapter, so it is cleared
     * and refilled in place rather than replaced, and each rebuild must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<UtilsBreath> arrayListUpload;
    private CommonAdapter commonAdapter;
    /**
     * Set by the retry button. The upload success callback looks up the sent record by its own id,
     * so a later retry may replace this before that callback runs.
     */
    private BreathModel breathModel;
    /**
     * Created on the first delete and reused afterwards, so its listener reads number, id and _id
     * from the fields below rather than from the row that first opened it.
     */
    private AlertView bindAlertView;
    /**
     * Row chosen for deletion: number picks a server delete (Common.ONE) or a local one
     * (Common.TWO), id is the local BreathModel key (-1L for server rows) and _id is the server
     * id.
     */
    private String _id;
    private int number;
    private long id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_icon_upload_data);
        sharedPreferences = getSharedPreferences("breath_data", MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("上传记录");
        textViewtitle.setVisibility(View.VISIBLE);
        // setView passes this list to the adapter, so it has to exist before setView runs.
        arrayListUpload = new ArrayList<>();
    }

    @Override
    protected void initWidget() {
        setView();
        // setView comes first because setCanShu starts a request whose callbacks call
        // commonAdapter.notifyDataSetChanged, which needs the adapter in place.
        setCanShu();
    }
//    上传记录页面
    private void setView() {
        commonAdapter = new CommonAdapter(BreathIconUploadDataOtherActivity.this, R.layout.items_breath_icon_upload_data, arrayListUpload) {
            @Override
            public void conver(final ViewHolder holder, Object item) {
                holder.getView(R.id.items_breath_icon_upload_data_image).setVisibility(View.INVISIBLE);
                holder.getView(R.id.items_breath_icon_upload_data_image_One).setVisibility(View.INVISIBLE);
                holder.setText(R.id.breath_up_tv_time, arrayListUpload.get(holder.getPosition()).upTime);
//                删除按钮
                holder.getView(R.id.breath_up_delete_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uploaded rows carry a server _id and are deleted on the server
                        // (Common.ONE); failed rows exist only locally and are deleted by their
                        // BreathModel id (Common.TWO).
                        if (arrayListUpload.get(holder.getPosition()).upLoad) {
                            setAlertView(Common.ONE, arrayListUpload.get(holder.getPosition()).id, arrayListUpload.get(holder.getPosition())._id);
                        } else {
                            setAlertView(Common.TWO, arrayListUpload.get(holder.getPosition()).id, arrayListUpload.get(holder.getPosition())._id);
                        }
                    }
                });
//                根据upLoad 显示状态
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
                            // Looks the record up by its local key. Server rows (id -1L) never get
                            // this listener because it is attached only in the failed branch, and
                            // if the record no longer exists the click does nothing beyond the
                            // toast.
                            breathModel = BreathModel.findByKey(arrayListUpload.get(holder.getPosition()).id);
                            String sourceType;
                            if (breathModel != null) {
                                sourceType = breathModel.sourceType;
                                if (sourceType.equals("qr")) {
                                    sendDaLianBreath(breathModel.id, breathModel.failJson, breathModel.json);
                                } else {
                                    sendDaLianBreath(breathModel.id, breathModel.failJson, breathModel.json);
                                }
                            }
                        }
                    });
                }
                holder.getView(R.id.breath_up_tv_one).setVisibility(View.INVISIBLE);
                holder.getView(R.id.breath_up_tv_five).setVisibility(View.INVISIBLE);
                holder.getView(R.id.breath_up_tv_one).setVisibility(View.VISIBLE);
            }
        };
        breath_Icon_Uoload_Data_ListView.setAdapter(commonAdapter);

        breath_Icon_Uoload_Data_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //            跳转报告页面
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // COPD rows open the report screen: uploaded ones pass the server _id with
                // DaLianSucceedReport, while failed ones pass the list position and the local
                // BreathModel id. OSA rows open BreathBoardActivity with _id under the
                // BreathModelId key. Any other subType does nothing.
                switch (arrayListUpload.get(position).subType) {
//                    大涟成功上传数据的报告
                    case "COPD":
                        if (arrayListUpload.get(position).upLoad) {
                            Intent intent = new Intent(BreathIconUploadDataOtherActivity.this, BreathIconDataReportActivity.class);
                            intent.putExtra("DaLianSucceedReport", true);
                            intent.putExtra("DaLianServer_id", arrayListUpload.get(position)._id);
                            startActivityWithAnimation(intent);
                        } else {
                            Intent intent = new Intent(BreathIconUploadDataOtherActivity.this, BreathIconDataReportActivity.class);
                            intent.putExtra("UpDataAndDataReport", position);
                            intent.putExtra("BreathModelId", arrayListUpload.get(position).id);
                            startActivityWithAnimation(intent);
                        }
                        break;
                    case "OSA":
                        Intent intentOne = new Intent(BreathIconUploadDataOtherActivity.this, BreathBoardActivity.class);
                        intentOne.putExtra("BreathModelId", arrayListUpload.get(position)._id);
                        startActivityWithAnimation(intentOne);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back_title})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    // 设置参数
    private void setCanShu() {
        // If no user is logged in, the request is still sent, but userId, page and size are not
        // set; otherwise it asks for page "1" with size "30".
        Gson gson = new Gson();
        BreathDaLianGrade breathDaLianGrade = new BreathDaLianGrade();
        UserModel userModel = UserModel.findByKey(UserModel.loginUser());
        if (userModel != null) {
            breathDaLianGrade.userId = String.valueOf(userModel.id);
            breathDaLianGrade.page = "1";
            breathDaLianGrade.size = "30";
        }
        getDaLianData(gson.toJson(breathDaLianGrade));
    }

    // 大涟上传记录请求和本地数据
    private void getDaLianData(String grade) {
        httpService.getDaLianUpData(grade, new HttpCallback<HttpResultBreathOther<List<DaLianDataApi>>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getCode());
                // On error only the local unsent records are listed.
                getBreathModelTable();
                commonAdapter.notifyDataSetChanged();
                setBreath_upData_lyout();
            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<DaLianDataApi>> daLianDataApiHttpResultBreath) {
                System.out.println("onSuccess--->" + daLianDataApiHttpResultBreath.getMsg());
                // getBreathModelTable clears the list before refilling it, so local failed rows
                // always come first and server rows follow; doing this in both callbacks keeps a
                // reload from doubling the rows.
                getBreathModelTable();
                if (daLianDataApiHttpResultBreath.getData().size() != 0) {
                    List<DaLianDataApi> daLianDataApiList = daLianDataApiHttpResultBreath.getData();
                    if (daLianDataApiList.size() != 0) {
                        for (int i = 0; i < daLianDataApiList.size(); i++) {
                            BreathOriTreatRec breathOriTreatRec = daLianDataApiList.get(i).oriTreatRec;
                            // Server rows are marked uploaded, with sourceType "" and local id
                            // -1L, and take their time from reportDt via Common.TimeStamp2Date1;
                            // they are later deleted and opened by _id only.
                            setArrayListUpload(Common.TimeStamp2Date1(String.valueOf(breathOriTreatRec.reportDt)), true, "", breathOriTreatRec.subType, -1L, breathOriTreatRec._id);
                        }
                    }
                }
                commonAdapter.notifyDataSetChanged();
                setBreath_upData_lyout();
            }
        });
    }
    //    设置上传记录1
    private void setArrayListUpload(String upTime, boolean upLoad, String sourceType, String subType, long id, String _id) {
        // Appends a single row, so the order of calls decides the display order.
        UtilsBreath utilsBreath = new UtilsBreath();
        utilsBreath.upTime = upTime;
        utilsBreath.upLoad = upLoad;
        utilsBreath.sourceType = sourceType;
        utilsBreath.subType = subType;
        utilsBreath.id = id;
        utilsBreath._id = _id;
        arrayListUpload.add(utilsBreath);
    }

    //    设置上传记录2
    private void getBreathModelTable() {
        arrayListUpload.clear();
        // Walks the table from last to first using canKao, while i only counts iterations, so the
        // last stored record is listed first. Only records with upload false, non-null json, and
        // json that ComonJosn.getDecoder turns into non-null are kept, timed by their
        // "uMachineTime" field. For example, a table [A, B, C] where B is uploaded lists C, then
        // A.
        List<BreathModel> breathModelList = BreathModel.getBreathModel();
        int canKao = breathModelList.size() - Common.ONE;
        for (int i = 0; i < breathModelList.size(); i++) {
            try {
                if (!breathModelList.get(canKao).upload && breathModelList.get(canKao).json != null && ComonJosn.getDecoder(breathModelList.get(canKao).json) != null) {
                    setArrayListUpload(ComonJosn.getDecoder(breathModelList.get(canKao).json).getString("uMachineTime"), breathModelList.get(canKao).upload,
                            breathModelList.get(canKao).sourceType, breathModelList.get(canKao).subType, breathModelList.get(canKao).id, breathModelList.get(canKao)._id);
                }
            } catch (JSONException e) {
                // A record that throws JSONException while being read is skipped, and because
                // canKao is decremented after the catch the walk still visits every record.
                e.printStackTrace();
            }
            canKao--;
        }
    }

    // 切换空布局与列表的显示
    private void setBreath_upData_lyout() {
        // Compares the row count with Common.one; on a match it shows Breath_upData_lyout in place
        // of the list and removes the "decoder" preference with a synchronous commit.
        if (Common.one == arrayListUpload.size()) {
            Breath_upData_lyout.setVisibility(View.VISIBLE);
            breath_Icon_Uoload_Data_ListView.setVisibility(View.GONE);
            editor.remove("decoder");
            editor.commit();
        } else {
            Breath_upData_lyout.setVisibility(View.GONE);
            breath_Icon_Uoload_Data_ListView.setVisibility(View.VISIBLE);
        }
    }

    private void setAlertView(int number, long id, String _id) {
        // The values are stored before show() so that the shared dialog's listener deletes the row
        // chosen last.
        this.number = number;
        this.id = id;
        this._id = _id;
        if (bindAlertView == null) {
            bindAlertView = new AlertView("删除记录", "确定删除此记录", "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Any button other than cancel, and "确定" is the only one, triggers the delete.
                    if (position != AlertView.CANCELPOSITION) {
                        deleteBreathData(BreathIconUploadDataOtherActivity.this.number, BreathIconUploadDataOtherActivity.this.id, BreathIconUploadDataOtherActivity.this._id);
                    }
                }
            });
        }
        bindAlertView.show();
    }

    // 判断删除的是什么状态的数据
    private void deleteBreathData(int number, long id, String _id) {
        System.out.println("breathDelete---->" + id);
        // A number other than Common.ONE or Common.TWO does nothing.
        if (Common.ONE == number) {
            // 大涟删除数据
            Gson gson = new Gson();
            BreathDaLianDelete breathDaLianDelete = new BreathDaLianDelete();
            // The server delete sends JSON with only id set, holding the server _id.
            breathDaLianDelete.id = _id;
            breathDeleteDaLian(gson.toJson(breathDaLianDelete));
        } else if (Common.TWO == number) {
            // 本地删除数据
            BreathModel breathModel = BreathModel.findByKey(id);
            if (breathModel != null) {
                breathModel.delete();
                // The list is reloaded only when the local record was found and deleted.
                setCanShu();
            }
        }
    }

    // 大涟删除数据
    private void breathDeleteDaLian(String breathDaLianDelete) {
        // An error leaves the list as it is; a success reloads both sources.
        httpService.getByDelete(breathDaLianDelete, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResultBreathOther userDataHttpResult) {
                setCanShu();
            }
        });
    }

    /**
     * Posts failJson through getByiCode. id is final so that the success callback can delete the
     * local record that was resent.
     */
    private void sendDaLianBreath(final long id, String failJson, String json) {
        httpService.getByiCode(failJson, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreathOther userDataHttpResult) {
                System.out.println("onSuccess-oriTreatRec-->" + userDataHttpResult.oriTreatRec.sn);
                System.out.println("onSuccess-oriTreatRec-->" + userDataHttpResult.oriTreatRec._id);
                // On success the support request is sent, the local record that was sent is
                // deleted and the list is reloaded, so its failed row goes away. An error leaves
                // the record and its failed row in place.
                setKeFu(userDataHttpResult.oriTreatRec);
                BreathModel sentModel = BreathModel.findByKey(id);
                if (sentModel != null) {
                    sentModel.delete();
                }
                setCanShu();
            }
        });
    }

    //    联系客服
    private void setKeFu(BreathOriTreatRec breathOriTreatRec) {
        // Builds the support request from the sn and userId of the record the server returned for
        // the resend; both outcomes are only printed, so the list does not depend on this call.
        MotorKeFu motorKeFu = new MotorKeFu();
        motorKeFu.sn = breathOriTreatRec.sn;
        motorKeFu.userId = breathOriTreatRec.userId;
        httpService.setKeFu(motorKeFu, new HttpCallback<HttpResult>() {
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
}
