/*
 * Lets a user bind a lung health device, either by opening a number-entry screen or by scanning a
 * code with the camera. initHeader loads the current device list, which sets the flags that later
 * decide where a successful bind leads. A scan returns through onActivityResult, and the scanned
 * text goes to sendBindNumberForServer. That method binds it as type "3" and then either just
 * closes this screen or opens the information editor with the number.
 */
package com.belroria.common.activity.bind;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.activity.PermissionCallback;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.DeviceData;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.zbar.lib.CaptureActivity;

import java.util.List;

/**
 * Des   : 绑定设备/绑定人
 */
public class BindActivity extends BaseActivity {

    /**
     * Built on the first setBindAlertView call and reused afterwards, so the extra input view is
     * attached to it only once.
     */
    private AlertView bindAlertView;
    /**
     * Lives inside the inflated view; its text is what the alert's bind button sends.
     */
    private EditText bindEdittextNumber;
    private View view;
    private LayoutInflater inflater;

    @BindView(R.id.binding_number)
    Button binding_number;
    @BindView(R.id.binding_RichScan)
    Button binding_RichScan;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    /**
     * islung is set when the device list holds a type 3 device. isuser is set when the loaded
     * device list is not empty, and it decides where a successful bind goes.
     */
    private boolean islung=false;
    private boolean isuser=false;

    /**
     * Routes the five clickable ids. Both number ids open BindNumberActivity, but binding_number
     * also finishes this screen while bind_number_rl keeps it on the back stack. Both scan ids ask
     * for the camera permission first and only then start CaptureActivity for a result under
     * request code Common.one; a refusal shows a toast instead.
     */
    @OnClick({R.id.bind_number_rl,R.id.binding_number,R.id.binding_RichScan,R.id.binding_RichScan_rl,R.id.back_title})
    public void onclck(View view){
        switch (view.getId()){
            case R.id.bind_number_rl:
                startActivityWithAnimation(new Intent(BindActivity.this,BindNumberActivity.class));
                break;
            case R.id.binding_number:
                startActivityWithAnimation(new Intent(BindActivity.this,BindNumberActivity.class));
                finishWithAnimation();
                break;
            case R.id.binding_RichScan_rl:
                requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                    @Override
                    public void requestP(boolean f) {
                        if(f){
                            Intent openCameraIntent = new Intent(BindActivity.this,CaptureActivity.class);
                            startActivityForResult(openCameraIntent,Common.one);
                        }else {
                            ToastUtil.showStringToast("没有照相机权限，请更改手机权限设置");
                        }
                    }
                });
                break;
            case R.id.binding_RichScan:
                //权限申请
                requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                    @Override
                    public void requestP(boolean f) {
                        if(f){
                            Intent openCameraIntent = new Intent(BindActivity.this,CaptureActivity.class);
                            startActivityForResult(openCameraIntent,Common.one
                            );
                        }else {
                            ToastUtil.showStringToast("没有照相机权限，请更改手机权限设置");
                        }
                    }
                });
                break;
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        inflater = LayoutInflater.from(this);
        // The input view is inflated once here with no parent, so the alert can later take it as
        // its extra view.
        view = inflater.inflate(R.layout.activity_alertview_et,null, false);
        bindEdittextNumber = (EditText) view.findViewById(R.id.alertview_bind_et);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("绑定肺健康仪");
        textViewtitle.setVisibility(View.VISIBLE);
        // Loading the device list here is what sets isuser and islung. Until it answers both stay
        // false, so a bind that finishes first goes on to the information editor.
        getFromServer();
    }

    /**
     * Any button other than cancel sends the typed text as a type "3" bind. Later calls show the
     * same dialog and the same text field again.
     */
    private void setBindAlertView() {
        if (bindAlertView == null) {
            bindAlertView = new AlertView("绑定设备", "请输入设备号", "取消", null, new String[]{"绑定"}, BindActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        sendBindNumberForServer(bindEdittextNumber.getText().toString(),"3");
                    }
                }
            });
            bindAlertView.addExtView(view);
        }
        bindAlertView.show();
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void setWidgetState() {

    }

    /**
     * sn is final because the success callback passes it on to the information editor. sype is
     * sent unchanged as the device type, and both callers in this class pass "3". On failure the
     * server's message is shown as a toast and nothing else changes.
     */
    private void sendBindNumberForServer(final String sn,String sype){
        DeviceData deviceData=new DeviceData();
        deviceData.sn=sn;
        deviceData.type=sype;
        httpService.bindDevice(deviceData,new HttpCallback<HttpResult<Device>>() {
            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast(e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<Device> deviceHttpResult) {
                ToastUtil.showStringToast("绑定成功");
                // Once a non-empty device list has loaded, a successful bind just closes this
                // screen. Otherwise it opens the information editor with the bound number as "sn".
                if(isuser){
                    finishWithAnimation();
                }else{
                    Intent intent=new Intent(BindActivity.this,BindEditorPeopleInformetionActivity.class);
                    intent.putExtra("sn",sn);
                    startActivityWithAnimation(intent);
                    finishWithAnimation();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null result intent are checked, not resultCode. The
        // scanned text is read from the "hao" extra and bound as type "3".
        if(requestCode==Common.one){
            if(data!=null){
                String result=data.getStringExtra("hao");
                sendBindNumberForServer(result,"3");
            }
        }
    }

    private void getFromServer(){
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {
                // A failed load is only logged, so both flags keep their previous values.
                System.out.println("getDeviceListonError--->"+e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                List<Device> deviceList=listHttpResult.getData();
                System.out.println("--->"+deviceList.size());
                // Both flags are reset before the scan, so a reload reflects only the current
                // list. isuser becomes true only if the list is not empty.
                islung=false;
                isuser=deviceList.size()!=0;
                if(deviceList.size()!=0){
                    // Example: types [1, 3] make both isuser and islung true, while an empty list
                    // leaves both false.
                    for(int i=0;i<deviceList.size();i++){
                        switch (deviceList.get(i).type) {
                            case 3:
                                islung=true;
                                System.out.println("--->"+islung);
                                break;
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
