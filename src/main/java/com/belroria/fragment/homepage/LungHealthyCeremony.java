/*
 * Fragment screen that shows a text title header with a back button over the lung_healthy_ceremony
 * layout. Its widget, state and data hooks are empty, so the screen does nothing beyond showing
 * that layout. The back button pops the hosting activity's fragment back stack, so it only leaves
 * this screen if the fragment was added with a back-stack entry.
 */
package com.belroria.fragment.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;

public class LungHealthyCeremony extends BaseFragment {


    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.back_title)
    ImageView imageViewback;
    @BindView(R.id.healthy_leativity_record)
    LinearLayout linearLayout;
    @Override
    protected int getContentViewId() {
        return R.layout.lung_healthy_ceremony;
    }

    @Override
    protected void initHeader(final LayoutInflater inflater) {
        // The title image is hidden so the text title takes its place in the header.
        imageViewtitle.setVisibility(View.GONE);
        textView.setText("肺健康仪");
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the whole activity's support fragment stack by one entry, not just this
                // fragment.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void initWidget(View root) {
    }

    @Override
    public void setWidgetState() {
    }

    @Override
    public void initData() {
    }

}
