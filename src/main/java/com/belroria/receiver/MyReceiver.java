/*
 * Handles two push broadcasts from the JPush client. A registration broadcast stores the new id in
 * MyApplication and, when a user is logged in, reports the device, IMEI and push id through
 * BmcHttpService. A received message whose text is exactly otherLogin posts a logout event
 * instead.
 */
package com.belroria.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.UserModel;
import com.belroria.event.UserLogoutEvent;
import com.belroria.net.BmcHttpService;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.push.data.JpushData;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * Push receiver: keeps the registration id the push service hands out (and sends it to the api
 * host when a user is logged in), and turns a "logged in elsewhere" message into a
 * UserLogoutEvent.
 */
public class MyReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String MESSAGE_OTHER_LOGIN = "otherLogin";

    @Inject
    public BmcHttpService httpService;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs on every call, so httpService is set before the registration branch uses
        // it.
        MyApplication.get(context).component().inject(this);
        Bundle extras = intent.getExtras();
        // Both actions carry their data in extras, so a broadcast without extras is ignored.
        if (extras == null) {
            return;
        }
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            // The id is stored even when nobody is logged in, so it can be read later.
            MyApplication.jpush_id = extras.getString(EXTRA_REGISTRATION_ID);
            if (UserModel.loginUser() > 0) {
                JpushData data = new JpushData();
                data.device = MyApplication.device;
                data.imei = MyApplication.imei;
                data.jpushID = MyApplication.jpush_id;
                // Both results are ignored: the report is not retried and a failure is not shown.
                httpService.pushSend(data, new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult httpResult) {
                    }

                    @Override
                    public void onError(HttpException e) {
                    }
                });
            }
        } else if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())
                && MESSAGE_OTHER_LOGIN.equals(extras.getString(EXTRA_MESSAGE))) {
            EventBus.getDefault().post(new UserLogoutEvent(UserLogoutEvent.LogoutType.LogoutTypeOtherLogin));
        }
    }
}
