/*
 * Lets the user type a product serial number and bind it on the server as a device of type "3".
 * When the header is set up, the device list is requested, and its reply records whether the user
 * already has any bound device. Tapping the bind button checks the text against the isSn pattern
 * and calls bindDevice. Its success callback reads that earlier flag to decide whether to simply
 * close or to open BindEditorPeopleInformetionActivity first. The flags start false, so a bind
 * that succeeds before any list reply has arrived takes the second route.
 */
package com.belroria.common.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.DeviceData;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindNumberActivity extends BaseActivity {

    private boolean islung = false;
    /**
     * Written only by the device-list reply and read only by the bind success callback.
     */
    private boolean isuser = false;

    @BindView(R.id.image_title)
    ImageView imageViewtitle;

    @BindView(R.id.tv_title)
    TextView textViewtitle;

    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    @BindView(R.id.bind_et_number)
    EditText bind_et_number;

    @BindView(R.id.bind_number_btn)
    Button bind_number_btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_number);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("绑定设备");
        textViewtitle.setVisibility(View.VISIBLE);
        // The list is requested here so its reply can set isuser before a bind succeeds; nothing
        // else waits for this call.
        getFromServer();
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void setWidgetState() {
    }

    @OnClick({R.id.back_title, R.id.bind_number_btn})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title://返回键
                finishWithAnimation();
                break;
            case R.id.bind_number_btn:
                // Text that fails the pattern never reaches the server; the user gets a toast
                // asking for a correct product number instead.
                if (isSN(bind_et_number.getText().toString())) {
                    // Every bind from this screen sends the type as the string "3", while the list
                    // reply compares type as an int.
                    sendBindNumberForServer(bind_et_number.getText().toString(), "3");
                } else {
                    ToastUtil.showStringToast("请输入正确的产品编号!");
                }
                break;
        }
    }

    private boolean isSN(String strSn) {
        // The pattern comes from the isSn string resource and is compiled on each call. matches()
        // needs the whole text to fit, so a valid number followed by extra characters is rejected.
        String strPattern = getString(R.string.isSn);
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strSn);
        return m.matches();
    }

    //把绑定的设备信息发送到服务器
    private void sendBindNumberForServer(String sn, String sype) {
        DeviceData deviceData = new DeviceData();
        deviceData.sn = sn;
        deviceData.type = sype;
        httpService.bindDevice(deviceData, new HttpCallback<HttpResult<Device>>() {
            @Override
            public void onError(HttpException e) {
                // The server's error text is shown as-is and the screen stays open, so the user
                // can correct the number and tap again.
                ToastUtil.showStringToast(e.getMsg());
            }


            @Override
            public void onSuccess(HttpResult<Device> deviceHttpResult) {
                ToastUtil.showStringToast("绑定成功");//提示绑定成功
                // isuser is true once a non-empty device list has loaded, so this screen just closes.
                // Otherwise the people-information screen opens first, then this one closes.
                if (isuser){
                    finishWithAnimation();
                }else{
                    Intent intent = new Intent(BindNumberActivity.this, BindEditorPeopleInformetionActivity.class);
                    // The next screen is started before this one finishes, so it opens on top as
                    // this activity closes.
                    startActivityWithAnimation(intent);
                    finishWithAnimation();
                }
            }
        });
    }

    // 从服务端获取用户绑定的设备
    private void getFromServer() {

        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {
                // A failed list request is only logged, so isuser and islung keep their earlier
                // values, which are false on first load.
                System.out.println("getDeviceListonError--->" + e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                List<Device> Devices = listHttpResult.getData();
                System.out.println("--->" + Devices.size());
                // A successful reply sets isuser only if the list is not empty. islung is reset and only
                // turns true if some device has type 3.
                islung = false;
                isuser = Devices.size() != 0;
                if (Devices.size() != 0) {
                    for (int i = 0; i < Devices.size(); i++) {
                        switch (Devices.get(i).type) {
                            case 3:
                                islung = true;
                                System.out.println("--->" + islung);
                                break;
                        }
                    }
                }
            }
        });
    }
}
