/*
 * Shows the address-editing screen: its header hides the image title and shows the text title and
 * the back control, and pressing back closes the screen with an animation.
 */
package com.belroria.common.activity.mine.jifen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;

public class MineIntegralAddressXiuGai extends BaseActivity {

    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView textView;


    // 返回
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;


    @OnClick({R.id.back_title})
    public void onclck(View view) {
        // Only the back control is routed here, and any other id passes through the switch without
        // effect.
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_address_xiugai);

    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);

        textView.setText("修改地址");
    }
}
