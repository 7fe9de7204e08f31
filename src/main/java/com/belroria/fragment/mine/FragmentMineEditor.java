/*
 * Sets up the header of the personal-information screen: it hides the title image, shows the title
 * text and back button, and makes the back button pop the activity's fragment back stack. The
 * three header fields must be filled by FragmentMineEditor_ViewBinding before initHeader runs, or
 * the calls on them fail.
 */
package com.belroria.fragment.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;

public class FragmentMineEditor extends BaseFragment {
	@BindView(R.id.back_title)
	ImageView imageViewback;
	@BindView(R.id.tv_title)
	TextView textView;
	@BindView(R.id.image_title)
	ImageView imageView;
	@Override
	protected int getContentViewId() {
		return R.layout.bianjigerenxinxi_fragment;
	}

	@Override
	public void initWidget(View view) {

	}

	@Override
	public void setWidgetState() {

	}

	@Override
	public void initData() {

	}

	@Override
	protected void initHeader(LayoutInflater inflater) {
		imageView.setVisibility(View.GONE);
		textView.setVisibility(View.VISIBLE);
		imageViewback.setVisibility(View.VISIBLE);
		imageViewback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Popping returns to the fragment transaction pushed before this one; nothing on
				// this screen is saved first.
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		textView.setText("个人信息");
	}
}
