/*
 * Shows a ranking list of ten rows, each labelled with its rank counted from 1. initHeader creates
 * the backing list. initWidget then fills it with ten empty UtilsBreath objects and attaches a
 * CommonAdapter that writes only the rank number into each items_rank row. initHeader therefore
 * has to run before initWidget.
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

/**
 * 排行总类
 */
public class BreathRankTotalFragment extends BaseFragment {

    @BindView(R.id.rank_total_listView)
    ListView rank_total_listView;

    /**
     * Backing data for the adapter; it is the same list instance that is handed to CommonAdapter.
     */
    private ArrayList<UtilsBreath> arrayList;
    private CommonAdapter commonAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_breath_rank_total;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {
        // The list is created here rather than at declaration, so init() throws a
        // NullPointerException if initWidget runs before initHeader.
        arrayList = new ArrayList<>();
    }

    @Override
    public void initWidget(View view) {
        // Ten calls add ten blank entries, which gives the list ten rows.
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

        commonAdapter = new CommonAdapter(getActivity(), R.layout.items_rank, arrayList) {
            @Override
            public void conver(ViewHolder holder, Object item) {


                // getPosition() is zero-based, so the first row reads 1 and the tenth reads 10;
                // the item object itself is never read.
                holder.setText(R.id.rank_list_tv_one, String.valueOf(holder.getPosition() + 1));
            }
        };
        // With the divider removed, the spacing between rows comes only from the items_rank
        // layout.
        rank_total_listView.setDivider(null);
        rank_total_listView.setAdapter(commonAdapter);
    }

    /**
     * Appends one new UtilsBreath per call, which adds one row to the list.
     */
    private void init() {

        UtilsBreath utilsBreath = new UtilsBreath();
        arrayList.add(utilsBreath);
    }
}
