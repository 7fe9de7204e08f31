/*
 * Sets up process-wide state when the app starts. It reads server hosts and URLs from the manifest
 * meta-data into static fields and Common, then builds the dependency graph. After that, inside
 * onCreate, it starts the database layer, push, the Bluetooth executors, chat, file downloads and
 * the WeChat API in a fixed order. Later code reaches this state through the static fields,
 * get(Context) or getInstance(). The chat context is initialised only in the main process, and the
 * local database drops one table on any version increase.
 */
package com.belroria.bmc_patient_android.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.lornemex.common.application.BaseApplication;
import com.belroria.utils.Common;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.database.NameDBHelper;
import com.belroria.bluetooth.util.bluetooth.BluetoothExecutor;
import com.belroria.modules.AppModule;
import com.belroria.rong.context.RongyunAppContext;
import com.torvalio.util.BundleUtil;
import com.belroria.utils.GodspeedContext;
import com.belroria.utils.LogoutUtil;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothBleExecutor;
import com.torvalio.util.LogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import io.rong.imkit.RongIM;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends BaseApplication {

    public static Context CONTEXT;
    protected AppComponent component;
    public static String api_host;
    public static String crm_host;
    public static String crm_host_JiFen;
    public static String user_host;
    public static String breath_api_host;
    public static String watch_host;
    public static String upload_image;
    public static String case_image_host;
    /**
     * Used unless the manifest supplies rongyun_api_host; see onCreate.
     */
    public static String rongyun_api_host = "http://api.cn.ronghub.com/";
    public static String crm_host_JiFen_Other;
    public static String jpush_id;
    public static String imei;
    public static String device = "android";
    public static LogoutUtil logoutUtil;

    public AppComponent component() {
        return component;
    }

    private static MyApplication instance;

    public MyApplication() {
        super("bmc");
    }

    /**
     * Casts the application context, so it only works when MyApplication is the process's
     * Application class; otherwise a ClassCastException is thrown.
     */
    public static MyApplication get(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in the secondary dex files
        // can be loaded by everything that follows.
        MultiDex.install(this);
    }

    private void setupGraph() {

        // No HttpServiceModule is passed, so the builder creates a default one; services are
        // created lazily on first request.
        this.component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        component.inject(MyApplication.this);
        com.torvalio.util.LogUtil.d("" + component);

    }

    @Override
    public void onCreate() {
        // Both IDs are read before TCAgent.init; a key missing from the meta-data yields null, not
        // the empty default of getMetaValue.
        final String TD_APP_ID = getMetaValue("TD_APP_ID");
        final String TD_CHANNEL_ID = getMetaValue("TD_CHANNEL_ID");
        GodspeedContext.context = this;
        logoutUtil = new LogoutUtil(getApplicationContext());

        TCAgent.LOG_ON = true; //Log开关
        TCAgent.init(getApplicationContext(), TD_APP_ID, TD_CHANNEL_ID);

        TCAgent.setReportUncaughtExceptions(true);
        // All host fields and Common URLs are filled before setupGraph and super.onCreate run, so
        // code executed from those calls sees the manifest values.
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            user_host = BundleUtil.getStringFormBundle(metaData, "user_host");
            api_host = BundleUtil.getStringFormBundle(metaData, "api_host");
            breath_api_host = BundleUtil.getStringFormBundle(metaData, "breath_api_host");
            watch_host = BundleUtil.getStringFormBundle(metaData, "watch_host");
            upload_image = BundleUtil.getStringFormBundle(metaData, "upload_image");
            case_image_host = BundleUtil.getStringFormBundle(metaData, "case_image_host");
            crm_host = BundleUtil.getStringFormBundle(metaData, "crm_host");
            crm_host_JiFen = BundleUtil.getStringFormBundle(metaData, "crm_host_JiFen");
            crm_host_JiFen_Other = BundleUtil.getStringFormBundle(metaData, "crm_host_JiFen_Other");
            Common.BaseUrl = BundleUtil.getStringFormBundle(metaData, "base_url");
            Common.BaseimageUrl = BundleUtil.getStringFormBundle(metaData, "base_image_url");
            // Unlike the lines around them, these two keep their current Common value when the key
            // is missing, via the default argument of Bundle.getString.
            Common.JiFenImageUrl = metaData.getString("jifen_image_url", Common.JiFenImageUrl);
            Common.JiFenImageIcronUrl = metaData.getString("jifen_icon_url", Common.JiFenImageIcronUrl);
            Common.BASEURLFILEDOWNLOAD = BundleUtil.getStringFormBundle(metaData, "report_file_url");
            // The chat host may be pointed elsewhere by the manifest; the fixed one stays the default.
            String rongyunHost = BundleUtil.getStringFormBundle(metaData, "rongyun_api_host");
            if (rongyunHost != null) {
                rongyun_api_host = rongyunHost;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, every field from this block keeps its previous value
            // (null for those never set) and start-up continues.
            e.printStackTrace();
        }
        setupGraph();

        // context is set before super.onCreate, and initDB below reads it when building the
        // database helper.
        context = this;
        super.onCreate();
        FlowConfig.Builder builder = new FlowConfig.Builder(getApplicationContext());
        FlowManager.init(builder.build());
        // getInstance() returns null until this line has run.
        instance = this;
        // 初始化 JPush
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);
        // The device id is read only after JPush is initialised on the line above.
        imei = JPushInterface.getUdid(context);
        BluetoothExecutor.shareExecutor().register(MyApplication.this);
        BluetoothBleExecutor.shareExecutor().register(MyApplication.this);
        // 融云初始化
        RongIM.init(getApplicationContext());
        // If getCurProcessName finds no matching pid it returns null, equals fails, and the chat
        // context is skipped, as it is in any process whose name differs from the package name.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongyunAppContext.init(this);
        }
        setFileDownload();
        setApi();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public String getMetaValue(String metaKey) {
        String apiKey = "";
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            apiKey = ai.metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return apiKey;
    }

    @Override
    public void initDB() {
        System.out.println("--------------");
        System.out.println("--------------" + versionCode);
        System.out.println("--------------" + app_identity);
        System.out.println("--------------" + upgradeListener);
        System.out.println("--------------" + context);
        // Opens the database named by app_identity at versionCode, routing version changes to
        // upgradeListener; the resulting executor is stored in dbExecutor.
        NameDBHelper nameDBHelper = new NameDBHelper(context,
                app_identity,
                versionCode,
                upgradeListener,
                null);
        dbExecutor = DBExecutor.getInstance(nameDBHelper);
    }

    NameDBHelper.UpgradeListener upgradeListener = new NameDBHelper.UpgradeListener() {
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.d("----onUpgrade----oldVersion:" + oldVersion + "; newVersion:" + newVersion);
            // Only an upgrade drops the watch-info table, e.g. going from 8 to 9; an equal or
            // lower new version leaves the schema untouched.
            if (newVersion > oldVersion) {
                db.execSQL("DROP TABLE IF EXISTS com_belroria_bluetooth_entity_WatchInfo");
            }
        }
    };

    /**
     * Finds the name of the calling process by matching its pid against the running-process list;
     * returns null when no entry matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    private final static String TAG = "FileDownloadApplication";
    private static boolean mHasCheckedUpdate = false;

    private void setFileDownload() {
        // CONTEXT is assigned only here, so it stays null until setFileDownload runs near the end
        // of onCreate.
        CONTEXT = this;
        FileDownloadLog.NEED_LOG = false;

        // Downloads use an OkHttp client that waits at most 15 seconds (15_000 ms) to connect and
        // bypasses any system proxy with Proxy.NO_PROXY.
        FileDownloader.init(getApplicationContext(), new FileDownloadHelper.OkHttpClientCustomMaker() {
            @Override
            public OkHttpClient customMake() {
                final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(15_000, TimeUnit.MILLISECONDS);
                builder.proxy(Proxy.NO_PROXY);
                return builder.build();
            }
        });
    }

    public void setApi() {
        // The null check means repeated calls reuse the first client instead of creating and
        // registering a new one.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
            wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        }
    }

    /**
     * Returns null until setApi has run, which onCreate does as its last step.
     */
    public IWXAPI getApi() {
        return wxApi;
    }

    private IWXAPI wxApi;
}
