/*
 * Shows the about-us screen: onCreate sets its layout, initHeader shows a text title from the
 * AboutUs string and the back button while hiding the image title, and onclck either closes the
 * screen or opens the phone dialer with a fixed number.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;

/**
 *
 * 关于我们
 */

public class MineAboutUsActivity extends BaseActivity {
    /**
     * Header views assigned by MineAboutUsActivity_ViewBinding; they stay null until that binding
     * has run.
     */
    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_us);
    }
    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.AboutUs));
    }

    @OnClick({R.id.back_title,R.id.rl_one})
    public void onclck(View view) {
        // Dispatches on the clicked view's id; only the two ids listed in @OnClick are wired, and
        // any other id falls to default and is ignored.
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();

                break;
            case R.id.rl_one:
                callphone("4000-000-000");
                break;
            default:
                break;
        }
    }
    /**
     * 调用拨号功能
     * @param pohonestr 电话号码
     */
    public void callphone(String pohonestr) {
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
        // place the call, so no call permission is needed.
        Uri telUri = Uri.parse("tel:" + pohonestr);
        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);

        startActivity(intent);
    }

}
