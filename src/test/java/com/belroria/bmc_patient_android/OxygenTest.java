/*
 * Drives the patient app's oxygen generator screens under Robolectric against the stub server,
 * with Generator playing the device through Bluetooth shadows. Each test logs in, opens the
 * generator screen from home, searches and connects through a dialog, then has Generator notify
 * packets and checks the history list, the server's stored readings and the readings left pending
 * in OxygeneratorModel. A Generator must exist before a search starts because its scan result is
 * added in its constructor, and send needs connect first for the link and the phone's
 * subscription. The server is read and written directly over HTTP with the user's token to check
 * uploads and seed readings.
 */
package com.belroria.bmc_patient_android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belroria.common.activity.home.oxygenerator.OxygeneratorActivity;
import com.belroria.entity.OxygeneratorModel;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;
import com.belroria.widget.custom.ble.bluetooth.activity.BluetoothBleSearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Oxygen generator (制氧机) over BLE, from the launcher: search, connect, read one packet, upload,
 * history and retry. The test plays the generator through Robolectric's Bluetooth shadows: it
 * advertises (a scan result), serves the ffe0 service, accepts the GATT link and notifies its
 * 15-byte packet on ffe1 once the phone has subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class OxygenTest {
    /**
     * Account used for login and, through its token, for the direct server calls.
     */
    private static final String PHONE = "13800000008";
    private static final String PASSWORD = "secret8";
    /** O2 91.5 %, flow 2.6 L/min, 45.0 ℃, used 120 min, SN 0x19F0A1 = 1700001. */
    private static final byte[] PACKET = bytes(0xAA, 0x55, 0x0F, 0x03, 0x93, 0x00, 0x1A, 0x01, 0xC2,
            0x00, 0x78, 0x19, 0xF0, 0xA1, 0x5C);

    /**
     * Declares BLE support in the shadow package manager, and freshServer resets the server,
     * before each test.
     */
    @Before
    public void setUp() {
        AppDriver.freshServer();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /**
     * One reading goes through parsing, upload and listing; a second connection and reading is
     * listed above it, and nothing is left pending.
     */
    @Test
    public void aReadingIsParsedUploadedAndListedAndASecondOneJoinsTheHistory() throws Exception {
        Generator generator = new Generator("00:15:83:00:00:01", "OXY-1700001");
        Activity screen = openGenerator();
        // Before any connection the screen shows 未连接 and 暂无记录.
        assertTrue(AppDriver.texts(screen).contains("未连接"));
        assertTrue(AppDriver.texts(screen).contains("暂无记录"));

        Activity search = search(screen);
        assertTrue(AppDriver.texts(search).contains("OXY-1700001"));
        // The row showing the device name is tapped and the 连接蓝牙并配对 dialog is confirmed.
        generator.connect(search, "OXY-1700001", "连接蓝牙并配对");
        AppDriver.waitFor("connected row", () -> rowTexts(find(search.getWindow().getDecorView(), "OXY-1700001")).contains("已连接"));
        assertTrue(AppDriver.texts(screen).contains("已连接"));
        assertTrue(AppDriver.texts(screen).contains("OXY-1700001"));

        // After one packet the search screen finishes and the main screen shows 未连接 again, so each
        // reading needs a new connection.
        generator.send(PACKET);
        AppDriver.waitFor("upload and list", () -> rows(screen) == 1);
        assertTrue(search.isFinishing());
        assertTrue(AppDriver.texts(screen).contains("未连接"));
        // Row text at position 0 is not compared; positions 1 to 5 are the serial, oxygen, flow,
        // temperature and upload status.
        assertEquals(asList("SN:1700001", "氧浓度:91.5%", "氧流量:2.6L/MIN", "温度:45.0℃", "成功"), row(screen, 0).subList(1, 6));
        JsonObject stored = serverReadings().get(0).getAsJsonObject();
        assertEquals("120", stored.get("duration").getAsString());
        // source holds the raw packet as spaced upper-case hex, byte for byte.
        assertEquals("AA 55 0F 03 93 00 1A 01 C2 00 78 19 F0 A1 5C", stored.get("source").getAsString());

        Activity again = search(screen);
        assertTrue(AppDriver.texts(again).contains("OXY-1700001"));
        generator.connect(again, "OXY-1700001", "连接蓝牙并配对");
        generator.send(bytes(0xAA, 0x55, 0x0F, 0x03, 0x84, 0x00, 0x14, 0x01, 0x90, 0x00, 0x3C,
                0x19, 0xF0, 0xA1, 0x00));
        AppDriver.waitFor("two readings", () -> rows(screen) == 2);
        // The new reading is row 0, and the first one has moved to row 1.
        assertEquals(asList("SN:1700001", "氧浓度:90.0%", "氧流量:2.0L/MIN", "温度:40.0℃", "成功"), row(screen, 0).subList(1, 6));
        assertEquals("氧浓度:91.5%", row(screen, 1).get(2));
        // No reading is left waiting for upload.
        assertEquals(0, OxygeneratorModel.getBreathModel().size());
    }

    /**
     * With the server down the reading is kept locally and marked 失败; once the server is back, the
     * pending reading is listed ahead of the server's and its retry button uploads it.
     */
    @Test
    public void withTheServerDownTheReadingWaitsFirstInTheListAndItsRetryUploadsIt() throws Exception {
        Generator generator = new Generator("00:15:83:00:00:02", "OXY-1700001");
        Activity screen = openGenerator();
        Activity search = search(screen);
        generator.connect(search, "OXY-1700001", "连接蓝牙并配对");
        // The server stops only after connecting, so only the upload fails.
        StubServer.stop();
        generator.send(PACKET);
        AppDriver.waitFor("kept locally", () -> rows(screen) == 1);
        assertEquals(asList("SN:1700001", "氧浓度:91.5%", "氧流量:2.6L/MIN", "温度:45.0℃", "失败"), row(screen, 0).subList(1, 6));
        // The failed reading is the one entry OxygeneratorModel keeps pending.
        assertEquals(1, OxygeneratorModel.getBreathModel().size());

        // Back up, with a reading the server already holds: the pending one is listed first.
        StubServer.start();
        // Seeds a reading from another sensor straight into the server, so the reopened list holds
        // both sources.
        post("{\"upTime\":\"2017-03-09 19:01\",\"sensorsNo\":\"1700002\",\"oxygen\":\"93.0\","
                + "\"flow\":\"3.0\",\"temperature\":\"30.0\",\"duration\":\"10\",\"source\":\"app\"}");
        // Leaving and reopening from home makes the screen load its list again.
        screen.findViewById(R.id.back_title).performClick();
        Activity reopened = openGeneratorFromHome();
        AppDriver.waitFor("pending + server rows", () -> rows(reopened) == 2);
        assertEquals(asList("氧浓度:91.5%", "失败"), asList(row(reopened, 0).get(2), row(reopened, 0).get(5)));
        assertEquals(asList("氧浓度:93.0%", "成功"), asList(row(reopened, 1).get(2), row(reopened, 1).get(5)));

        ListView list = reopened.findViewById(R.id.bluetooth_listview);
        // The retry button on row 0 uploads the pending reading; the row stays at position 0 and
        // turns 成功.
        list.getChildAt(0).findViewById(R.id.onclick_again_uoload).performClick();
        AppDriver.waitFor("retried", () -> row(reopened, 0).contains("成功"));
        assertEquals(2, rows(reopened));
        assertEquals(asList("氧浓度:91.5%", "成功"), asList(row(reopened, 0).get(2), row(reopened, 0).get(5)));
        assertEquals(0, OxygeneratorModel.getBreathModel().size());
        // Both readings are on the server now, with the retried one first in its list.
        JsonArray readings = serverReadings();
        assertEquals(2, readings.size());
        assertEquals("91.5", readings.get(0).getAsJsonObject().get("oxygen").getAsString());
        assertEquals("1700001", readings.get(0).getAsJsonObject().get("sensorsNo").getAsString());
    }

    /**
     * Packets of 20 and 14 bytes are ignored; a 15-byte packet is stored with the values the
     * test's name describes, bytes read unsigned and measurements in tenths.
     */
    @Test
    public void onlyAWhole15BytePacketIsReadItsBytesUnsignedAndItsValuesInTenths() throws Exception {
        Generator generator = new Generator("00:15:83:00:00:03", "OXY-16711808");
        Activity screen = openGenerator();
        Activity search = search(screen);
        generator.connect(search, "OXY-16711808", "连接蓝牙并配对");

        // Neither wrong-length packet finishes the search screen or causes an upload within 500
        // ms.
        generator.send(new byte[20]);
        generator.send(new byte[14]);
        AppDriver.idleFor(500);
        assertFalse(search.isFinishing());
        assertFalse(StubServer.calls().toString().contains("POST /a/api/oxyGenDevice"));

        generator.send(bytes(0xAA, 0x55, 0x0F, 0x03, 0xE8, 0x00, 0x05, 0x00, 0xFF, 0xFF, 0xFF,
                0xFF, 0x00, 0x80, 0x81));
        AppDriver.waitFor("upload and list", () -> rows(screen) == 1);
        assertTrue(search.isFinishing());
        JsonObject stored = serverReadings().get(0).getAsJsonObject();
        assertEquals("100.0", stored.get("oxygen").getAsString());
        assertEquals("0.5", stored.get("flow").getAsString());
        assertEquals("25.5", stored.get("temperature").getAsString());
        assertEquals("65535", stored.get("duration").getAsString());
        // The serial matches the number in the advertised name.
        assertEquals("16711808", stored.get("sensorsNo").getAsString());
    }

    /**
     * A generator with no name shows only 连接 in its row; the dialog pairs first, and after the
     * bond broadcast the device is connected from the paired group.
     */
    @Test
    public void anUnnamedGeneratorIsPairedFirstThenConnectedFromThePairedGroup() throws Exception {
        Generator generator = new Generator("00:15:83:00:00:04", null);
        // The shadow device accepts a createBond call, so the app's pairing succeeds.
        shadowOf(generator.device).setCreatedBond(true);
        Activity screen = openGenerator();
        Activity search = search(screen);
        clickRow(search, "连接", "配对并连接蓝牙");
        AppDriver.waitFor("bonded", () -> generator.device.getBondState() == BluetoothDevice.BOND_BONDED);
        // The system announces the new bond.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, generator.device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
        // Once bonded, the search list shows a 已配对的设备 group with the device as 未连接.
        AppDriver.waitFor("paired group", () -> AppDriver.texts(search).contains("已配对的设备"));
        assertTrue(AppDriver.texts(search).contains("未连接"));

        generator.connect(search, "未连接", "连接蓝牙");
        // 已连接 must be the text right after the group header, so the paired row is the one that
        // connected.
        AppDriver.waitFor("connected", () -> {
            List<String> texts = AppDriver.texts(search);
            return texts.indexOf("已连接") == texts.indexOf("已配对的设备") + 1;
        });
        assertTrue(AppDriver.texts(screen).contains("已连接"));
        generator.send(PACKET);
        AppDriver.waitFor("upload and list", () -> rows(screen) == 1);
    }

    // ---- the user's path --------------------------------------------------------------------

    private Activity home;

    /** Logs in through LoginActivity as the stored user and opens 首页 → 制氧机. */
    private Activity openGenerator() {
        // Sets home, which openGeneratorFromHome reads; that method may only be called after this
        // one.
        home = AppDriver.loginAs(PHONE, PASSWORD);
        return openGeneratorFromHome();
    }

    private Activity openGeneratorFromHome() {
        // The rows may not all fit: scroll down to the 制氧机 row as a user would.
        ListView rows = home.findViewById(R.id.home_listview);
        // Selecting the last row scrolls the list so the 制氧机 row is laid out; find matches only
        // shown views.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        AppDriver.idleFor(100);
        View row = find(rows, "制氧机");
        assertNotNull("no 制氧机 row " + AppDriver.texts(home), row);
        // Climbs from the matched text to the row view that takes the click.
        while (row.getId() != R.id.relayout_home_items) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity screen = AppDriver.next(home);
        assertTrue(screen instanceof OxygeneratorActivity);
        // The screen has asked for its first history page once the GET appears in the call log;
        // the idle lets the answer be shown.
        AppDriver.waitFor("first list", () -> StubServer.calls().toString().contains("GET /a/api/oxyGenDevice"));
        AppDriver.idle();
        return screen;
    }

    /** Taps 搜索蓝牙设备 and opens the search screen it starts. */
    private static Activity search(Activity screen) {
        // Checks the button's label before tapping it.
        TextView button = screen.findViewById(R.id.blutbooth_search_btn);
        assertEquals("搜索蓝牙设备", button.getText().toString());
        button.performClick();
        Activity search = AppDriver.next(screen);
        assertTrue(search instanceof BluetoothBleSearchActivity);
        return search;
    }

    /** Taps the search list row holding the given text and confirms the dialog it opens. */
    private static void clickRow(Activity search, String rowText, String dialogTitle) {
        // Climbs to the first ancestor with a click listener, which is the tappable row.
        View row = find(search.getWindow().getDecorView(), rowText);
        assertNotNull(rowText + " not listed in " + AppDriver.texts(search), row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The latest alert dialog must carry the expected title, so a row that opens a different
        // dialog fails here.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dialogTitle, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The texts of the search list row that holds the given view. */
    private static List<String> rowTexts(View inRow) {
        View row = inRow;
        // Climbs to the direct child of the ExpandableListView, the whole row, so its status text
        // is included.
        while (!(row.getParent() instanceof ExpandableListView)) {
            row = (View) row.getParent();
        }
        return AppDriver.texts(row);
    }

    /** Rows the history list shows. */
    private static int rows(Activity screen) {
        ListView list = screen.findViewById(R.id.bluetooth_listview);
        // A hidden list counts as 0 rows even if its adapter still holds items.
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getCount() : 0;
    }

    /** The texts the history list shows for one row. */
    private static List<String> row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.bluetooth_listview);
        // Builds the row from the adapter with no recycled view, so positions off screen can be
        // read too.
        return AppDriver.texts(list.getAdapter().getView(position, null, list));
    }

    private static View find(View v, String text) {
        // Depth-first; the first shown TextView whose text equals the given one wins, and views
        // that are hidden or sit under a hidden parent never match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the server, read and written as the logged-in user ---------------------------------

    private static JsonArray serverReadings() throws Exception {
        // First page of up to 10 readings as the server lists them, taken from data.list.
        HttpURLConnection c = open("a/api/oxyGenDevice?page=1&size=10");
        return JsonParser.parseString(read(c)).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
    }

    private static void post(String json) throws Exception {
        HttpURLConnection c = open("a/api/oxyGenDevice");
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Succeeds only when the body reports code 200.
        assertTrue(read(c).contains("\"code\":200"));
    }

    private static HttpURLConnection open(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        // The stored user's token goes in Authorization, so these calls act as that user.
        c.setRequestProperty("Authorization", State.userByPhone(PHONE).token);
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole body a single token; an empty body makes next
            // throw.
            return s.useDelimiter("\\A").next();
        }
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits, so 0xFF becomes -1 and 0xAA becomes -86, letting
            // packets be written in hex.
            b[i] = (byte) values[i];
        }
        return b;
    }

    // ---- the generator ----------------------------------------------------------------------

    /** The oxygen generator: advertises, serves ffe0/ffe1 (with its CCCD) and notifies packets. */
    static final class Generator {
        /**
         * The ffe0 service, the ffe1 notify characteristic and the standard Client Characteristic
         * Configuration descriptor the phone writes to subscribe.
         */
        static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
        static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
        static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

        /**
         * The shadow device the app finds in its scan.
         */
        final BluetoothDevice device;
        final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        /**
         * Set by the interceptor on the thread that calls connectGatt and read by the test thread,
         * hence volatile; connector is that thread.
         */
        volatile BluetoothGatt gatt;
        volatile Thread connector;

        Generator(String address, String name) {
            // Builds the GATT tree: the descriptor on the characteristic, the characteristic on
            // the service.
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            device = adapter.getRemoteDevice(address);
            ShadowBluetoothDevice shadow = shadowOf(device);
            // A null name leaves the device unnamed, as the fourth test needs.
            shadow.setName(name);
            shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
            // Runs when the app calls connectGatt: it serves the service, lets notifications
            // through, and records the link and the calling thread.
            shadow.setGattConnectionInterceptor(g -> {
                shadowOf(g).addDiscoverableService(service);
                shadowOf(g).allowCharacteristicNotification(notify);
                connector = Thread.currentThread();
                gatt = g;
            });
            // Discoverable: every scan started from now on finds it.
            shadowOf(adapter.getBluetoothLeScanner())
                    .addScanResult(new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
        }

        /** Taps the search row showing rowText, confirms the dialog and accepts the GATT link it opens. */
        void connect(Activity search, String rowText, String dialogTitle) throws Exception {
            // Cleared first so the wait sees the link made by this connection, not an earlier one.
            gatt = null;
            clickRow(search, rowText, dialogTitle);
            AppDriver.waitFor("gatt connection", () -> gatt != null);
            // Waits up to 5 s for the thread that ran the interceptor to end before the link is
            // brought up.
            connector.join(5000);
            // The generator takes the link up (connectGatt's shadow leaves that to the device).
            gatt.connect();
            AppDriver.idle();
        }

        /** Notifies one packet on ffe1; the phone must have subscribed to it first. */
        void send(byte[] packet) {
            // The latest bytes written on the link must be ENABLE_NOTIFICATION_VALUE, showing the
            // phone subscribed.
            assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());
            notify.setValue(packet);
            // Calls the app's callback directly on the test thread, as the stack would on a
            // notification.
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        }
    }
}
