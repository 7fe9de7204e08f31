/*
 * Shows the watch monitoring log: a list of WatchInfo records, plus a status line with a progress
 * bar for the current Bluetooth transfer. The list is loaded from the shared WatchInfoDao on a
 * background task in onResume, and it is reloaded whenever a WatchUpRecordEvent arrives. The
 * status text and bar are rebuilt from the BlueData JSON stored under the BLUE_PROCESS preference
 * on create, on window focus and on each WatchLogEvent. EventBus events arrive only between
 * onResume and onPause, and they are re-posted through a Handler so the UI work runs on the main
 * looper.
 */
package com.belroria.bluetooth.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belroria.bluetooth.adapter.WatchLogAdapter;
import com.belroria.bluetooth.dao.WatchInfoDao;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.bluetooth.event.WatchLogEvent;
import com.belroria.bluetooth.event.WatchUpRecordEvent;
import com.belroria.bluetooth.net.UploadUtil;
import com.belroria.bluetooth.receive.BlueData;
import com.belroria.bluetooth.ui.ProcessView;
import com.belroria.bluetooth.util.BlueLogUtil;
import com.belroria.bluetooth.util.SharedPreferencesUtil;
import com.belroria.bluetooth.util.bluetooth.BluetoothExecutor;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.torvalio.util.JsonUtil;
import com.lornemex.common.util.string.StringUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class BluetoothWatchLogActivity extends BaseActivity implements WatchLogAdapter.WatchLogAdapterCallback {
    public static final int MESSAGE_SHOW_MSG = 100;
    public static final int MESSAGE_SHOW_LOG = 101;
    /**
     * Static, so one DAO instance is shared by the handler, the background task and every instance
     * of this activity.
     */
    public static WatchInfoDao watchInfoDao = new WatchInfoDao();
    @BindView(R.id.top_title_title)
    TextView top_title_title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.proShow)
    FrameLayout proShow;
    @BindView(R.id.blue_setting)
    TextView blue_setting;
    WatchLogAdapter watchLogAdapter;
    /**
     * Screen x of blue_setting and its size, captured in onWindowFocusChanged. dramProcess uses
     * them as the bar's bounds, so a bar drawn before the first focus change has zero width.
     */
    private int x = 0;
    private int y = 0;
    private int blueWidth = 0;
    private int blueHeight = 0;
    /**
     * The bar currently in proShow, kept so dramProcess can remove it before adding a new one.
     */
    ProcessView processView = null;
    BluetoothLogActivityHandler handler = new BluetoothLogActivityHandler(this);
    /**
     * Holds the activity only through a WeakReference, so queued messages don't keep a finished
     * activity in memory.
     */
    static class BluetoothLogActivityHandler extends Handler{
        WeakReference<BluetoothWatchLogActivity> processorWeakReference;
        BluetoothLogActivityHandler(BluetoothWatchLogActivity activity){
            this.processorWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            BluetoothWatchLogActivity searchActivity = this.processorWeakReference.get();
            switch (msg.what){
                case MESSAGE_SHOW_MSG:
                {
                    BlueLogUtil.writeLog("watch listview notify:"+msg.obj.toString());
                    // Re-reads the whole list from the DAO; the event itself is only logged.
                    searchActivity.watchLogAdapter.setDatas(watchInfoDao.findList());
                    searchActivity.watchLogAdapter.notifyDataSetChanged();
                }
                break;
                case MESSAGE_SHOW_LOG:
                {
                    BlueLogUtil.writeLog("watch log notify");
                    // Progress is read fresh from preferences. An empty value leaves the label
                    // text unchanged, but the bar is still redrawn below.
                    String process = SharedPreferencesUtil.getData(MyApplication.context, "BLUE_PROCESS","").toString();
                    if(!StringUtils.isEmpty(process)){
                        BlueData blueData = JsonUtil.json2Bean(process,BlueData.class);
                        if(blueData.isOver()){
                            searchActivity.blue_setting.setText("上传完成:"+blueData.getBeginDate()+"("+blueData.getMax()+")");
                        }else{
                            searchActivity.blue_setting.setText("传输进度:"+blueData.getBeginDate()+"("+blueData.getCurrent()+"/"+blueData.getMax()+")  "+blueData.getSeq());
                        }
                    }
                    searchActivity.dramProcess();
                }
                break;
            }
        }
    }

    /**
     * Each event is wrapped in a Message so the list reload runs in the handler rather than inside
     * the EventBus call.
     */
    public void onEventMainThread(WatchUpRecordEvent event) {
        Message message = new Message();
        message.what = MESSAGE_SHOW_MSG;
        message.obj=event;
        handler.sendMessage(message);
    }
    public void onEventMainThread(WatchLogEvent event) {
        Message message = new Message();
        message.what = MESSAGE_SHOW_LOG;
        message.obj=event;
        handler.sendMessage(message);
    }
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchrecordlist_layout);
        ButterKnife.bind(BluetoothWatchLogActivity.this);
        initView();
    }

    @OnClick({R.id.li_back, })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // Stops any running scan before the screen closes.
                BluetoothExecutor.shareExecutor().stopScan();
                finishWithAnimation();
                break;
        }
    }
    private void initView() {
        top_title_title.setText("监测日志");
        watchLogAdapter = new WatchLogAdapter(this, BluetoothWatchLogActivity.this);
        listview.setAdapter(watchLogAdapter);
        watchLogAdapter.notifyDataSetChanged();

        // Shows the last saved transfer state at startup. With nothing saved, the label keeps its
        // layout text.
        BlueData blueData = getSharedPreferences();
        if (blueData != null) {
            if (blueData.isOver()) {
                blue_setting.setText("上次完成:" + blueData.getBeginDate() + "(" + blueData.getMax() + ")");
            } else {

                blue_setting.setText("传输进度" + blueData.getBeginDate() + "(" + blueData.getCurrent() + "/" + blueData.getMax() + ")  " + blueData.getSeq());
            }
        }
    }
    private void initData(){
        BlueData blueData = new BlueData(12,6,"09-05 12:32","45");
        SharedPreferencesUtil.saveData(MyApplication.context, "BLUE_PROCESS",JsonUtil.bean2Json(blueData));
    }
    /**
     * Returns null when no progress JSON is stored, and callers use that to skip both the label
     * and the bar.
     */
    private BlueData getSharedPreferences(){
        String json = SharedPreferencesUtil.getData(MyApplication.context,"BLUE_PROCESS","").toString();
        if(!StringUtils.isEmpty(json)){
            BlueData blueData = JsonUtil.json2Bean(json,BlueData.class);
            return blueData;
        }
        return null;
    }

    /**
     * Runs after layout, when blue_setting has a real position and size, so its geometry is
     * captured here before the bar is drawn.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int[] location = new int[2];
        blue_setting.getLocationOnScreen(location);
        x= location[0];
        blueHeight = blue_setting.getHeight();
        blueWidth = blue_setting.getWidth();
        System.out.println("dev----------old-------:"+x+":"+y+":"+blueHeight+":"+blueWidth);
        dramProcess();
    }
    /**
     * Replaces any existing bar. An unfinished transfer with current above 1 gets a bar of
     * (current-1)/max of the label width: current 7, max 12 and width 300 give 6/12*300 = 150
     * pixels starting at x. A finished transfer fills the full width, and a current of 0 or 1
     * draws nothing.
     */
    private void dramProcess(){
        if(processView!=null){
            proShow.removeView(processView);
        }
        BlueData blueData = getSharedPreferences();
        if(blueData!=null&& !blueData.isOver() && blueData.getCurrent()>1){
            // Casting to double before dividing keeps the ratio from truncating to 0 under integer
            // division.
            int widthShow = (int)((double)(blueData.getCurrent()-1)/(double)blueData.getMax()*blueWidth);
            processView = new ProcessView(MyApplication.context,x,0,(x+widthShow),blueHeight);
            proShow.addView(processView);
        }
        if(blueData!=null&& blueData.isOver()){
            processView = new ProcessView(MyApplication.context,x,0,x+blueWidth,blueHeight);
            proShow.addView(processView);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The initial list load runs in the background and is applied on the main thread. Events
        // registered next each trigger a full reload as well.
        new MyAsyncTask().execute();
        EventBus.getDefault().register(this);
    }

    /**
     * Non-static inner task, so onPostExecute can reach the activity's adapter. doInBackground
     * queries the DAO off the main thread.
     */
    public class MyAsyncTask extends AsyncTask<Integer, Void, List<WatchInfo>> {
        @Override
        protected List<WatchInfo> doInBackground(Integer... params) {
            return watchInfoDao.findList();
        }

        @Override
        protected void onPostExecute(List<WatchInfo> watchInfoList) {
            watchLogAdapter.setDatas(watchInfoList);
            watchLogAdapter.notifyDataSetChanged();
            super.onPostExecute(watchInfoList);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so the activity gets no events while paused.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void uploadItem(WatchInfo scanData) {
        UploadUtil.startUpload();
    }
}
