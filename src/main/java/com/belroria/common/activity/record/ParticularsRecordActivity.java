/*
 * Shows a list of test records fetched from the server, with each record's three measurements as
 * text, percentages and coloured progress bars. setWidgetState starts the chain: getFromServer
 * loads the device list, gettype picks the first device whose type is 3, and getServerHuXiJia
 * loads that device's records, turns each into a Utils row through init, and refreshes the
 * adapter. The progress HUD shown in onCreate stays up until one of these steps reaches its end,
 * success or error. Tapping a row returns that row's values to the caller through setResult and
 * closes the screen.
 */
package com.belroria.common.activity.record;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.HuXiJiaRecord;
import com.belroria.net.bmc.data.HuXiJiaRecordList;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.belroria.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 检测记录
 *
 */
public class ParticularsRecordActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.detectionrecord_listview)
    ListView listView;
    @BindView(R.id.detectionrecord_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Made visible whenever there is nothing to list: no devices, no device of type 3, or a record
     * list whose size equals Common.one. It is hidden again once rows are built.
     */
    @BindView(R.id.znawujilu_lyout)
    LinearLayout znawujilu_lyout;
    /**
     * Result code handed to setResult when a row is tapped.
     */
    private static final int strip=6446;
    private CommonAdapter commonAdapter;
    /**
     * Rows shown by the list. The adapter, the row click listener and init all share this one
     * list, so it must exist (initWidget) before any server records arrive.
     */
    private ArrayList<Utils> arrayList;
    private List<Device> deviceListjuli;

    /**
     * Shows the shared HUD straight after the layout is set. Every path through the network
     * callbacks dismisses it again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detectionrecord);
        swipeRefreshLayout.setColorSchemeResources(R.color.blueee,R.color.grayone,R.color.blueee,R.color.grayone);
        Common.setHud(this);
        Common.getHud().show();
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("\u68c0\u6d4b\u8bb0\u5f55");
        textViewtitle.setVisibility(View.VISIBLE);
        // Pull-to-refresh only waits one second on a background thread and then stops the spinner;
        // it does not request data again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                  new Thread(){
                      @Override
                      public void run() {
                          super.run();
                          try {
                              //睡眠设置时刷新的时间一秒钟
                              sleep(1000L);
                              // The spinner is a view, so it is switched off back on the UI thread
                              // rather than on the sleeping thread. If the sleep is interrupted,
                              // this step is skipped and the spinner keeps spinning.
                              ParticularsRecordActivity.this.runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      //刷新完成，让加载动画消失
                                      swipeRefreshLayout.setRefreshing(false);
                                  }
                              });
                          } catch (InterruptedException e) {
                              e.printStackTrace();
                          }
                      }
                  }.start();
            }
        });
    }
    /**
     * Only the back button is routed here; it closes the screen with the base class's animation.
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
    protected void initWidget() {
        arrayList = new ArrayList<>();
        // Each row's fields are read from arrayList by the holder's position, not from the passed
        // object.
        commonAdapter = new CommonAdapter(this, R.layout.activity_detectionrecord_items, arrayList) {
            @Override
            public void conver(ViewHolder holder, Object o) {


                holder.setText(R.id.detectionrecord_date_tv, arrayList.get(holder.getPosition()).date);
                holder.setText(R.id.detectionrecord_time_tv, arrayList.get(holder.getPosition()).ms);
                holder.setText(R.id.detectionrecord_tv_num_pef, arrayList.get(holder.getPosition()).pef);
                holder.setText(R.id.detectionrecord_tv_num_fev1, arrayList.get(holder.getPosition()).fev1);
                holder.setText(R.id.detectionrecord_tv_num_fvc, arrayList.get(holder.getPosition()).fvc);
                // Formats with one decimal place and at least one integer digit. For example,
                // 83.333 becomes "83.3" and 0.5 becomes "0.5", and a percent sign is appended.
                DecimalFormat df =new DecimalFormat("######0.0");
                holder.setText(R.id.tv_pef_yuji, df.format(arrayList.get(holder.getPosition()).tv_pef_yuji)+"%");
                holder.setText(R.id.tv_fev1_yuji, df.format(arrayList.get(holder.getPosition()).tv_fev1_yuji)+"%");
                holder.setText(R.id.tv_fvc_yuji, df.format(arrayList.get(holder.getPosition()).tv_fvc_yuji)+"%");
                ProgressBar pef = (ProgressBar) holder.getView(R.id.detectionrecord_pef_progress);
                ProgressBar fev1 = (ProgressBar) holder.getView(R.id.detectionrecord_progress_fev1);
                ProgressBar fvc = (ProgressBar) holder.getView(R.id.detectionrecord_progress_fvc);
                // Each bar gets its integer percentage, and initprogress then recolours it by that
                // same value.
                pef.setProgress(arrayList.get(holder.getPosition()).PEF);
                initprogress(pef,arrayList.get(holder.getPosition()).PEF);
                fev1.setProgress(arrayList.get(holder.getPosition()).FEV1);
                initprogress(fev1,arrayList.get(holder.getPosition()).FEV1);
                fvc.setProgress(arrayList.get(holder.getPosition()).FVC);
                initprogress(fvc,arrayList.get(holder.getPosition()).FVC);
            }
        };

        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                // Extras are attached only when the list size differs from Common.one. The result
                // is set and the screen closed either way, so the caller can receive an intent
                // with no extras.
                if (arrayList.size()!= Common.one){
                    intent.putExtra("detectionrecord_date_tv",arrayList.get(position).date);
                    intent.putExtra("detectionrecord_time_tv",arrayList.get(position).ms);
                    intent.putExtra("detectionrecord_tv_num_pef",arrayList.get(position).pef);
                    intent.putExtra("detectionrecord_tv_num_fev1",arrayList.get(position).fev1);
                    intent.putExtra("detectionrecord_tv_num_fvc",arrayList.get(position).fvc);
                    intent.putExtra("tv_pef_yuji",arrayList.get(position).tv_pef_yuji);
                    intent.putExtra("tv_fev1_yuji",arrayList.get(position).tv_fev1_yuji);
                    intent.putExtra("tv_fvc_yuji",arrayList.get(position).tv_fvc_yuji);
                    intent.putExtra("pef",arrayList.get(position).PEF);
                    intent.putExtra("fev1",arrayList.get(position).FEV1);
                    intent.putExtra("fvc",arrayList.get(position).FVC);
                }

                // The caller receives strip as the result code, plus the extras when they were
                // set.
                setResult(strip,intent);
                finishWithAnimation();
            }
        });

    }


    /**
     * Starts the network chain that fills the list.
     */
    @Override
    protected void setWidgetState() {
        getFromServer();
    }

    /**
     * Packs one record's integer percentages, date and time strings, measurement strings and exact
     * percentages into a Utils row. It then appends the row to arrayList; the caller must notify
     * the adapter afterwards.
     */
    private void init(int PEF,int FEV1,int FVC,String date,String ms,String pef,String fev1,String fvc, double tv_pef_yuji, double tv_fev1_yuji,double tv_fvc_yuji) {
        Utils utils = new Utils();
        utils.PEF = PEF;
        utils.FEV1 = FEV1;
        utils.FVC = FVC;
        utils.pef = pef;
        utils.fev1 = fev1;
        utils.fvc = fvc;
        utils.date = date;
        utils.ms = ms;
        utils.tv_pef_yuji = tv_pef_yuji;
        utils.tv_fev1_yuji = tv_fev1_yuji;
        utils.tv_fvc_yuji = tv_fvc_yuji;
        arrayList.add(utils);
    }
    /**
     * Picks the bar colour by threshold: 60 or less is red, 61 to 80 is yellow, and above 80 is
     * blue. For example, 75 gives yellow and 81 gives blue.
     */
    public void initprogress(ProgressBar progress,int num){
        if (num <= 60 ){
            Drawable mTab = getResources().getDrawable(R.drawable.red_progress);
            // The new drawable takes the old one's bounds so that it draws in the same area
            // straight away.
            mTab.setBounds(progress.getProgressDrawable().getBounds());
            progress.setProgressDrawable(mTab);
        }else if (num <= 80){
            Drawable mTab = getResources().getDrawable(R.drawable.yellow_progress);
            mTab.setBounds(progress.getProgressDrawable().getBounds());
            progress.setProgressDrawable(mTab);
        }else {
            Drawable mTab = getResources().getDrawable(R.drawable.blue_progress);
            mTab.setBounds(progress.getProgressDrawable().getBounds());
            progress.setProgressDrawable(mTab);
        }
        // Setting 0 first makes the following call a real change. ProgressBar ignores a
        // setProgress call with the value it already holds, and the value set in the adapter
        // matches num, so this forces the new drawable to draw at num.
        progress.setProgress(0);
        progress.setProgress(num);
    }
    /**
     * On error only the HUD is dismissed, so the list stays empty and the empty-state layout stays
     * as it was. On success with no devices, the empty state is shown instead.
     */
    private void getFromServer(){
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {
                Common.getHud().dismiss();
            }

            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                List<Device> deviceList= listHttpResult.getData();
                System.out.println("--->"+deviceList.size());
                if(deviceList.size()!=0){
                    gettype(deviceList);
                    deviceListjuli =deviceList;
                }else{
                    znawujilu_lyout.setVisibility(View.VISIBLE);
                    Common.getHud().dismiss();
                }

            }
        });
    }
    /**
     * Only the first device of type 3 is queried, because the loop breaks on it. If that request
     * starts, its callbacks dismiss the HUD; if no device matches, this method shows the empty
     * state and dismisses the HUD itself.
     */
    private void gettype(List<Device> deviceList){

        boolean isCunzai=true;
        for (int i = 0; i <deviceList.size() ; i++) {
            if(3 == deviceList.get(i).type){
                isCunzai=false;
                getServerHuXiJia(deviceList,i);
                break;
            }

        }
        if (isCunzai){
            znawujilu_lyout.setVisibility(View.VISIBLE);
            Common.getHud().dismiss();
        }

    }
    /**
     * Requests the chosen device's records by serial and checkUserId, with the arguments 1 and 20.
     * The HUD is dismissed whatever the outcome.
     */
    private void getServerHuXiJia(final List<Device> deviceList, int i){
        httpService.getScanLogsList(deviceList.get(i).sn, deviceList.get(i).checkUserId, 1, 20, new HttpCallback<HttpResult<HuXiJiaRecordList>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("getCheckUserListonError--->"+e.getMsg());
                Common.getHud().dismiss();
            }

            @Override
            public void onSuccess(HttpResult<HuXiJiaRecordList> huXiJiaRecordListHttpResult) {
                // A null result skips straight to dismissing the HUD and leaves the list
                // unchanged.
                if(huXiJiaRecordListHttpResult !=null){
                    List<HuXiJiaRecord> list = huXiJiaRecordListHttpResult.getData().list;
                    // A list whose size equals Common.one shows the empty state instead of rows.
                    if (list.size() != Common.one) {
                        znawujilu_lyout.setVisibility(View.GONE);
                        for (HuXiJiaRecord huXiJiaRecord:list) {
                            // The same checkTime is converted once and then formatted twice, into
                            // separate date and time strings for the row.
                            String healty_date_tv = Common.getTimeDate(Common.getTimeShijianchuo(huXiJiaRecord.checkTime));
                            String healty_time_tv = Common.getTimeMS(Common.getTimeShijianchuo(huXiJiaRecord.checkTime));
                            double pef = huXiJiaRecord.pEF;
                            double fev1 = huXiJiaRecord.fEV1;
                            double fvc = huXiJiaRecord.fVC;
                            Double aDouble1 = new Double(pef);
                            Double aDouble2 = new Double(fev1);
                            Double aDouble3 = new Double(fvc);
                            // These are the fallback reference values used as divisors when the
                            // record's own params are not taken.
                            String param1= "665";
                            String param2="5.2";
                            String param3="6.27";
                            // Whether the params of each record replace the defaults is decided by
                            // the element at index Common.one, not by the current record. When
                            // they are taken, all three params come from the current record.
                            if (huXiJiaRecordListHttpResult.getData().list.get(Common.one).param1 != null) {
                                param1 = huXiJiaRecord.param1;
                                param2 = huXiJiaRecord.param2;
                                param3 = huXiJiaRecord.param3;
                            }

                            // The params must be numeric strings, because Double.parseDouble
                            // throws NumberFormatException otherwise.
                            Double parampef = Double.parseDouble(param1);
                            Double paramfev1 = Double.parseDouble(param2);
                            Double paramfvc= Double.parseDouble(param3);
                            double tv_pef_yuji;
                            double tv_fev1_yuji;
                            double tv_fvc_yuji;
                            String healthy_pef_num_tv;
                            String healthy_fev1_num_tv;
                            String heathy_fvc_num_tv;
                            int pef_pbnumber;
                            int fev1_pbnumber;
                            int fvcnumber;
                            if (aDouble1 == null) {
                                healthy_pef_num_tv = param1;
                                pef_pbnumber = 83;
                                tv_pef_yuji=83.3;
                            } else {
                                healthy_pef_num_tv=aDouble1.toString();
                                // The exact value feeds the text and the truncated value feeds the
                                // bar. For example, a pef of 332.5 against "665" gives 50.0, shown
                                // as "50.0%" with a red bar at 50.
                                tv_pef_yuji=pef/parampef*100.0;
                                pef_pbnumber = (int) (pef/parampef*100.0);
                            }
                            if (aDouble2 == null) {
                                healthy_fev1_num_tv = param2;
                                fev1_pbnumber = 83;
                                tv_fev1_yuji=83.3;
                            } else {
                                healthy_fev1_num_tv=aDouble2.toString();
                                tv_fev1_yuji=fev1/paramfev1*100.0;
                                fev1_pbnumber = (int) (fev1/paramfev1*100.0);
                            }
                            if (aDouble3 == null) {
                                heathy_fvc_num_tv = param3;
                                tv_fvc_yuji=83.3;
                                fvcnumber = 83;
                            } else {
                                heathy_fvc_num_tv=aDouble3.toString();
                                // This column uses fev1 divided by fvc, not a ratio against
                                // param3. For example, fev1 2.6 and fvc 3.25 give 80.0, which
                                // shows a yellow bar.
                                tv_fvc_yuji=fev1/fvc*100.0;
                                fvcnumber = (int) (fev1/fvc*100.0);
                            }
                            init( pef_pbnumber, fev1_pbnumber, fvcnumber, healty_date_tv,  healty_time_tv,  healthy_pef_num_tv,  healthy_fev1_num_tv,  heathy_fvc_num_tv,tv_pef_yuji,tv_fev1_yuji,tv_fvc_yuji);
                        }
                        // One notification after the whole loop redraws the list with all the
                        // appended rows.
                        commonAdapter.notifyDataSetChanged();
                    }else{
                        znawujilu_lyout.setVisibility(View.VISIBLE);
                    }
                }
                Common.getHud().dismiss();
            }
        });
    }

}
