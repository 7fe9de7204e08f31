/*
 * Alert screen shown when the user is logged out. It reads a UserLogoutEvent from the launching
 * intent's extras and shows an AlertView matching the event's type. For a login on another device
 * or an expired session, the single button opens the login screen. For a user-requested logout,
 * confirm does the same and cancel closes this screen. LogoutUtil's show-alert flag is cleared on
 * pause, on destroy, on cancel, or when the event is missing. The back key is swallowed, so the
 * dialog cannot be dismissed that way.
 */
package com.belroria.bmc_patient_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.common.activity.log.LoginActivity;
import com.belroria.event.UserLogoutEvent;
import com.belroria.utils.LogoutUtil;
import com.belroria.utils.RongyunActuator;

/**
 * Description:退出登录,弹出该界面
 * onKeyDown 屏蔽返回键
 */

public class LogoutAlertActivity extends BaseActivity {


    public LogoutAlertActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The extras are read under the key logoutEvent. A null event only clears the show-alert
        // flag, and no dialog is shown.
        Bundle bundle = getIntent().getExtras();
        UserLogoutEvent logoutEvent = (UserLogoutEvent) bundle.getSerializable("logoutEvent");
        if (logoutEvent == null) {
            LogoutUtil.setIsShowAlert(false);
        } else if (logoutEvent.getType() == UserLogoutEvent.LogoutType.LogoutTypeOtherLogin) {
            AlertView alertView = new AlertView("提示",
                    "您的帐号在别的设备上登录，您被迫下线！",
                    null,
                    new String[]{"知道了"},
                    null,
                    LogoutAlertActivity.this,
                    AlertView.Style.Alert,
                    new OnItemClickListener() {

                        @Override
                        public void onItemClick(Object o, int position) {
                            loginAction();
                        }
                    });
            alertView.show();

        } else if (logoutEvent.getType() == UserLogoutEvent.LogoutType.LogoutTypeSessionInvidate) {
            AlertView alertView = new AlertView("提示",
                    "您的帐号登录已过期，请重新登录！",
                    null,
                    new String[]{"知道了"},
                    null,
                    LogoutAlertActivity.this,
                    AlertView.Style.Alert,
                    new OnItemClickListener() {

                        @Override
                        public void onItemClick(Object o, int position) {
                            loginAction();
                        }
                    });
            alertView.show();

        } else if (logoutEvent.getType() == UserLogoutEvent.LogoutType.LogoutTypeUserLogout) {
            // This dialog also has a cancel label. Position 0 is the first entry of the button
            // array, the confirm-logout button. Any other position clears the flag and finishes
            // this screen.
            AlertView alertView = new AlertView("提示", "确认退出登录?", "取消",
                    new String[]{"确认退出"},
                    null,
                    LogoutAlertActivity.this,
                    AlertView.Style.Alert,
                    new OnItemClickListener() {

                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                loginAction();
                            } else {
                                LogoutUtil.setIsShowAlert(false);
                                finish();
                            }
                        }
                    });
            alertView.show();

        }
    }


    /**
     * Stops the RongyunActuator first, then opens LoginActivity. CLEAR_TASK together with NEW_TASK
     * clears the existing task, so the login screen becomes its root and this activity goes with
     * the rest.
     */
    private void loginAction() {
        RongyunActuator.shareInstane().stopRunning();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogoutUtil.setIsShowAlert(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on pause as well as on destroy resets it as soon as this screen leaves
        // the foreground.
        LogoutUtil.setIsShowAlert(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, and every other key is passed to the parent.
        if (keyCode == event.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode,event);
        }

    }

}
