/*
 * Wraps the RongIM login for the current user. connect takes the stored rcToken and starts one
 * connection at a time from the main process, reporting the outcome through RongyunCallback, and
 * disconnect logs out. The static isLogining flag is set before RongIM.connect and cleared in each
 * of the three result callbacks after the caller is notified; disconnect also clears it.
 */
package com.belroria.utils;

import android.content.Context;
import android.util.Log;

import com.lornemex.common.util.string.StringUtils;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.UserModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongyunUtil {

    private static boolean isLogining = false; //防止调用多次


    /**
     * True only when the login user's record exists and has a non-empty rcToken.
     */
    public static boolean checkRongyun() {
        UserModel userModel = UserModel.findByKey(UserModel.loginUser());
        return userModel != null && !StringUtils.isEmpty(userModel.getRcToken());
    }

    public static void disconnect() {
        RongIM.getInstance().logout();
        isLogining = false;
    }


    public static void connect(Context context, final RongyunCallback callback) {
        UserModel userModel = UserModel.findByKey(UserModel.loginUser());
        String token = userModel.getRcToken();
        /**
         * 建立与服务器的连接
         */
        if (context.getApplicationInfo().packageName
                .equals(MyApplication.getCurProcessName(context)) && !isLogining) {
            isLogining = true;
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                    // Each outcome maps to a boolean for the caller: a token error and onError
                    // give false, and onSuccess gives true. A null callback is allowed.
                    if (callback != null) callback.rongyunFinished(false);
                    isLogining = false;
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);
                    if (callback != null) callback.rongyunFinished(true);
                    isLogining = false;
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                    if (callback != null) callback.rongyunFinished(false);
                    isLogining = false;
                }
            });
        }
    }

    public interface RongyunCallback {
        void rongyunFinished(boolean success);
    }

}
