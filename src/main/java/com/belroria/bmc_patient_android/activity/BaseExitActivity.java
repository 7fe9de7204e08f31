/*
 * Double-press-to-exit base for main screens. The first back press shows a toast and sets the exit
 * flag. An RxJava one-second timer clears the flag again on the main thread. A second back press
 * inside that window is passed to the normal back handling.
 */
package com.belroria.bmc_patient_android.activity;

import android.view.KeyEvent;

import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主界面退出基类
 */
public class BaseExitActivity extends BaseActivity {
    private boolean exit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK, and every other key goes straight to the parent.
        if (keyCode == 4) {
            if (!this.exit) {
                ToastUtil.showStringToast(this.getString(R.string.press_to_exit));
                this.exit = true;

                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                exit = false;
                            }
                        });

            } else {
                return super.onKeyDown(KeyEvent.KEYCODE_BACK, event);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
