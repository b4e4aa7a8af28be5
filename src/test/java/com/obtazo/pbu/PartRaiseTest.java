/*
 * Tests the part raise screen reached from a pending task's details. That screen hosts three tabs,
 * and the tests run each tab's activity by hand from the tab's own content intent, with the part
 * raise screen as parent. The Call Details tab stores the task's model name in the local
 * MODEL_NAME_UPDATE table, and the Part Raise tab lists that model's spares, so newPartTab creates
 * Call Details first and waits for the stored name. Parts submitted from Part Raise come back as
 * new lines in Part Details.
 */
package com.obtazo.pbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.obtazo.pbu.Main.HomePageActvity;
import com.obtazo.pbu.Main.PartCallDetailsActvity;
import com.obtazo.pbu.Main.PartPartDetailsActvity;
import com.obtazo.pbu.Main.PartRaiseOutputValueDisplay;
import com.obtazo.pbu.Main.PartRiseActvity;
import com.obtazo.pbu.Main.PartRiseNewPartRiseActvity;
import com.obtazo.pbu.Main.PendingCallsActvity;
import com.obtazo.pbu.Validations.ListViewItemDTO;
import com.obtazo.pbu.Validations.ModelNameUpdate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PartRaiseTest extends AppTestBase {

    /** From the app's start: a task's details, then "raise a call". */
    private static PartRiseActvity partRise() throws Exception {
        // Starts from the first pending task's details, whose raise call button opens the part
        // raise screen.
        click(CallCloseTest.details(CallCloseTest.pendingCalls(), 0), R.id.risecall);
        return opened(PartRiseActvity.class);
    }

    /** Runs the tab's activity from its own tab intent, as a child of the part raise screen. */
    private static <T extends Activity> T tab(PartRiseActvity partRise, String tag, Class<T> screen) {
        // The tab spec's content intent carries whatever extras the tab activity reads, as it
        // would when the tab host starts it.
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                shadowOf(shadowOf(partRise.getTabHost()).getSpecByTag(tag)).getContentAsIntent());
        // The parent is set before setup, so it is in place when the tab's creation runs.
        shadowOf(controller.get()).setParent(partRise);
        return controller.setup().get();
    }

    private static String storedModelName(Activity screen) {
        try (Cursor cursor = new ModelNameUpdate(screen).getReadableDatabase().rawQuery("SELECT MODEL_NAME FROM MODEL_NAME_UPDATE", null)) {
            // Gives the name in the last row the query returns, or null while the table is empty;
            // the cursor is closed by try-with-resources.
            return cursor.moveToLast() ? cursor.getString(0) : null;
        }
    }

    private static ListView partLines(PartRiseActvity partRise) {
        ListView list = tab(partRise, "Part Details", PartPartDetailsActvity.class).findViewById(R.id.list);
        // The adapter is set once the details arrive, so waiting for it keeps callers from reading
        // an empty list.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static String lineField(ListView list, int row, int id) {
        // Builds the row's view from the adapter with no recycled view, then reads one field's
        // text as the row would show it.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** The part raise tab after the call details tab has stored the task's model. */
    private static PartRiseNewPartRiseActvity newPartTab(PartRiseActvity partRise) {
        PartCallDetailsActvity callDetails = tab(partRise, "Call Details", PartCallDetailsActvity.class);
        // INV-900 is the first task's model; Part Raise would list the spares of whatever model is
        // stored, so it is created only after the name is stored.
        waitFor(() -> "INV-900".equals(storedModelName(callDetails)));
        PartRiseNewPartRiseActvity newPart = tab(partRise, "Part Raise", PartRiseNewPartRiseActvity.class);
        ListView list = newPart.findViewById(R.id.list_view_with_checkbox);
        waitFor(() -> list.getAdapter() != null);
        return newPart;
    }

    private static void tap(ListView list, int row) {
        // Passes the row as both position and id, as a touch on that row would reach the list's
        // item click listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void callDetailsTabShowsTheTaskAndStoresItsModel() throws Exception {
        PartCallDetailsActvity callDetails = tab(partRise(), "Call Details", PartCallDetailsActvity.class);
        waitFor(() -> !text(callDetails, R.id.rTaskNumbertv).isEmpty());
        assertEquals("1001", text(callDetails, R.id.rTaskNumbertv));
        assertEquals("INV900-7781", text(callDetails, R.id.rserialNumbertv));
        assertEquals("Repair", text(callDetails, R.id.ritemtv));
        assertEquals("Ravi", text(callDetails, R.id.rAssignedtv));
        assertEquals("INV-900", text(callDetails, R.id.rModeltv));
        assertEquals("INV-900", storedModelName(callDetails));
    }

    @Test
    public void partDetailsTabListsTheRequirementLines() throws Exception {
        ListView list = partLines(partRise());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("5001", lineField(list, 0, R.id.rrequirementLinetv));
        assertEquals("Shipped", lineField(list, 0, R.id.rOrderStatustv));
        assertEquals("Charger board", lineField(list, 1, R.id.ritemtv));
        // A requirement line with no order status shows a dash.
        assertEquals("-", lineField(list, 1, R.id.rOrderStatustv));
    }

    @Test
    public void partRaiseTabSearchesTicksAndSubmitsTheTickedParts() throws Exception {
        PartRiseActvity partRise = partRise();
        PartRiseNewPartRiseActvity newPart = newPartTab(partRise);
        ListView list = newPart.findViewById(R.id.list_view_with_checkbox);
        assertEquals(3, list.getAdapter().getCount());

        SearchView search = newPart.findViewById(R.id.partsearch);
        // The filter ignores case: FAN matches the spare listed as its name, two dashes and its
        // id.
        search.setQuery("FAN", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cooling fan--103", ((ListViewItemDTO) list.getAdapter().getItem(0)).getItemText());
        // Clearing the query must bring back all 3 spares.
        search.setQuery("", false);
        assertEquals(3, list.getAdapter().getCount());

        tap(list, 0);
        // A tap ticks both the item's DTO and the checkbox drawn for its row, and a second tap
        // unticks them.
        assertTrue(((ListViewItemDTO) list.getAdapter().getItem(0)).isChecked());
        assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.list_view_item_checkbox)).isChecked());
        tap(list, 0);
        assertFalse(((ListViewItemDTO) list.getAdapter().getItem(0)).isChecked());
        tap(list, 1);
        tap(list, 2);
        // Select none clears every tick, including rows ticked by tapping.
        click(newPart, R.id.list_select_none);
        assertFalse(((ListViewItemDTO) list.getAdapter().getItem(1)).isChecked());
        assertFalse(((ListViewItemDTO) list.getAdapter().getItem(2)).isChecked());
        tap(list, 1);
        tap(list, 2);

        // Rows 1 and 2 are ticked, so the raise carries 2 parts and the toast reports 2 lines.
        click(newPart, R.id.submit_button);
        opened(HomePageActvity.class);
        assertToast("Part raised for task 1001: 2 requirement line(s)");
        ListView lines = partLines(partRise);
        // 2 seeded lines plus the 2 raised make 4, with new lines added in tick order: row 1's
        // part, then row 2's.
        assertEquals(4, lines.getAdapter().getCount());
        assertEquals("Charger board", lineField(lines, 2, R.id.ritemtv));
        assertEquals("Cooling fan", lineField(lines, 3, R.id.ritemtv));
        assertEquals("-", lineField(lines, 3, R.id.rOrderStatustv));
    }

    @Test
    public void aFailedPartRaiseSaysSoAndSubmitWorksAgain() throws Exception {
        PartRiseNewPartRiseActvity newPart = newPartTab(partRise());
        tap(newPart.findViewById(R.id.list_view_with_checkbox), 0);
        // The failure is set after the spares are loaded, so only the submit meets it.
        servers.fail("/MobileApp/api/partrise");
        click(newPart, R.id.submit_button);
        assertToast("Part raise failed, please try again");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a failed request the submit button must be clickable again, so the dealer can
        // retry.
        assertTrue(newPart.findViewById(R.id.submit_button).isClickable());
    }

    @Test
    public void tabsSayWhenTheirDetailsCannotBeLoaded() throws Exception {
        PartRiseActvity partRise = partRise();
        // Both detail paths fail before either tab is created, so each tab's first load fails.
        servers.fail("/PbuMobileApp/api/partcalldetails");
        servers.fail("/PbuMobileApp/api/partpartdetails");
        tab(partRise, "Call Details", PartCallDetailsActvity.class);
        assertToast("Could not load the call details, please try again");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tab(partRise, "Part Details", PartPartDetailsActvity.class);
        assertToast("Could not load the part details, please try again");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStatusOtherThanSIsShownAndLeadsBackToPendingCalls() throws Exception {
        PartRiseNewPartRiseActvity newPart = newPartTab(partRise());
        // With nothing ticked the servers answer status E with this message, which the app shows
        // on its output screen rather than as a toast.
        click(newPart, R.id.submit_button);
        PartRaiseOutputValueDisplay output = opened(PartRaiseOutputValueDisplay.class);
        assertEquals("Select at least one part", text(output, R.id.estatuscode));
        click(output, R.id.gobackbtn);
        opened(PendingCallsActvity.class);
    }
}
