/*
 * Shows the points-mall home screen: a header, a four-entry tab row that opens separate screens,
 * the user's points balance shown in that tab row, and a paged list of goods that grows by pull-up
 * loading. initWidget builds the tabs, the adapter and the refresh view, then sends the first list
 * request and the balance request. The list requests share currentPage, pageCount, devidePage and
 * END with the refresh listener and the adapter, so each successful response advances the page and
 * recomputes the last row index. Tapping a row or its buy button stores the goods item in
 * IntegralSingleton and opens the details screen with a different "GM" extra.
 */
package com.belroria.common.activity.mine.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lornemex.common.util.string.StringUtils;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.GoodsWxRes;
import com.belroria.net.jifen.data.IntegralHomeListData;
import com.belroria.net.jifen.data.IntegralSingleton;
import com.belroria.net.jifen.data.JiFenMIngXi;
import com.belroria.utils.Common;
import com.belroria.widget.custom.ble.bluetooth.widget.DevidePage;
import com.belroria.widget.custom.integral.CommonTabLayout;
import com.belroria.widget.custom.integral.TabEntity;
import com.belroria.widget.refreshview.XRefreshCustomViewFooter;
import com.belroria.widget.refreshview.XRefreshCustomViewHeader;
import com.torvalio.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：积分首页
 */


