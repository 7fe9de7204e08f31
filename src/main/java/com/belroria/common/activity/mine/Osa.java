/*
 * Shows the osa layout as a screen built on BaseActivity, adding nothing beyond what
 * BaseActivity's onCreate does.
 */
package com.belroria.common.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;

//睡眠呼吸暂停仪

public class Osa extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.osa);
    }
}
