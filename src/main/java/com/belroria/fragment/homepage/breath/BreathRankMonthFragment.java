/*
 * Shows a monthly ranking list whose rows carry only their rank number. initHeader creates the
 * backing list, and initWidget fills it with empty UtilsBreath items and binds an adapter.
 * initHeader must therefore have run before initWidget, or init() has no list to add to.
 */
package com.belroria.fragment.homepage.breath;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;
import com.belroria.utils.UtilsBreath;

import java.util.ArrayList;

public class BreathRankMonthFragment extends BaseFragment {


    @BindView(R.id.rank_month_listView)
    ListView rank_month_listView;
    private ArrayList<UtilsBreath> arrayList;
    private CommonAdapter commonAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_breath_rank_month;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {

        arrayList = new ArrayList<>();

    }

    /**
     * Ten init() calls give ten rows, ranked 1 to 10.
     */
    @Override
    public void initWidget(View view) {
        // 月排名
        init();
        init();
        init();
        init();
        init();
        init();
        init();
        init();
        init();
        init();
        commonAdapter = new CommonAdapter<UtilsBreath>(getActivity(),
                R.layout.items_rank, arrayList) {
            @Override
            public void conver(ViewHolder holder, UtilsBreath utilsBreath) {
                // getPosition() is zero-based, so the first row shows "1"; the item itself is
                // never read.
                holder.setText(R.id.rank_list_tv_one, String.valueOf(holder.getPosition() + 1));
            }
        };
        // 隐藏分割线
        rank_month_listView.setDivider(null);
        rank_month_listView.setAdapter(commonAdapter);

    }

    private void init() {
        UtilsBreath utilsBreath = new UtilsBreath();
        arrayList.add(utilsBreath);
    }
}
