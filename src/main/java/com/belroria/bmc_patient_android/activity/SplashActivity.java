/*
 * Launch screen. onCreate shows the splash layout, requests the read-logs permission with an empty
 * callback, and starts Bluetooth auto-connect. Each onResume clears pending messages, then after a
 * three-second delay routes either to login or, for a saved user with a login id above zero, to
 * the home screen by way of a second message. A static handler that holds only a weak reference
 * does the routing and finishes the splash.
 */
package com.belroria.bmc_patient_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lornemex.common.util.string.StringUtils;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.belroria.bluetooth.util.bluetooth.BluetoothExecutor;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.PermissionCallback;
import com.belroria.common.activity.log.LoginActivity;
import com.belroria.entity.UserModel;
import com.belroria.utils.LoadingUtil;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    /**
     * Message codes read by SplashHandler; only the login, main and enter codes have cases there.
     */
    public static final int MESSAGE_GUID = 100;
    public static final int MESSAGE_LOGIN = 200;
    public static final int MESSAGE_ENTER = 400;
    public static final int MESSAGE_MAIN = 500;
    /**
     * Created together with the activity, so it is bound to the looper of the thread that
     * constructs it, normally the main thread.
     */
    SplashHandler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //获取读取日志权限
        requestPermission(android.Manifest.permission.READ_LOGS, new PermissionCallback() {
            @Override
            public void requestP(boolean own) {
            }
        });
        //开始自动连接
        BluetoothExecutor.shareExecutor().auto_connect();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops a repeated resume from queuing a second navigation message.
        handler.removeCallbacksAndMessages(null);
        String userid = "";

        // Reads a single UserModel row through DBFlow. With no row, userid stays empty and the
        // user is sent to login.
        UserModel userModel = (UserModel) new Select()
                .from(UserModel.class).querySingle();
        if (userModel != null) {
            userid = userModel.mobile;
        }


        if (!StringUtils.isEmpty(userid)) {
            // A stored mobile number is not enough on its own: loginUser must also return an id
            // above zero. For example, 0 or -1 still routes to login.
            long eid = UserModel.loginUser();
            boolean isLoginUser = eid > 0;
            if (isLoginUser) {
                Message message = Message.obtain();
                message.what = SplashActivity.MESSAGE_MAIN;
                handler.sendMessageDelayed(message, 3000);
            } else {
                Message message = Message.obtain();
                message.what = SplashActivity.MESSAGE_LOGIN;
                handler.sendMessageDelayed(message, 3000);
            }

        } else {
            Message message = Message.obtain();
            message.what = SplashActivity.MESSAGE_LOGIN;
            handler.sendMessageDelayed(message, 3000);
        }

    }

    /**
     * Static and holding a weak reference, so queued delayed messages do not keep a finished
     * activity alive.
     */
    static class SplashHandler extends Handler {
        WeakReference<SplashActivity> mActivity;

        SplashHandler(SplashActivity activity) {
            mActivity = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity theActivity = mActivity.get();
            // 页面已被回收时不再处理
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_LOGIN: {
                    Intent intent = new Intent(theActivity.getApplicationContext(), LoginActivity.class);
                    theActivity.startActivityWithAnimation(intent);
                    theActivity.finish();
                    break;
                }
                // MAIN only posts ENTER with no delay, so the home launch happens on a later pass
                // of the message loop.
                case MESSAGE_MAIN: {
                    Message message = Message.obtain();
                    message.what = SplashActivity.MESSAGE_ENTER;
                    theActivity.handler.sendMessage(message);
                    break;
                }
                case MESSAGE_ENTER: {
                    // Loading of user info is started before HomeActivity is launched. Finishing
                    // afterward removes the splash from the back stack.
                    LoadingUtil.loadingUserInfoInBackground();

                    Intent intent = new Intent(theActivity.getApplicationContext(), HomeActivity.class);
                    theActivity.startActivity(intent);

                    theActivity.finish();
                    break;
                }
                default:
                    break;
            }
        }
    }

}