public class MineIntegralHomeActivity extends BaseActivity {
    //标题
    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshview;
    @BindView(R.id.tl_1)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.integral_home_list)
    ListView integral_home_list;
    /**
     * Titles and both icon arrays are read with the same index in initWidget, so all three must
     * keep the same length and order.
     */
    private String[] mTitles = {"积分", "订单", "地址", "排行"};
    private int[] mIconUnselectIds = {
            R.drawable.jifen, R.drawable.dingdan,
            R.drawable.dizhi, R.drawable.paihang};
    private int[] mIconSelectIds = {
            R.drawable.jifen, R.drawable.dingdan,
            R.drawable.dizhi, R.drawable.paihang};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Backing list handed to commonAdapter in setAdpter; after that it is only cleared and
     * appended to, so the adapter keeps seeing the same instance.
     */
    private List<GoodsWxRes> data;//积分数据集合

    // 当前页
    private int currentPage = 1;
    // 一页多少条
    private int pageSize = 15;
    // 分页对象
    private DevidePage devidePage;
    // 总页数
    private int pageCount;
    /**
     * Index of the last item in data, recomputed after each successful load; with 30 items END is
     * 29, and only that row shows the bottom divider.
     */
    private int END;

    @OnClick(R.id.back_title)
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_home_integral);
    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.Mine_integral));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        data = new ArrayList<>();
        // One tab entry per title, each pairing its selected and unselected icon at the same
        // index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        // Each tab opens its own screen instead of switching content here; a position outside 0 to
        // 3 leaves c null, so nothing starts.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                System.out.println("onTabSelect--->" + position + "");
                Intent intent;
                Class c = null;
                switch (position) {
                    case 0:
                        c = MineIntegralJiFenActivity.class;

                        break;
                    case 1:
                        c = MineIntegralDingActivity.class;
                        break;
                    case 2:
                        c = MineIntegralDiActivity.class;

                        break;
                    case 3:
                        c = MineIntegralPaiActivity.class;
                        break;
                }
                if (c != null) {
                    intent = new Intent(MineIntegralHomeActivity.this, c);
                    startActivityWithAnimation(intent);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Adapter and refresh view are set up before getList, because the asynchronous success
        // callback calls notifyDataSetChanged and stopRefresh on them.
        setAdpter();
        setXrefreshview();
        getList(true);
        getIntegralParticulars();
    }

    /**
     * 设置adpter
     */
    private void setAdpter() {
        commonAdapter = new CommonAdapter(this, R.layout.item_mine_integral_home_list, data) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                // The item is looked up by holder position in the activity's list rather than
                // taken from o, so both must refer to the same list.
                final GoodsWxRes goodsWxRes = MineIntegralHomeActivity.this.data.get(holder.getPosition());
                // Recycled rows may keep views hidden for an earlier item, so every optional view
                // is made visible again before the branches below hide what this item lacks.
                holder.getView(R.id.xianji_jia_youxia).setVisibility(View.VISIBLE);
                holder.getView(R.id.home_list_tv_jinfen_hj).setVisibility(View.VISIBLE);
                holder.getView(R.id.hj_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.zuoxia_layout).setVisibility(View.VISIBLE);
                holder.setText(R.id.xianjin_tv, "现  金：");
                // INVISIBLE rather than GONE keeps the space of the score block when score has no
                // text.
                if (StringUtils.isEmpty(goodsWxRes.score)) {
                    holder.getView(R.id.jifen_layout_youshang).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.jifen_layout_youshang).setVisibility(View.VISIBLE);
                }
                // Four cases by which of money and score1 have text: neither hides both lower
                // areas; only score1 relabels the cash line and shows score1 with money1; only
                // money shows money and hides the points parts; both show money and hide the
                // points total while keeping xianji_jia_youxia visible.
                if (StringUtils.isEmpty(goodsWxRes.money)) {
                    if (!StringUtils.isEmpty(goodsWxRes.score1)) {
                        holder.getView(R.id.xianji_jia_youxia).setVisibility(View.GONE);
                        holder.setText(R.id.xianjin_tv, "现金+：");
                        holder.setText(R.id.home_list_tv_jinfen_hj, "+" + goodsWxRes.score1);
                        holder.setText(R.id.home_list_tv_xianjin_hj, "¥" + goodsWxRes.money1);
                    } else {
                        holder.getView(R.id.xianji_jia_youxia).setVisibility(View.GONE);
                        holder.getView(R.id.zuoxia_layout).setVisibility(View.GONE);
                    }
                } else {
                    if (StringUtils.isEmpty(goodsWxRes.score1)) {
                        holder.setText(R.id.home_list_tv_xianjin_hj, "¥" + goodsWxRes.money);
                        holder.getView(R.id.xianji_jia_youxia).setVisibility(View.GONE);
                        holder.getView(R.id.home_list_tv_jinfen_hj).setVisibility(View.GONE);
                        holder.getView(R.id.hj_tv).setVisibility(View.GONE);
                    } else {
                        holder.setText(R.id.home_list_tv_xianjin_hj, "¥" + goodsWxRes.money);
                        holder.getView(R.id.home_list_tv_jinfen_hj).setVisibility(View.GONE);
                        holder.getView(R.id.hj_tv).setVisibility(View.GONE);
                    }
                }

                // These texts are set for every row, even where the branches above hid the views
                // that hold them.
                holder.setText(R.id.home_list_tv_name, goodsWxRes.name);
                holder.setText(R.id.home_list_tv_jiage_hj, goodsWxRes.costPrice);
                holder.setText(R.id.home_list_tv_jiage, goodsWxRes.score + "");
                holder.setText(R.id.home_list_tv_xianjin, "¥" + goodsWxRes.money1);
                holder.setText(R.id.home_list_tv_jinfen, "+" + goodsWxRes.score1);

                // The buy button marks the request with "GM", while a plain row tap sends "000";
                // the item must be put into IntegralSingleton before the details screen starts.
                holder.setClick(R.id.home_gm_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MineIntegralHomeActivity.this, MineIntegralParticularsActivity.class);
                        intent.putExtra("GM", "GM");

                        IntegralSingleton.getInstance().setGoodsWxRes(goodsWxRes);
                        startActivityWithAnimation(intent);
                    }
                });

                //默认图片
                Glide.with(MineIntegralHomeActivity.this).load(Common.JiFenImageUrl + goodsWxRes.imageUrl).placeholder(R.drawable.iconmr).error(R.drawable.iconmr).into((ImageView) holder.getView(R.id.home_integral_image));

                // Only the row at END, the current last item, shows the bottom divider; every
                // other row hides it.
                if (END == holder.getPosition()) {
                    holder.getView(R.id.view_xia_tiao).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.view_xia_tiao).setVisibility(View.GONE);
                }

            }
        };
        integral_home_list.setAdapter(commonAdapter);
        integral_home_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data directly; no header views are added to this ListView, so
                // list and data positions line up.
                final GoodsWxRes goodsWxRes = data.get(position);
                Intent intent = new Intent(MineIntegralHomeActivity.this, MineIntegralParticularsActivity.class);
                intent.putExtra("GM", "000");
                IntegralSingleton.getInstance().setGoodsWxRes(goodsWxRes);
                startActivityWithAnimation(intent);
            }
        });
    }

    /**
     * 设置刷新控件
     */
    private void setXrefreshview() {
        // Pull-down refresh is turned off, so the list grows only through pull-up loading.
        xRefreshview.setPullRefreshEnable(false);// 设置是否开启下拉刷新功能
        xRefreshview.setPullLoadEnable(true);// 设置是否开启上拉加载功能
        xRefreshview.setPinnedTime(1000);// 设置刷新完成以后，headerview固定的时间
        xRefreshview.setMoveForHorizontal(true);// 解决横向滑动的冲突
        xRefreshview.setAutoLoadMore(false);// 设置是否自动加载更多
        xRefreshview.enableReleaseToLoadMore(true);// 设置是否松手后才加载更多
        xRefreshview.enableRecyclerViewPullUp(true);// 设置RecyclerView到底部时是否可以继续上拉
        xRefreshview.enablePullUpWhenLoadCompleted(true);// 设置加载完成以后是否可以上拉
        //设置自定义头部和尾部视图
        xRefreshview.setCustomHeaderView(new XRefreshCustomViewHeader(MineIntegralHomeActivity.this));
        xRefreshview.setCustomFooterView(new XRefreshCustomViewFooter(MineIntegralHomeActivity.this));
        //设置刷新监听
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Resets paging so the next response rebuilds devidePage from a fresh recordsTotal
                // and replaces the list instead of appending to it.
                xRefreshview.setLoadComplete(false);
                currentPage = 1;
                devidePage = null;
                getList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // With 40 records and pageSize 15, if devidePage reports 3 pages, loads run while
                // currentPage is 2 and 3, and at 4 the footer is marked complete without a
                // request.
                if (currentPage <= pageCount) {
                    getList(false);
                } else {
                    xRefreshview.setLoadComplete(true);
                }
            }
        });
    }

    /**
     * 首页列表数据接口
     */
    private void getList(final boolean isOne) {
        // For load-more the offset is (currentPage - 1) * pageSize, so page 3 gives 30; a first
        // load or refresh always runs with currentPage 1, so start is 0 without the multiply.
        int start = currentPage - 1;
        if (!isOne) {//不是刷新
            start = start * pageSize;
        }
        httpService.getHomeIntegralList(start, pageSize, new HttpCallback<HttpResult<IntegralHomeListData>>() {
            @Override
            public void onError(HttpException e) {
                // Only load-more failures stop the footer and show the message; a failed first
                // load leaves the list as it was and shows nothing.
                if (!isOne) {
                    xRefreshview.stopLoadMore(false);
                    ToastUtil.showStringToast(""+e.getMsg());
                }
            }

            @Override
            public void onSuccess(HttpResult<IntegralHomeListData> integralHomeListDataHttpResult) {
                IntegralHomeListData data = integralHomeListDataHttpResult.getData();
                // Built once per reset, from the first response's recordsTotal; later pages reuse
                // the same pageCount.
                if (devidePage == null) {
                    devidePage = new DevidePage(pageSize, Integer.valueOf(data.recordsTotal), currentPage);
                    pageCount = devidePage.getPageCount();
                }
                // A first load or refresh empties the list before the new page is added, so items
                // never repeat.
                if (isOne) {// 如果isOne为true表示首次加载或下拉刷新
                    MineIntegralHomeActivity.this.data.clear();
                    xRefreshview.stopRefresh();
                } else { // 如果isOne不为true表示上拉加载更多
                    xRefreshview.stopLoadMore(true);
                }
                // Advanced only on success, so a failed load-more retries the same page next time.
                currentPage++;
                MineIntegralHomeActivity.this.data.addAll(integralHomeListDataHttpResult.getData().data);
                END = MineIntegralHomeActivity.this.data.size() - 1;
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取积分接口
     */
    private void getIntegralParticulars() {
        // Requests the balance with argument "1" and shows remScores in the tab layout; a failure
        // is ignored and the last shown value stays.
        httpService.getIntegralParticulars(1 + "", new HttpCallback<HttpResult<JiFenMIngXi>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult<JiFenMIngXi> jiFenMIngXiHttpResult) {
                JiFenMIngXi jiFenMIngXi = jiFenMIngXiHttpResult.getData();
                if (jiFenMIngXi != null) {
                    commonTabLayout.setJiFenText(jiFenMIngXi.remScores);
                }
            }
        });
    }

    /**
     * 订单数据接口
     */
    private void getDingDanList() {

    }

    /**
     * Reloads only the balance each time the activity comes back from being stopped, such as
     * returning from a screen opened by a tab or a row; the goods list is not reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getIntegralParticulars();
    }
}
