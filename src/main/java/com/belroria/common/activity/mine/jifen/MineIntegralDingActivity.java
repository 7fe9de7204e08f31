/*
 * Shows the user's points-mall orders and points withdrawals as a paged ListView inside an
 * XRefreshView. initHeader sets the title, builds the adapter over the shared dingDanLieBiaoDatas
 * list, sets up pull-up loading and requests the first page. getDingDanList then either replaces
 * or appends rows and redraws through commonAdapter. currentPage, pageCount and devidePage hold
 * the shared paging state: a refresh or a successful delete resets them to page 1 and reloads, and
 * each successful load advances currentPage. Each row is drawn by conver, which picks the visible
 * sections, price text and status label from the order's type and status strings.
 */
package com.belroria.common.activity.mine.jifen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lornemex.common.util.string.StringUtils;
import com.bumptech.glide.Glide;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.event.WXPayEvent;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.DingDanLieBiaoData;
import com.belroria.net.jifen.data.IntegralOrderListData;
import com.belroria.utils.Common;
import com.belroria.widget.DialogUtil;
import com.belroria.widget.custom.ble.bluetooth.widget.DevidePage;
import com.belroria.widget.custom.textview.Span;
import com.belroria.widget.custom.textview.Trestle;
import com.belroria.widget.refreshview.XRefreshCustomViewFooter;
import com.belroria.widget.refreshview.XRefreshCustomViewHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineIntegralDingActivity extends BaseActivity {
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshview;
    /**
     * The next page to request, starting at 1. It goes up after every successful load and is reset
     * to 1 before a full reload.
     */
    private int currentPage = 1;
    /**
     * Sent with every request, and also used to work out the load-more offset and to build
     * DevidePage.
     */
    private int pageSize = 15;
    /**
     * Taken from DevidePage on the first successful response after each reset. onLoadMore stops
     * requesting once currentPage is greater than this value.
     */
    private int pageCount;
    @BindView(R.id.integral_d_d_list)
    ListView integral_d_d_list;
    /**
     * Shared by the adapter and the HTTP callbacks. It is created in setIntegral_d_d_list and must
     * exist before any response arrives.
     */
    List<DingDanLieBiaoData> dingDanLieBiaoDatas;
    /**
     * Null means the page count must be worked out again from the next response's recordsTotal.
     */
    private DevidePage devidePage;
    private CommonAdapter commonAdapter;
    /**
     * The empty-state view, shown whenever the list holds no rows after a load or a failed load.
     */
    @BindView(R.id.jz_null)
    LinearLayout jz_null;
    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.tv_title)
    TextView textView;

    /**
     * Only the back bar is bound here, and it closes the screen with the base class's exit
     * animation.
     */
    @OnClick({R.id.back_title})
    public void onclck(View v) {
        switch (v.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_integral_ding);
        // Paired with the unregister call in onDestroy, so the subscriber does not outlive the
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.indent));
        // The adapter and its backing list are built before the first request, because the
        // response callback clears, fills and redraws them.
        setIntegral_d_d_list();
        setXrefreshview();
        getDingDanList(true);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    /**
     * Receives WXPayEvent on the main thread with priority 100 and only logs it.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onWXPayEvent(WXPayEvent wxPAYEVENT) {
        System.out.println("onWXPayEvent--->");
    }

    /**
     * Creates the backing list and binds the ListView to an adapter whose conver fills in one
     * order row per call.
     */
    private void setIntegral_d_d_list() {
        dingDanLieBiaoDatas = new ArrayList<>();
        integral_d_d_list.setAdapter(commonAdapter = new CommonAdapter(this, R.layout.item_integral_ding_dan_list, dingDanLieBiaoDatas) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                String miaoShu = "";
                // The row's data is read from the backing list by holder position, not from the
                // object passed in.
                final DingDanLieBiaoData biaoData = dingDanLieBiaoDatas.get(holder.getPosition());
                holder.setText(R.id.ding_tv_bh, "订单编号：" + biaoData.orderId);
                holder.setText(R.id.ding_tv_spxm, "" + biaoData.goodsName);
                TextView ding_tv_zt = (TextView) holder.getView(R.id.ding_tv_zt);
                // Both optional panels are hidden first, so a recycled row view does not keep the
                // express, card or unpaid-action sections of an order shown earlier. The branches
                // below show them again only when needed.
                holder.setVisiable(R.id.wdbubj_ly, View.GONE);
                holder.setVisiable(R.id.ddcl_ly, View.GONE);
                // A row with an empty type skips all section and status logic. It gets only the
                // order number, goods name, an empty summary and the image.
                if (!StringUtils.isEmpty(biaoData.type)) {
                    switch (biaoData.type) {
                        //type类型：0商城类订单 1积分提现
                        case "0":
                            if (!StringUtils.isEmpty(biaoData.goodsType)) {
                                switch (biaoData.goodsType) {
                                    case "0":
                                        break;
                                    case "2":
                                        break;
                                    case "3":
                                        break;
                                }
                            }
                            if (StringUtils.isEmpty(biaoData.goodsNum)) {
                                holder.setVisiable(R.id.gs_ly, View.GONE);
                            } else {
                                holder.setVisiable(R.id.gs_ly, View.VISIBLE);
                                holder.setText(R.id.ding_tv_spgs, "×" + biaoData.goodsNum);
                            }
                            // For example, goodsNum "3", money "2500" and score "300" give the
                            // summary "共3件商品,现金25.0积分300". The cash total is the amount divided by
                            // 100, and a Double prints with ".0".
                            miaoShu += "共" + biaoData.goodsNum + "件商品,";
                            // An empty goodsNum counts as one item, so the per-item prices below
                            // divide by 1.
                            String count = StringUtils.isEmpty(biaoData.goodsNum) ? "1" : biaoData.goodsNum;
                            // When an order has both cash and points, the combined per-item line
                            // goes in ding_tv_jf and the separate cash section is hidden. For
                            // example, money "2500", score "300" and count "3" show "¥8.33" and
                            // "+100".
                            if (!StringUtils.isEmpty(biaoData.money) && !StringUtils.isEmpty(biaoData.score)) {
                                holder.setVisiable(R.id.xj_ly, View.GONE);
                                holder.setVisiable(R.id.ding_tv_jf, View.VISIBLE);
                                holder.setText(R.id.ding_tv_jf, setTextView(biaoData.money, biaoData.score, count));
                                miaoShu += "现金" + (Double.valueOf(biaoData.money) / 100) + "积分" + biaoData.score;
                            } else {
                                if (StringUtils.isEmpty(biaoData.money)) {
                                    holder.setVisiable(R.id.xj_ly, View.GONE);
                                } else {
                                    holder.setVisiable(R.id.xj_ly, View.VISIBLE);
                                    holder.setText(R.id.ding_tv_xj, setTextView(biaoData.money, count));
                                    miaoShu += "现金" + (Double.valueOf(biaoData.money) / 100);
                                }
                                if (StringUtils.isEmpty(biaoData.score)) {
                                    holder.setVisiable(R.id.ding_tv_jf, View.GONE);
                                } else {
                                    holder.setVisiable(R.id.ding_tv_jf, View.VISIBLE);
                                    // Per-item points use integer division, so score "100" with
                                    // count "3" shows 33.
                                    holder.setText(R.id.ding_tv_jf, "积  分：" + (Long.valueOf(biaoData.score) / Integer.valueOf(count)));
                                    miaoShu += "积分" + biaoData.score;
                                }
                            }
                            //订单状态：0：未处理;1：已处理;2：订单取消 3:未付款
                            if (!StringUtils.isEmpty(biaoData.status)) {
                                switch (biaoData.status) {
                                    case "0":
                                        ding_tv_zt.setText("未处理");
                                        ding_tv_zt.setTextColor(ContextCompat.getColor(MineIntegralDingActivity.this, R.color.jifen_text_e9));
                                        break;
                                    case "1":
                                        //如果订单物流公司不为空,即为已发货
                                        ding_tv_zt.setText("已发货");
                                        ding_tv_zt.setTextColor(ContextCompat.getColor(MineIntegralDingActivity.this, R.color.jifen_tc_139));
                                        // Express and card details share the same two text views.
                                        // When both expressName and cardNo are set, the card lines
                                        // win and the label becomes 已处理.
                                        if (!StringUtils.isEmpty(biaoData.expressName)) {
                                            //物流公司不为空,为物流订单,物流订单中快递订单,一个快递编号
                                            holder.setVisiable(R.id.wdbubj_ly, View.VISIBLE);
                                            holder.setText(R.id.ding_tv_gsm, "快递公司：" + biaoData.expressName);
                                            holder.setText(R.id.ding_tv_name, "快递编号：" + biaoData.expressNo);
                                            ding_tv_zt.setText("已发货");
                                        }
                                        if (!StringUtils.isEmpty(biaoData.cardNo)) {
                                            holder.setVisiable(R.id.wdbubj_ly, View.VISIBLE);
                                            holder.setText(R.id.ding_tv_gsm, "充值卡号：" + biaoData.cardNo);
                                            holder.setText(R.id.ding_tv_name, "充值卡密：" + biaoData.cardPwd);
                                            ding_tv_zt.setText("已处理");
                                        }
                                        break;
                                    case "2":
                                        //订单取消
                                        ding_tv_zt.setText("订单已取消");
                                        ding_tv_zt.setTextColor(ContextCompat.getColor(MineIntegralDingActivity.this, R.color.jifen_text_e9));
                                        break;
                                    case "3":
                                        ding_tv_zt.setText("未付款");
                                        ding_tv_zt.setTextColor(ContextCompat.getColor(MineIntegralDingActivity.this, R.color.jifen_text_e9));
                                        // For an unpaid order the action bar is shown, with a
                                        // cancel button that asks for confirmation through
                                        // DialogUtil.
                                        holder.setVisiable(R.id.ddcl_ly, View.VISIBLE);

                                        holder.setClick(R.id.ding_tv_qx, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DialogUtil.getInstance().setDeleteOrlder(MineIntegralDingActivity.this, new DialogUtil.ChooseListener() {
                                                    @Override
                                                    public void onChoose(int position) {
                                                        // Only choice 0 in the dialog deletes the order; any
                                                        // other choice leaves it alone.
                                                        if (position == 0) {
                                                            setDeleteOrder(biaoData.orderId);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                        holder.setClick(R.id.ding_tv_qfk, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        });
                                        break;
                                }
                            }
                            break;
                        case "1":
                            // Withdrawals have no item count, so the count section is hidden.
                            holder.setVisiable(R.id.gs_ly, View.GONE);
                            if (StringUtils.isEmpty(biaoData.money)) {
                                holder.setVisiable(R.id.xj_ly, View.GONE);
                            } else {
                                holder.setVisiable(R.id.xj_ly, View.VISIBLE);
                                // The cash amount is divided by 100 and shown with two decimals,
                                // so money "1234" gives "¥12.34".
                                holder.setText(R.id.ding_tv_xj, setTextView(String.format("%.2f", Double.valueOf(biaoData.money) / 100)));
                            }
                            if (StringUtils.isEmpty(biaoData.score)) {
                                holder.setVisiable(R.id.ding_tv_jf, View.GONE);
                            } else {
                                holder.setVisiable(R.id.ding_tv_jf, View.VISIBLE);
                                holder.setText(R.id.ding_tv_jf, "积  分：" + biaoData.score);
                            }
                            if (!StringUtils.isEmpty(biaoData.status)) {
                                switch (biaoData.status) {
                                    case "0":
                                        ding_tv_zt.setTextColor(ContextCompat.getColor(MineIntegralDingActivity.this, R.color.jifen_text_e9));
                                        ding_tv_zt.setText("未处理");
                                        break;
                                    case "1":
                                        ding_tv_zt.setTextColor(ContextCompat.getColor(MineIntegralDingActivity.this, R.color.jifen_tc_139));
                                        ding_tv_zt.setText("已处理");
                                        break;
                                    case "2":
                                        //订单取消
                                        ding_tv_zt.setTextColor(ContextCompat.getColor(MineIntegralDingActivity.this, R.color.jifen_text_e9));
                                        ding_tv_zt.setText("订单已取消");
                                        break;
                                }

                            }
                            // The account section appears only when alipayname is set. The account
                            // line itself is filled from alipyacount.
                            if (StringUtils.isEmpty(biaoData.alipayname)) {
                                holder.setVisiable(R.id.wdbubj_ly, View.GONE);
                            } else {
                                holder.setVisiable(R.id.wdbubj_ly, View.VISIBLE);
                                holder.setText(R.id.ding_tv_gsm, "支付宝账号：" + biaoData.alipyacount);
                                holder.setText(R.id.ding_tv_name, "姓            名：" + biaoData.alipayname);
                            }
                            // Unlike the order branch, the summary is replaced rather than added
                            // to, so score "500" gives "提现500积分".
                            miaoShu = "提现" + biaoData.score + "积分";
                            break;

                    }
                }
                holder.setText(R.id.ding_tv_ms, miaoShu);

                // The image URL is Common.JiFenImageUrl followed by goodsImg. It loads with a
                // loading placeholder and uses a fallback drawable if loading fails.
                Glide.with(MineIntegralDingActivity.this)
                        .load(Common.JiFenImageUrl + biaoData.goodsImg)
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.iconmr)
                        .into((ImageView) holder.getView(R.id.ding_tv_s_image));
            }
        });
    }

    /**
     * Builds a two-colour "现  金：¥price" line, with price inserted as given and not converted.
     */
    private CharSequence setTextView(String price) {
        List<Span> spans1 = new ArrayList<>();
        spans1.add(new Span.Builder("现  金：")
                .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_8))
                .build());
        spans1.add(new Span.Builder("¥" + price)
                .foregroundColor(ContextCompat.getColor(this, R.color.jifen_tc_139))
                .build());
        CharSequence formattedText9 = Trestle.getFormattedText(spans1);
        return formattedText9;
    }

    /**
     * Converts price from hundredths to units and divides by the item count, then formats to two
     * decimals. For example, price "2500" and number "2" give "¥12.50". A non-numeric price or
     * count throws NumberFormatException.
     */
    private CharSequence setTextView(String price, String number) {
        Double priceString = null;
        if (number != null) {
            priceString = (Double.valueOf(price) / 100) / Integer.valueOf(number);
        }
        List<Span> spans1 = new ArrayList<>();
        spans1.add(new Span.Builder("现  金：")
                .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_8))
                .build());
        spans1.add(new Span.Builder("¥" + String.format("%.2f", priceString))
                .foregroundColor(ContextCompat.getColor(this, R.color.jifen_tc_139))
                .build());


        CharSequence formattedText9 = Trestle.getFormattedText(spans1);
        return formattedText9;
    }

    /**
     * Builds "现金+：¥cash+points积分", with both values per item. Cash is the hundredths amount
     * divided by the count, shown to two decimals; points use integer division. For example, price
     * "3000", integral "200" and number "4" give ¥7.50 and +50. The trailing 积分 is drawn at 70%
     * size.
     */
    private CharSequence setTextView(String price, String integral, String number) {
        Double priceString = null;
        Long integralString = null;
        if (number != null) {
            priceString = (Double.valueOf(price) / 100) / Integer.valueOf(number);
            integralString = (Long.valueOf(integral)) / Integer.valueOf(number);
        }
        List<Span> spans1 = new ArrayList<>();
        spans1.add(new Span.Builder("现金+：")
                .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_8))
                .build());
        spans1.add(new Span.Builder("¥" + String.format("%.2f", priceString))
                .foregroundColor(ContextCompat.getColor(this, R.color.jifen_tc_139))
                .build());
        spans1.add(new Span.Builder("+" + integralString)
                .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_3))
                .build());
        spans1.add(new Span.Builder("积分")
                .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_8))
                .relativeSize(.7f)
                .build());

        CharSequence formattedText9 = Trestle.getFormattedText(spans1);
        return formattedText9;
    }

    /**
     * Sets up the refresh view for pull-up paging only, with the app's custom header and footer
     * and this screen's refresh and load listener.
     */
    private void setXrefreshview() {
        xRefreshview.setPullRefreshEnable(false);//设置xrefreshview不能下拉刷新
        xRefreshview.setPinnedTime(1000);//设置刷新完成显示的时间
        xRefreshview.setMoveForHorizontal(true);
        xRefreshview.setPullLoadEnable(true);//是否可以上拉加载
        xRefreshview.setAutoLoadMore(false);//滑动到最底部自动加载更多
        xRefreshview.enableReleaseToLoadMore(true);
        //recyclerview数据较少时滑动有回弹效果，设置该属性则不会
        xRefreshview.enableRecyclerViewPullUp(true);
        xRefreshview.enablePullUpWhenLoadCompleted(true);
        xRefreshview.setCustomHeaderView(new XRefreshCustomViewHeader(this));
        xRefreshview.setCustomFooterView(new XRefreshCustomViewFooter(this));
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Clears the load-complete flag and drops DevidePage so the page count is worked
                // out again. It then reloads from page 1, replacing the list.
                xRefreshview.setLoadComplete(false);
                currentPage = 1;
                devidePage = null;
                getDingDanList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Loads the next page only while currentPage has not passed pageCount; after that
                // the footer is marked complete. For example, if pageCount is 3, the first load
                // sets currentPage to 2. Loads then run for pages 2 and 3, and the attempt at page
                // 4 only marks completion.
                if (currentPage <= pageCount) {
                    getDingDanList(false);
                } else {
                    xRefreshview.setLoadComplete(true);
                }
            }
        });
    }

    /**
     * Requests one page of orders. isOne true means a first-page load that replaces the list;
     * false means the next page is appended.
     */
    private void getDingDanList(final boolean isOne) {
        // The first argument is a record offset. For a first load it is currentPage - 1, which is
        // 0 because every caller starts from currentPage 1. For load-more it is (currentPage - 1)
        // * pageSize, so page 3 starts at 30.
        int startPageNumber = (currentPage - 1);
        if (!isOne) {
            startPageNumber = startPageNumber * pageSize;
        }
        httpService.getDingDanList(startPageNumber, pageSize, new HttpCallback<HttpResult<IntegralOrderListData>>() {
            @Override
            public void onError(HttpException exception) {
                // Stops whichever indicator this request started. The empty view is shown only if
                // no earlier rows remain, so a failed load-more keeps the existing rows visible.
                if (isOne) {
                    xRefreshview.stopRefresh();
                } else {
                    xRefreshview.stopLoadMore(true);
                }
                if (dingDanLieBiaoDatas.isEmpty()) {
                    jz_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(HttpResult<IntegralOrderListData> bean) {
                IntegralOrderListData data = bean.getData();
                // The page count is worked out only once per reset, from recordsTotal in the first
                // response; later pages reuse it.
                if (devidePage == null) {
                    devidePage = new DevidePage(pageSize, Integer.valueOf(data.recordsTotal), currentPage);
                    pageCount = devidePage.getPageCount();
                }
                if (isOne) {
                    // A first-page load clears the old rows before adding the new page, so a
                    // refresh or a reload after a delete replaces the list instead of duplicating
                    // it.
                    dingDanLieBiaoDatas.clear();
                    xRefreshview.stopRefresh();
                } else {
                    xRefreshview.stopLoadMore(true);
                }
                // Moving forward after every success makes the next load-more request fetch the
                // following page.
                currentPage++;
                dingDanLieBiaoDatas.addAll(data.data);
                // The empty view is toggled from the whole list, not just the page that just
                // arrived.
                if (dingDanLieBiaoDatas.isEmpty()) {
                    jz_null.setVisibility(View.VISIBLE);
                } else {
                    jz_null.setVisibility(View.GONE);
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deletes one order on the server. On success it resets paging and reloads from page 1; a
     * failure changes nothing on screen.
     */
    private void setDeleteOrder(String orderid) {
        httpService.setDeleteOrder(orderid, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException exception) {

            }

            @Override
            public void onSuccess(HttpResult bean) {
                currentPage = 1;
                devidePage = null;
                getDingDanList(true);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
