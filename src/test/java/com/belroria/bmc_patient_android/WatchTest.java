/*
 * Runs the app's watch screen under Robolectric while the test plays both the Bluetooth radio and
 * the watch. The Radio shadow queues every RFCOMM socket the phone creates; a Watch thread takes
 * the first one and answers the phone's framed requests through the socket's piped streams with
 * index entries and data blocks built from Record. Tests log in, open the screen, drive discovery
 * and bonding by sending the broadcasts themselves, then check the requests the watch saw, the
 * rows on screen and the uploads the stub server holds. Radio.links is static, so setUp empties it
 * and tearDown switches the watch off before the app's screens are closed.
 */
package com.belroria.bmc_patient_android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belroria.bluetooth.activity.BluetoothSearchActivity;
import com.belroria.common.activity.bluetooth.BluetoothActivity;
import com.belroria.common.activity.bluetooth.PdfActivity;
import com.belroria.stubserver.DeviceApi;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;
import com.belroria.stubserver.WatchApi;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The YH600 watch over classic Bluetooth, from the launcher: search, pair, connect, the watch's
 * records read, checked and sent, their reports downloaded and opened. The test plays the radio
 * (discovery and bond broadcasts, handing the RFCOMM link to the watch) and the watch, which
 * answers the phone's frames through the link's streams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchTest.Radio.class)
