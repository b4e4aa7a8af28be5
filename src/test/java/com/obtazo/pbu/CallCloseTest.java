/*
 * Drives the engineer's screens from the app's launch against servers started fresh for each test,
 * so closing task 1001 in one test leaves the others untouched. Each test logs in as ravi with PIN
 * 1234 and reaches pending calls through the home screen. Every wait goes through the base class's
 * polling helpers, and opened drops earlier starts so each check sees only the screen the last
 * action started.
 */
package com.obtazo.pbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.obtazo.pbu.Main.CallCloseActvity;
import com.obtazo.pbu.Main.CallCloseOutputDisplayActvity;
import com.obtazo.pbu.Main.ChangePasswordActvity;
import com.obtazo.pbu.Main.HomePageActvity;
import com.obtazo.pbu.Main.LoginValidationActvity;
import com.obtazo.pbu.Main.PendingCallsActvity;
import com.obtazo.pbu.Main.PendingCallsDataDisplayActvity;
import com.obtazo.pbu.Main.ShowPendingCallDisplay;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CallCloseTest extends AppTestBase {

    /** From the app's start: login, home, pending calls. */
    static PendingCallsActvity pendingCalls() throws Exception {
        engineerLogin("ravi", "1234");
        click(opened(HomePageActvity.class), R.id.pendingcallsbtn);
        return opened(PendingCallsActvity.class);
    }

    static ListView taskList(Activity pendingCalls) {
        ListView list = pendingCalls.findViewById(R.id.listview);
        // The adapter appears only once the server's list arrives, so the test polls for it
        // instead of reading at once.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The row's button of the task on the pending calls list opens its details. */
    static PendingCallsDataDisplayActvity details(PendingCallsActvity pendingCalls, int row) {
        ListView list = taskList(pendingCalls);
        // getView with no old row builds a fresh row for the index, and its button is clicked as a
        // user would.
        list.getAdapter().getView(row, null, list).findViewById(R.id.button2).performClick();
        PendingCallsDataDisplayActvity details = opened(PendingCallsDataDisplayActvity.class);
        // The serial number filling in is taken as the sign that the task's details arrived.
        waitFor(() -> !text(details, R.id.rserialNumbertv).isEmpty());
        return details;
    }

    @Test
    public void pendingCallsListTheUsersOpenTasksAndARowShowsItsDetails() throws Exception {
        ListView list = taskList(pendingCalls());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1002", list.getAdapter().getItem(1));
        // A second pendingCalls() logs in again from launch, since the first list screen was only
        // read.
        PendingCallsDataDisplayActvity details = details(pendingCalls(), 0);
        assertEquals("1001", text(details, R.id.rserialNumbertv));
        assertEquals("INV900-7781", text(details, R.id.ritemtv));
        assertEquals("Repair", text(details, R.id.textview_tasktype));
        assertEquals("Open", text(details, R.id.textview_taskstatus));
        assertEquals("Kulkarni Traders", text(details, R.id.textview_customer));
        assertEquals("Pune", text(details, R.id.textview_city));
        assertEquals("Inverter does not charge", text(details, R.id.textview_summary));
    }

    private static void pickDateAndTime(Activity screen, int field, int day, int hour) {
        click(screen, field);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 11 is December; day 15 becomes 15-12-2026 in the field.
        date.updateDate(2026, 11, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the time dialog, so the test waits for it to be the latest
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !time.isShowing());
    }

    @Test
    public void closingACallShowsTheServersStatusAndTheTaskLeavesPendingCalls() throws Exception {
        click(details(pendingCalls(), 0), R.id.closecall);
        CallCloseActvity callClose = opened(CallCloseActvity.class);
        pickDateAndTime(callClose, R.id.ed_travelstartdate, 15, 9);
        pickDateAndTime(callClose, R.id.ed_travelendtime, 16, 14);
        // The minute 5 shows as 5, not 05, and seconds are a fixed :00, so 9:05 reads 9:5:00.
        assertEquals("15-12-2026 9:5:00", text(callClose, R.id.ed_travelstartdate));
        assertEquals("16-12-2026 14:5:00", text(callClose, R.id.ed_travelendtime));
        type(callClose, R.id.ed_fieldengineername, "Ravi K");
        type(callClose, R.id.ed_asptocustomerdistance, "12");
        choose(callClose, R.id.spinner_coopstatus, "YES");
        click(callClose, R.id.submitbutton);

        CallCloseOutputDisplayActvity output = opened(CallCloseOutputDisplayActvity.class);
        assertEquals("Call closed for task 1001", text(output, R.id.textviewStatusDisplay));
        assertEquals("S", text(output, R.id.textviewStatuscodeDisplay));
        // The server's own record of task 1001 holds the distance typed as 12, so the field
        // reaches the request.
        assertEquals(12, servers.closure("1001").getInt("distance"));
        // A fresh login shows only 1002, so the closed task no longer counts as pending.
        ListView list = taskList(pendingCalls());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1002", list.getAdapter().getItem(0));
    }

    @Test
    public void anEmptyEngineerNameIsMarkedAndNothingIsSent() throws Exception {
        click(details(pendingCalls(), 0), R.id.closecall);
        CallCloseActvity callClose = opened(CallCloseActvity.class);
        click(callClose, R.id.submitbutton);
        assertEquals("Please enter field engineer name",
                ((EditText) callClose.findViewById(R.id.ed_fieldengineername)).getError().toString());
        settle();
        // After settle, no started screen means submit neither opened the output screen nor
        // anything else.
        assertNull(lastStarted());
    }

    @Test
    public void drawerItemsOpenHomeChangePasswordAndLoginFromEveryDrawerScreen() throws Exception {
        Intent task = new Intent().putExtra("taskNumber", "1001");
        Activity[] screens = {pendingCalls(), open(PendingCallsDataDisplayActvity.class, task),
                open(CallCloseActvity.class, task), open(CallCloseOutputDisplayActvity.class, new Intent()),
                open(ShowPendingCallDisplay.class, new Intent())};
        // Each drawer item must start its screen from every screen; opened clears each start so
        // the next item is checked alone.
        for (Activity screen : screens) {
            drawer(screen, R.id.home);
            opened(HomePageActvity.class);
            drawer(screen, R.id.changepassword);
            opened(ChangePasswordActvity.class);
            drawer(screen, R.id.logout);
            opened(LoginValidationActvity.class);
        }
    }
}
