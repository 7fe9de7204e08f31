/*
 * Shows the watch's Bluetooth connection state, a local list of watch records waiting for upload,
 * and a server-fetched list of report files that can be downloaded as PDFs. EventBus events arrive
 * on the main thread and are turned into Handler messages. These messages either reload the record
 * list or redraw the transfer text and progress bar from JSON stored under "BLUE_PROCESS". The
 * search button either offers to disconnect the current device or, once Bluetooth is on, starts a
 * scan and opens the search screen. Tapping a report opens a popup that starts a FileDownloader
 * task, and its buttons share that task's id and file path. onCreate registers with EventBus and
 * sets the global download monitor, and onDestroy releases both.
 */
package com.belroria.common.activity.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bluetooth.activity.BluetoothSearchActivity;
import com.belroria.bluetooth.adapter.WatchLogAdapter;
import com.belroria.bluetooth.dao.WatchInfoDao;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.bluetooth.event.WatchLogEvent;
import com.belroria.bluetooth.event.WatchReadinformain;
import com.belroria.bluetooth.event.WatchUpRecordEvent;
import com.belroria.bluetooth.net.UploadUtil;
import com.belroria.bluetooth.receive.BlueData;
import com.belroria.bluetooth.ui.ProcessView;
import com.belroria.bluetooth.util.BlueLogUtil;
import com.belroria.bluetooth.util.SdcardUtil;
import com.belroria.bluetooth.util.SharedPreferencesUtil;
import com.belroria.bluetooth.util.bluetooth.BluetoothExecutor;
import com.belroria.bluetooth.util.bluetooth.event.BluetoothEvent;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.DeviceData;
import com.belroria.net.bmc.data.WatchUploaFiles;
import com.belroria.net.bmc.data.WatchUploaFilesList;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.belroria.widget.custom.filedownload.GlobalMonitor;
import com.belroria.widget.custom.filedownload.Viewhodler;
import com.torvalio.util.DateUtil;
import com.torvalio.util.JsonUtil;
import com.lornemex.common.util.string.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.AsyncTask;

/**
 * Implements the record adapter's callback so a row can ask for an upload, and the item-click
 * listener used by the report list.
 */