public class WatchTest {
    private static final String PHONE = "13800000009";
    /**
     * The watch's header carries only the last eight characters of this serial, while upload names
     * use it whole.
     */
    private static final String SN = "S2D17060042";
    /** sno 5, 2017-09-05 22:30:00, 8 h, 3 data blocks; sno 6, 2017-09-06 23:05:10, 7.5 h, 12 blocks. */
    private static final Record A = new Record(1, 5, new int[]{17, 9, 5, 22, 30, 0}, 28800, 3);
    /**
     * B's 12 blocks take two data requests, since the watch sends at most ten blocks per request;
     * A's 3 take one.
     */
    private static final Record B = new Record(2, 6, new int[]{17, 9, 6, 23, 5, 10}, 27000, 12);
    /** A zip with no entries: what an earlier phone sent for a record, in the cases that start from the server. */
    private static final byte[] EMPTY_ZIP = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The current test's watch, switched off in tearDown; null in tests that never create one.
     */
    private Watch watch;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // The socket queue is static, so a socket left by an earlier test would otherwise be taken
        // by this test's watch.
        Radio.links.clear();
        // Storage was granted earlier (the home screen asks for it; reports are saved there).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The package manager reports the LE feature as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void tearDown() throws Exception {
        // Switching off ends the watch thread and closes its end of the link; the pause and idle
        // let the app react before its screens are closed.
        if (watch != null) {
            watch.off();
            Thread.sleep(100);
            AppDriver.idle();
        }
        AppDriver.closeAll();
    }

    @Test
    public void theWatchIsPairedAndConnectedItsSerialBoundAndItsTwoRecordsReadCheckedSentAndListed() throws Exception {
        watch = new Watch("00:1B:35:00:00:01", A, B);
        Activity screen = openWatchScreen();
        // The visible texts after the first are the device name, 未连接, two dashes and the search
        // button.
        assertEquals(asList("YH600", "未连接", "--", "--", "搜索蓝牙设备"), AppDriver.texts(screen).subList(1, 6));
        Activity search = search(screen);
        // The hold makes the watch wait before answering record 2's data, so the progress for the
        // second record can be seen mid-transfer.
        watch.hold.set(B.seq); // the second record's data waits
        pairAndConnect(search);
        AppDriver.waitFor("connected", () -> AppDriver.texts(search).contains("已连接")
                && AppDriver.texts(screen).containsAll(asList("已连接", "YH-600B", "断开蓝牙设备")));

        AppDriver.waitFor("second record requested", () -> watch.requests.contains("data 2/1"));
        // Progress shows the record number over the count, (2/2), followed by two spaces and 6.
        AppDriver.waitFor("progress 2/2", () -> text(screen, R.id.blue_setting).matches("传输进度:.*\\(2/2\\)  6"));
        // The header's serial is bound as the user's watch.
        long me = State.userByPhone(PHONE).id;
        // The stub binds one device for the user, of type WATCH with the full serial.
        AppDriver.waitFor("bound", () -> DeviceApi.devices(me).size() == 1);
        List<DeviceApi.Device> devices = DeviceApi.devices(me);
        assertEquals(asList(DeviceApi.WATCH, SN), asList(devices.get(0).type, devices.get(0).sn));
        // Lets the held request go on; the latch is one-shot, so no later request waits.
        watch.release();

        AppDriver.waitFor("both sent", () -> WatchApi.uploads().size() == 2 && rows(screen) == 2
                && icon(screen, 0) == R.drawable.upload_success && icon(screen, 1) == R.drawable.upload_success);
        // The whole exchange in order: tag, header, index, A's three blocks in one request, then
        // B's twelve as blocks 1–10 and 11–12.
        assertEquals(asList("tag", "header", "index", "data 1/1", "data 2/1", "data 2/11"), watch.requests);
        // Rows show start time, record number and length as hh:mm:ss: 28800 s is 08:00:00 and
        // 27000 s is 07:30:00.
        assertEquals(asList("2017-09-05 22:30:00", "5", "08:00:00"), row(screen, 0));
        assertEquals(asList("2017-09-06 23:05:10", "6", "07:30:00"), row(screen, 1));
        assertTrue(text(screen, R.id.blue_setting).matches("上传完成:.*\\(2\\)"));
        assertEquals(asList(4L, 2L), asList(count("POST /w/watch/CheckFile"), count("POST /w/watch/SendFile")));
        for (Record r : asList(A, B)) {
            WatchApi.Upload u = upload(r);
            assertEquals(State.userByPhone(PHONE).id, u.userId);
            assertEquals(String.valueOf(r.seconds), u.seconds);
            // The stub keeps a record's files under SN_time_sno, e.g. S2D17060042_20170905223000_5
            // for A, with the .idx and .000 suffixes.
            String name = SN + "_" + r.time() + "_" + r.sno;
            // The .idx file must begin with the watch's 512-byte header; only that prefix is
            // compared.
            assertArrayEquals(watch.header(), Arrays.copyOf(u.files.get(name + ".idx"), 512));
            byte[] data = u.files.get(name + ".000");
            // The data file is 512 leading bytes and then each 256-byte block: 512 + 256 × 3 =
            // 1280 bytes for A, 3584 for B.
            assertEquals(512 + 256 * r.blocks, data.length);
            for (int b = 0; b < r.blocks; b++) {
                byte[] sent = r.block(b + 1);
                // Only bytes 4 to 255 of each block are compared, so the first four bytes of each
                // block in the file go unchecked.
                assertArrayEquals(Arrays.copyOfRange(sent, 4, 256), Arrays.copyOfRange(data, 512 + 256 * b + 4, 512 + 256 * (b + 1)));
            }
        }
    }

    @Test
    public void aRecordTheServerAlreadyHoldsIsNeitherReadNorSentAgain() throws Exception {
        long me = State.addUser(PHONE, "secret9").id;
        WatchApi.store(me, SN, "5", A.time(), "28800", EMPTY_ZIP); // sent from another phone
        watch = new Watch("00:1B:35:00:00:02", A, B);
        Activity screen = openWatchScreen();
        pairAndConnect(search(screen));

        AppDriver.waitFor("one sent", () -> WatchApi.uploads().size() == 2 && rows(screen) == 2
                && icon(screen, 1) == R.drawable.upload_success);
        // No data 1/1 request: only B was read from the watch.
        assertEquals(asList("tag", "header", "index", "data 2/1", "data 2/11"), watch.requests);
        // A's row still shows as sent, from the server's copy.
        assertEquals(R.drawable.upload_success, icon(screen, 0));
        assertEquals(asList("2017-09-05 22:30:00", "5", "08:00:00"), row(screen, 0));
        assertEquals(asList(3L, 1L), asList(count("POST /w/watch/CheckFile"), count("POST /w/watch/SendFile")));
        assertArrayEquals(EMPTY_ZIP, upload(A).zip);
        assertTrue(upload(B).files.containsKey(SN + "_" + B.time() + "_6.000"));
    }

    @Test
    public void recordsReadWhileTheServerIsUnreachableWaitAsNotSentAndTheRowSendsThem() throws Exception {
        watch = new Watch("00:1B:35:00:00:03", A, B);
        Activity screen = openWatchScreen();
        watch.hold.set(B.seq);
        pairAndConnect(search(screen));
        // Waiting for record 2's request and the connected label means A is read and the link is
        // up before the server goes down.
        AppDriver.waitFor("second record requested", () -> watch.requests.contains("data 2/1")
                && AppDriver.texts(screen).contains("已连接"));
        // The server stops while record 2 is held, so both records are read but their uploads
        // fail.
        StubServer.stop();
        watch.release();
        // The transfer ends (the watch shows as no longer connected) and its upload gives up.
        AppDriver.waitFor("read, not sent", () -> AppDriver.texts(screen).contains("未连接") && rows(screen) == 2
                && text(screen, R.id.blue_setting).startsWith("上传完成") && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().endsWith("UploadUtil$UploadThread")));
        // Both rows keep the not-sent icon and the stub holds no uploads.
        assertEquals(asList(R.drawable.upload_upload_ico, R.drawable.upload_upload_ico), asList(icon(screen, 0), icon(screen, 1)));
        assertTrue(WatchApi.uploads().isEmpty());

        StubServer.start();
        ListView list = screen.findViewById(R.id.bluetooth_listview);
        // The reupload control comes from a row the adapter builds fresh for position 1; after
        // that one click both records end up sent.
        list.getAdapter().getView(1, null, list).findViewById(R.id.record_list_reupload).performClick();
        AppDriver.waitFor("both sent", () -> WatchApi.uploads().size() == 2
                && icon(screen, 0) == R.drawable.upload_success && icon(screen, 1) == R.drawable.upload_success);
        assertEquals(2, count("POST /w/watch/SendFile"));
    }

    @Test
    public void aSecondSearchListsTheWatchAgain() throws Exception {
        watch = new Watch("00:1B:35:00:00:04", A);
        Activity screen = openWatchScreen();
        Activity first = search(screen);
        assertTrue(AppDriver.texts(first).containsAll(asList("可用设备", "YH-600B")));
        // Leaving the search screen and destroying finished activities means the second search
        // opens a new search screen.
        first.findViewById(R.id.back_title).performClick();
        AppDriver.idle();
        AppDriver.destroyFinished();

        Activity second = search(screen);
        assertEquals(asList("可用设备", "YH-600B", "连接"), AppDriver.texts(second).subList(1, 4));
    }

    @Test
    public void aReportTheServerHoldsDownloadsAndOpensAsPdf() throws Exception {
        long me = State.addUser(PHONE, "secret9").id;
        // Two records are stored for the user, and only A's gets a report written.
        WatchApi.Upload reported = WatchApi.store(me, SN, "5", A.time(), "28800", EMPTY_ZIP);
        WatchApi.store(me, SN, "6", B.time(), "27000", EMPTY_ZIP);
        WatchApi.writeReport(reported.id);
        Activity screen = openWatchScreen();
        screen.findViewById(R.id.yh_complete_tv).performClick();
        ListView reports = screen.findViewById(R.id.blue_mineReport_listview);
        AppDriver.waitFor("report list", () -> reports.getAdapter().getCount() == 2);
        // The report list is newest first: B still waits for its report, A's is ready to download.
        assertEquals(asList("2017-09-06 23:05:10", "等待下载"), texts(reports.getAdapter().getView(0, null, reports)));
        assertEquals(asList("2017-09-05 22:30:00", "报告下载"), texts(reports.getAdapter().getView(1, null, reports)));

        // Clicking the row without a report opens no pop-up; the row with a report opens one that
        // downloads it.
        reports.performItemClick(null, 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        reports.performItemClick(null, 1, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView open = popup.getContentView().findViewById(R.id.blue_back);
        // The pop-up's button reads 查看 once the download is done; its path field then names the
        // saved file.
        AppDriver.waitFor("downloaded", () -> "查看".contentEquals(open.getText()));
        File pdf = new File(text(popup.getContentView(), R.id.blue_file_path));
        // The file is named after the upload's id and holds the report's bytes unchanged.
        assertEquals(reported.id + ".pdf", pdf.getName());
        assertArrayEquals(reported.report, Files.readAllBytes(pdf.toPath()));

        // Opening it closes the pop-up and starts the PDF viewer with the file's path in the path
        // extra; the missing-document toast must not appear.
        open.performClick();
        Activity viewer = AppDriver.next(screen);
        assertTrue(viewer instanceof PdfActivity);
        assertFalse(popup.isShowing());
        assertEquals(pdf.getPath(), viewer.getIntent().getStringExtra("path"));
        assertTrue(AppDriver.texts(viewer).contains("报告"));
        assertFalse("文档不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- the user's path --------------------------------------------------------------------

    /** Logs in and opens 首页 → YH600. */
    private Activity openWatchScreen() {
        Activity home = AppDriver.loginAs(PHONE, "secret9");
        // Searches the whole window for a shown text with the device label, then climbs to the
        // row's clickable container.
        AppDriver.waitFor("home rows", () -> find(home.getWindow().getDecorView(), "YH600") != null);
        View row = find(home.getWindow().getDecorView(), "YH600");
        while (row.getId() != R.id.relayout_home_items) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity screen = AppDriver.next(home);
        assertTrue(screen instanceof BluetoothActivity);
        return screen;
    }

    /** Taps 搜索蓝牙设备; the radio's discovery finds the watch, then the search runs out. */
    private Activity search(Activity screen) {
        TextView button = screen.findViewById(R.id.blutbooth_search_btn);
        assertEquals("搜索蓝牙设备", button.getText().toString());
        button.performClick();
        Activity search = AppDriver.next(screen);
        assertTrue(search instanceof BluetoothSearchActivity);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The search screen starts discovery itself; the test only sends the broadcasts a radio
        // would.
        assertTrue(adapter.isDiscovering());
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        // The found broadcast carries the watch's device, whose name is what the search list
        // shows.
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, watch.device));
        AppDriver.waitFor("watch found", () -> AppDriver.texts(search).contains("YH-600B"));
        // Ends discovery in the adapter and announces it, so only the LE leg is left running.
        adapter.cancelDiscovery();
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        AppDriver.idleFor(8100); // the LE leg of the search runs out
        AppDriver.waitFor("search over", () -> !AppDriver.texts(search).contains("正在搜索..."));
        return search;
    }

    /** Pairs with the watch (PIN 1234), then connects from the paired group. */
    private void pairAndConnect(Activity search) throws Exception {
        // With a created bond set, the shadow's createBond succeeds and the device turns bonded
        // once the app asks.
        shadowOf(watch.device).setCreatedBond(true);
        clickRow(search, "YH-600B", "配对并连接蓝牙");
        AppDriver.waitFor("bonded", () -> watch.device.getBondState() == BluetoothDevice.BOND_BONDED);
        // The PIN the app set on the device must be 1234.
        assertEquals("1234", new String(shadowOf(watch.device).getPin(), "UTF-8"));
        // The test sends the bond change itself, bonding to bonded, which moves the watch into the
        // paired group.
        broadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, watch.device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
        AppDriver.waitFor("paired group", () -> AppDriver.texts(search).containsAll(asList("已配对的设备", "未连接")));
        clickRow(search, "未连接", "连接蓝牙");
        // The tag request is the first frame the phone sends, so seeing it means the link is open.
        AppDriver.waitFor("link", () -> watch.requests.contains("tag"));
    }

    private static void broadcast(Intent intent) {
        // Sends, then idles so the app's receivers run before the caller continues.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppDriver.idle();
    }

    private static void clickRow(Activity search, String rowText, String dialogTitle) {
        View row = find(search.getWindow().getDecorView(), rowText);
        assertNotNull(rowText + " not listed in " + AppDriver.texts(search), row);
        // Climbs from the text to the first ancestor with a click listener, the row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Each row click asks through a dialog; its title is checked and the positive button
        // pressed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dialogTitle, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static int rows(Activity screen) {
        ListView list = screen.findViewById(R.id.bluetooth_listview);
        return list.getAdapter().getCount();
    }

    /** Time, record number and length of a record row. */
    private static List<String> row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.bluetooth_listview);
        // Builds a fresh row view for the position and collects its visible texts.
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** The upload-state icon of a record row. */
    private static int icon(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.bluetooth_listview);
        View view = list.getAdapter().getView(position, null, list).findViewById(R.id.record_list_reuploadimg);
        // Returns the drawable resource the background was made from, or 0 when the view has no
        // background.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree; empty texts are skipped, and order is depth
        // first.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static View find(View v, String text) {
        // Returns the first shown TextView whose text equals text exactly, searching depth first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static long count(String call) {
        // The trailing space makes the match exact on method and path, so a longer path with the
        // same start is not counted.
        return StubServer.calls().stream().filter(c -> c.startsWith(call + " ")).count();
    }

    private static WatchApi.Upload upload(Record r) {
        for (WatchApi.Upload u : WatchApi.uploads()) {
            // Matches on serial, record number and time string, the key the stub keeps uploads
            // under.
            if (u.sn.equals(SN) && u.sno.equals(String.valueOf(r.sno)) && u.time.equals(r.time())) {
                return u;
            }
        }
        throw new AssertionError("not on the server: " + r.sno);
    }

    // ---- the radio and the watch ------------------------------------------------------------

    /** The radio: hands each RFCOMM socket the phone opens to the watch at the other end. */
    @Implements(BluetoothDevice.class)
    public static class Radio extends ShadowBluetoothDevice {
        /**
         * Static, so the watch thread finds sockets made by any screen; each test's setUp empties
         * it.
         */
        static final LinkedBlockingQueue<BluetoothSocket> links = new LinkedBlockingQueue<>();
        @RealObject BluetoothDevice real;

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            // Calls the device's own method through the reflector, going round this shadow, then
            // queues the socket for the watch.
            BluetoothSocket socket = reflector(DeviceReflector.class, real).createInsecureRfcommSocketToServiceRecord(uuid);
            links.add(socket);
            return socket;
        }
    }

    /**
     * Its Direct method reaches BluetoothDevice's own implementation instead of the shadow's.
     */
    @ForType(BluetoothDevice.class)
    interface DeviceReflector {
        @Direct
        BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException;
    }

    /** One record of the watch: its index entry and its data blocks of 256 bytes. */
    static final class Record {
        final int seq;
        final int sno;
        final int[] time; // year - 2000, month, day, hour, minute, second
        final int seconds;
        final int blocks;

        Record(int seq, int sno, int[] time, int seconds, int blocks) {
            this.seq = seq;
            this.sno = sno;
            this.time = time;
            this.seconds = seconds;
            this.blocks = blocks;
        }

        /**
         * Formats as 20yyMMddHHmmss, e.g. 20170905223000 for A.
         */
        String time() {
            return String.format("20%02d%02d%02d%02d%02d%02d", time[0], time[1], time[2], time[3], time[4], time[5]);
        }

        /**
         * The 512-byte index entry: record number at 2 (two bytes), date at 4–6, time at 8–10,
         * data length in bytes at 16 (four bytes, 3 × 256 = 768 for A) and seconds at 60; numbers
         * are little-endian.
         */
        byte[] entry() {
            byte[] e = new byte[512];
            put(e, 2, sno, 2);
            for (int i = 0; i < 3; i++) {
                e[4 + i] = (byte) time[i];
                e[8 + i] = (byte) time[3 + i];
            }
            e[11] = 0x3F; // a valid record
            put(e, 16, blocks * 256, 4);
            put(e, 60, seconds, 4);
            return e;
        }

        /** Block n (from 1): record number, block number, then its samples. */
        byte[] block(int n) {
            byte[] b = new byte[256];
            put(b, 2, sno, 2);
            put(b, 4, n, 2);
            for (int i = 6; i < 256; i++) {
                // Samples follow seq, block number and offset, cut to a byte: record 1 block 1
                // starts at 31 + 7 + 6 = 44, so blocks differ and a swapped or shifted block
                // shows.
                b[i] = (byte) (seq * 31 + n * 7 + i);
            }
            return b;
        }
    }

    /** The watch: answers the phone's A5 11 … 55 requests with its A5 91 … 55 frames. */
    static final class Watch {
        final BluetoothDevice device;
        final List<Record> records;
        /**
         * Synchronized because the watch thread adds while the test thread reads.
         */
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        /** The record whose data waits for release(), 0 = none. */
        final java.util.concurrent.atomic.AtomicInteger hold = new java.util.concurrent.atomic.AtomicInteger();
        /**
         * One-shot: after release() or off(), a held request no longer waits.
         */
        private final CountDownLatch released = new CountDownLatch(1);
        /**
         * Volatile so the watch thread's loops see off() at once.
         */
        private volatile boolean on = true;
        private final Thread thread;

        /**
         * The thread starts at once and waits for the phone's socket; as a daemon it cannot keep
         * the JVM running.
         */
        Watch(String address, Record... records) {
            this.records = asList(records);
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            shadowOf(device).setName("YH-600B");
            shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
            thread = new Thread(this::serve, "watch");
            thread.setDaemon(true);
            thread.start();
        }

        void release() {
            released.countDown();
        }

        /**
         * Stops the loops, frees a held request and waits up to two seconds for the thread to end.
         */
        void off() throws InterruptedException {
            on = false;
            released.countDown();
            thread.join(2000);
        }

        /** The index header: device type at 0, serial at 52. */
        byte[] header() {
            byte[] h = new byte[512];
            System.arraycopy("YH-600B".getBytes(), 0, h, 0, 7);
            // Only SN's last eight characters go into the header.
            System.arraycopy("17060042".getBytes(), 0, h, 52, 8);
            return h;
        }

        private void serve() {
            try {
                BluetoothSocket socket = null;
                // Polls every 20 ms so the thread notices off() even if no link ever comes.
                while (on && socket == null) {
                    socket = Radio.links.poll(20, TimeUnit.MILLISECONDS);
                }
                if (socket == null) {
                    return;
                }
                // The shadow socket's pipes: what the phone writes comes out of the sink, and what
                // the watch writes into the feeder is what the phone reads.
                PipedInputStream in = shadowOf(socket).getOutputStreamSink();
                PipedOutputStream out = shadowOf(socket).getInputStreamFeeder();
                try {
                    while (on) {
                        // Reads the 5-byte head, then the payload plus checksum and trailer; bytes
                        // 2–3 are the payload length, low first, so a length of 4 means 6 more
                        // bytes.
                        byte[] head = read(in, 5);
                        byte[] rest = read(in, (head[2] & 0xFF | (head[3] & 0xFF) << 8) + 2);
                        answer(head, rest, out);
                    }
                } finally {
                    out.close(); // the link drops
                }
            } catch (InterruptedException | IOException e) {
                // switched off
            }
        }

        private void answer(byte[] head, byte[] rest, PipedOutputStream out) throws IOException, InterruptedException {
            // len leaves out the checksum and trailer at the end of rest.
            int len = rest.length - 2;
            // Summing signed bytes leaves the same low eight bits as an unsigned sum, and only
            // those are compared.
            int sum = 0;
            for (byte b : head) {
                sum += b;
            }
            for (int i = 0; i < len; i++) {
                sum += rest[i];
            }
            // Frames with a wrong start, direction, checksum or trailer are logged as bad frame
            // and get no answer.
            if ((head[0] & 0xFF) != 0xA5 || head[1] != 0x11 || rest[len] != (byte) sum || rest[len + 1] != 0x55) {
                requests.add("bad frame");
                return;
            }
            // Commands: 01 tag, 04 header (no payload), 02 index, 03 data; any other command gets
            // no answer.
            if (head[4] == 0x01) {
                requests.add("tag");
                out.write(frame(0x01, "YH600 V2.1".getBytes()));
            } else if (head[4] == 0x04 && len == 0) {
                requests.add("header");
                out.write(frame(0x04, header()));
            } else if (head[4] == 0x02) {
                requests.add("index");
                // One index frame per record, with a 516-byte payload: record count (2), record
                // seq (2), then the 512-byte entry.
                for (Record r : records) {
                    byte[] payload = new byte[516];
                    put(payload, 0, records.size(), 2);
                    put(payload, 2, r.seq, 2);
                    System.arraycopy(r.entry(), 0, payload, 4, 512);
                    out.write(frame(0x02, payload));
                }
            } else if (head[4] == 0x03) {
                // A data request names the record seq and the first block wanted, each two bytes,
                // low first.
                int seq = rest[0] & 0xFF | (rest[1] & 0xFF) << 8;
                int from = rest[2] & 0xFF | (rest[3] & 0xFF) << 8;
                requests.add("data " + seq + "/" + from);
                // Only the held record waits; the watch thread blocks here until release() or
                // off().
                if (hold.get() == seq) {
                    released.await();
                }
                // seq counts from 1, so records must be passed in seq order.
                Record r = records.get(seq - 1);
                // At most ten blocks per request: B's 12 blocks answer blocks 1–10 to data 2/1 and
                // 11–12 to data 2/11.
                for (int n = from; n <= r.blocks && n < from + 10; n++) {
                    byte[] payload = new byte[258];
                    // Each data payload is 258 bytes: the record's block count, then one 256-byte
                    // block.
                    put(payload, 0, r.blocks, 2);
                    System.arraycopy(r.block(n), 0, payload, 2, 256);
                    out.write(frame(0x03, payload));
                }
            }
            out.flush();
        }

        /** Reads n bytes the phone sent, waiting for them while the watch is on. */
        private byte[] read(PipedInputStream in, int n) throws IOException, InterruptedException {
            byte[] b = new byte[n];
            int got = 0;
            while (got < n) {
                if (!on) {
                    throw new InterruptedException();
                }
                // Reads only what is available, so a wait never outlives off(); with nothing ready
                // it sleeps 2 ms.
                int ready = in.available();
                if (ready > 0) {
                    got += in.read(b, got, Math.min(ready, n - got));
                } else {
                    Thread.sleep(2);
                }
            }
            return b;
        }

        /** A5 91 length(2, low first) cmd payload checksum 55. */
        private static byte[] frame(int cmd, byte[] payload) {
            // A frame is its payload plus 7 bytes: five head bytes, checksum and trailer, so a
            // 516-byte index payload makes 523 bytes.
            byte[] f = new byte[payload.length + 7];
            f[0] = (byte) 0xA5;
            f[1] = (byte) 0x91;
            put(f, 2, payload.length, 2);
            f[4] = (byte) cmd;
            System.arraycopy(payload, 0, f, 5, payload.length);
            int sum = 0;
            // The checksum is the low byte of the sum of every byte before it, head included.
            for (int i = 0; i < payload.length + 5; i++) {
                sum += f[i];
            }
            f[payload.length + 5] = (byte) sum;
            f[payload.length + 6] = 0x55;
            return f;
        }
    }

    /** Little-endian, as the watch protocol sends numbers. */
    private static void put(byte[] b, int at, int value, int size) {
        // Writes size bytes, lowest first, dropping higher bits: put(b, 16, 768, 4) writes 00 03
        // 00 00.
        for (int i = 0; i < size; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }
}
