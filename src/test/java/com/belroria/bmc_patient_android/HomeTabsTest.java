/*
 * Checks the logged-in home screen's banner and device rows, the forced logout when the server
 * ends a session, and the me tab's header and rows. Each test starts a fresh server with one user
 * in State, changes that user's fields, banners or devices before logging in, and then reads the
 * screens. A row's destination is found by tapping it and reading the class of the intent
 * Robolectric recorded as started, so nothing beyond the tapped screen runs. The logout test
 * builds HomeActivity from the login's intent itself so it can drive the lifecycle step by step.
 */
package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belroria.bmc_patient_android.activity.HomeActivity;
import com.belroria.common.activity.bind.BindActivity;
import com.belroria.common.activity.bluetooth.BluetoothActivity;
import com.belroria.common.activity.home.breath.BreathMainActivity;
import com.belroria.common.activity.home.lung.LungHealthyCeremonyActivity;
import com.belroria.common.activity.home.oxygenerator.OxygeneratorActivity;
import com.belroria.common.activity.log.LoginActivity;
import com.belroria.common.activity.mine.CaseUploadActivity;
import com.belroria.common.activity.mine.EquipmentActivity;
import com.belroria.common.activity.mine.MineRecordActivity;
import com.belroria.common.activity.mine.RecordManageActivity;
import com.belroria.entity.UserModel;
import com.belroria.fragment.homepage.Head.CycleViewPager;
import com.belroria.stubserver.DeviceApi;
import com.belroria.stubserver.HomeApi;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;
import com.belroria.utils.Common;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home tab (banner, device rows, forced logout), the records tab and the me tab, logged in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private static final String PHONE = "13900000004";
    private static final String PASSWORD = "pw4444";

    /**
     * Created by each test's setup; its fields are changed before login so the server answers with
     * them.
     */
    private State.User user;

    @Before
    public void server() {
        AppDriver.freshServer();
        user = State.addUser(PHONE, PASSWORD);
    }

    @Test
    public void homeShowsTheServersBannersAndItsRowsOpenTheirScreens() throws Exception {
        // Two pictures of different sizes, so each one can be recognised on the banner by its
        // bitmap size.
        HomeApi.addBanner("spring.png", png(40, 20));
        HomeApi.addBanner("autumn.png", png(24, 12));
        completeProfile();
        Activity home = login();

        CycleViewPager banner = (CycleViewPager) home.getFragmentManager().findFragmentById(R.id.life_fragment_banner1);
        ViewPager pager = (ViewPager) ((ViewGroup) banner.getView()).getChildAt(0);
        AppDriver.waitFor("banner pictures", () -> pager.getAdapter() != null
                && bitmapSizes(pager).containsAll(Arrays.asList("40x20", "24x12")));
        // The adapter must hold two pages more than the two banners uploaded.
        assertEquals(2 + 2, pager.getAdapter().getCount());
        assertTrue(StubServer.calls().contains("GET /a/pub/banner/spring.png -> 200"));
        assertTrue(StubServer.calls().contains("GET /a/pub/banner/autumn.png -> 200"));

        ListView rows = home.findViewById(R.id.home_listview);
        // Positions 0 to 3 below follow this order of labels.
        assertEquals(Arrays.asList("呼吸机", "YH600", "肺健康仪", "制氧机"), rowLabels(rows, R.id.items_home_tv));
        assertEquals(BreathMainActivity.class.getName(), tapHomeRow(home, rows, 0));
        assertEquals(BluetoothActivity.class.getName(), tapHomeRow(home, rows, 1));
        assertEquals(BindActivity.class.getName(), tapHomeRow(home, rows, 2));
        assertEquals(OxygeneratorActivity.class.getName(), tapHomeRow(home, rows, 3));
    }

    @Test
    public void theLungRowFollowsTheServersDevicesAndTheProfile() {
        DeviceApi.bind(user.id, DeviceApi.LUNG_METER, "LUNG000401");
        Activity home = login();
        ListView rows = home.findViewById(R.id.home_listview);
        // A new user has no height, weight or birthday yet: the profile comes first.
        assertEquals(MineRecordActivity.class.getName(), tapHomeRow(home, rows, 2));
        assertEquals("使用时须完善个人信息", ShadowToast.getTextOfLatestToast());

        // Changes the locally stored login user, not the server's user, so only the app's own
        // profile check changes.
        UserModel stored = UserModel.findByKey(UserModel.loginUser());
        stored.height = "170";
        stored.weight = "60";
        stored.birthday = "1980-01-01";
        stored.update();
        // Until the device list has arrived the row offers binding; a user taps again.
        AppDriver.waitFor("lung screen", () -> LungHealthyCeremonyActivity.class.getName().equals(tapHomeRow(home, rows, 2)));
    }

    @Test
    public void anExpiredSessionOnHomeLogsTheUserOut() {
        completeProfile();
        // Cleared so the later check proves the logout wrote the phone number back.
        Common.number = "";
        Activity login = AppDriver.launch();
        Intent toHome = submitLogin(login, PHONE, PASSWORD);
        // Started from the login's intent through a controller, so pause, stop and restart can be
        // driven by hand.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible();
        AppDriver.idle();
        assertTrue(UserModel.loginUser() > 0);
        // While the session is valid, home starts nothing.
        assertEquals(null, shadowOf(home.get()).getNextStartedActivity());

        // The user leaves the app; meanwhile the server ends the session.
        home.pause().stop();
        State.endToken(user.token);
        // Coming back to the foreground after the token has ended makes home find that the session
        // has ended.
        home.restart().start().resume();
        AppDriver.waitFor("forced logout", () -> UserModel.loginUser() == 0L);
        AppDriver.idle();

        assertEquals("您的登陆失效需重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, Common.number);
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must clear the task, so the back button cannot return to home.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void meTabShowsTheHeaderAndItsRowsOpenTheirScreens() throws Exception {
        // The avatar bytes and icon path are set on the server's user, and the icon path decides
        // the URL fetched.
        user.nick = "小明";
        user.avatar = png(30, 30);
        user.avatarType = "image/png";
        user.icon = "avatar/" + user.id + "_1.png";
        Activity home = login();
        // Tab 2 is the me tab.
        AppDriver.showTab(home, 2);

        ImageView avatar = home.findViewById(R.id.mine_head_imageview);
        // Waits until both the nickname and the 30 by 30 avatar have arrived.
        AppDriver.waitFor("header", () -> "小明".equals(((TextView) home.findViewById(R.id.mine_nick_tv)).getText().toString())
                && "30x30".equals(size(avatar.getDrawable())));

        ListView rows = home.findViewById(R.id.mine_listview);
        assertEquals(Arrays.asList("我的设备", "档案管理", "我的病例", "我的随访", "联系客服"), rowLabels(rows, R.id.items_mine_tv));
        // Me rows respond to the list's item click, unlike home rows, which have their own click
        // target.
        assertEquals(EquipmentActivity.class.getName(), tapListRow(home, rows, 0));
        assertEquals(RecordManageActivity.class.getName(), tapListRow(home, rows, 1));
        assertEquals(CaseUploadActivity.class.getName(), tapListRow(home, rows, 2));
        assertTrue(StubServer.calls().contains("GET /i/avatar/" + user.id + "_1.png -> 200"));
    }

    // ---- helpers ---------------------------------------------------------------------------

    private void completeProfile() {
        user.height = "170";
        user.weight = "60";
        user.birthday = "1980-01-01";
    }

    private static Activity login() {
        return AppDriver.loginAs(PHONE, PASSWORD);
    }

    /** Logs in through LoginActivity's fields and button; returns the intent of the screen it starts. */
    private static Intent submitLogin(Activity login, String phone, String password) {
        assertTrue(login instanceof LoginActivity);
        // Drains intents started during the login screen's start so the one returned below is the
        // login's own.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the permission request of its start
        }
        AppDriver.type(login.findViewById(R.id.login_et_username), phone);
        AppDriver.type(login.findViewById(R.id.login_et_password), password);
        login.findViewById(R.id.login_btn).performClick();
        // Peek leaves the intent queued, so the following get returns it.
        AppDriver.waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private static List<String> rowLabels(ListView rows, int labelId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(labelId)).getText().toString());
        }
        return out;
    }

    /** Taps the home row's own click target; returns the class of the screen it opened. */
    private static String tapHomeRow(Activity home, ListView rows, int position) {
        rows.getChildAt(position).findViewById(R.id.relayout_home_items).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Fails with the row's position if the tap started nothing.
        assertNotNull("row " + position + " opened nothing", started);
        return started.getComponent().getClassName();
    }

    private static String tapListRow(Activity home, ListView rows, int position) {
        // The position is also passed as the row id.
        rows.performItemClick(rows.getChildAt(position), position, position);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("row " + position + " opened nothing", started);
        return started.getComponent().getClassName();
    }

    private static Set<String> bitmapSizes(ViewGroup pager) {
        Set<String> out = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each child must be an ImageView; a child without a bitmap adds null, which
            // containsAll ignores.
            out.add(size(((ImageView) pager.getChildAt(i)).getDrawable()));
        }
        return out;
    }

    private static String size(Drawable d) {
        // Null for a missing bitmap or any other kind of drawable, so a wait keeps polling.
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return null;
        }
        return ((BitmapDrawable) d).getBitmap().getWidth() + "x" + ((BitmapDrawable) d).getBitmap().getHeight();
    }

    /** A PNG picture of the given size, as an admin would upload it. */
    static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black RGB image; only its width and height matter to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
