/*
 * Fragment screen for one session's breathing data, showing the activity_breath_board layout under
 * a text title header. Its back control finishes the whole hosting activity with its exit
 * animation, rather than popping a fragment. Only the header is set up here.
 */
package com.belroria.fragment.homepage.breath;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;

public class BreathBoardFragment extends BaseFragment {


     @BindView(R.id.image_title)
     ImageView imageViewtitle;

     @BindView(R.id.tv_title)
     TextView textViewtitle;

     @BindView(R.id.back_title)
     RelativeLayout imageViewback;


     /**
      * back_title is the only id bound, so the switch has a single case.
      */
     @OnClick({R.id.back_title})
     public void onclck(View view) {
          switch (view.getId()) {
               case R.id.back_title:
                    mBaseActivity.finishWithAnimation();
                    break;
          }
     }

     @Override
     protected int getContentViewId() {
          return R.layout.activity_breath_board;
     }

     @Override
     protected void initHeader(LayoutInflater inflater) {
          // The base header setup runs first; then the title image is hidden and the text title
          // shown in its place.
          super.initHeader(inflater);
          imageViewback.setVisibility(View.VISIBLE);
          imageViewtitle.setVisibility(View.GONE);
          textViewtitle.setText("本次数据");
          textViewtitle.setVisibility(View.VISIBLE);
     }


}
