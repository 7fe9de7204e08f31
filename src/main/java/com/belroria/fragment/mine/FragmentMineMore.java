/*
 * Builds the "more" screen: a header titled 更多 with a back control that pops the fragment back
 * stack, and a list of two fixed labels with a footer view. All of this happens in initHeader. The
 * other lifecycle hooks are empty, and this class sets no item click handling on the list.
 */
package com.belroria.fragment.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;
import com.belroria.utils.Utils;

import java.util.ArrayList;

public class FragmentMineMore extends BaseFragment {
	@BindView(R.id.back_title)
	RelativeLayout imageViewback;
	@BindView(R.id.tv_title)
	TextView textView;
	@BindView(R.id.image_title)
	ImageView imageView;
	@BindView(R.id.more_listview)
	ListView listView;
	private ArrayList<Utils> arrayList;
	private CommonAdapter commonAdapter;

	@Override
	protected int getContentViewId() {
		return R.layout.gengduo_fragment;
	}

	@Override
	protected void initHeader(LayoutInflater inflater) {
		imageView.setVisibility(View.GONE);
		textView.setVisibility(View.VISIBLE);
		imageViewback.setVisibility(View.VISIBLE);
		textView.setText("更多");
		imageViewback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		// A new list is built on every initHeader call, so the adapter always starts with exactly
		// these two entries.
		arrayList=new ArrayList<>();
		Utils utils=new Utils();
		utils.bmctext="关于我们";
		arrayList.add(utils);
		Utils utils1=new Utils();
		utils1.bmctext="意见反馈";
		arrayList.add(utils1);
		View view=inflater.inflate(R.layout.feet_mine,null,false);
		commonAdapter=new CommonAdapter(getActivity(),R.layout.items_mine,arrayList) {
			@Override
			public void conver(ViewHolder holder, Object o) {
				// The label is read by row position from arrayList rather than from o. Positions 0
				// and 1 map to the two entries, and the footer row never reaches this method.
				holder.setText(R.id.items_mine_tv,arrayList.get(holder.getPosition()).bmctext);
			}
		};
		// The footer is added before setAdapter, because older ListView versions only show footers
		// added before the adapter is set.
		listView.addFooterView(view);
		listView.setAdapter(commonAdapter);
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
}
