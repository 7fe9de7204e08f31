/*
 * Shows a logout alert when a UserLogoutEvent arrives. An instance built in the app's main process
 * subscribes to the default EventBus, and onEventMainThread checks the foreground state and the
 * login user before it launches LogoutAlertActivity from the current top activity. A static flag,
 * shared by all instances, lets only one alert start until something clears it through
 * setIsShowAlert(false).
 */
package com.belroria.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belroria.bmc_patient_android.activity.LogoutAlertActivity;
import com.belroria.entity.UserModel;
import com.belroria.event.UserLogoutEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogoutUtil {
    private Context context;

    /**
     * Static, so every LogoutUtil instance sees the same value; it is set to true just before the
     * alert activity starts.
     */
    private static boolean isShowAlert = false;

    /**
     * 是否正在显示登出提示
     */
    public static boolean isShowAlert() {
        return isShowAlert;
    }

    public static void setIsShowAlert(boolean isShowAlert) {
        LogoutUtil.isShowAlert = isShowAlert;
    }

    public LogoutUtil(Context cx) {
        context = cx;
        /**
         * 在主进程中注册eventbus
         */
        if (cx.getApplicationInfo().packageName.equals(getCurProcessName(cx))) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns the top activity of the first running task as a component string, or null when
     * getRunningTasks returns null.
     */
    String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(0);
            return taskInfo.topActivity.toString();
        } else
            return null;
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UserLogoutEvent event) {
        String topactivity = getTopActivity(context);
        if (topactivity == null || topactivity.startsWith(context.getApplicationInfo().packageName)) {
            return;
        }
        // A login user id of 0, or no stored top-activity reference, also ends handling here.
        if (UserModel.loginUser() == 0L || GodspeedContext.getTopAcivity() == null)
            return;

        Activity activity = (Activity) GodspeedContext.getTopAcivity().get();


        // The flag check keeps repeated events from stacking alerts. The event travels in the
        // bundle under "logoutEvent", which requires UserLogoutEvent to be Serializable.
        if (activity != null && !isShowAlert()) {
            setIsShowAlert(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("logoutEvent", event);
            Intent intent = new Intent(activity.getApplicationContext(), LogoutAlertActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

    }

    /**
     * 取进程名称
     *
     * @param cx
     * @return 当前进程的名称，如果找不到，返回为空。
     */
    public static String getCurProcessName(Context cx) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) cx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
