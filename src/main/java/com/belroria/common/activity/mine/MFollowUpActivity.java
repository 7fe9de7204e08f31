/*
 * Screen that shows the logged-in user's follow-up record and opens related detail screens.
 * initHeader loads the encrypt helper and the current UserModel, and initWidget then sends the
 * user's encrypted ID card value to getServer. getServer keeps only the first returned record and
 * maps its status code to display text. It then calls setView, which fills the name, hospital,
 * join time and state, and requests all records for the record's clinicCd. That second request
 * counts completed visits, shows a machine serial number and stores the serial in the shared
 * CoumMineCunData instance. A lazily built ID card dialog can run getServer again with an
 * encrypted number typed by the user.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.BreathDaLianSuiFang;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.BreathDaLianEncrypt;
import com.belroria.utils.Common;
import com.belroria.utils.CoumMineCunData;

import java.util.List;

public class MFollowUpActivity extends BaseActivity {

    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;

    @BindView(R.id.follow_up_tv_end)
    TextView follow_up_tv_end;
    @BindView(R.id.follow_up_tv_mSN)
    TextView follow_up_tv_mSN;
    @BindView(R.id.follow_up_tv_name)
    TextView follow_up_tv_name;
    @BindView(R.id.follow_up_tv_hospital)
    TextView follow_up_tv_hospital;
    @BindView(R.id.follow_up_tv_time)
    TextView follow_up_tv_time;
    @BindView(R.id.follow_up_tv_state)
    TextView follow_up_tv_state;
    @BindView(R.id.Bind_view)
    ScrollView Bind_view;

    private AlertView bindAlertView;//绑定弹出的提示框
    private boolean isBind=true;//绑定还是不绑定

    /**
     * The view is inflated in onCreate and attached to the ID card dialog as an extra view. The
     * edit text inside it is where the dialog reads the typed number.
     */
    private EditText bindEdittextNumber;
    private LayoutInflater inflater;
    private View view;

    private BreathDaLianEncrypt encrypt;//数据加密
    private BreathDaLianSuiFang suiFang;

    private UserModel userModel;
    private String status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up);
        // The dialog content is inflated without a parent, so that it can later be added to the
        // AlertView.
        inflater=LayoutInflater.from(this);
        view= inflater.inflate(R.layout.activity_alertview_et,null,false);
        bindEdittextNumber= (EditText) view.findViewById(R.id.alertview_bind_et);
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText(getString(R.string.Mine_details));
        textViewtitle.setVisibility(View.VISIBLE);
        // initWidget reads userModel, so these two values must be set here before initWidget runs.
        encrypt=new BreathDaLianEncrypt();
        userModel=UserModel.findByKey(UserModel.loginUser());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The request is sent only when a logged-in user record is found. Otherwise the screen
        // stays empty.
        if (userModel!=null){
            getServer(userModel.idCardEncrypt);
        }
    }

    @OnClick({R.id.follow_up_one, R.id.follow_up_two, R.id.follow_up_three, R.id.follow_up_four, R.id.back_title})
    public void onclck(View view){
        switch (view.getId()){
            //点击完成随访次数
            case R.id.follow_up_one:
                // The detail screen needs the clinicCd of the loaded record, so this click does
                // nothing until getServer has stored one.
                if (suiFang!=null){
                    Intent intent=new Intent(MFollowUpActivity.this,MineSuiFangOutActivity.class);
                    intent.putExtra("clinicCd",suiFang.clinicCd);
                    startActivityWithAnimation(intent);
                }
                break;
            //点击症状严重度评估
            case R.id.follow_up_two:
                startActivityWithAnimation(new Intent(MFollowUpActivity.this,MineEvaluatingSeverityActivity.class));
                break;
            //点击呼吸机参数报告
            case R.id.follow_up_three:
                startActivityWithAnimation(new Intent(MFollowUpActivity.this,MineParametersReportActivity.class));
                break;
            //点击用户调查表
            case R.id.follow_up_four:
                startActivityWithAnimation(new Intent(MFollowUpActivity.this,MineUserSurveyActivity.class));
                break;
            case R.id.back_title:finishWithAnimation();break;
        }
    }

    /**
     * 设置更改界面
     */
    private void setShow(){
    }

    /**
     * 从服务器获取数据
     * @param idCard 身份证
     */
    private void getServer(String idCard){
        // The server takes the encrypted ID card value. Both callers pass an encrypted string: the
        // stored idCardEncrypt or the dialog input after getEncrypt.
        httpService.getDaLianSuiFang(idCard,new HttpCallback<HttpResultBreathOther<List<BreathDaLianSuiFang>>>() {
            @Override
            public void onError(HttpException ex) {
                System.out.println("---。");
            }
            @Override
            public void onSuccess(HttpResultBreathOther<List<BreathDaLianSuiFang>> result) {
                System.out.println("onSuccess-size--》" + result.getMsg());
                List<BreathDaLianSuiFang> mData = result.getData();
                // A null list changes nothing on screen. An empty list shows a toast and skips the
                // loop, and then setView keeps whatever suiFang was already held.
                if (mData != null) {
                    if (mData.size() == 0) {
                        ToastUtil.showStringToast("无随访记录");
                    }
                    //只取第一条记录设置
                    for (BreathDaLianSuiFang suiFang:mData){
                        status="--";
                        // Status codes "0" to "3" get their own text. Any other value, including
                        // an unknown code, shows the follow-up ended text.
                        switch (suiFang.status){
                            case "0": status="收集数据";break;
                            case "1": status="待医疗助理评估";break;
                            case "2": status="待医生诊断";break;
                            case "3": status="完成随访";break;
                            default:
                                status="随访结束";
                                break;
                        }
                        MFollowUpActivity.this.suiFang=suiFang;
                        // The break ends the loop after the first record, so later records never
                        // replace it.
                        break;
                    }
                    setView();
                }
            }
        });
    }

    /**
     * 设置界面的展示
     */
    private void setView(){
        // Runs only when a record is held. The second request starts here, and its results fill
        // the count and serial number separately when they arrive.
        if (suiFang!=null){
            getServerClinicCd(suiFang.clinicCd);
            // Looks up the logged-in user again instead of reusing userModel.
            follow_up_tv_name.setText("姓名："+ UserModel.findByKey(UserModel.loginUser()).name);
            follow_up_tv_hospital.setText(suiFang.hospitalName);
            follow_up_tv_time.setText("加入随访时间："+Common.TimeStamp2Date1(suiFang.createTime));
            follow_up_tv_state.setText("本次随访状态："+status);
        }
    }

    /**
     * 通过治疗单号获取数据
     */
    private void getServerClinicCd(String clinicCd){
        // Errors are ignored, so the count and serial number lines keep their layout text.
        httpService.getDaLianSuiFangOut(clinicCd, new HttpCallback<HttpResultBreathOther<List<BreathDaLianSuiFang>>>() {
            @Override
            public void onError(HttpException ex) {

            }
            @Override
            public void onSuccess(HttpResultBreathOther<List<BreathDaLianSuiFang>> result) {
                List<BreathDaLianSuiFang> mData = result.getData();
                if (mData!=null){
                    // a counts the records whose statusText equals the completed text. machine
                    // ends up as the serial of the last record that has one. For example, three
                    // records with statuses completed, completed and pending, and serials "A",
                    // null and "B", give a count of 2 and the serial "B".
                    int a=0;
                    String machine="";
                    for (BreathDaLianSuiFang suiFang:mData){
                        if (suiFang.statusText!=null&&suiFang.statusText.equals("随访完成")){
                            a++;
                        }
                        if (suiFang.machineSerialNumber!=null){
                            machine=suiFang.machineSerialNumber;
                        }
                    }
                    follow_up_tv_end.setText("已完成随访次数："+a);
                    follow_up_tv_mSN.setText("呼吸机序列号："+machine);
                    // The serial is written into the shared CoumMineCunData instance, so other
                    // screens can read it without calling the server.
                    CoumMineCunData.getInstance().mineNumber=machine;
                }
            }
        });
    }


    /**
     * 设置绑定提示弹出框
     */
    private void setBindAlertView() {
        // The dialog and its extra view are attached only once. Later calls just show the same
        // dialog again.
        if (bindAlertView == null) {
            bindAlertView = new AlertView("身份证", "请输入患者身份证号", "取消", null,
                    new String[]{"确定"}, this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != -1) {
                        // An empty input is ignored. A non-empty input is encrypted and sent
                        // through the same getServer path as the stored ID.
                        if (bindEdittextNumber.getText().toString().length()>0){
                            getServer(encrypt.getEncrypt(bindEdittextNumber.getText().toString()));
                        }

                    }
                }
            });
            bindAlertView.addExtView(view);
        }
        bindAlertView.show();
    }
}
