/*
 * Shows the devices returned by getDeviceList as rows, each of which can be deleted or have its
 * check user changed. getFromServerone runs from setWidgetState and on restart. It keeps the list
 * in deviceListjuli and rebuilds arrayList with one row for each device of type 1, 2 or 3. Because
 * other types get no row, getDeviceIndex maps a row back to its device before setDeleletUserDevice
 * deletes it, and a successful delete fetches the list again. The add views open
 * EquipmentAddActivity and the change button opens DetectionPeopleActivity.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.activity.bind.BindActivity;
import com.belroria.entity.decode.QRCodeHead;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;
import com.belroria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的设备部分
 */
public class EquipmentActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.equipment_listview)
    ListView listView;
    private CommonAdapter commonAdapter;
    private ArrayList<Utils> arrayList;
    /**
     * Replaced on each successful fetch and read by the delete handlers.
     */
    private List<Device> deviceListjuli ;//将设备列表放这里
    /**
     * This is the index in deviceListjuli of the last device of type 3. With no such device it
     * keeps its previous value, 0 at first.
     */
    private int point;
    private boolean isclose=false;
    private AlertView bindAlertView;
    /**
     * The equipment_rl area and the add button both open EquipmentAddActivity; returning triggers
     * onRestart, which fetches the list again.
     */
    @OnClick({R.id.back_title,R.id.equipment_add_btn,R.id.equipment_rl})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            case R.id.equipment_rl:
                startActivityWithAnimation(new Intent(this,EquipmentAddActivity.class));
                break;
            case R.id.equipment_add_btn:
                startActivityWithAnimation(new Intent(this,EquipmentAddActivity.class));
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("设备管理");
        textViewtitle.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initWidget() {
        // Row objects backing commonAdapter, rebuilt from scratch on each successful device fetch.
        arrayList = new ArrayList<Utils>();
        commonAdapter = new CommonAdapter(EquipmentActivity.this, R.layout.activity_equipment_lung,arrayList) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                // Each row reads its data from arrayList at holder.getPosition().
                holder.setText(R.id.equipment_name,arrayList.get(holder.getPosition()).equipmenttype);
                holder.setText(R.id.equipment_lung_change_tv_name,arrayList.get(holder.getPosition()).peoplename);
                holder.setText(R.id.equipment_number,"设备号" +arrayList.get(holder.getPosition()).equipmentnum);
                // Copied into a final local so the delete listener keeps the row position of this
                // bind.
                final int position = holder.getPosition();
                holder.getView(R.id.equipment_delete_btn).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion runs only when the list size differs from Common.one. The row's
                        // position is mapped to its device in deviceListjuli.
                        if (deviceListjuli.size()!=Common.one){
                            setDeleletUserDevice(getDeviceIndex(position));
                        }

                    }
                });
                holder.getView(R.id.equipment_change_people_btn).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's device is not passed on; DetectionPeopleActivity loads the
                        // devices itself.
                        startActivityWithAnimation(new Intent(EquipmentActivity.this,DetectionPeopleActivity.class));
                    }
                });
                // The drawable id stored in the row is decoded again on every bind.
                Bitmap bitmap =BitmapFactory.decodeResource(getResources(),arrayList.get(holder.getPosition()).idcontrol);
                ImageView imageView = (ImageView) holder.getView(R.id.equipment_image);
                // Only the three labels made in getFromServerone set the image, and rows only ever
                // carry these labels.
                switch (arrayList.get(holder.getPosition()).equipmenttype){
                    case "肺健康仪":
                        imageView.setImageBitmap(bitmap);
                        break;
                    case "呼吸机":
                        imageView.setImageBitmap(bitmap);
                        break;
                    case "YH600":
                        imageView.setImageBitmap(bitmap);
                        break;
                }
            }
        };
        listView.setAdapter(commonAdapter);

    }

    @Override
    protected void setWidgetState() {
        // The device list is first fetched here and again in onRestart.
        getFromServerone();
    }
    /**
     * Appends one row object; the caller refreshes commonAdapter afterwards.
     */
    private void init(String equipmenttype,String equipmentnum,String peoplename,int idcontrol){
        Utils utils = new Utils();
        utils.peoplename =peoplename;
        utils.equipmentnum =equipmentnum;
        utils.equipmenttype =equipmenttype;
        utils.idcontrol =idcontrol;
        arrayList.add(utils);
    }

    /**
     * 显示对话框
     */
    private void setBindAlertView() {
        if (bindAlertView == null) {
            bindAlertView = new AlertView("删除设备", "确认解绑", "取消", null,
                    new String[]{"确定"}, EquipmentActivity.this, AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                        }
                    });
        }
        bindAlertView.show();

    }
    /**
     * 解绑设备，成功后进入绑定界面
     */
    private void setExplainBind() {
        // The device is taken from deviceListjuli at index Common.one, so the list must hold more
        // entries than that.
        httpService.deleteDevice(deviceListjuli.get(Common.one).id, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("deleteDevice--->" + e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                ToastUtil.showStringToast("解绑成功");
                startActivityWithAnimation(new Intent(EquipmentActivity.this,BindActivity.class));
                finishWithAnimation();
                isclose=true;
                if (httpResult!=null){
                    if (httpResult.getMsg().equals("Deal with success")) {

                    }
                }

            }
        });
    }

    /**
     * 在后台获得设备的列表信息
     */
    private void getFromServerone() {
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("getDeviceList  onError--->" + e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                // The rows are cleared only on success, so a failed fetch leaves the old rows
                // shown.
                arrayList.clear();
                System.out.println("getDeviceList  onSuccess--->" + listHttpResult.getMsg());
                List<Device> deviceList =listHttpResult.getData();
                // Stored before the null check, so a null data list also sets deviceListjuli to
                // null.
                deviceListjuli =deviceList;
                if (deviceList != null) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        // Example: types [1, 4, 3] give two rows, YH600 and then the type-3 label,
                        // and set point to 2; the type-4 device gets no row.
                        switch (deviceList.get(i).type) {
                            case 1:
                                init("YH600", deviceList.get(i).sn, "", R.drawable.user_list_yh600);
                                break;
                            case 2:
                                init("呼吸机", deviceList.get(i).sn, "", R.drawable.user_list_huxiji);
                                break;
                            case 3:
                                // A type-3 device without a checkUser gets an empty name instead
                                // of failing on the null.
                                if (listHttpResult.getData().get(i).checkUser != null) {
                                    init("肺健康仪", listHttpResult.getData().get(i).sn, listHttpResult.getData().get(i).checkUser.name, R.drawable.user_list_feikangyi);
                                } else {
                                    init("肺健康仪", listHttpResult.getData().get(i).sn, "", R.drawable.user_list_feikangyi);
                                }
                                point=i;
                                break;
                        }
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the index in deviceListjuli of the device shown at the given row.
     */
    private int getDeviceIndex(int row) {
        // Counts down only over devices that produce rows, matching the type switch in
        // getFromServerone. Example: with types [4, 1, 3] and row 1, index 0 is skipped, index 1
        // brings remaining to 0, and index 2 is returned.
        int remaining = row;
        for (int i = 0; i < deviceListjuli.size(); i++) {
            int type = deviceListjuli.get(i).type;
            if (type == 1 || type == 2 || type == 3) {
                if (remaining == 0) {
                    return i;
                }
                remaining--;
            }
        }
        // Reached when no device matches the row; the row number is returned as it is.
        return row;
    }

    /**
     * 删除设备
     */
    private void setDeleletUserDevice(int position) {
        // This deletes the device at position together with its checkUserId. A successful call
        // refetches the list so the rows are rebuilt.
        httpService.deleteUserDevice(deviceListjuli.get(position).id, deviceListjuli.get(position).checkUserId, new HttpCallback<HttpResult>() {
            // A failure is only logged; the rows stay as they were.
            @Override
            public void onError(HttpException e) {
                System.out.println("setDeleletUserDevice--onError--->" + e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                System.out.println("setDeleletUserDevice--onSuccess--->" + httpResult.getMsg());
                // Fetching again rebuilds both deviceListjuli and the rows, so later row positions
                // map to the new list.
                getFromServerone();
            }
        });
    }
    private String getSN(String dcoder) {
        // Turns the input into JSON through ComonJosn and returns the uMachineID of the QRCodeHead
        // built from it.
        JSONObject jsonObject = ComonJosn.getDecoder(dcoder);
        QRCodeHead deviceResponse = QRCodeHead.fromJson(jsonObject);
        String sn = deviceResponse.uMachineID;
        return sn;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetching again here keeps the rows current after returning from the add or change-person
        // screens.
        getFromServerone();
    }
}
