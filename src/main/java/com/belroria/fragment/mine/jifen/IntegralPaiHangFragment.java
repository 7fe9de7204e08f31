/*
 * Shows one points ranking in a ListView, with the ranking picked by the title given to
 * getInstance. That title is kept both in a field and in the arguments Bundle, so onCreate can
 * restore it for the switch in setGoodsWxResList after the system re-creates the fragment.
 * initHeader builds the adapter over goodsWxResList. A caller later passes a SortData to
 * setGoodsWxResList, which clears and refills that same list and then notifies the adapter.
 */
package com.belroria.fragment.mine.jifen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.lornemex.common.util.string.StringUtils;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.jifen.data.SortData;
import com.belroria.net.jifen.data.SortModel;
import com.belroria.utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class IntegralPaiHangFragment extends BaseFragment {

    private String title;
    private CommonAdapter commonAdapter;
    @BindView(R.id.ph_listview)
    ListView ph_listview;

    /**
     * Backing rows for the ranking. The row binder reads this list directly by position, so
     * setGoodsWxResList changes its contents in place instead of assigning a new list.
     */
    List<SortModel> goodsWxResList = new ArrayList<>();

    public static IntegralPaiHangFragment getInstance(String title) {
        IntegralPaiHangFragment sf = new IntegralPaiHangFragment();
        sf.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment re-created by the system comes back through the empty constructor.
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_integarl_p_h;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {
        super.initHeader(inflater);
        // Building the adapter here calls setAdapter on ph_listview, so the bound list view must
        // exist by the time initHeader runs.
        setIntegral_integral_listview();
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
    }

    /**
     * 设置ListView
     */
    private void setIntegral_integral_listview() {

        commonAdapter = new CommonAdapter(getContext(), R.layout.item_integral_ph_listview, goodsWxResList) {
            @Override
            public void conver(ViewHolder holder, Object o) {

                // The row's data is taken from goodsWxResList at the holder's position; the o
                // argument is not used.
                SortModel sortModel = goodsWxResList.get(holder.getPosition());
                int position = holder.getPosition() + 1;
                // Only an entry whose sortNum is exactly the text "1" shows image_jiang_bai. Every
                // other row sets it to GONE, which also hides it again on a reused row.
                if (sortModel.sortNum.equals("1")) {
                    holder.setVisiable(R.id.image_jiang_bai, View.VISIBLE);
                } else {
                    holder.setVisiable(R.id.image_jiang_bai, View.GONE);
                }
                // For example, a sortNum of "3" is shown as "No.3".
                holder.setText(R.id.tv_ph, "No." + sortModel.sortNum);
                holder.setText(R.id.text, sortModel.score);
                // When nickName is empty, the row shows the mobile value in its place.
                if (StringUtils.isEmpty(sortModel.nickName)) {
                    holder.setText(R.id.ph_name, sortModel.mobile);
                } else {
                    holder.setText(R.id.ph_name, sortModel.nickName);
                }

                ImageView imageView = holder.getView(R.id.mine_head_imageview);
                if (!StringUtils.isEmpty(sortModel.headUrl)) {
                    // A headUrl that does not contain "http" is treated as a relative path and
                    // prefixed with Common.JiFenImageIcronUrl. For example, "a/b.png" is loaded as
                    // that base followed by "a/b.png"; full URLs are loaded as they are.
                    if (sortModel.headUrl.indexOf("http") == -1) {

                        Picasso.with(mContext).load(Common.JiFenImageIcronUrl + sortModel.headUrl).placeholder(R.drawable.iconmr).error(R.drawable.iconmr).into(imageView);
                    } else {

                        Picasso.with(mContext).load(sortModel.headUrl).placeholder(R.drawable.iconmr).error(R.drawable.iconmr).into(imageView);
                    }
                } else {
                    // An empty headUrl takes the same prefixed load as a relative path, with
                    // iconmr shown while loading and if the load fails.
                    Picasso.with(mContext).load(Common.JiFenImageIcronUrl + sortModel.headUrl).placeholder(R.drawable.iconmr).error(R.drawable.iconmr).into(imageView);
                }
            }
        };
        ph_listview.setAdapter(commonAdapter);
    }


    /**
     * 给ListView赋值
     */
    public void setGoodsWxResList(SortData sortData) {

        if (goodsWxResList != null) {
            goodsWxResList.clear();

            // The title must match one of the three ranking strings to pick weekCreditSortModel,
            // monthCreditSortModel or creditSortModels. Any other title leaves the list empty
            // after the clear.
            switch (title) {
                case "周排名":
                    goodsWxResList.addAll(sortData.weekCreditSortModel);
                    break;
                case "月排名":
                    goodsWxResList.addAll(sortData.monthCreditSortModel);
                    break;
                case "总排名":
                    goodsWxResList.addAll(sortData.creditSortModels);
                    break;
            }

            // commonAdapter stays null until initHeader has run. Data set before then is kept in
            // goodsWxResList and appears once the adapter is built over that list.
            if (commonAdapter != null) {
                commonAdapter.notifyDataSetChanged();
            }
        }
    }


}
