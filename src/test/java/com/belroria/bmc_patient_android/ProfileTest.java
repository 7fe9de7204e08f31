/*
 * Robolectric tests that drive the "Me" tab and its screens against a stub server, from login
 * through editing, archive, avatar and help screens. Each test logs in with AppDriver after
 * @Before has reset the server, then moves through activities by clicks and Robolectric shadows.
 * Activity results are handed back by hand with receiveResult. Checks cover toasts, started
 * intents, server-side State and the local UserModel row, often through the same AppDriver.waitFor
 * polling. Shared helpers find list rows by their label text and pick values from popup lists, and
 * pixel checks compare colours within a tolerance.
 */
package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belroria.bmc_patient_android.activity.HomeActivity;
import com.belroria.common.activity.ConversationActivity;
import com.belroria.common.activity.bind.BindActivity;
import com.belroria.common.activity.mine.ImagePickActivity;
import com.belroria.common.activity.mine.MineAboutUsActivity;
import com.belroria.common.activity.mine.MineEditorActivity;
import com.belroria.common.activity.mine.MineMoreActivity;
import com.belroria.common.activity.mine.MineRecordActivity;
import com.belroria.entity.UserModel;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab: header, nickname and avatar, my archive and the lung-meter gate, customer service, about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * Serves as the login and as the expected starting nickname: openEditor waits for the nickname
     * field to read PHONE, and the empty-nickname test expects the header to still show it.
     */
    private static final String PHONE = "13800000014";
    private static final String PASSWORD = "secret14";
    /**
     * The two colours differ by 170 in every channel, far beyond the tolerance of 20 in isNear, so
     * a pixel can only match one of them.
     */
    private static final int AVATAR_COLOR = Color.rgb(200, 30, 160);
    private static final int OTHER_COLOR = Color.rgb(30, 160, 200);

    @Before
    public void server() {
        // Runs before every test; the PUT checks on StubServer.calls() in later tests assume no
        // calls remain from an earlier test.
        AppDriver.freshServer();
    }

    @Test
    public void newNicknameAndAvatarShowInTheHeaderAfterReopening() throws Exception {
        HomeActivity home = AppDriver.loginAs(PHONE, PASSWORD);
        AppDriver.showTab(home, 2);
        MineEditorActivity editor = openEditor(home);

        EditText nick = editor.findViewById(R.id.infment_nicheng_ev);
        nick.setText("小明");
        AppDriver.click(editor.findViewById(R.id.Editor_btn_nickname_alter));
        // The toast text "修改成功" (changed successfully) is the only sign of a saved nickname
        // checked here; the avatar step that follows starts from it.
        AppDriver.waitFor("nickname saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // An image file on the device, picked from the album through the avatar picker.
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the picker opens, so that it may read the picture
        // written below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap photo = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(AVATAR_COLOR);
        // The file goes into the app's external pictures directory; the picker is later expected
        // to list exactly one image, which has to be this one.
        File file = new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(photo.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        AppDriver.click(editor.findViewById(R.id.mine_editor_imageview));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_from_album));
        // The request intent is peeked, not taken, before next() starts the picker; receiveResult
        // below needs this same intent to match the result to the editor's request.
        Intent pick = shadowOf(editor).peekNextStartedActivityForResult().intent;
        Activity picker = AppDriver.next(editor);
        assertTrue(picker instanceof ImagePickActivity);
        ListView images = findListView(picker.getWindow().getDecorView());
        AppDriver.waitFor("images listed", () -> images.getAdapter().getCount() == 1);
        // A row view is built with getView and clicked through the ListView, since the test never
        // lays the list out.
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        AppDriver.waitFor("image cropped", picker::isFinishing);
        // The picker's result code and intent are passed to the editor by hand, as Robolectric
        // does not route results between activities.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        long id = State.userByPhone(PHONE).id;
        // Waits until the local icon equals the server's icon, which covers both the upload and
        // the local save.
        AppDriver.waitFor("avatar stored", () -> {
            UserModel local = UserModel.findByKey(id);
            return local.icon != null && local.icon.equals(State.user(id).icon);
        });

        HomeActivity reopened = (HomeActivity) AppDriver.launch();
        AppDriver.showTab(reopened, 2);
        TextView header = reopened.findViewById(R.id.mine_nick_tv);
        ImageView avatar = reopened.findViewById(R.id.mine_head_imageview);
        AppDriver.waitFor("new nickname in the header", () -> "小明".equals(header.getText().toString()));
        AppDriver.waitFor("new avatar in the header", () -> showsColor(avatar.getDrawable(), AVATAR_COLOR));
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // The source was 400 by 240, yet the header bitmap must be 300 by 300 after the round trip
        // through picker and server.
        assertEquals(300, shown.getWidth());
        assertEquals(300, shown.getHeight());
        AppDriver.screenshot(reopened, "profile-header");
    }

    @Test
    public void aPortraitPhotoTakenWhileThePickerWasRecreatedBecomesTheAvatarUpright() throws Exception {
        HomeActivity home = AppDriver.loginAs(PHONE, PASSWORD);
        AppDriver.showTab(home, 2);
        MineEditorActivity editor = openEditor(home);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(editor.findViewById(R.id.mine_editor_imageview));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_picture));
        Intent pick = shadowOf(editor).peekNextStartedActivityForResult().intent;
        // A controller is kept here instead of AppDriver.next so the test can pause, stop,
        // recreate and restart the picker by hand.
        ActivityController<ImagePickActivity> picker =
                Robolectric.buildActivity(ImagePickActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
        // Setting up the picker must have started the capture intent on its own; EXTRA_OUTPUT is
        // where the camera is told to write.
        Intent camera = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photoUri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The system recreates the picker behind the camera app; the new one waits for that camera.
        picker.pause().stop();
        picker.recreate();
        // After recreation the new picker must start nothing, since a second capture intent would
        // mean it forgot the pending camera.
        assertNull("the camera was opened again", shadowOf(picker.get()).getNextStartedActivity());

        // The camera app writes its photo into the Uri it was given (a media row kept in memory:
        // Robolectric's file-backed content streams cannot be closed on this JDK) and reports success.
        ByteArrayOutputStream row = new ByteArrayOutputStream();
        ShadowContentResolver media = shadowOf(app.getContentResolver());
        media.registerOutputStream(photoUri, row);
        media.registerInputStreamSupplier(photoUri, () -> new ByteArrayInputStream(row.toByteArray()));
        // Held upright, with the sensor's pixels stored sideways: the upright top half (AVATAR_COLOR)
        // is stored as the left half, and the orientation tag says to turn it 90 degrees clockwise.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(OTHER_COLOR);
        Paint top = new Paint();
        top.setColor(AVATAR_COLOR);
        // Left half x 0 to 320 of the 640 by 480 frame; turning it 90 degrees clockwise gives a
        // 480 by 640 image whose top 320 rows hold this colour.
        new Canvas(photo).drawRect(0, 0, 320, 480, top);
        File jpeg = File.createTempFile("camera", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // JPEG at quality 90 is lossy, which is why the pixel checks use isNear and not exact
            // equality.
            assertTrue(photo.compress(Bitmap.CompressFormat.JPEG, 90, out));
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // The orientation tag is added after compression, because Bitmap.compress writes no EXIF
        // orientation; saveAttributes rewrites the temporary file in place.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Writing through the content resolver lands the bytes in the in-memory row registered
        // above, where the picker reads them back.
        try (OutputStream out = app.getContentResolver().openOutputStream(photoUri)) {
            out.write(Files.readAllBytes(jpeg.toPath()));
        }
        // Restart, then the result, then resume, so the picker gets the camera's answer before it
        // resumes, as on a device.
        picker.restart();
        shadowOf(picker.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        picker.resume();
        AppDriver.waitFor("photo cropped", picker.get()::isFinishing);
        Bitmap avatar;
        // The result intent's data is read as a plain file path and decoded back to a bitmap.
        try (FileInputStream in = new FileInputStream(shadowOf(picker.get()).getResultIntent().getData().getPath())) {
            avatar = BitmapFactory.decodeStream(in);
        }
        // An unturned image would put AVATAR_COLOR on the left and OTHER_COLOR on the right, so
        // the top-right point (270, 30) and the bottom-left point (30, 270) would both show the
        // wrong colour.
        assertTrue("the top is the upright top", isNear(avatar.getPixel(270, 30), AVATAR_COLOR));
        assertTrue("the bottom is the upright bottom", isNear(avatar.getPixel(30, 270), OTHER_COLOR));
        shadowOf(editor).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        long id = State.userByPhone(PHONE).id;
        AppDriver.waitFor("avatar stored", () -> {
            UserModel local = UserModel.findByKey(id);
            return local.icon != null && local.icon.equals(State.user(id).icon);
        });
    }

    @Test
    public void anEmptyNicknameIsRefusedAndTheOldOneStays() {
        HomeActivity home = AppDriver.loginAs(PHONE, PASSWORD);
        AppDriver.showTab(home, 2);
        MineEditorActivity editor = openEditor(home);

        ((EditText) editor.findViewById(R.id.infment_nicheng_ev)).setText("");
        AppDriver.click(editor.findViewById(R.id.Editor_btn_nickname_alter));
        // Waits only until a PUT to the user endpoint has been seen, then checks that the stored
        // nickname is still PHONE.
        AppDriver.waitFor("update answered", () -> StubServer.calls().stream().anyMatch(c -> c.startsWith("PUT /u/api/user/")));
        assertEquals(PHONE, State.userByPhone(PHONE).nick);

        HomeActivity reopened = (HomeActivity) AppDriver.launch();
        AppDriver.showTab(reopened, 2);
        TextView header = reopened.findViewById(R.id.mine_nick_tv);
        // Waiting for any text first means a wrong header shows up in the assertion below instead
        // of as a timeout.
        AppDriver.waitFor("header filled", () -> header.getText().length() > 0);
        assertEquals(PHONE, header.getText().toString());
    }

    @Test
    public void myArchiveSavesAllFieldsAndThenTheLungMeterGateLetsTheUserOn() {
        HomeActivity home = AppDriver.loginAs(PHONE, PASSWORD);

        // The gate: with no birthday, height and weight the lung meter sends the user to the archive.
        clickLungMeter(home);
        assertEquals("使用时须完善个人信息", ShadowToast.getTextOfLatestToast());
        Intent toArchive = shadowOf(home).getNextStartedActivity();
        assertEquals(MineRecordActivity.class.getName(), toArchive.getComponent().getClassName());
        // The HomeToRecord extra is set only on this path, and the archive is started from that
        // exact intent so it sees the flag.
        assertTrue(toArchive.getBooleanExtra("HomeToRecord", false));

        MineRecordActivity archive = (MineRecordActivity) AppDriver.start(toArchive);
        ((EditText) archive.findViewById(R.id.information_name_et)).setText("王小明");
        // The "wman" radio button is expected to be saved as gender 1.
        AppDriver.click(archive.findViewById(R.id.bind_sex_rb_wman));
        AppDriver.click(archive.findViewById(R.id.information_date_et));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 4 is May and the stored birthday must
        // be "1980-05-17".
        date.updateDate(1980, 4, 17);
        AppDriver.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        pickValue(archive, R.id.information_hight_et, "172");

        // Weight still missing.
        AppDriver.click(archive.findViewById(R.id.binging_information_finish));
        assertEquals("数据不完整", ShadowToast.getTextOfLatestToast());
        // With weight missing the form toasts "数据不完整" and no PUT of any kind may have been sent
        // yet.
        assertTrue(StubServer.calls().stream().noneMatch(c -> c.startsWith("PUT ")));

        pickValue(archive, R.id.information_weight_et, "65");
        AppDriver.click(archive.findViewById(R.id.binging_information_finish));
        AppDriver.waitFor("archive saved", archive::isFinishing);
        assertEquals("用户信息修改成功", ShadowToast.getTextOfLatestToast());
        State.User saved = State.userByPhone(PHONE);
        assertEquals("王小明", saved.name);
        assertEquals(1, saved.gender);
        assertEquals("1980-05-17", saved.birthday);
        assertEquals("172", saved.height);
        assertEquals("65", saved.weight);
        UserModel local = UserModel.findByKey(saved.id);
        // Weight is checked in the local UserModel as well as on the server, since the gate below
        // reads the saved profile.
        assertEquals("65", local.weight);

        // The gate now lets the user on (no lung meter bound yet: to binding one).
        clickLungMeter(home);
        // With every field filled, the gate no longer blocks; no meter is bound yet, so the next
        // screen must be BindActivity.
        Intent on = shadowOf(home).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), on.getComponent().getClassName());
    }

    @Test
    public void contactServiceOpensTheConversationScreen() {
        HomeActivity home = AppDriver.loginAs(PHONE, PASSWORD);
        AppDriver.showTab(home, 2);
        clickRow(home.findViewById(R.id.mine_listview), "联系客服");
        // The started chat intent is resolved and opened by openConversation, and the conversation
        // screen must show "客服".
        assertTrue(AppDriver.texts(openConversation(home)).contains("客服"));
    }

    @Test
    public void moreOpensAboutWhichDialsTheHotlineAndFeedbackWhichOpensTheConversation() {
        HomeActivity home = AppDriver.loginAs(PHONE, PASSWORD);
        AppDriver.showTab(home, 2);
        AppDriver.click(home.findViewById(R.id.ren_setings));
        MineMoreActivity more = (MineMoreActivity) AppDriver.next(home);
        clickRow(more.findViewById(R.id.more_listview), "关于我们");
        MineAboutUsActivity about = (MineAboutUsActivity) AppDriver.next(more);
        assertTrue(AppDriver.texts(about).contains("关于我们"));
        // The hotline shown on the page and the number dialled by the rl_one row must be the same
        // string.
        assertTrue(AppDriver.texts(about).contains("4000-000-000"));
        AppDriver.click(about.findViewById(R.id.rl_one));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());

        // The feedback row, below about, opens the customer-service conversation.
        clickRow(more.findViewById(R.id.more_listview), "意见反馈");
        assertTrue(AppDriver.texts(openConversation(more)).contains("客服"));
    }

    @After
    public void letClicksThrough() {
        // A ButterKnife click blocks further clicks until the main looper has run once.
        AppDriver.idle();
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static MineEditorActivity openEditor(HomeActivity home) {
        // Tapping the header opens the editor; the wait below ensures each caller starts with the
        // saved nickname, PHONE, already loaded.
        AppDriver.click(home.findViewById(R.id.head_view));
        MineEditorActivity editor = (MineEditorActivity) AppDriver.next(home);
        EditText nick = editor.findViewById(R.id.infment_nicheng_ev);
        AppDriver.waitFor("nickname loaded", () -> PHONE.equals(nick.getText().toString()));
        Button alter = editor.findViewById(R.id.Editor_btn_nickname_alter);
        // The change button must be visible, because every caller clicks it or relies on the
        // editor being ready.
        assertEquals(View.VISIBLE, alter.getVisibility());
        return editor;
    }

    /**
     * Each row view is built fresh through the adapter and the click goes to its
     * relayout_home_items child, not to the list item; no matching row fails the test.
     */
    private static void clickLungMeter(HomeActivity home) {
        ListView rows = home.findViewById(R.id.home_listview);
        ListAdapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, rows);
            if ("肺健康仪".contentEquals(((TextView) row.findViewById(R.id.items_home_tv)).getText())) {
                AppDriver.click(row.findViewById(R.id.relayout_home_items));
                return;
            }
        }
        throw new AssertionError("no 肺健康仪 row");
    }

    /** Opens the screen the chat intent that {@code from} started last resolves to: the conversation screen. */
    private static Activity openConversation(Activity from) {
        // The chat intent is an ACTION_VIEW resolved through the package manager; its class is
        // then set explicitly so AppDriver.start receives a concrete component.
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        ResolveInfo target = from.getPackageManager().resolveActivity(chat, 0);
        assertNotNull("nothing opens " + chat.getData(), target);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
        return AppDriver.start(chat.setClassName(from, target.activityInfo.name));
    }

    /** Clicks the list row whose label is the given text. */
    private static void clickRow(ListView list, String label) {
        // Rows without an items_mine_tv view are skipped rather than failing on a null label.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView text = row.findViewById(R.id.items_mine_tv);
            if (text != null && label.contentEquals(text.getText())) {
                // The item click goes through the ListView with the adapter's id, then idle lets
                // posted work from the listener run before returning.
                list.performItemClick(row, i, adapter.getItemId(i));
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Taps the field and picks the value from the popup list it opens. */
    private static void pickValue(Activity activity, int field, String value) {
        AppDriver.click(activity.findViewById(field));
        // The popup opened by the field click is taken as the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.popuwindow_listview);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (value.contentEquals(((TextView) row.findViewById(R.id.tv_kexuanxiang)).getText())) {
                list.performItemClick(row, i, adapter.getItemId(i));
                AppDriver.idle();
                // After a pick the popup must be closed and the field must hold exactly the chosen
                // text, for example "172" for height.
                assertFalse(popup.isShowing());
                assertEquals(value, ((EditText) activity.findViewById(field)).getText().toString());
                return;
            }
        }
        throw new AssertionError("no value " + value);
    }

    /**
     * Depth-first search in child order that returns the first ListView found without looking
     * inside it, or null when the tree has none.
     */
    private static ListView findListView(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when the drawable is a bitmap whose centre is close to the colour (JPEG round trip). */
    private static boolean showsColor(Drawable d, int color) {
        // Returns false while no bitmap is set, so a waitFor poll keeps trying until the image
        // arrives.
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Only the centre pixel is tested, for example (150, 150) in a 300 by 300 avatar.
        return isNear(b.getPixel(b.getWidth() / 2, b.getHeight() / 2), color);
    }

    private static boolean isNear(int c, int color) {
        // Each channel must differ by less than 20: a JPEG drift of a few units passes, while
        // AVATAR_COLOR against OTHER_COLOR, 170 apart in red, fails.
        return Math.abs(Color.red(c) - Color.red(color)) < 20 && Math.abs(Color.green(c) - Color.green(color)) < 20
                && Math.abs(Color.blue(c) - Color.blue(color)) < 20;
    }
}
