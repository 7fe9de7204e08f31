/*
 * Lists check users fetched from the server and lets one be assigned to a device. Two requests
 * feed the screen: getServer adds one row object per check user to arrayList and refreshes
 * commonAdapter, while getFromServer stores devicelist and records in point the last type-3
 * device. Tapping a row shows a reused confirm dialog, and confirming sends updateCheckUser with
 * that device's id and the chosen row's id. Both lists are reloaded on restart, and a swipe clears
 * and reloads the check users.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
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
import com.belroria.common.activity.bind.BindEditorPeopleInformetionActivity;
import com.belroria.net.bmc.data.CheckUser;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.UpdateCheckUserData;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DetectionPeopleActivity  extends BaseActivity {
    /**
     * Built on the first row tap and shown again for later taps.
     */
    private AlertView bindAlertView;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.detectionpeople_listview)
    ListView listView;
    @BindView(R.id.detectionpeople_swiperefresh)
    SwipeRefreshLayout detectionpeople_swiperefresh;
    private CommonAdapter commonAdapter;
    /**
     * Row objects backing commonAdapter; created in initWidget and filled only through init.
     */
    private ArrayList<Utils> arrayList;
    /**
     * Passed unchanged to setResult in setWidgetState.
     */
    private static int stripone = 6636;
    /**
     * Null until getDeviceList succeeds; row taps are ignored while it is null.
     */
    List<Device> devicelist;
    /**
     * This is the index in devicelist of the last device of type 3, or -1 if no device has that
     * type; confirming then sends no update.
     */
    private int point = -1;
    // 对话框确认时要更换成的检测人在列表中的位置
    private int selectedPos;

    @OnClick({R.id.back_title,R.id.detectionpeople_add_btn})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            // The add button opens the check-user editor and then finishes this screen, so going
            // back from the editor does not return here.
            case R.id.detectionpeople_add_btn:
                Intent intent =new Intent(this,BindEditorPeopleInformetionActivity.class);
                startActivityWithAnimation(intent);
                finishWithAnimation();
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detectionpeople);
        // The swipe layout is used right after setContentView, so it must already be bound by
        // then.
        detectionpeople_swiperefresh.setColorSchemeResources(R.color.blueee,R.color.grayone,R.color.blueee,R.color.grayone);
        // A refresh clears the rows before fetching so they are not listed twice. The spinner is
        // stopped in getServer's callbacks.
        detectionpeople_swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                arrayList.clear();
                commonAdapter.notifyDataSetChanged();
                getServer();
            }
        });
    }
    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("更换检测人");
        textViewtitle.setVisibility(View.VISIBLE);
        // Both requests run at once and may finish in either order; each callback touches only its
        // own state.
        getServer();
        getFromServer();
    }

    @Override
    protected void initWidget() {
        arrayList =new ArrayList<Utils>();
        // Each row reads its data from arrayList at holder.getPosition() rather than from the
        // passed item.
        commonAdapter =new CommonAdapter(this,R.layout.activity_detectionpeople_items,arrayList) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                holder.setText(R.id.detectionpeople_high_number,arrayList.get(holder.getPosition()).peopleHight);
                holder.setText(R.id.detectionpeople_weight_number,arrayList.get(holder.getPosition()).peopleWeight);
                holder.setText(R.id.detectionpeople_tv_name,arrayList.get(holder.getPosition()).peoplename);
                // Rows from getServer always carry the non-empty value "vdd", so they take the
                // icon branch; the grey background applies only to a row whose imageviewUrl is
                // empty.
                if (!arrayList.get(holder.getPosition()).imageviewUrl.equals("")){
                    holder.getView(R.id.detectionpeople_icon_imageview).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.detectionpeople_rl_background).setBackgroundColor(getResources().getColor(R.color.graytwo));
                }
                // Every row's edit button opens the same PeopleInforgmentActivity without passing
                // which row was tapped.
                holder.getView(R.id.detectionpeople_items_btn_Edit).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityWithAnimation(new Intent(DetectionPeopleActivity.this,PeopleInforgmentActivity.class));
                    }
                });
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int poz, long id) {
                // Taps before the device list arrives do nothing, because confirming needs
                // devicelist.
                if (devicelist!=null){
                    setBindAlertView(poz);
                }
            }
        });
    }
    private void setBindAlertView(int pos) {
        // Kept in a field because the dialog and its listener are created only once; the listener
        // reads selectedPos at click time, so it uses the row tapped most recently.
        selectedPos = pos;
        if (bindAlertView == null) {
            bindAlertView = new AlertView("更换检测人", null, "取消", null,
                    new String[]{"确定"}, DetectionPeopleActivity.this, AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Any position other than -1 goes on only when point indexes
                            // devicelist.
                            if (position != -1 && point >= 0 && point < devicelist.size()) {
                                setServerCheckusrupdate(devicelist.get(point).id,arrayList.get(selectedPos).id);
                            }

                        }
                    });
        }
        bindAlertView.show();

    }
    @Override
    protected void setWidgetState() {
        setResult(stripone);
    }
    /**
     * Appends one row object; callers refresh commonAdapter afterwards.
     */
    private void init(String imageviewUrl,String peopleHight,String peopleWeight,String peoplename,long id){
        Utils utils =new Utils();
        utils.peoplename =peoplename;
        utils.imageviewUrl=imageviewUrl;
        utils.peopleHight=peopleHight;
        utils.peopleWeight=peopleWeight;
        utils.id =id;
        arrayList.add(utils);
    }
    /**
     * Appends to arrayList without clearing it, so onRefresh and onRestart clear the list before
     * calling this.
     */
    private void getServer(){
        httpService.getCheckUserList(new HttpCallback<HttpResult<List<CheckUser>>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("getCheckUserListonError--->" + e.getMsg());
                detectionpeople_swiperefresh.setRefreshing(false);
                ToastUtil.showStringToast("加载失败");
            }

            @Override
            public void onSuccess(HttpResult<List<CheckUser>> listHttpResult) {
                if (listHttpResult!=null){
                    System.out.println("getCheckUserListonSuccess--->" + listHttpResult.getData().size());
                    // Example: three check users returned add three rows, each with that user's
                    // name, height, weight and id.
                    for (int i=0;i<listHttpResult.getData().size();i++){
                        String  name = listHttpResult.getData().get(i).name;
                        String  hight= listHttpResult.getData().get(i).height;
                        String  weight= listHttpResult.getData().get(i).weight;
                        init("vdd",hight,weight,name,listHttpResult.getData().get(i).id);

                    }
                }
                // The spinner is stopped here and in onError.
                detectionpeople_swiperefresh.setRefreshing(false);
                commonAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * 设置更换检测人的后台接口
     * @param deviceid
     * @param checkid
     */
    private void setServerCheckusrupdate(long deviceid,long checkid){
        UpdateCheckUserData updateCheckUserData =new UpdateCheckUserData();
        updateCheckUserData.deviceId =deviceid;
        updateCheckUserData.checkUserId =checkid;
        // Neither callback reloads the lists, so the rows stay as they are after a change; a
        // failure is only logged.
        httpService.updateCheckUser(updateCheckUserData, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("updateCheckUser   onError--->" + e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                ToastUtil.showStringToast("更换成功");
            }
        });
    }
    /**
     * 在后台获得设备信息以便更换检测人
     */
    private void getFromServer() {
        // A failure is ignored, leaving devicelist and point as they were.
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                devicelist =listHttpResult.getData();
                System.out.println("--->" + devicelist.size());
                // point is reset so a list without a type-3 device leaves it at -1.
                point = -1;
                if (devicelist.size() != 0) {
                    // The loop does not stop at the first match, so the last type-3 device wins:
                    // types [3, 1, 3] give point 2.
                    for (int i = 0; i < devicelist.size(); i++) {
                        switch (devicelist.get(i).type) {
                            case 3:
                                System.out.println("checkUser.name--->"+devicelist.get(i).checkUser.name);
                                point =i;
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
        // Clearing before getServer keeps rows from being added twice on returning to this screen.
        arrayList.clear();
        commonAdapter.notifyDataSetChanged();
        getServer();
        getFromServer();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
