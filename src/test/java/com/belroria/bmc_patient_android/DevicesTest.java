/*
 * Robolectric tests of device management, tester editing and archives for a logged-in user, run
 * against the stub server's DeviceApi. The setup before each test adds one user. Each test then
 * binds devices and adds testers directly on the server before logging in, so the app loads them
 * on its first fetch. The tests reach screens through the me tab's rows (openMeRow) and taps
 * (open, tap), wait for lists to fill, and check both the views and the server's Device and Tester
 * objects, which the app's requests change in place. Dates are chosen in the real
 * DatePickerDialog, whose month counts from 0.
 */
package com.belroria.bmc_patient_android;

import static com.belroria.bmc_patient_android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.belroria.common.activity.bluetooth.BluetoothActivity;
import com.belroria.common.activity.home.breath.BreathIconUploadDataActivity;
import com.belroria.common.activity.home.breath.BreathMainActivity;
import com.belroria.common.activity.home.lung.LungHealthyCeremonyActivity;
import com.belroria.common.activity.home.oxygenerator.OxygeneratorActivity;
import com.belroria.common.activity.bind.BindActivity;
import com.belroria.common.activity.record.ParticularsRecordActivity;
import com.belroria.stubserver.DeviceApi;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Device management, testers (检测人) and archives, logged in, against the stand-in's DeviceApi. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    private static final String PHONE = "13900000044";
    private static final String PASSWORD = "pw4444";
    /**
     * Tab index of the me tab, whose list leads to device management (row 0) and archives (row 1).
     */
    private static final int ME = 2;
    /**
     * Tab index of the records tab, which shows the watch card and the device shortcuts.
     */
    private static final int RECORDS = 1;

    /**
     * Made anew before each test, so every test binds devices to a user of its own.
     */
    private State.User user;

    @Before
    public void server() {
        AppDriver.freshServer();
        user = State.addUser(PHONE, PASSWORD);
    }

    @Test
    public void aBoundDeviceShowsInManagementAndOnRecordsAndUnbindingRemovesIt() {
        // The three cards are expected in bind order: watch, ventilator, then lung meter.
        DeviceApi.Device watch = DeviceApi.bind(user.id, DeviceApi.WATCH, "S2B000412");
        DeviceApi.Device ventilator = DeviceApi.bind(user.id, DeviceApi.VENTILATOR, "VENT000412");
        DeviceApi.Device meter = DeviceApi.bind(user.id, DeviceApi.LUNG_METER, "LUNG000412");
        Activity home = AppDriver.loginAs(PHONE, PASSWORD);

        AppDriver.showTab(home, RECORDS);
        AppDriver.waitFor("watch card", () -> "S2B000412".equals(text(home, R.id.recore_yh600one_pef_name)));
        // The card's second line is the watch's ct time in milliseconds, formatted as a day in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(watch.ct)), text(home, R.id.recore_yh600one_fev1_name));
        // tap takes the started intent off the queue, so each of these three checks sees only its
        // own tap's screen.
        assertEquals(ParticularsRecordActivity.class.getName(), tap(home, home.findViewById(R.id.record_lung)));
        assertEquals(BreathIconUploadDataActivity.class.getName(), tap(home, home.findViewById(R.id.record_Breath)));
        assertEquals(BluetoothActivity.class.getName(), tap(home, home.findViewById(R.id.record_Yh600)));

        Activity devices = openMeRow(home, 0);
        ListView cards = devices.findViewById(R.id.equipment_listview);
        // Cards arrive after the device request answers, so the test waits for all three rows.
        AppDriver.waitFor("device cards", () -> cards.getChildCount() == 3);
        assertEquals(Arrays.asList("YH600 设备号S2B000412", "呼吸机 设备号VENT000412", "肺健康仪 设备号LUNG000412"), cardNames(cards));

        Activity add = open(devices, devices.findViewById(R.id.equipment_add_btn));
        ListView kinds = add.findViewById(R.id.equipment_add_listview);
        List<String> opened = new ArrayList<>();
        // Each row of the add screen is tapped in turn; the classes of the screens they start are
        // collected in row order.
        for (int i = 0; i < kinds.getChildCount(); i++) {
            opened.add(tap(add, kinds.getChildAt(i).findViewById(R.id.relayout_home_items)));
        }
        assertEquals(Arrays.asList(BreathMainActivity.class.getName(), BluetoothActivity.class.getName(),
                BindActivity.class.getName(), OxygeneratorActivity.class.getName()), opened);

        // Each card's delete unbinds that card's device: the ventilator, then the meter, then the watch.
        cards.getChildAt(1).findViewById(R.id.equipment_delete_btn).performClick();
        // The ventilator was child 1; once it is gone the meter moves up to child 1, which the
        // next delete removes.
        AppDriver.waitFor("ventilator unbound", () -> cards.getChildCount() == 2);
        assertEquals(Arrays.asList("YH600 设备号S2B000412", "肺健康仪 设备号LUNG000412"), cardNames(cards));
        // The server's list keeps the remaining devices, watch then meter, in bind order.
        assertEquals(Arrays.asList(watch, meter), DeviceApi.devices(user.id));
        cards.getChildAt(1).findViewById(R.id.equipment_delete_btn).performClick();
        AppDriver.waitFor("meter unbound", () -> cards.getChildCount() == 1);
        assertEquals(Arrays.asList(watch), DeviceApi.devices(user.id));
        cards.getChildAt(0).findViewById(R.id.equipment_delete_btn).performClick();
        AppDriver.waitFor("unbound", () -> cards.getChildCount() == 0);
        assertTrue(DeviceApi.devices(user.id).isEmpty());
        // The call log keeps one line per request, so the unbind of a given device id is found by
        // its exact text.
        assertTrue(StubServer.calls().contains("DELETE /a/api/device/" + watch.id + "/checkUser/0/unBind -> 200/200"));
        assertTrue(StubServer.calls().contains("DELETE /a/api/device/" + ventilator.id + "/checkUser/0/unBind -> 200/200"));
    }

    @Test
    public void aTesterIsAddedEditedAndSwitched() {
        DeviceApi.Device meter = DeviceApi.bind(user.id, DeviceApi.LUNG_METER, "LUNG000444");
        // Gender 1 is shown as 男 on the edit form below; the female radio button gives 2.
        DeviceApi.Tester first = DeviceApi.addTester(meter, "李四", 1, "1970-02-03", "165", "55");
        Activity home = AppDriver.loginAs(PHONE, PASSWORD);

        Activity devices = openMeRow(home, 0);
        ListView cards = devices.findViewById(R.id.equipment_listview);
        AppDriver.waitFor("lung meter card", () -> cards.getChildCount() == 1);
        // The card names the meter's current tester.
        assertEquals("李四", text(cards.getChildAt(0), R.id.equipment_lung_change_tv_name));

        // Add a tester: name, sex, birthday through the picker, height, weight.
        Activity change = open(devices, cards.getChildAt(0).findViewById(R.id.equipment_change_people_btn));
        Activity add = open(change, change.findViewById(R.id.detectionpeople_add_btn));
        // The form has loaded once it shows the meter's serial; typing earlier could be
        // overwritten.
        AppDriver.waitFor("serial", () -> "LUNG000444".equals(text(add, R.id.binding_tv_equipment)));
        AppDriver.type(add.findViewById(R.id.information_name_et), "张三");
        ((RadioButton) add.findViewById(R.id.bind_sex_rb_wman)).performClick();
        // Month 4 counts from 0, so the field shows 1990-05-17.
        pickDate(add, R.id.information_date_et, 1990, 4, 17);
        assertEquals("1990-05-17", text(add, R.id.information_date_et));
        // The picker must allow a birthday 60 years before today.
        assertPickerReachesBack(60);
        AppDriver.type(add.findViewById(R.id.information_hight_et), "172");
        AppDriver.type(add.findViewById(R.id.information_weight_et), "61");
        add.findViewById(R.id.binging_information_finish).performClick();
        AppDriver.waitFor("tester added", () -> shadowOf(add).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so later waits on this screen
        // start clean.
        assertEquals(LungHealthyCeremonyActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals("成功添加检测人", ShadowToast.getTextOfLatestToast());
        // The tester just added has become the meter's current tester on the server.
        DeviceApi.Tester added = DeviceApi.currentTester(meter);
        assertEquals(Arrays.asList("张三", 2, "1990-05-17", "172", "61"),
                Arrays.asList(added.name, added.gender, added.birthday, added.height, added.weight));

        // Back in device management: switch to the first tester again.
        Activity devicesAgain = openMeRow(home, 0);
        ListView cardsAgain = devicesAgain.findViewById(R.id.equipment_listview);
        // The card must show the new tester, not only exist, before the change screen is opened.
        AppDriver.waitFor("new tester on the card", () -> cardsAgain.getChildCount() == 1
                && "张三".equals(text(cardsAgain.getChildAt(0), R.id.equipment_lung_change_tv_name)));
        Activity again = open(devicesAgain, cardsAgain.getChildAt(0).findViewById(R.id.equipment_change_people_btn));
        ListView people = again.findViewById(R.id.detectionpeople_listview);
        AppDriver.waitFor("testers", () -> people.getChildCount() == 2);
        // Testers are listed in the order they were added.
        assertEquals(Arrays.asList("李四", "张三"), Arrays.asList(text(people.getChildAt(0), R.id.detectionpeople_tv_name),
                text(people.getChildAt(1), R.id.detectionpeople_tv_name)));
        // A tap is ignored until the screen has the device list; a user taps again.
        AppDriver.waitFor("switch dialog", () -> {
            people.performItemClick(people.getChildAt(0), 0, 0);
            // Earlier steps left a date picker as the latest dialog, so the check excludes it and
            // waits for a showing switch dialog.
            return ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("switched", () -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming the switch makes the first tester current again on the server.
        assertEquals(first.id, meter.checkUserId);

        // Edit the current tester: name and birthday.
        Activity edit = open(again, people.getChildAt(0).findViewById(R.id.detectionpeople_items_btn_Edit));
        AppDriver.waitFor("tester form", () -> "李四".equals(text(edit, R.id.infment_name_ev)));
        assertEquals("男", text(edit, R.id.infment_sex_ev));
        AppDriver.type(edit.findViewById(R.id.infment_name_ev), "李思");
        // Month 2 counts from 0, so the saved birthday is 1988-03-02.
        pickDate(edit, R.id.infment_birthhday_ev, 1988, 2, 2);
        assertPickerReachesBack(60);
        edit.findViewById(R.id.people_inforgment_queding).performClick();
        AppDriver.waitFor("saved", edit::isFinishing);
        // Gender, height and weight were left alone and keep their old values.
        assertEquals(Arrays.asList("李思", 1, "1988-03-02", "165", "55"),
                Arrays.asList(first.name, first.gender, first.birthday, first.height, first.weight));
    }

    @Test
    public void aTesterWithoutANameIsNotSaved() {
        DeviceApi.Device meter = DeviceApi.bind(user.id, DeviceApi.LUNG_METER, "LUNG000445");
        DeviceApi.Tester tester = DeviceApi.addTester(meter, "王五", 1, "1975-06-07", "180", "80");
        Activity home = AppDriver.loginAs(PHONE, PASSWORD);
        Activity devices = openMeRow(home, 0);
        ListView cards = devices.findViewById(R.id.equipment_listview);
        AppDriver.waitFor("lung meter card", () -> cards.getChildCount() == 1);
        Activity change = open(devices, cards.getChildAt(0).findViewById(R.id.equipment_change_people_btn));
        ListView people = change.findViewById(R.id.detectionpeople_listview);
        AppDriver.waitFor("testers", () -> people.getChildCount() == 1);

        Activity edit = open(change, people.getChildAt(0).findViewById(R.id.detectionpeople_items_btn_Edit));
        AppDriver.waitFor("tester form", () -> "王五".equals(text(edit, R.id.infment_name_ev)));
        // A name of one space is sent and refused, so the height change must not be saved either.
        AppDriver.type(edit.findViewById(R.id.infment_name_ev), " ");
        AppDriver.type(edit.findViewById(R.id.infment_hight_ev), "181");
        edit.findViewById(R.id.people_inforgment_queding).performClick();
        // The test waits for the log line of this tester's update that ends in the refusal.
        AppDriver.waitFor("refused", () -> StubServer.calls().contains("PUT /a/api/device/checkUser/" + tester.id + " -> 200/400"));
        // Lets the app handle the refusal before the screen and the server state are checked.
        AppDriver.idle();

        // The screen stays open with the typed height, while the server keeps the old name and
        // height.
        assertFalse(edit.isFinishing());
        assertEquals("181", text(edit, R.id.infment_hight_ev));
        assertEquals(Arrays.asList("王五", "180"), Arrays.asList(tester.name, tester.height));
    }

    @Test
    public void theArchivesListTheTestersOfTheLungMetersAndEditThem() {
        // The watch has no testers; only the lung meter's two testers must appear in the archives.
        DeviceApi.bind(user.id, DeviceApi.WATCH, "S2D000446");
        DeviceApi.Device meter = DeviceApi.bind(user.id, DeviceApi.LUNG_METER, "LUNG000446");
        DeviceApi.Tester zhang = DeviceApi.addTester(meter, "张三", 2, "1990-05-17", "172", "61");
        DeviceApi.addTester(meter, "李四", 1, "1970-02-03", "165", "55");
        Activity home = AppDriver.loginAs(PHONE, PASSWORD);

        Activity kinds = openMeRow(home, 1);
        ListView kindRows = kinds.findViewById(R.id.record_manage_listview);
        assertEquals("肺健康仪", text(kindRows.getChildAt(0), R.id.items_home_tv));
        kindRows.performItemClick(kindRows.getChildAt(0), 0, 0);
        Activity archives = AppDriver.next(kinds);
        ListView rows = archives.findViewById(R.id.archives_listview);
        AppDriver.waitFor("archives", () -> rows.getChildCount() == 2);
        // Each row reads name, height and weight, in the order the testers were added.
        assertEquals(Arrays.asList("张三 172 61", "李四 165 55"), Arrays.asList(row(rows.getChildAt(0)), row(rows.getChildAt(1))));

        Activity form = open(archives, rows.getChildAt(0).findViewById(R.id.detectionpeople_items_btn_Edit));
        // The form is filled from the tester: gender 2 shows as 女.
        assertEquals(Arrays.asList("张三", "女", "1990-05-17", "172", "61"), Arrays.asList(text(form, R.id.checkedUser_name_ev),
                text(form, R.id.checkedUser_sex_ev), text(form, R.id.checkedUser_birthhday_ev),
                text(form, R.id.checkedUser_hight_ev), text(form, R.id.checkedUser_weight_ev)));
        AppDriver.type(form.findViewById(R.id.checkedUser_weight_ev), "59");
        form.findViewById(R.id.checkedUser_inforgment_queding).performClick();
        AppDriver.waitFor("saved", form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The app's save changed the server's Tester object in place.
        assertEquals("59", zhang.weight);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** Opens the me tab's row at position and the screen it starts. */
    private static Activity openMeRow(Activity home, int position) {
        AppDriver.showTab(home, ME);
        ListView rows = home.findViewById(R.id.mine_listview);
        // The position is passed again as the row id.
        rows.performItemClick(rows.getChildAt(position), position, position);
        return AppDriver.next(home);
    }

    /** Taps the view (if any) and opens the screen its activity started. */
    private static Activity open(Activity from, View tapped) {
        // With no view to tap, it only opens a screen that was already started.
        if (tapped != null) {
            AppDriver.click(tapped);
        }
        // AppDriver.next opens the screen that from started.
        return AppDriver.next(from);
    }

    /** Taps the view; returns the class of the screen it started (not opened). */
    private static String tap(Activity from, View tapped) {
        AppDriver.click(tapped);
        Intent started = shadowOf(from).getNextStartedActivity();
        // Null when the tap started nothing.
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Taps the date field and picks the day in the picker (month from 0). */
    private static void pickDate(Activity form, int field, int year, int month, int day) {
        AppDriver.click(form.findViewById(field));
        // The click on the field shows the picker, so the latest dialog is that picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button is what writes the date back into the field.
        AppDriver.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The last date picker shown offers a birthday that many years back (a tester of that age). */
    private static void assertPickerReachesBack(int years) {
        Calendar born = Calendar.getInstance();
        // Today minus the given years: with 60, a birthday 60 years before today must not be
        // earlier than the picker's minimum date.
        born.add(Calendar.YEAR, -years);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue("the picker starts after " + born.get(Calendar.YEAR), picker.getDatePicker().getMinDate() <= born.getTimeInMillis());
    }

    private static List<String> cardNames(ListView cards) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Name and number joined by one space, e.g. "YH600 设备号S2B000412".
            names.add(text(cards.getChildAt(i), R.id.equipment_name) + " " + text(cards.getChildAt(i), R.id.equipment_number));
        }
        return names;
    }

    private static String row(View row) {
        // Name, height and weight joined by spaces, e.g. "张三 172 61".
        return text(row, R.id.detectionpeople_tv_name) + " " + text(row, R.id.detectionpeople_high_number)
                + " " + text(row, R.id.detectionpeople_weight_number);
    }
}
