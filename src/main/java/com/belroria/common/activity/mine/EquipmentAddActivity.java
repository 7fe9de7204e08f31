/*
 * Screen that offers four device types as fixed rows of a list and opens a different activity for
 * each type. initWidget fills arrayList with one label and drawable entry per device and builds
 * the adapter. A global layout listener that onCreate registers measures the list once and
 * refreshes the adapter, so that every row is resized to a quarter of the list height. Row clicks
 * switch on the row's label text to pick the activity to start. A device list fetch, an unbind
 * dialog and a delete call share deviceListjuli: the delete call reads the device that the fetch
 * stored there.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.activity.bind.BindActivity;
import com.belroria.common.activity.bluetooth.BluetoothActivity;
import com.belroria.common.activity.home.breath.BreathMainActivity;
import com.belroria.common.activity.home.oxygenerator.OxygeneratorActivity;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.belroria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EquipmentAddActivity extends BaseActivity {

    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.equipment_add_listview)
    ListView listView;

    /**
     * Created in initWidget and refreshed from the layout listener, which therefore relies on
     * initWidget having run before the first layout pass.
     */
    private CommonAdapter commonAdapter;
    /**
     * Measured list height in pixels. It stays 0 until the first layout pass, and while it is 0
     * the rows keep their inflated height.
     */
    private int height;
    /**
     * refresh allows only one measurement. isclose is set by getFromServer when the stored
     * device's type is 3.
     */
    private boolean isclose=false,refresh=true;
    private ArrayList<Utils> arrayList;
    private AlertView bindAlertView;//绑定弹出的提示框
    /**
     * Holds the last non-empty device list from getFromServer. It stays null until such a list
     * arrives, and setExplainBind reads an entry from it.
     */
    private List<Device> deviceListjuli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equitpment_add);
        //得到listview的高,配置adapter使用
        ViewTreeObserver vto = listView.getViewTreeObserver();
        // The list has no measured height until layout, so it is read here rather than directly in
        // onCreate.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered. This flag makes only the first layout pass store
                // the height and redraw the rows, and later passes do nothing.
                if (refresh) {
                    height = listView.getMeasuredHeight();
                    commonAdapter.notifyDataSetChanged();
                    refresh = false;
                }
            }
        });
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("添加设备");
        textViewtitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWidget() {
        arrayList=new ArrayList<>();
        inititems("呼吸机",R.drawable.home_huxiji_icon_xhdpi);
        inititems("YH600",R.drawable.home_yh600_icon_xhdpi);
        inititems("肺健康仪",R.drawable.home_feijiankangyi_icon_xhdpi);
        inititems("制氧机",R.drawable.home_zhiyangji_icon_xhdpi);
        // Each row reads its label by holder position from arrayList, not from the object passed
        // in. The switch turns on one of four image views, chosen by index 0 to 3.
        commonAdapter=new CommonAdapter(this, R.layout.home_items_my, arrayList) {
            @Override
            public void conver(final ViewHolder holder, Object o) {
                holder.setText(R.id.items_home_tv, arrayList.get(holder.getPosition()).bmctext);
                BitmapFactory.decodeResource(getResources(), arrayList.get(holder.getPosition()).idcontrol);
                switch (holder.getPosition()) {
                    case 0:
                        holder.getView(R.id.items_home_imageview_One).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder.getView(R.id.items_home_imageview_Two).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.getView(R.id.items_home_imageview_Three).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder.getView(R.id.items_home_imageview_Four).setVisibility(View.VISIBLE);
                        break;
                }
                //动态调节listview条目的大小
                ViewGroup.LayoutParams layoutParams = holder.getView(R.id.relayout_home_items).getLayoutParams();
                // The height is reduced by 9 and split into 4 rows. For example, with a measured
                // height of 409, each row becomes (409 - 9) / 4 = 100 pixels.
                if (height != 0) {
                    int cankao = height - 9;
                    layoutParams.height = cankao / 4;
                }
                holder.getView(R.id.relayout_home_items).setLayoutParams(layoutParams);
                //条目和按钮的点击事件
                holder.getView(R.id.relayout_home_items).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The target activity is chosen by comparing the label string, so these
                        // cases must match the labels passed to inititems exactly. A label with no
                        // case does nothing.
                        switch (arrayList.get(holder.getPosition()).bmctext) {
                            case "呼吸机":
                                //跳转到呼吸机
                                startActivityWithAnimation(new Intent(EquipmentAddActivity.this, BreathMainActivity.class));
                                break;
                            case "YH600":
                                //跳转到YH600
                                startActivityWithAnimation(new Intent(EquipmentAddActivity.this, BluetoothActivity.class));
                                break;
                            case "肺健康仪":
                                //跳转到绑定
                                startActivityWithAnimation(new Intent(EquipmentAddActivity.this, BindActivity.class));
                                break;
                            case "制氧机":
                                //跳转到制氧机
                                startActivityWithAnimation(new Intent(EquipmentAddActivity.this,OxygeneratorActivity.class));
                                break;
                        }
                    }
                });
                holder.getView(R.id.items_home_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the label passed third to inititems acts on the row button, by
                        // opening BindActivity. The other three labels fall through without
                        // starting anything.
                        switch (arrayList.get(holder.getPosition()).bmctext) {
                            case "肺健康仪":
                                //跳转到绑定
                                startActivityWithAnimation(new Intent(EquipmentAddActivity.this, BindActivity.class));
                                break;
                            case "呼吸机":
                                break;
                            case "YH600":
                                break;
                            case "制氧机":
                                break;
                        }
                    }
                });
            }
        };
        listView.setAdapter(commonAdapter);
    }

    @Override
    protected void setWidgetState() {

    }

    @OnClick(R.id.back_title)
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    /**
     * 创建items的内容
     */
    private void inititems(String itemstext, int itemsrconid) {
        // Appends one row model to arrayList. The order of the calls in initWidget sets the row
        // positions that the adapter's index switch relies on.
        Utils utils = new Utils();
        utils.bmctext = itemstext;
        utils.idcontrol = itemsrconid;
        arrayList.add(utils);
    }

    /**
     * 从服务端获取设备
     */
    private void getFromServer() {
        // No action is taken on error, so isclose and deviceListjuli keep whatever values they had
        // before.
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException ex) {
            }
            @Override
            public void onSuccess(HttpResult<List<Device>> result) {
                List<Device> deviceList = result.getData();
                System.out.println("--->" + deviceList.size());
                //把设置重置数据
                isclose = false;
                if (deviceList.size() == 0) {
                    isclose = false;
                } else {
                    deviceListjuli = deviceList;
                    // Only the entry at index Common.one is checked. A list shorter than that
                    // index would throw here.
                    if (deviceList.get(Common.one).type == 3) {
                        isclose = true;
                    }
                }
            }
        });
    }

    /**
     * 设置绑定提示弹出框
     */
    private void setBindAlertView() {
        // The dialog is built on the first call and reused afterwards, so its texts and callback
        // are fixed when it is first created.
        if (bindAlertView == null) {
            bindAlertView = new AlertView("您已绑定了设备", "先解绑是否确认解绑", "取消", null,
                    new String[]{"确定"}, this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Any position other than -1 goes on to the delete request. With only one
                    // other button, that is the confirm button.
                    if (position != -1) {
                        setExplainBind();
                    }
                }
            });
        }
        bindAlertView.show();
    }

    /**
     * 解除绑定接口
     */
    private void setExplainBind(){
        // The id comes from deviceListjuli, which getFromServer must already have filled with a
        // list long enough for index Common.one.
        httpService.deleteDevice(deviceListjuli.get(Common.one).id, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("deleteDevice--->" + e.getMsg());
            }
            @Override
            public void onSuccess(HttpResult httpResult) {
                //跳转到绑定页面
                startActivityWithAnimation(new Intent(EquipmentAddActivity.this, BindActivity.class));
                finishWithAnimation();
                if (httpResult != null) {
                    if (httpResult.getMsg().equals("Deal with success")) {
                    }
                }
            }
        });
    }
}
