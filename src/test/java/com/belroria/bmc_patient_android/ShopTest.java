/*
 * Robolectric tests of the points shop. Each test seeds the stub server through ShopApi with
 * goods, points and addresses, logs in, and opens MineIntegralHomeActivity. The test then walks
 * through the screens itself using a stack of ActivityControllers. open builds an activity and
 * stops the one below it. follow opens whatever the top screen started last. back destroys
 * finished screens and restarts the first live one below, so its refresh code runs. Results are
 * checked both on screen, through texts gathered from adapter rows, and on the server, through
 * recorded calls, balances and stock.
 */
package com.belroria.bmc_patient_android;

import static com.belroria.bmc_patient_android.AppDriver.click;
import static com.belroria.bmc_patient_android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belroria.common.activity.mine.jifen.MineIntegraLTiXian;
import com.belroria.common.activity.mine.jifen.MineIntegralAddNewAddress;
import com.belroria.common.activity.mine.jifen.MineIntegralDiActivity;
import com.belroria.common.activity.mine.jifen.MineIntegralDingActivity;
import com.belroria.common.activity.mine.jifen.MineIntegralHomeActivity;
import com.belroria.common.activity.mine.jifen.MineIntegralJiFenActivity;
import com.belroria.common.activity.mine.jifen.MineIntegralOrder;
import com.belroria.common.activity.mine.jifen.MineIntegralPaiActivity;
import com.belroria.common.activity.mine.jifen.MineIntegralParticularsActivity;
import com.belroria.stubserver.ShopApi;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The points shop, logged in from the launcher. MeFragment's rows are the R.string values 我的设备,
 * 我的档案, 我的病例, 我的随访 and 联系客服; none is 积分商城, the only label its click switch sends to
 * MineIntegralHomeActivity, so the shop has no route from the start. The tests log in, reach the
 * home screen and open the shop there with the intent that 积分商城 case builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private static final String PHONE = "13900000013";
    private static final String PASSWORD = "secret13";

    /**
     * The head of the deque is the visible screen. back() needs at least one unfinished screen
     * below the ones it pops, because peek would otherwise return null.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * The server id of the logged-in user, used by ShopApi to credit points, add addresses and
     * read the balance.
     */
    private long me;

    @Before
    public void server() {
        AppDriver.freshServer();
        // The user is created before the test body, so the ShopApi seeding in each test has an
        // account to credit.
        me = State.addUser(PHONE, PASSWORD).id;
    }

    @Test
    public void goodsListShowsTheServersGoodsAndBalanceAndLoadsMore() {
        // Seventeen goods are on sale and one is taken off sale. The list shows a first page of
        // 15, then the remaining 2 after one pull (15 + 2 = 17), and the off-sale item never
        // appears.
        for (int i = 1; i <= 17; i++) {
            ShopApi.addGoods("商品" + i, 5, String.valueOf(100 * i), null, null, null);
        }
        ShopApi.offSale(ShopApi.addGoods("下架商品", 5, "50", null, null, null));
        ShopApi.earn(me, 500, "签到");

        Activity shop = openShop();
        ListView list = shop.findViewById(R.id.integral_home_list);
        AppDriver.waitFor("first page", () -> list.getAdapter().getCount() == 15);
        assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("商品1", "100")));
        CommonTabLayout tabs = shop.findViewById(R.id.tl_1);
        // Tab 0's title carries the balance under its label, here 积分 and 500 on two lines.
        AppDriver.waitFor("balance", () -> tabs.getTitleView(0).getText().toString().equals("积分\n500"));

        pullUp(shop, list);
        AppDriver.waitFor("second page", () -> list.getAdapter().getCount() == 17);
        assertEquals("商品17", rowTexts(list, 16).get(0));
        // A second pull at the end must not fetch again: the count stays 17 and the goods list
        // endpoint is hit exactly twice.
        pullUp(shop, list);
        AppDriver.idle();
        assertEquals(17, list.getAdapter().getCount());
        assertEquals(2, calls("/j/crm/pub/wx/goods/list"));
    }

    @Test
    public void buyingByPointsWithAChosenAddressMakesAnOrderAndTakesThePoints() {
        long cup = ShopApi.addGoods("保温杯", 5, "300", null, null, null);
        ShopApi.earn(me, 1000, "签到");
        ShopApi.addAddress(me, "张三", "13800000001", "中关村1号", true);
        ShopApi.addAddress(me, "李四", "13800000002", "中关村2号", false);

        Activity shop = openShop();
        ListView goods = shop.findViewById(R.id.integral_home_list);
        AppDriver.waitFor("goods", () -> goods.getAdapter().getCount() == 1);
        // getChildAt(0) only works once the list has laid out its rows, which the wait above
        // ensures. The item's buy view skips straight to the detail screen.
        click(goods.getChildAt(0).findViewById(R.id.home_gm_tv));
        Activity detail = follow();
        assertTrue(detail instanceof MineIntegralParticularsActivity);
        String page = shadowOf((android.webkit.WebView) detail.findViewById(R.id.m_integral_web)).getLastLoadedUrl();
        // The detail is a web page. Only the prefix up to Authorization= is compared, because the
        // token that follows is not fixed by the test.
        assertTrue(page, page.startsWith(StubServer.url(StubServer.J) + "weui/p/huxipc.html?AppCode=BMC_PATIENT_ANDROID&goodsId=" + cup + "&Authorization="));

        View sheet = buySheet();
        // The quantity starts at 1, and jf_tv adds one. At 300 points each, 2 items make the 600积分
        // shown on the order.
        click(sheet.findViewById(R.id.jf_tv));
        assertEquals("2", ((EditText) sheet.findViewById(R.id.zs_tv)).getText().toString());
        click(sheet.findViewById(R.id.tv_gou_xyb));
        Activity order = follow();
        assertTrue(order instanceof MineIntegralOrder);
        AppDriver.waitFor("default address", () -> text(order, R.id.di_tv_shr).contains("张三"));
        assertEquals("600积分", text(order, R.id.jfzh_tv));

        click(order.findViewById(R.id.ydz_ly));
        Activity addresses = follow();
        ListView rows = addresses.findViewById(R.id.di_zhi_list_view);
        AppDriver.waitFor("addresses", () -> rows.getAdapter().getCount() == 2);
        // Picking the second address finishes the address list. back() pops it and resumes the
        // order screen, which now names 李四.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(addresses.isFinishing());
        back();
        assertTrue(text(order, R.id.di_tv_shr).contains("李四"));

        click(order.findViewById(R.id.tjdd_tv));
        AppDriver.waitFor("order done", () -> order.isFinishing());
        // A points-only order succeeds and finishes the order screen, which starts the orders
        // list. The row shows the unit price 300 and ×2, and the stock drops from 5 to 3.
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        Activity orders = follow();
        ListView list = orders.findViewById(R.id.integral_d_d_list);
        AppDriver.waitFor("orders", () -> list.getAdapter().getCount() == 1);
        List<String> row = rowTexts(list, 0);
        assertTrue(row.toString(), row.containsAll(Arrays.asList("保温杯", "未处理", "×2", "积  分：300")));
        assertEquals(3, ShopApi.stock(cup));

        orders.finish();
        // back() pops the orders list, then the order and detail screens, which have both already
        // finished. The shop resumes and refreshes its balance: 1000 − 600 = 400.
        back();
        assertTrue(detail.isFinishing());
        CommonTabLayout tabs = shop.findViewById(R.id.tl_1);
        AppDriver.waitFor("balance", () -> tabs.getTitleView(0).getText().toString().equals("积分\n400"));
    }

    @Test
    public void plusOrMinusOnAnEmptiedQuantityGivesOne() {
        ShopApi.addGoods("保温杯", 5, "300", null, null, null);
        ShopApi.earn(me, 1000, "签到");

        Activity shop = openShop();
        ListView goods = shop.findViewById(R.id.integral_home_list);
        AppDriver.waitFor("goods", () -> goods.getAdapter().getCount() == 1);
        click(goods.getChildAt(0).findViewById(R.id.home_gm_tv));
        follow();
        View sheet = buySheet();
        EditText count = sheet.findViewById(R.id.zs_tv);

        // An emptied quantity counts as 1 for both plus (jf_tv) and minus (j_tv). A plus after
        // that gives 2.
        count.setText("");
        click(sheet.findViewById(R.id.jf_tv));
        assertEquals("1", count.getText().toString());
        count.setText("");
        click(sheet.findViewById(R.id.j_tv));
        assertEquals("1", count.getText().toString());
        click(sheet.findViewById(R.id.jf_tv));
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void anUnpaidCashAndPointsOrderIsCancelledFromTheOrdersAndGivesThePointsBack() {
        // Stock 2, priced at 25.00 in cash plus 100 points. The 100 points leave the balance at
        // submit (500 → 400) even though the cash part stays unpaid.
        long pillow = ShopApi.addGoods("颈枕", 2, null, null, "25.00", "100");
        ShopApi.earn(me, 500, "签到");
        ShopApi.addAddress(me, "张三", "13800000001", "中关村1号", true);

        Activity shop = openShop();
        ListView goods = shop.findViewById(R.id.integral_home_list);
        AppDriver.waitFor("goods", () -> goods.getAdapter().getCount() == 1);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Activity detail = follow();
        click(detail.findViewById(R.id.tv_gou_mai));
        click(buySheet().findViewById(R.id.tv_gou_xyb));
        Activity order = follow();
        AppDriver.waitFor("default address", () -> text(order, R.id.di_tv_shr).contains("张三"));
        assertEquals("25.00", text(order, R.id.xjzh_tv));
        click(order.findViewById(R.id.tjdd_tv));
        AppDriver.waitFor("order done", () -> order.isFinishing());
        assertEquals("未安装微信，订单待付款", ShadowToast.getTextOfLatestToast());
        assertEquals(400, ShopApi.balance(me));
        // The screen the order started is opened and closed at once. back() then unwinds to the
        // shop.
        follow().finish();
        back();

        click(((CommonTabLayout) shop.findViewById(R.id.tl_1)).getTitleView(1));
        Activity orders = follow();
        assertTrue(orders instanceof MineIntegralDingActivity);
        ListView list = orders.findViewById(R.id.integral_d_d_list);
        AppDriver.waitFor("orders", () -> list.getAdapter().getCount() == 1);
        assertTrue(rowTexts(list, 0).contains("未付款"));
        click(list.getChildAt(0).findViewById(R.id.ding_tv_qx));
        // ts_tv_qd is the confirm button in the cancel dialog. The cancelled order stays listed,
        // the 100 points come back (400 → 500) and the stock is again 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ts_tv_qd));
        AppDriver.waitFor("cancelled", () -> list.getAdapter().getCount() == 1 && rowTexts(list, 0).contains("订单已取消"));
        assertEquals(500, ShopApi.balance(me));
        assertEquals(2, ShopApi.stock(pillow));
    }

    @Test
    public void buyingWithTooFewPointsOrNoStockIsRefused() {
        long cup = ShopApi.addGoods("保温杯", 5, "300", null, null, null);
        ShopApi.addGoods("售罄商品", 0, "10", null, null, null);
        ShopApi.earn(me, 200, "签到");
        ShopApi.addAddress(me, "张三", "13800000001", "中关村1号", true);

        Activity shop = openShop();
        ListView goods = shop.findViewById(R.id.integral_home_list);
        AppDriver.waitFor("goods", () -> goods.getAdapter().getCount() == 2);
        // Position 1 is the zero-stock item. Its buy button is refused on the detail screen with
        // 暂无库存, before any order screen opens.
        goods.performItemClick(goods.getChildAt(1), 1, 1);
        Activity soldOut = follow();
        click(soldOut.findViewById(R.id.tv_gou_mai));
        assertEquals("暂无库存", ShadowToast.getTextOfLatestToast());
        soldOut.finish();
        back();

        click(goods.getChildAt(0).findViewById(R.id.home_gm_tv));
        follow();
        click(buySheet().findViewById(R.id.tv_gou_xyb));
        Activity order = follow();
        AppDriver.waitFor("default address", () -> text(order, R.id.di_tv_shr).contains("张三"));
        // The cup costs 300 but the balance is 200, so the submit is refused with 积分不足. The order
        // screen stays open, and the balance and stock are untouched.
        click(order.findViewById(R.id.tjdd_tv));
        AppDriver.waitFor("refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        assertEquals(200, ShopApi.balance(me));
        assertEquals(5, ShopApi.stock(cup));
    }

    @Test
    public void aWithdrawalMustBeAMultipleOfTheMinimumAndAGoodOneShowsAsAnOrder() {
        ShopApi.earn(me, 1000, "签到");
        Activity shop = openShop();
        click(((CommonTabLayout) shop.findViewById(R.id.tl_1)).getTitleView(0));
        Activity points = follow();
        assertTrue(points instanceof MineIntegralJiFenActivity);
        // The points screen shows the balance and an income entry, +1000, for the seeded points.
        AppDriver.waitFor("balance", () -> text(points, R.id.remScores_tv).equals("1000"));
        AppDriver.waitFor("income", () -> AppDriver.texts(points).contains("+1000"));

        click(((CommonTabLayout) points.findViewById(R.id.tl_1)).getTitleView(0));
        Activity cash = follow();
        assertTrue(cash instanceof MineIntegraLTiXian);
        EditText score = cash.findViewById(R.id.tx_shr_jf);
        // The hint holds the minimum withdrawal unit, and the test waits until it contains 100.
        // Then 150 is not a whole multiple and is refused locally with a toast.
        AppDriver.waitFor("rule", () -> score.getHint() != null && score.getHint().toString().contains("100"));
        score.setText("150");
        ((EditText) cash.findViewById(R.id.tx_et_bh)).setText("pay@example.com");
        ((EditText) cash.findViewById(R.id.tx_et_name)).setText("张三");
        ((EditText) cash.findViewById(R.id.tx_et_np)).setText("13800000001");
        click(cash.findViewById(R.id.di_add_new_address));
        assertEquals("积分输入不符合规则请以最小积分的整数倍输入", ShadowToast.getTextOfLatestToast());

        score.setText("300");
        // At 300 points the amount field shows 0.03, so each point is worth 0.0001 here (300 ×
        // 0.0001 = 0.03).
        assertEquals("0.03", text(cash, R.id.tx_et_je));
        click(cash.findViewById(R.id.di_add_new_address));
        // di_add_new_address is this screen's submit button. A dialog with ts_tv confirms the
        // request, and the cash order endpoint is called exactly once.
        AppDriver.waitFor("submitted", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ts_tv) != null);
        assertEquals(1, calls("/j/crm/pub/wx/cash/order"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.image_close_dialog));
        Activity orders = follow();
        ListView list = orders.findViewById(R.id.integral_d_d_list);
        AppDriver.waitFor("orders", () -> list.getAdapter().getCount() == 1);
        assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("提现300积分", "未处理", "支付宝账号：pay@example.com")));
        // Closing the dialog opens the orders list with the withdrawal as an unprocessed order.
        // The balance drops by the 300 withdrawn: 1000 − 300 = 700.
        assertEquals(700, ShopApi.balance(me));
    }

    @Test
    public void anAddressIsAddedMadeDefaultEditedAndDeleted() {
        Activity shop = openShop();
        click(((CommonTabLayout) shop.findViewById(R.id.tl_1)).getTitleView(2));
        Activity list = follow();
        assertTrue(list instanceof MineIntegralDiActivity);
        ListView rows = list.findViewById(R.id.di_zhi_list_view);
        // The list starts with no addresses, shown by the jz_null view rather than by rows.
        AppDriver.waitFor("empty", () -> list.findViewById(R.id.jz_null).getVisibility() == View.VISIBLE);

        addAddress(list, "王五", "13800000005", "科技园1号");
        addAddress(list, "赵六", "13800000006", "科技园2号");
        AppDriver.waitFor("two rows", () -> rows.getAdapter().getCount() == 2);
        // The row's third text joins the region that the dialog's default choice gives with the
        // street entered.
        assertEquals("收货地址：广东省深圳市罗湖区科技园1号", rowTexts(rows, 0).get(2));

        click(rows.getChildAt(0).findViewById(R.id.di_image_bj));
        Activity edit = follow();
        EditText name = edit.findViewById(R.id.address_shr_name);
        AppDriver.waitFor("loaded", () -> name.getText().toString().equals("王五"));
        name.setText("王小五");
        // register_checkbox marks the address as the default. Once the list resumes, only row 0 is
        // checked.
        click(edit.findViewById(R.id.register_checkbox));
        click(edit.findViewById(R.id.di_add_new_address));
        AppDriver.waitFor("saved", () -> edit.isFinishing());
        back();
        AppDriver.waitFor("default", () -> rowTexts(rows, 0).contains("收货人：王小五") && isDefault(rows, 0));
        assertFalse(isDefault(rows, 1));

        click(rows.getChildAt(1).findViewById(R.id.di_image_bj));
        Activity edit2 = follow();
        AppDriver.waitFor("loaded", () -> text(edit2, R.id.address_shr_name).equals("赵六"));
        // Making the second address the default clears the first: the list holds at most one
        // default.
        click(edit2.findViewById(R.id.register_checkbox));
        click(edit2.findViewById(R.id.di_add_new_address));
        AppDriver.waitFor("saved", () -> edit2.isFinishing());
        back();
        AppDriver.waitFor("default moved", () -> isDefault(rows, 1) && !isDefault(rows, 0));

        click(rows.getChildAt(0).findViewById(R.id.di_image_bj));
        Activity del = follow();
        AppDriver.waitFor("loaded", () -> text(del, R.id.address_shr_name).equals("王小五"));
        // Deleting is done from the edit screen and confirmed in a dialog. The edit screen then
        // finishes, and one row is left.
        click(del.findViewById(R.id.address_tv_sc));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dz_tv_sc));
        AppDriver.waitFor("deleted", () -> del.isFinishing());
        back();
        AppDriver.waitFor("one row", () -> rows.getAdapter().getCount() == 1);
        assertEquals("收货人：赵六", rowTexts(rows, 0).get(0));
    }

    @Test
    public void theRankingShowsTheUsersPlace() {
        State.User best = State.addUser("13900000001", "x");
        // The shared State user is changed directly, with the State.class monitor held during the
        // write.
        synchronized (State.class) {
            best.nick = "阿强";
        }
        State.User last = State.addUser("13900000002", "x");
        ShopApi.earn(best.id, 900, "签到");
        ShopApi.earn(me, 300, "签到");
        ShopApi.earn(last.id, 100, "签到");
        // The user earns 300 + 50 = 350, which falls between 900 and 100, hence No.2. A user
        // without a nickname is shown by phone number, and the leader's row carries the 冠军 label.
        ShopApi.earn(me, 50, "上传数据");

        Activity shop = openShop();
        click(((CommonTabLayout) shop.findViewById(R.id.tl_1)).getTitleView(3));
        Activity rank = follow();
        assertTrue(rank instanceof MineIntegralPaiActivity);
        AppDriver.waitFor("place", () -> text(rank, R.id.ph_tv).equals("No.2"));
        assertEquals("350", text(rank, R.id.ph_jf_tv));
        assertEquals(PHONE, text(rank, R.id.nc_tv));
        ListView week = rank.findViewById(R.id.ph_listview);
        AppDriver.waitFor("list", () -> week.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("No.1", "冠军", "阿强", "900"), rowTexts(week, 0));
        assertEquals(Arrays.asList("No.2", PHONE, "350"), rowTexts(week, 1));
    }

    // ---- the user's moves ------------------------------------------------------------------------

    /** Logs in through LoginActivity from the launcher, then opens the shop from the home screen. */
    private Activity openShop() {
        // The HomeActivity from loginAs only serves as the Context for the explicit intent. The
        // shop is the first screen on the stack, so nothing is paused.
        return open(new Intent(AppDriver.loginAs(PHONE, PASSWORD), MineIntegralHomeActivity.class));
    }

    private void addAddress(Activity list, String name, String mobile, String street) {
        click(list.findViewById(R.id.di_add_new_address));
        Activity form = follow();
        assertTrue(form instanceof MineIntegralAddNewAddress);
        ((EditText) form.findViewById(R.id.address_shr_name)).setText(name);
        ((EditText) form.findViewById(R.id.address_et_lxfs)).setText(mobile);
        ((EditText) form.findViewById(R.id.address_et_xxdz)).setText(street);
        // The region field may not open a dialog until region data has arrived. The click is
        // therefore repeated inside waitFor until a newer AlertDialog replaces the one recorded
        // here.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.waitFor("regions", () -> {
            click(form.findViewById(R.id.address_et_szdq));
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        // The positive button accepts the dialog's default region.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        click(form.findViewById(R.id.di_add_new_address));
        AppDriver.waitFor("added", () -> form.isFinishing());
        back();
    }

    /** The quantity and payment sheet the goods screen shows. */
    private static View buySheet() {
        // The sheet is a popup window that opens asynchronously, so the latest one is polled until
        // it is showing.
        AppDriver.waitFor("buy sheet", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Drags the list's content upwards at its end, as a user asks for the next page. */
    private static void pullUp(Activity activity, ListView list) {
        // The list is scrolled to its last row and given 100 ms to settle. A down, move and up
        // sequence is then sent to the refresh view, starting 10 px above its bottom and ending at
        // half that height: for a height of 800, from 790 to 395.
        list.setSelection(list.getAdapter().getCount() - 1);
        AppDriver.idleFor(100);
        View pull = activity.findViewById(R.id.xrefreshview);
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() - 10f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y / 2, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y / 2, 0));
    }

    // ---- screens -----------------------------------------------------------------------------

    private Activity open(Intent intent) {
        // The current top screen is paused and stopped first, so the new screen is built as it
        // would be on a device. The intent must name a component, because the class is loaded by
        // that name.
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.push(Robolectric.buildActivity(cls, intent).setup().visible());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Idling lets work posted during creation run before the caller inspects the screen.
        AppDriver.idle();
        return screens.peek().get();
    }

    /** Opens the screen the top one started last. */
    private Activity follow() {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be
        // followed only once. The assertion message names the screen that started nothing.
        Intent next = shadowOf(screens.peek().get()).getNextStartedActivity();
        assertNotNull(screens.peek().get().getClass().getSimpleName() + " started nothing", next);
        return open(next);
    }

    /** Closes the finished screens on top and brings back the one below them. */
    private void back() {
        // The top screen is fully torn down. Any screens below it that have already finished, such
        // as an order that closed itself after success, are destroyed too. Then the first live
        // screen is restarted and resumed.
        screens.pop().pause().stop().destroy();
        while (screens.peek().get().isFinishing()) {
            screens.pop().destroy();
        }
        screens.peek().restart().resume();
        AppDriver.idle();
    }

    private static int calls(String pathPrefix) {
        int n = 0;
        for (String call : StubServer.calls()) {
            // Each recorded call reads as a method, a space, then a path, so element 1 is the path
            // that gets compared with the prefix.
            if (call.split(" ")[1].startsWith(pathPrefix)) {
                n++;
            }
        }
        return n;
    }

    private static boolean isDefault(ListView list, int position) {
        // The row is built fresh from the adapter, so the radio state reflects the current data,
        // not an old on-screen view.
        return ((RadioButton) list.getAdapter().getView(position, null, list).findViewById(R.id.di_xuan_check_box)).isChecked();
    }

    /** The texts a list row shows, in layout order. */
    private static List<String> rowTexts(ListView list, int position) {
        List<String> out = new ArrayList<>();
        collect(list.getAdapter().getView(position, null, list), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Invisible or gone views are skipped together with their subtrees. RadioButtons and empty
        // texts are left out, so each row gives only its visible labels in depth-first layout
        // order.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && !(v instanceof RadioButton) && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
