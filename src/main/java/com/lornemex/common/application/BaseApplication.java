/*
 * Base Application that resolves an identity string at startup and publishes the context,
 * resources, package name and two SharedPreferences stores through static fields. It then calls
 * the subclass's initDB and sets up FileDownloader with its own OkHttp client. The static fields
 * are filled only in onCreate, so code reading them earlier sees null or the defaults. initDB runs
 * after the context and preferences are set, so a subclass may use them there.
 */
package com.lornemex.common.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.lornemex.common.util.ContextUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.shizhefei.db.DBExecutor;
import com.torvalio.util.BundleUtil;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class BaseApplication extends Application {

    /**
     * Default identity, replaced by the constructor argument and then by manifest meta-data when
     * that is present.
     */
    public static String app_identity = "WATCHDB";
    public static int versionCode = 1;
    public static String versionName = "1.0";
    public static String pkgName;
    public static Context context;
    public static Resources resources;
    public static DBExecutor dbExecutor;
    public static SharedPreferences preferences;
    public static SharedPreferences preferencesOne;

    /**
     * Each subclass supplies its identity here, and the value is written to the static field
     * shared by the whole process.
     */
    public BaseApplication(String id){
        app_identity = id;
    }

    public abstract void initDB();

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The manifest meta-data key "app_identify", when present, overrides the id given to the constructor.
            // If the package lookup throws, the constructor's value is kept.
            String metaIdentity = BundleUtil.getStringFormBundle(appInfo.metaData,"app_identify");
            if (metaIdentity != null) {
                app_identity = metaIdentity;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null is reached only when the subclass passed null and the manifest gives no value; the
        // Error then aborts startup.
        if (app_identity == null){
            throw new Error("this.app_identity no null");
        }

        context = getApplicationContext();
        resources = getResources();
        // The preferences file is named after the identity, so apps built with different
        // identities keep separate stores.
        preferences = getSharedPreferences(app_identity, MODE_PRIVATE);
        // A second store with a fixed name, shared regardless of identity.
        preferencesOne = getSharedPreferences("breath_data", MODE_PRIVATE);
        pkgName = getPackageName();
        ContextUtils.initContext(context);
        initDB();

        // Downloads get their own client: a connect timeout of 15_000 ms (15 seconds), and
        // Proxy.NO_PROXY so every connection goes direct and bypasses any system proxy.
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
}