public class BluetoothActivity extends BaseActivity implements WatchLogAdapter
                .WatchLogAdapterCallback, AdapterView.OnItemClickListener {
        /**
         * Static so the static handler, which has no other route to it, and MyAsyncTask can both
         * read the full record list through findList().
         */
        public static WatchInfoDao watchInfoDao = new WatchInfoDao();
        /**
         * Handler message code that reloads the whole record list from the DAO.
         */
        public static final int      MESSAGE_SHOW_MSG = 100;
        /**
         * Handler message code that rewrites the transfer status text and redraws the progress
         * bar.
         */
        public static final int      MESSAGE_SHOW_LOG = 101;
        /**
         * x, blueWidth and blueHeight are captured from blue_setting in onWindowFocusChanged and
         * bound the ProcessView overlay. y keeps its initial 0, because only x is read from the
         * location array.
         */
        private             int      x                = 0;
        private             int      y                = 0;
        private             int      blueWidth        = 0;
        private             int      blueHeight       = 0;
        /**
         * Login token read in initHeader and sent as the Authorization header on report downloads.
         * It stays null when no model is found for the logged-in user.
         */
        private             String   TOCKEN;
        /**
         * The overlay currently inside proShow. It is kept so dramProcess can remove it before
         * adding a new one; otherwise bars would stack.
         */
        ProcessView processView = null;

        @BindView(R.id.blutbooth_search_btn) Button blutbooth_search_btn;

        @BindView(R.id.blutbooth_yh_title_text_status_desc) TextView blutbooth_yh_title_text_status_desc;

        @BindView(R.id.blutbooth_yh_title_text_device_desc) TextView blutbooth_yh_title_text_device_desc;

        @BindView(R.id.blutbooth_yh_title_text_time_desc) TextView blutbooth_yh_title_text_time_desc;

        @BindView(R.id.bluetooth_listview) ListView bluetooth_listview;

        @BindView(R.id.yh_upload_tv) TextView yh_upload_tv;

        @BindView(com.yalantis.ucrop.R.id.tv_title) TextView  textViewtitle;
        @BindView(R.id.back_title)                  RelativeLayout imageViewback;

        @BindView(R.id.image_title) ImageView imageViewtitle;

        @BindView(R.id.yh_complete_tv) TextView yh_complete_tv;

        @BindView(R.id.yh_mine_report) RelativeLayout yh_mine_report;

        @BindView(R.id.blue_mineReport_listview) ListView blue_mineReport_listview;

        @BindView(R.id.proShow) FrameLayout proShow;

        @BindView(R.id.blue_setting) TextView blue_setting;

        /**
         * Created in initWidget with no data. It is filled by MyAsyncTask on resume and by
         * MESSAGE_SHOW_MSG.
         */
        WatchLogAdapter watchLogAdapter;
        private CommonAdapter commonAdapter;
        /**
         * The same instance is handed to commonAdapter, so getWatchList must clear and refill this
         * list in place rather than assign a new one.
         */
        private ArrayList<WatchUploaFiles> watchUploaFiles;
        private LayoutInflater             inflater;
        private PopupWindow                popupWindow;
        /**
         * Id returned by the most recent start() of a report download; the pause button pauses
         * this id.
         */
        private int                        downloadId1;

        private TextView    blue_file_path;
        private ProgressBar progressBar1;


        private TextView speedTv1;
        private Button   pause_btn_1;
        private Button   start_btn_1;
        private Button   delete_btn_1;
        private Button   blue_back;
        private TextView filenameTv1;

        /**
         * Declared static so it keeps no implicit reference to the activity. The activity is
         * reached through a weak reference, so queued messages do not keep it alive.
         */
        static class BluetoothLogActivityHandler extends Handler {
                WeakReference<BluetoothActivity> processorWeakReference;

                BluetoothLogActivityHandler(BluetoothActivity activity) {
                        processorWeakReference = new WeakReference<BluetoothActivity>
                                (activity);
                }

                @Override
                public void handleMessage(Message msg) {
                        BluetoothActivity searchActivity = processorWeakReference.get();
                        switch (msg.what) {

                                // The event object is only logged. The adapter is given a fresh
                                // full list from the DAO rather than being patched from the event.
                                case MESSAGE_SHOW_MSG:
                                        BlueLogUtil.writeLog("watch listview notify:"+msg.obj.toString());
                                        searchActivity.watchLogAdapter.setDatas
                                                (watchInfoDao.findList());
                                        searchActivity.watchLogAdapter.notifyDataSetChanged();
                                        break;
                                case MESSAGE_SHOW_LOG:
                                        BlueLogUtil.writeLog("watch log notify");
                                        // Reads the progress JSON saved under "BLUE_PROCESS". An
                                        // empty string means no transfer has been recorded, and
                                        // the text is left unchanged.
                                        String json = SharedPreferencesUtil.getData(MyApplication
                                                .context, "BLUE_PROCESS", "").toString();
                                        if (!StringUtils.isEmpty(json)) {
                                                BlueData blueData = JsonUtil.json2Bean(json,
                                                        BlueData.class);
                                                // A finished transfer shows its begin date and total
                                                // count. Otherwise the text shows begin date,
                                                // current/max and seq; for example, current 3 and
                                                // max 10 give "(3/10)".
                                                if (blueData.isOver()) {
                                                        searchActivity.blue_setting.setText("上传完成:" + blueData.getBeginDate()
                                                                + "(" + blueData.getMax() + ")");
                                                } else {
                                                        searchActivity.blue_setting.setText("传输进度:" + blueData.getBeginDate() + "(" +
                                                                blueData.getCurrent() + "/" + blueData.getMax() + ")" + "  " + blueData
                                                                        .getSeq());
                                                }
                                        }

                                        // Runs even when nothing is stored, in which case
                                        // dramProcess only removes the previous bar.
                                        searchActivity.dramProcess();
                                        break;

                        }
                }
        }


        /**
         * EventBus calls this on the main thread; posting a message defers the list reload to the
         * handler.
         */
        public void onEventMainThread(WatchUpRecordEvent watchUpRecordEvent) {
                Message message = new Message();
                message.what = MESSAGE_SHOW_MSG;
                message.obj = watchUpRecordEvent;
                handler.sendMessage(message);
        }

        /**
         * Same pattern as above, but triggers the progress text and bar redraw instead of the list
         * reload.
         */
        public void onEventMainThread(WatchLogEvent watchLogEvent) {
                Message message = new Message();
                message.what = MESSAGE_SHOW_LOG;
                message.obj = watchLogEvent;
                handler.sendMessage(message);
        }

        /**
         * A field initializer runs when the instance is constructed, before onCreate registers
         * with EventBus, so the handler already exists when the first event arrives.
         */
        BluetoothLogActivityHandler handler = new BluetoothLogActivityHandler(this);

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_bluetooth_yh);
                // Registered here and unregistered in onDestroy; every onEventMainThread method of
                // this class receives events only in between.
                EventBus.getDefault().register(this);
                // Both are set before any report download can be created, and setPopushWindows
                // builds the target path from getDefaultSaveRootPath().
                FileDownloadMonitor.setGlobalMonitor(GlobalMonitor.getImpl());
                FileDownloadUtils.setDefaultSaveRootPath(SdcardUtil.getStorageDirectory());


        }

        /**
         * Any Bluetooth event refreshes the header labels from the executor's current connect
         * info.
         */
        public void onEventMainThread(BluetoothEvent event) {
                showInfo();
        }

        /**
         * Saves the reported device serial in the private "bluetoothDsn" preferences, then asks
         * the server to bind that serial with type "1".
         */
        public void onEventMainThread(WatchReadinformain Readinformain) {

                System.out.println("WatchReadinformain--->" + Readinformain.getDevice_sn());
                SharedPreferences preferences;
                preferences = getSharedPreferences("bluetoothDsn", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("device_sn", Readinformain.getDevice_sn());
                // commit() writes synchronously, so the serial is stored before the bind request
                // is sent.
                editor.commit();
                setBindDevice(Readinformain.getDevice_sn(), "1");

        }

        /**
         * Request code that lets onActivityResult recognise the result of the Bluetooth-enable
         * request.
         */
        final private int REQUEST_OPEN_BT_CODE = 1;

        @OnClick({R.id.blutbooth_search_btn, R.id.yh_upload_tv, R.id.yh_complete_tv, R.id
                .back_title
        })
        public void onclck(View view) {
                switch (view.getId()) {
                        case R.id.blutbooth_search_btn:
                                // checkAndOpen returns false both when BLE is unsupported and when
                                // it has just launched the enable request. In the second case,
                                // scanning continues from onActivityResult.
                                if (checkAndOpen()) {
                                        BlueLogUtil.writeLog("watch scan status:" + (!BluetoothExecutor
                                                .shareExecutor().isScan()));
                                        final BluetoothExecutor.ConnectInfo connectInfo =
                                                BluetoothExecutor
                                                        .shareExecutor().getConnectInfo();

                                        // A connected device turns this button into a disconnect
                                        // action, matching the label showInfo puts on it.
                                        if (BluetoothExecutor.shareExecutor().isConnect
                                                (connectInfo.connect_address)) {

                                                AlertDialog alertDialog1 = new AlertDialog.Builder
                                                        (this)
                                                        .setTitle("断开蓝牙")
                                                        .setMessage("确定要断开蓝牙设备：" +
                                                                connectInfo.connect_name)
                                                        .setPositiveButton("确认", new
                                                                DialogInterface
                                                                        .OnClickListener() {
                                                                        @Override
                                                                        public void
                                                                        onClick(DialogInterface dialog, int which) {
                                                                                // The disconnect call runs on a new thread, so the
                                                                                // dialog's main-thread callback returns without
                                                                                // waiting for it.
                                                                                new Thread(new Runnable() {
                                                                                        @Override
                                                                                        public
                                                                                        void
                                                                                        run() {
                                                                                                BluetoothExecutor.shareExecutor().disconnect
                                                                                                        (connectInfo.connect_address);
                                                                                        }
                                                                                }).start();
                                                                        }
                                                                })
                                                        .setNegativeButton("取消", new
                                                                DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface
                                                                                                    dialog, int which) {

                                                                        }
                                                                }).create();
                                                alertDialog1.show();

                                        } else {
                                                // A scan is started only if none is running, so
                                                // repeated taps do not restart it. The search screen
                                                // opens either way.
                                                if (!BluetoothExecutor.shareExecutor().isScan()) {
                                                        BluetoothExecutor.shareExecutor()
                                                                .startScan();
                                                }
                                                startActivityWithAnimation(new Intent(this,
                                                        BluetoothSearchActivity.class));
                                        }
                                }
                                break;
                        // Upload tab: highlights this label, hides the report panel and shows the
                        // local record list.
                        case R.id.yh_upload_tv:
                                yh_upload_tv.setTextColor(getResources().getColor(R.color.blueee));
                                yh_complete_tv.setTextColor(getResources().getColor(com.yalantis.ucrop.R.color.black));
                                yh_mine_report.setVisibility(View.GONE);
                                bluetooth_listview.setVisibility(View.VISIBLE);
                                break;
                        // Report tab: shows the report panel and fetches page "1" of up to "200"
                        // entries from the server each time it is chosen.
                        case R.id.yh_complete_tv:
                                yh_complete_tv.setTextColor(getResources().getColor(R.color
                                        .blueee));
                                yh_upload_tv.setTextColor(getResources().getColor(com.yalantis.ucrop.R.color.black));
                                yh_mine_report.setVisibility(View.VISIBLE);
                                bluetooth_listview.setVisibility(View.GONE);
                                getWatchList("1", "200");
                                break;
                        case R.id.back_title:
                                this.finishWithAnimation();
                                break;
                        default:
                                break;
                }
        }

        /**
         * Returns true only when the device has BLE and the adapter is neither off nor turning
         * off. If it is off, the system enable dialog is launched and false is returned, so the
         * caller does nothing until onActivityResult. Without BLE it returns false with no
         * message.
         */
        private boolean checkAndOpen() {
                boolean result = false;
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        int initialBTState = BluetoothExecutor.shareExecutor().getState();
                        if (initialBTState == BluetoothAdapter.STATE_OFF
                                || initialBTState == BluetoothAdapter.STATE_TURNING_OFF) {
                                Intent enableBTIntent = new Intent(BluetoothAdapter
                                        .ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBTIntent, REQUEST_OPEN_BT_CODE);
                        } else {
                                result = true;
                        }
                }
                return result;
        }

        private void toast(String str) {
                Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only the enable request is handled here. RESULT_CANCELED means the user refused,
                // and any other result proceeds as if Bluetooth is now on.
                if (requestCode == REQUEST_OPEN_BT_CODE) {
                        if (resultCode == RESULT_CANCELED) {
                                toast("打开蓝牙失败");
                        } else {
                                // The ternary equals !isScan(), so the log shows true exactly when
                                // the next lines will start a scan.
                                BlueLogUtil.writeLog("watch scan status:" + (BluetoothExecutor
                                        .shareExecutor().isScan() ? false : true));
                                if (!BluetoothExecutor.shareExecutor().isScan()) {
                                        BluetoothExecutor.shareExecutor().startScan();
                                }
                                startActivityWithAnimation(new Intent(this, BluetoothSearchActivity.class));
                        }
                }
        }

        /**
         * setMineReport must run before getWatchList, because the fetch callback clears
         * watchUploaFiles and notifies commonAdapter, and both are created there.
         */
        @Override
        protected void initHeader() {
                imageViewback.setVisibility(View.VISIBLE);
                imageViewtitle.setVisibility(View.GONE);
                textViewtitle.setText("YH600");
                textViewtitle.setVisibility(View.VISIBLE);
                setMineReport();
                getWatchList("1", "200");
                // The token is assigned only when a user model exists for the login key.
                if (UserModel.findByKey(UserModel.loginUser()) != null) {
                        TOCKEN = UserModel.findByKey(UserModel.loginUser()).token;
                }

        }


        @Override
        protected void initWidget() {
                // Header labels are set before the adapters, from whatever connect info the
                // executor holds at this point.
                showInfo();
                watchLogAdapter = new WatchLogAdapter(this, this);
                bluetooth_listview.setAdapter(watchLogAdapter);
                watchLogAdapter.notifyDataSetChanged();
                // Shows the stored progress text at start-up with its own labels. No bar is drawn
                // here, because blue_setting has no measured size until the window gains focus.
                BlueData blueData = getSharedPreferences();
                if (blueData != null) {
                        if (blueData.isOver()) {
                                blue_setting.setText("上次完成:" + blueData.getBeginDate() + "(" + blueData.getMax() + ")");
                        } else {
                                blue_setting.setText("传输进度" + blueData.getBeginDate() + "(" +
                                        blueData.getCurrent() + "/" + blueData.getMax() + ")" + "  " + blueData.getSeq());
                        }
                }


        }

        /**
         * Returns the BlueData parsed from "BLUE_PROCESS", or null when nothing is stored.
         */
        private BlueData getSharedPreferences() {
                String json = SharedPreferencesUtil.getData(MyApplication
                        .context, "BLUE_PROCESS", "").toString();
                if (!StringUtils.isEmpty(json)) {
                        BlueData blueData = JsonUtil.json2Bean(json,
                                BlueData.class);
                        return blueData;
                }
                return null;
        }

        @Override
        protected void onResume() {
                super.onResume();
                // Reloads the record list from the DAO off the main thread on every resume, so
                // records saved while away become visible.
                new MyAsyncTask().execute();

        }

        /**
         * View sizes and screen positions are only reliable once the window has focus. This
         * captures blue_setting's screen x, width and height, then draws the bar.
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                int[] location = new int[2];
                blue_setting.getLocationOnScreen(location);
                x = location[0];
                blueHeight = blue_setting.getHeight();
                blueWidth = blue_setting.getWidth();
                dramProcess();
        }

        /**
         * Removes the previous overlay, then draws a bar from the stored progress. While in
         * progress with current above 1, the width is blueWidth*(current-1)/max; for example,
         * width 600, current 4 and max 10 give 180 pixels. A finished transfer gets the full
         * width. With nothing stored, or current at 1 or below, no bar is drawn.
         */
        private void dramProcess() {
                if (processView != null) {
                        proShow.removeView(processView);
                }
                BlueData blueData = getSharedPreferences();
                if (blueData != null && !blueData.isOver()) {
                        if (blueData.getCurrent() > 1) {
                                // current-1 counts the items already finished, so the bar first
                                // appears when the second item starts.
                                int totalWidth = (int) (blueWidth * ((double) (blueData.getCurrent() - 1) / blueData.getMax()));
                                processView = new ProcessView(MyApplication.context, x, y, x + totalWidth, blueHeight);
                                proShow.addView(processView);
                        }



                }

                if (blueData != null && blueData.isOver()) {
                        // processView is reassigned here as well, so the removal at the top of the
                        // next call always targets the bar last added.
                        processView = new ProcessView(MyApplication.context, x, y, x + blueWidth, blueHeight);
                        proShow.addView(processView);
                }
        }

        /**
         * The DAO query runs in doInBackground. The adapter is updated in onPostExecute, which the
         * AsyncTask contract runs back on the main thread.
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

        /**
         * When the remembered address is connected, shows the connected status, a disconnect label
         * and the device name. Otherwise it shows the search label and pre_connect_name. The
         * connect time is shown in both cases.
         */
        protected void showInfo() {
                BluetoothExecutor.ConnectInfo connectInfo = BluetoothExecutor.shareExecutor()
                        .getConnectInfo();
                if (BluetoothExecutor.shareExecutor().isConnect(connectInfo.connect_address)) {
                        blutbooth_yh_title_text_status_desc.setText("已连接");
                        blutbooth_search_btn.setText("断开蓝牙设备");
                        blutbooth_yh_title_text_device_desc.setText(connectInfo
                                .connect_name);
                } else {
                        blutbooth_yh_title_text_status_desc.setText("未连接");
                        blutbooth_search_btn.setText("搜索蓝牙设备");
                        blutbooth_yh_title_text_device_desc.setText(connectInfo
                                .pre_connect_name);
                }
                blutbooth_yh_title_text_time_desc.setText(connectInfo.connect_time);
        }

        /**
         * Both this and uploadItem only trigger UploadUtil.startUpload(); the row passed to
         * uploadItem is not read.
         */
        @Override
        protected void setWidgetState() {
                UploadUtil.startUpload();
        }

        @Override
        public void uploadItem(WatchInfo scanData) {
                UploadUtil.startUpload();
        }


        /**
         * 手表绑定设备
         *
         * @param sn
         */
        private void setBindDevice(String sn, String type) {
                // Both outcomes are only printed to standard output; nothing on screen changes
                // after the bind.
                DeviceData deviceData = new DeviceData();
                deviceData.sn = sn;
                deviceData.type = type;
                httpService.bindDevice(deviceData, new HttpCallback<HttpResult<Device>>() {
                        @Override
                        public void onError(HttpException e) {
                                System.out.println("onError-blue-->" + e.getMsg());
                        }

                        @Override
                        public void onSuccess(HttpResult<Device> deviceHttpResult) {
                                System.out.println("onSuccess-blue-sn-->" + deviceHttpResult
                                        .getData().sn);
                        }

                });

        }

        /**
         * On success with data, replaces the contents of watchUploaFiles with the returned page's
         * list. The adapter is notified even when data is null, in which case the old entries
         * stay.
         */
        private void getWatchList(String page, String size) {


                httpService.getWatchList(page, size, new HttpCallback<HttpResult<WatchUploaFilesList>>() {
                        @Override
                        public void onError(HttpException e) {
                                System.out.println("onError--->" + e.getMsg());
                        }

                        @Override
                        public void onSuccess(HttpResult<WatchUploaFilesList>
                                                      WatchUploaFilesListHttpResult) {
                                System.out.println("onSuccess--->" + WatchUploaFilesListHttpResult
                                        .getMsg());
                                if (WatchUploaFilesListHttpResult.getData() != null) {
                                        // Clearing first means a reload replaces entries instead
                                        // of appending duplicates.
                                        watchUploaFiles.clear();
                                        List<WatchUploaFiles> list = WatchUploaFilesListHttpResult
                                                .getData().list;
                                        for (WatchUploaFiles watchUploaFilesArrayList : list) {
                                                setWatchUploaFiles(watchUploaFilesArrayList);
                                        }
                                }
                                commonAdapter.notifyDataSetChanged();
                        }
                });
        }

        /**
         * Creates the backing list and the report adapter. conver looks up the row by holder
         * position in watchUploaFiles rather than using the passed object. A non-null report gets
         * the download label, and any other row gets the waiting label.
         */
        private void setMineReport() {
                watchUploaFiles = new ArrayList<WatchUploaFiles>();
                commonAdapter = new CommonAdapter(this, R.layout
                        .watchlog_report_item, watchUploaFiles) {
                        @Override
                        public void conver(ViewHolder holder, Object o) {
                                holder.setText(R.id.watch_time_tv, DateUtil.getString(DateUtil
                                        .getSimpleDate
                                                (watchUploaFiles.get
                                                        (holder
                                                                .getPosition
                                                                        ()).watchTime)));
                                if (watchUploaFiles.get(holder.getPosition()).report != null) {
                                        holder.setText(R.id.watch_report_tv, getString(R.string.RportDownload));
                                } else {
                                        holder.setText(R.id.watch_report_tv, getString(R.string
                                                .WaitingForDownload));
                                }
                        }
                };

                blue_mineReport_listview.setAdapter(commonAdapter);
                // The activity itself handles taps, through onItemClick below.
                blue_mineReport_listview.setOnItemClickListener(this);
        }

        /**
         * Appends one entry. getWatchList calls it once per returned item, after clearing the
         * list.
         */
        private void setWatchUploaFiles(WatchUploaFiles watchUploaFiles) {

                this.watchUploaFiles.add(watchUploaFiles);
        }

        /**
         * Only entries with a non-null report open the download popup; taps on other rows do
         * nothing. The id is kept in reportId so the start button can rebuild the same task.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (watchUploaFiles.get(position).report != null) {
                        System.out.println("--->" + watchUploaFiles.get(position).report);
                        reportId = watchUploaFiles.get(position).id;
                        setPopushWindows(reportId);
                }

        }

        /**
         * Target file of the current report download. It is set in setPopushWindows and read by
         * createDownloadTask and by the delete and view buttons.
         */
        private String path;

        /**
         * Builds the path as root/bmc/watch/report/<reportId>.pdf under the download save root. It
         * then shows a focusable, full-width popup centred over blue_re_consult. A background
         * drawable is set because the platform needs one before a touch outside or the back key
         * can dismiss a PopupWindow.
         */
        private void setPopushWindows(String reportId) {
                path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator +
                        "bmc/watch/report" + File.separator + reportId + ".pdf";
                inflater = LayoutInflater.from(BluetoothActivity.this);
                View view = inflater.inflate(R.layout.custom_popup_proress, null);
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAtLocation((android.view.View) findViewById(R.id.blue_re_consult), Gravity
                        .CENTER, 0, 0);
                // These views must be found before createDownloadTask, because the Viewhodler it
                // builds receives the progress bar, speed text, filename text, path text and back
                // button.
                start_btn_1 = (Button) view.findViewById(R.id.start_btn_1);
                pause_btn_1 = (Button) view.findViewById(R.id.pause_btn_1);
                delete_btn_1 = (Button) view.findViewById(R.id.delete_btn_1);
                blue_back = (Button) view.findViewById(R.id.blue_back);
                filenameTv1 = (TextView) view.findViewById(R.id.filename_tv_1);
                speedTv1 = (TextView) view.findViewById(R.id.speed_tv_1);
                blue_file_path = (TextView) view.findViewById(R.id.blue_file_path);
                progressBar1 = (ProgressBar) view.findViewById(R.id.progressBar_1);
                // Each button gets its own listener instance, but all of them switch on the
                // clicked view's id and share the activity's fields.
                start_btn_1.setOnClickListener(new OnclickListen());
                pause_btn_1.setOnClickListener(new OnclickListen());
                delete_btn_1.setOnClickListener(new OnclickListen());
                blue_back.setOnClickListener(new OnclickListen());
                // The download starts as soon as the popup opens, and its id is kept for the pause
                // button.
                downloadId1 = createDownloadTask(reportId).start();

        }

        /**
         * Id of the report last tapped. Starts empty and is overwritten on each tap of an entry
         * that has a report.
         */
        private String reportId = "";

        /**
         * The URL is BASEURLFILEDOWNLOAD followed by the report id, and isDir false makes path the
         * full file path. The Viewhodler is stored as the task's tag, and every listener callback
         * casts it back and forwards the state change to it. Progress is reported at most 300
         * times, and speed is recalculated at least 400 ms apart.
         */
        private BaseDownloadTask createDownloadTask(String reportId) {
                String url = Common.BASEURLFILEDOWNLOAD + reportId;
                String path = this.path;
                boolean isDir = false;
                // The holder gets a weak reference to the activity, so a running download does not
                // keep a finished activity alive.
                Viewhodler viewhodler = new Viewhodler(new WeakReference<>(BluetoothActivity.this),
                        progressBar1, null, speedTv1, 1);
                viewhodler.setFilenameTv(filenameTv1);
                viewhodler.setFilePath(blue_file_path);
                viewhodler.setBlue_back(blue_back);
                return FileDownloader.getImpl().create(url)
                        .addHeader("AppCode", "YOUR_APP_CODE")
                        .addHeader("Authorization", TOCKEN)
                        .setPath(path, isDir)
                        .setCallbackProgressTimes(300)
                        .setMinIntervalUpdateSpeed(400)
                        .setTag(viewhodler)
                        .setListener(new FileDownloadSampleListener() {
                                // Every callback calls super first, then updates the holder taken
                                // from the tag. The tag is always a Viewhodler, because this
                                // method set it.
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        super.pending(task, soFarBytes, totalBytes);
                                        ((Viewhodler) task.getTag()).updatePending(task);
                                }

                                // soFarBytes and totalBytes are forwarded with the task's current
                                // speed, for the progress bar and speed text.
                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        super.progress(task, soFarBytes, totalBytes);
                                        ((Viewhodler) task.getTag()).updateProgress(soFarBytes,
                                                totalBytes, task.getSpeed());
                                }

                                // The holder receives the throwable and the last measured speed.
                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                        super.error(task, e);
                                        ((Viewhodler) task.getTag()).updateError(e, task.getSpeed());
                                }

                                // The holder receives the server etag and the final filename
                                // chosen for the task.
                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                                        ((Viewhodler) task.getTag()).updateConnected(etag, task.getFilename());
                                }

                                // Called when the pause button stops the task; the holder is given
                                // the last speed.
                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        super.paused(task, soFarBytes, totalBytes);
                                        ((Viewhodler) task.getTag()).updatePaused(task.getSpeed());
                                }

                                // On completion, updateCompleted runs first and then
                                // updatePending, in that order.
                                @Override
                                protected void completed(BaseDownloadTask task) {
                                        super.completed(task);
                                        ((Viewhodler) task.getTag()).updateCompleted(task);
                                        ((Viewhodler) task.getTag()).updatePending(task);
                                }

                                // FileDownloader calls warn when an identical task is already
                                // pending or running, for example after a second tap on the start
                                // button.
                                @Override
                                protected void warn(BaseDownloadTask task) {
                                        super.warn(task);
                                        ((Viewhodler) task.getTag()).updateWarn();
                                }
                        });
        }

        /**
         * unBindServiceIfIdle keeps the download service bound while any task is still running.
         * The global monitor set in onCreate is released here.
         */
        @Override
        protected void onDestroy() {
                super.onDestroy();
                EventBus.getDefault().unregister(this);
                FileDownloader.getImpl().unBindServiceIfIdle();
                FileDownloadMonitor.releaseGlobalMonitor();
        }

        /**
         * Start builds a fresh task for the same reportId and path. Pause stops the task in
         * downloadId1. Delete removes the file and its temp file. Back optionally opens the PDF,
         * then dismisses the popup.
         */
        private class OnclickListen implements View.OnClickListener {


                @Override
                public void onClick(View v) {
                        switch (v.getId()) {
                                case R.id.start_btn_1:
                                        // downloadId1 is overwritten so that pause always targets
                                        // the most recently started task.
                                        downloadId1 = createDownloadTask(reportId).start();
                                        break;
                                case R.id.pause_btn_1:
                                        FileDownloader.getImpl().pause(downloadId1);
                                        break;
                                case R.id.delete_btn_1:
                                        // Both the finished file and FileDownloader's temp file
                                        // for the same path are removed. File.delete() returns
                                        // false without throwing when a file is absent.
                                        File file1 = new File(path);
                                        file1.delete();
                                        new File(FileDownloadUtils.getTempPath(path)).delete();
                                        ToastUtil.showStringToast("文档已删除");
                                        break;
                                case R.id.blue_back:
                                        if (popupWindow != null) {
                                                // Opening PdfActivity depends only on the button's
                                                // current text. createDownloadTask passed this same
                                                // button to the Viewhodler.
                                                if (blue_back.getText().equals("查看")) {
                                                        Intent intent = new Intent(BluetoothActivity.this, PdfActivity.class);
                                                        intent.putExtra("path", path);
                                                        startActivityWithAnimation(intent);
                                                }

                                                // The popup closes whether or not the PDF screen was
                                                // opened.
                                                popupWindow.dismiss();
                                        }

                        }
                }
        }
}
