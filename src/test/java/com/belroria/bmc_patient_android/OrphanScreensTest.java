package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.belroria.entity.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that no other screen starts open by their intent without a crash. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    @Before
    public void loggedIn() {
        AppDriver.freshServer();
        UserModel user = new UserModel();
        user.id = 9;
        user.mobile = "13800000009";
        user.token = "orphan-token";
        user.save();
        UserModel.login(user.id);
    }

    @Test
    public void eachOrphanScreenOpens() {
        String[] screens = {
                "com.belroria.common.activity.home.breath.BreathIconRankLIstActivity",
                "com.belroria.common.activity.home.breath.BreathIconUploadDataOtherActivity",
                "com.belroria.common.activity.home.breath.BreathInputSNActivity",
                "com.belroria.common.activity.home.breath.BreathScanResultActivity",
                "com.belroria.common.activity.mine.MineEvaluatingSeverityOtherActivity",
                "com.belroria.common.activity.mine.jifen.MineIntegralAddressXiuGai",
                "com.belroria.common.activity.mine.MyCaseActivity",
                "com.belroria.bluetooth.activity.BluetoothWatchLogActivity",
                "com.belroria.widget.custom.ble.bluetooth.activity.BluetoothWatchLogActivity",
        };
        for (String screen : screens) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen);
            Activity activity = AppDriver.start(intent);
            assertFalse(screen + " closed itself", activity.isFinishing());
        }
    }
}
