/*
 * Lists points entries for one direction, picked by the title given to getInstance. That title is
 * stored in a field and in the arguments, so onCreate can restore it after the system re-creates
 * the fragment. initWidget builds the adapter over goodsWxResList. setGoodsWxResList later refills
 * that list from a JiFenMIngXi and notifies the adapter. The title strings "收入" and "支出" drive
 * both which list is copied in and how each row's score is signed and coloured, so both switches
 * must use the same two strings.
 */
package com.belroria.fragment.mine.jifen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.GoodsWxRes;
import com.belroria.net.jifen.data.JiFenMIngXi;

import java.util.ArrayList;
import java.util.List;

public class IntegralShouRuFragment extends BaseFragment {

    private String title;
    private CommonAdapter commonAdapter;
    @BindView(R.id.integral_integral_listview)
    ListView integral_integral_listview;

    /**
     * Backing rows for the list view. The row binder reads this list by position, so it is cleared
     * and refilled in place rather than replaced.
     */
    List<GoodsWxRes> goodsWxResList = new ArrayList<>();

    public static IntegralShouRuFragment getInstance(String title) {
        IntegralShouRuFragment sf = new IntegralShouRuFragment();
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
        return R.layout.fragment_integral_s_r;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {
        super.initHeader(inflater);
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        // Building the adapter here calls setAdapter on integral_integral_listview, so it relies
        // on the bound list view passed in through initWidget.
        setIntegral_integral_listview();
    }

    /**
     * 设置ListView
     */
    private void setIntegral_integral_listview() {

        commonAdapter = new CommonAdapter(getContext(), R.layout.item_integral_integral_listview, goodsWxResList) {
            @Override
            public void conver(ViewHolder holder, Object o) {

                // The row's data is taken from goodsWxResList at the holder's position; the o
                // argument is not used.
                GoodsWxRes goodsWxRes = goodsWxResList.get(holder.getPosition());
                holder.setText(R.id.tv_ms, goodsWxRes.name);
                holder.setText(R.id.tv_sj, goodsWxRes.timeStr);

                TextView tv_jf = holder.getView(R.id.tv_jf);
                // "收入" rows get a leading "+" and the colour jifen_tc_139, while "支出" rows get a
                // leading "-" and jifen_text_e9. For example, a score of 20 shows as "+20" or
                // "-20". With any other title, tv_jf keeps whatever text and colour it already
                // had.
                switch (title) {
                    case "收入":
                        tv_jf.setText("+" + goodsWxRes.score);
                        tv_jf.setTextColor(ContextCompat.getColor(getContext(), R.color.jifen_tc_139));
                        break;

                    case "支出":
                        tv_jf.setText("-" + goodsWxRes.score);
                        tv_jf.setTextColor(ContextCompat.getColor(getContext(), R.color.jifen_text_e9));
                        break;
                }
            }
        };
        integral_integral_listview.setAdapter(commonAdapter);
    }

    public void setGoodsWxResList(JiFenMIngXi jiFenMIngXi) {

        // A null argument still empties the list, and the adapter is notified either way once it
        // exists.
        goodsWxResList.clear();
        // The title picks creditInResList for "收入" and creditOutResList for "支出". Any other title,
        // like a null argument, leaves the list empty.
        if (jiFenMIngXi != null) {
            switch (title) {
                case "收入":
                    goodsWxResList.addAll(jiFenMIngXi.creditInResList);
                    System.out.println("--->收入");
                    break;

                case "支出":
                    goodsWxResList.addAll(jiFenMIngXi.creditOutResList);
                    System.out.println("--->支出");
                    break;

            }
        }
        // commonAdapter is null until initWidget has run. Entries set before then stay in
        // goodsWxResList and appear once the adapter is built over it.
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }

    private void getIntegralParticulars() {
        httpService.getIntegralParticulars("2", new HttpCallback<HttpResult<JiFenMIngXi>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult<JiFenMIngXi> jiFenMIngXiHttpResult) {
                JiFenMIngXi jiFenMIngXi = jiFenMIngXiHttpResult.getData();

                if (jiFenMIngXi != null) {
                    switch (title) {
                        case "收入":
                            List<GoodsWxRes> goodsWxResListIn = new ArrayList<>();

                            GoodsWxRes goodsWxResIn = new GoodsWxRes();
                            goodsWxResIn.name = "收入";
                            goodsWxResListIn.add(goodsWxResIn);
                            goodsWxResList.addAll(goodsWxResListIn);

                            break;

                        case "支出":
                            List<GoodsWxRes> goodsWxResListOut = new ArrayList<>();

                            GoodsWxRes goodsWxResOut = new GoodsWxRes();
                            goodsWxResOut.name = "支出";
                            goodsWxResListOut.add(goodsWxResOut);
                            goodsWxResList.addAll(goodsWxResListOut);
                            break;

                    }
                    commonAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
