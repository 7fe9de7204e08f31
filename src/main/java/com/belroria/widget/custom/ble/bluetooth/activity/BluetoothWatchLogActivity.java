/*
 * Lists stored watch records and shows upload progress as text with a drawn bar beneath it.
 * Records are loaded from WatchInfoDao in an AsyncTask on each onResume. EventBus events, received
 * only between onResume and onPause, become handler messages: WatchUpRecordEvent reloads the list,
 * and WatchLogEvent re-reads the progress saved as JSON under BLUE_PROCESS in shared preferences,
 * updates the text and redraws the bar. The bar's position and size come from blue_setting's
 * on-screen location and size, captured in onWindowFocusChanged.
 */
package com.belroria.widget.custom.ble.bluetooth.activity;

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

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.widget.custom.ble.bluetooth.adapter.WatchLogAdapter;
import com.belroria.widget.custom.ble.bluetooth.dao.WatchInfoDao;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.widget.custom.ble.bluetooth.event.WatchLogEvent;
import com.belroria.bluetooth.event.WatchUpRecordEvent;
import com.belroria.widget.custom.ble.bluetooth.net.UploadUtil;
import com.belroria.bluetooth.receive.BlueData;
import com.belroria.bluetooth.ui.ProcessView;
import com.belroria.widget.custom.ble.bluetooth.util.BlueLogUtil;
import com.belroria.bluetooth.util.SharedPreferencesUtil;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothBleExecutor;
import com.torvalio.util.JsonUtil;
import com.lornemex.common.util.string.StringUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class BluetoothWatchLogActivity extends BaseActivity  implements WatchLogAdapter.WatchLogAdapterCallback {

    /**
     * Static, so it can be used both by the AsyncTask and by the static handler, which only holds
     * a weak reference to the activity.
     */
    public static WatchInfoDao watchInfoDao = new WatchInfoDao();

    @BindView(R.id.top_title_title)
    TextView top_title_title;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.blue_setting)
    TextView blue_setting;

    @BindView(R.id.proShow)
    FrameLayout proShow;


    public class MyAsyncTask extends AsyncTask< Integer,Void,List<WatchInfo>> {

        @Override
        protected List<WatchInfo> doInBackground(Integer... params) {
            // The query runs off the main thread. The result is applied in onPostExecute, which
            // runs on the main thread.
            return watchInfoDao.findList();

        }

        @Override
        protected void onPostExecute(List<WatchInfo> result) {
            //初始化界面
            watchLogAdapter.setDatas(result);
            watchLogAdapter.notifyDataSetChanged();
            super.onPostExecute(result);

        }

    }

    static class BluetoothLogActivityHandler extends Handler {
        WeakReference<BluetoothWatchLogActivity> processorWeakReference;

        BluetoothLogActivityHandler(BluetoothWatchLogActivity processor) {
            this.processorWeakReference = new WeakReference<>(processor);
        }

        @SuppressWarnings({"unchecked"})
        public void handleMessage(android.os.Message msg) {
            BluetoothWatchLogActivity activity = processorWeakReference.get();
            switch (msg.what) {
                case BluetoothWatchLogActivity.MESSAGE_SHOW_MSG://更新监测记录列表
                    // msg.obj is the WatchUpRecordEvent from onEventMainThread, and its text is
                    // logged.
                    BlueLogUtil.writeLog("watch listview notify:"+msg.obj.toString());
                    // This path reloads synchronously on the handler's thread, unlike the
                    // AsyncTask used in onResume.
                    activity.watchLogAdapter.setDatas(BluetoothWatchLogActivity.watchInfoDao.findList());
                    activity.watchLogAdapter.notifyDataSetChanged();
                    break;
                case BluetoothWatchLogActivity.MESSAGE_SHOW_LOG://更新传输进度
                    BlueLogUtil.writeLog("watch log notify");
                    // Nothing is saved when the stored value is an empty string, and the label is
                    // then left unchanged.
                    Object str = SharedPreferencesUtil.getData(MyApplication.context, "BLUE_PROCESS", "");
                    if(!StringUtils.isEmpty(str.toString())){
                        BlueData blueData = JsonUtil.json2Bean(str.toString(), BlueData.class);
                        // A finished transfer shows the start date and total. An unfinished one
                        // shows current/max followed by the sequence value.
                        if(blueData.isOver()){
                            activity.blue_setting.setText("上传完成:"+ blueData.getBeginDate()+"("+blueData.getMax()+")");
                        }else{
                            activity.blue_setting.setText("传输进度:"+ blueData.getBeginDate()+"("+blueData.getCurrent()+"/"+blueData.getMax()+")  "+blueData.getSeq());
                        }
                    }
                    // The bar is redrawn on every log event, whether or not progress was read.
                    activity.dramProcess();
                    break;
                default:
                    break;
            }
        }
    }


    public static final int MESSAGE_SHOW_MSG = 100;//记录更新提醒
    public static final int MESSAGE_SHOW_LOG = 101;//写log提醒

    BluetoothLogActivityHandler handler = new BluetoothLogActivityHandler(this);

    WatchLogAdapter watchLogAdapter ;

    private int x = 0;
    private int y = 0;
    private int blueWidth =0;
    private int blueHeight=0;

    ProcessView processView=null;


    /**
     * Already on the main thread, but the event is still posted to the handler, so it is handled
     * after the work already queued.
     */
    public void onEventMainThread(WatchUpRecordEvent eventData)
    {//此方法运行在Main线程

        android.os.Message message = new android.os.Message();
        message.what = BluetoothWatchLogActivity.MESSAGE_SHOW_MSG;
        message.obj=eventData;
        handler.sendMessage(message);

    }

    public void onEventMainThread(WatchLogEvent logEvent)
    {//此方法运行在Main线程

        android.os.Message message = new android.os.Message();
        message.what = BluetoothWatchLogActivity.MESSAGE_SHOW_LOG;
        message.obj=logEvent;
        handler.sendMessage(message);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_watchrecordlist_layout);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.li_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                BluetoothBleExecutor.shareExecutor().stopScan();
                finishWithAnimation();
                break;
        }
    }

    private void initView() {
        top_title_title.setText("监测日志");
        // The activity is passed as both context and callback, so the adapter's upload requests
        // reach uploadItem.
        watchLogAdapter = new WatchLogAdapter(this,this);
        listview.setAdapter(watchLogAdapter);
        watchLogAdapter.notifyDataSetChanged();

        // Sets the initial label from the last saved progress, using slightly different prefixes
        // from the handler's update.
        BlueData blueData = getSharedPreferences();
        if(blueData!=null){
            if(blueData.isOver()){
                blue_setting.setText("上次完成:"+ blueData.getBeginDate()+"("+blueData.getMax()+")");
            }else{
                blue_setting.setText("传输进度"+ blueData.getBeginDate()+"("+blueData.getCurrent()+"/"+blueData.getMax()+")  "+blueData.getSeq());
            }
        }
    }

    private void initData(){
        BlueData blueData = new BlueData(12,6,"09-05 12:32","45");
        SharedPreferencesUtil.saveData(MyApplication.context, "BLUE_PROCESS", JsonUtil.bean2Json(blueData));
    }

    /**
     * Returns null when no progress has been saved. Otherwise it returns the parsed JSON.
     */
    private BlueData getSharedPreferences(){
        Object str = SharedPreferencesUtil.getData(MyApplication.context, "BLUE_PROCESS", "");
        if(!StringUtils.isEmpty(str.toString())){
            BlueData blueData = JsonUtil.json2Bean(str.toString(), BlueData.class);
            return blueData;
        }
        return null;
    }

    /**
     * View sizes and screen positions are known only after layout, so they are captured when focus
     * changes and the bar is drawn from them.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int []  location  =  new  int [ 2 ];
        blue_setting.getLocationOnScreen(location );
        x = location[0];
        blueHeight=blue_setting.getHeight();
        blueWidth=blue_setting.getWidth();
        System.out.println("dev----------old-------:"+x+":"+y+":"+blueHeight+":"+blueWidth);
        dramProcess();

    }

    /**
     * Each call first removes the bar added by the previous call, so repeated redraws do not stack
     * bars in proShow.
     */
    private void dramProcess(){
        if(processView!=null){
            proShow.removeView(processView);
        }
        BlueData blueData = getSharedPreferences();
        // The bar is drawn only once at least one item has finished, that is, when current is
        // above 1.
        if(blueData!=null&&!blueData.isOver()&&blueData.getCurrent()>1){
            // The width fraction counts finished items, current minus 1, out of max. For example,
            // current 6, max 12 and a width of 600 give 5/12 × 600 = 250 pixels.
            int process = (int) ((double)(blueData.getCurrent()-1)/(double)blueData.getMax()*(double)blueWidth);
            processView = new ProcessView(MyApplication.context,x,0,x+process,blueHeight);
            proShow.addView(processView);
        }
        // A finished transfer draws a bar across the full width of blue_setting.
        if(blueData!= null&&blueData.isOver()){
            processView = new ProcessView(MyApplication.context,x,0,x+blueWidth,blueHeight);
            proShow.addView(processView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyAsyncTask task= new MyAsyncTask();
        task.execute();

        // Paired with unregister in onPause, so events are received only while the screen is in
        // the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void uploadItem(WatchInfo scanData) {
        UploadUtil.startUpload();
    }
}
