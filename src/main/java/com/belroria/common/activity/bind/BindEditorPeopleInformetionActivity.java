/*
 * Collects name, gender, birth date, height and weight for the person using a bound lung health
 * device, and saves them against that device. onCreate shows the sn handed over by the caller, and
 * initHeader prepares the date picker and loads the device list. The finish button sends
 * everything with the id of the chosen type 3 device. A successful save opens
 * LungHealthyCeremonyActivity and closes this screen.
 */
package com.belroria.common.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.activity.home.lung.LungHealthyCeremonyActivity;
import com.belroria.net.bmc.data.CheckUser;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.SaveCheckUserInfoData;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Des   : 补全肺健康相关信息
 */
public class BindEditorPeopleInformetionActivity extends BaseActivity {

    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.binding_tv_equipment)
    TextView binding_tv_equipment;//设备号
    @BindView(R.id.binding_rg_sex)
    RadioGroup binding_rg_sex;
    @BindView(R.id.bind_sex_rb_man)//性别--男
            RadioButton bind_sex_rb_man;
    @BindView(R.id.information_name_et)//姓名
            EditText information_name_et;
    @BindView(R.id.information_date_et)//出生年月
            EditText information_date_et;
    @BindView(R.id.information_hight_et)//身高
            EditText information_hight_et;
    @BindView(R.id.information_weight_et)//体重
            EditText information_weight_et;

    private TimePickerView pvTime;
    private String sn;
    private int gender;//性别  1男 2女
    /**
     * Index into deviceListshujv of the device whose id is saved. It keeps the default 0 when no
     * type 3 device is found.
     */
    private int point;
    /**
     * Stays null until getFromServer succeeds with a list whose size is not Common.one, and saving
     * is refused while it is null.
     */
    private List<Device> deviceListshujv;
    @OnClick({R.id.back_title,R.id.binging_information_finish,R.id.information_date_et})
    public void onclck(View view){
        switch (view.getId()){
            case R.id.binging_information_finish:
                bindEditorPeopleInformetion();
                break;
            case R.id.information_date_et:
                // pvTime is assigned only in setInformation_date_et, which initHeader calls.
                pvTime.show();
                break;
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_editor_people_information);
        Intent intent=getIntent();
        if(intent!=null){
            sn=intent.getStringExtra("sn");
            binding_tv_equipment.setText(sn);
        }
        // The listener is installed before setChecked below, so the initial check of the male
        // button already sets gender to 1. With the other order, gender would stay 0 until the
        // user taps a button.
        binding_rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.bind_sex_rb_man:
                        gender=1;
                        break;
                    case R.id.bind_sex_rb_wman:
                        gender=2;
                        break;
                }
            }
        });
        bind_sex_rb_man.setChecked(true);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("绑定肺健康仪");
        textViewtitle.setVisibility(View.VISIBLE);
        setInformation_date_et();
        // Taking focus switches the field to TYPE_NULL, so no text can be typed and the picker
        // opens instead. A click on the field also opens the picker through onclck.
        information_date_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    information_date_et.setInputType(InputType.TYPE_NULL);
                    pvTime.show();
                }
            }
        });
        getFromServer();
    }

    //选择出生日期
    private void setInformation_date_et() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置标题
        pvTime.setTitle("选择日期");
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The picker offers years from 116 before the current year up to the current year.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 116, calendar.get(Calendar.YEAR));//要在setTime 之前才有效果哦
        // The picker opens on today's date.
        pvTime.setTime(new Date());
        //是否循环滚动
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is written as text formatted by Common.getTimeDateTwo, and that
                // text is what gets saved as the birthday.
                information_date_et.setText(Common.getTimeDateTwo(date));
            }
        });
    }

    private void  getFromServer(){
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                // The list is kept only when its size differs from Common.one. Otherwise this load
                // leaves deviceListshujv unchanged.
                if (listHttpResult.getData().size()!=Common.one){
                    deviceListshujv=listHttpResult.getData();
                    //拿到lung傳進來的sn 並對應拿到設備
                    for (int i=0;i<deviceListshujv.size();i++){

                        // Each type 3 device overwrites the shown number and point, so the last
                        // one wins and replaces the sn from the intent. Example: types [1, 3, 3]
                        // leave point at 2 and show the third device's sn.
                        switch (deviceListshujv.get(i).type){
                            case 3:
                                binding_tv_equipment.setText(deviceListshujv.get(i).sn);
                                point=i;
                                break;
                        }
                    }
                }
            }
        });

    }

    private void bindEditorPeopleInformetion(){
        SaveCheckUserInfoData saveCheckUserInfoData=new SaveCheckUserInfoData();
        // Name and gender are read before the null check, but nothing is sent when the device list
        // is missing. Height, weight and birthday go out as the raw field text.
        saveCheckUserInfoData.name=information_name_et.getText().toString();
        saveCheckUserInfoData.gender=gender;
        if (deviceListshujv==null){
            ToastUtil.showStringToast("未获取到设备信息");
            return;
        }
        saveCheckUserInfoData.deviceId=deviceListshujv.get(point).id;
        saveCheckUserInfoData.birthday=information_date_et.getText().toString();
        saveCheckUserInfoData.height=information_hight_et.getText().toString();
        saveCheckUserInfoData.weight=information_weight_et.getText().toString();
        httpService.savecheckUser(saveCheckUserInfoData,new HttpCallback<HttpResult<CheckUser>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("savecheckUser--->"+e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<CheckUser> checkUserHttpResult) {
                // Only a non-null result moves on. A failed request is just logged, and the user
                // stays here with the form.
                if(checkUserHttpResult!=null){
                    ToastUtil.showStringToast("成功添加检测人");
                    startActivityWithAnimation(new Intent(BindEditorPeopleInformetionActivity.this, LungHealthyCeremonyActivity.class));
                    finishWithAnimation();

                }

            }
        });
    }
}
