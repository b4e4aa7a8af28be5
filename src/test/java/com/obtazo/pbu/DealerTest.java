/*
 * Drives the dealer side of the app under Robolectric, from the launcher's dealer button through
 * login to the installation form and its report, and checks the outcome against the in-process
 * `servers` object. The helpers build on each other: dealerLoginScreen starts from launch(),
 * dealerLogin types credentials there, and form logs in the seeded dealer and expects the
 * installation form. A complete report needs fill and pickImage before submit. Calls to
 * `servers.fail` are never undone within a test, so later steps of that test see the same
 * failures.
 */
package com.obtazo.pbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import com.obtazo.pbu.Main.DealerLoginActvity;
import com.obtazo.pbu.Main.ForgotPasswordActvity;
import com.obtazo.pbu.Main.InstallationActvity;
import com.obtazo.pbu.Main.InstallationResultActvity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics makes Bitmap drawing and compress produce real pixels and encoded bytes, which
 * pickImage feeds to the app and the invoice test checks byte by byte.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealerTest extends AppTestBase {

    /** From the app's start: the dealer login screen. */
    private static DealerLoginActvity dealerLoginScreen() throws Exception {
        click(launch(), R.id.dealerbtn);
        return opened(DealerLoginActvity.class);
    }

    /**
     * Makes no assertion itself; each caller checks the result, either a toast or the screen that
     * opens.
     */
    private static void dealerLogin(String userName, String password) throws Exception {
        DealerLoginActvity login = dealerLoginScreen();
        type(login, R.id.input_username, userName);
        type(login, R.id.input_password, password);
        click(login, R.id.btn_login);
    }

    /**
     * Logs in with dealer code D1001 and its seeded password, the starting point of every form
     * test.
     */
    private static InstallationActvity form() throws Exception {
        dealerLogin("D1001", "deal@123");
        return opened(InstallationActvity.class);
    }

    /** Picks the install date in the form's date picker. */
    private static void installDate(InstallationActvity form, LocalDate day) {
        click(form, R.id.installdateval);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0 to 11 while LocalDate months run from 1 to 12, so March,
        // month 3, goes in as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field is filled by the dialog's listener, so waiting for non-empty text keeps
        // callers from reading or submitting before the date is set.
        waitFor(() -> !text(form, R.id.installdateval).isEmpty());
    }

    /**
     * Every dialog shown so far in the test, progress dialogs included, must be dismissed by now,
     * or the test fails.
     */
    private static void assertNoDialogShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** Fills the form's lists and fields as a dealer would, with the serial number. */
    private static void fill(InstallationActvity form, String serialNumber) {
        // Order matters: the item list is loaded for the chosen product and the city list for the
        // chosen state, so each parent list is chosen first.
        choose(form, R.id.productspinner, "Inverter");
        choose(form, R.id.itemspinner, "Inverter 900VA");
        choose(form, R.id.statespinner, "Maharashtra");
        choose(form, R.id.cityspinner, "Pune");
        choose(form, R.id.customerspinner, "Residential");
        choose(form, R.id.sourceinfospinner, "Newspaper");
        type(form, R.id.serialnumberval, serialNumber);
        type(form, R.id.panumberval, "ABCDE1234F");
        type(form, R.id.customernameeval, "Asha Patil");
        installDate(form, LocalDate.now());
    }

    /** Picks an invoice image from the gallery: the picker's result carries an image through the content resolver. */
    private static void pickImage(InstallationActvity form) {
        // A 16 by 16 blue bitmap encoded as PNG supplies the bytes the app reads back when it
        // opens the picked URI.
        Bitmap image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registering the stream under the URI is what lets the form's content resolver return
        // these bytes for the picked image.
        shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        click(form, R.id.fileuploadbn);
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // The upload button must start a chooser whose wrapped EXTRA_INTENT is an ACTION_PICK
        // intent.
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Delivers RESULT_OK with the URI as data, as the gallery would after a pick.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Clears the queue of started activities, so later checks of started screens only see what
        // the submit starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertToast("Image uploaded successfully");
    }

    @Test
    public void seededDealerLogsInAndTheInstallationFormOpens() throws Exception {
        form();
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        dealerLogin("D1001", "wrong");
        // The expected text starts with a space and ends with the loginStatus text the servers
        // return for a wrong password.
        assertToast(" Invalid user name or password -invalid userId or password");
    }

    @Test
    public void aServerErrorAtEitherLoginStepSaysLoginFailed() throws Exception {
        for (String step : new String[]{"/mobileapp/api/login", "/api/Encrypt"}) {
            // Resets toasts so each pass checks only the toast raised by its own login attempt.
            ShadowToast.reset();
            // Failures accumulate, so on the second pass both paths answer with server errors.
            servers.fail(step);
            dealerLogin("D1001", "deal@123");
            assertToast("Login failed, please try again");
            // The progress dialog must be dismissed after a failed login, not left over the
            // screen.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aStoredSessionOpensTheInstallationFormDirectly() throws Exception {
        form();
        // On the second visit the dealer login screen still opens, then forwards to the form with
        // no credentials typed, so the session from the first login must persist.
        dealerLoginScreen();
        opened(InstallationActvity.class);
    }

    @Test
    public void forgotPasswordLinkOpensForgotPassword() throws Exception {
        click(dealerLoginScreen(), R.id.link_forgotpassword);
        opened(ForgotPasswordActvity.class);
    }

    @Test
    public void formListsFillFromTheServerAndFollowTheChoices() throws Exception {
        InstallationActvity form = form();
        choose(form, R.id.customerspinner, "Commercial");
        choose(form, R.id.sourceinfospinner, "Television");
        choose(form, R.id.productspinner, "Inverter");
        choose(form, R.id.itemspinner, "Inverter 1500VA");
        choose(form, R.id.productspinner, "UPS");
        choose(form, R.id.itemspinner, "UPS 600VA");
        // The item list is rebuilt for UPS rather than added to: 2 is the UPS item count alone,
        // and a list still holding the inverter items would be longer.
        assertEquals(2, ((Spinner) form.findViewById(R.id.itemspinner)).getAdapter().getCount());
        choose(form, R.id.statespinner, "Maharashtra");
        choose(form, R.id.cityspinner, "Nagpur");
        choose(form, R.id.statespinner, "Karnataka");
        choose(form, R.id.cityspinner, "Mysuru");
        // Likewise the city list holds only the 3 cities of the second state chosen.
        assertEquals(3, ((Spinner) form.findViewById(R.id.cityspinner)).getAdapter().getCount());
    }

    @Test
    public void theDatePickerSetsTheInstallDate() throws Exception {
        InstallationActvity form = form();
        LocalDate day = LocalDate.now().minusDays(3);
        installDate(form, day);
        // The form shows the date as year-month-day with no zero padding, so a single-digit month
        // or day shows one digit.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), text(form, R.id.installdateval));
    }

    @Test
    public void aReportIsStoredWithItsUploadedInvoiceAndTheResultLeadsBackToTheForm() throws Exception {
        InstallationActvity form = form();
        fill(form, "INV900-9001");
        pickImage(form);
        click(form, R.id.installsubmitbtn);
        // The invoice upload happens after the submit returns, so the test polls until the servers
        // hold an attachment for the serial number.
        waitFor(() -> {
            try {
                return servers.attachment("INV900-9001") != null;
            } catch (Exception e) {
                // attachment throws a checked JSONException, which the lambda wraps so it can be
                // used as a condition.
                throw new AssertionError(e);
            }
        });
        byte[] invoice = servers.attachment("INV900-9001");
        // 0xFF 0xD8 is the JPEG start-of-image marker: the app re-encodes the picked PNG as JPEG
        // before uploading it.
        assertEquals((byte) 0xFF, invoice[0]);
        assertEquals((byte) 0xD8, invoice[1]);
        settle();
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InstallationResultActvity.class.getName(), result.getComponent().getClassName());
        // A second start of the result screen would leave a further started activity here, so null
        // proves it opened once.
        assertNull("the result screen opens once", lastStarted());
        assertNoDialogShows();

        // The second submit reuses the filled form and the picked image with a new serial number,
        // and is checked to store the logged-in dealer's code.
        type(form, R.id.serialnumberval, "INV900-9003");
        click(form, R.id.installsubmitbtn);
        opened(InstallationResultActvity.class);
        assertEquals("D1001", servers.report("INV900-9003").getString("DealerCode"));
        // The result screen is built from the intent captured above; its back button must reopen
        // an installation form that takes a full fill again.
        click(open(InstallationResultActvity.class, result), R.id.backtoinstallpage);
        fill(opened(InstallationActvity.class), "INV900-9001");
    }

    @Test
    public void anAlreadyReportedSerialNumberIsRefused() throws Exception {
        InstallationActvity form = form();
        fill(form, "INV900-0001");
        click(form, R.id.installsubmitbtn);
        // INV900-0001 is expected to be reported in the seeded data; the toast text starts with a
        // space.
        assertToast(" Serial number INV900-0001 is already reported");
    }

    @Test
    public void withNoInvoiceImageOrNoDateNothingIsSent() throws Exception {
        InstallationActvity form = form();
        fill(form, "INV900-9002");
        click(form, R.id.installsubmitbtn);
        // The first submit, with no invoice picked, stops at the upload message.
        assertToast("Please upload invoice ");
        pickImage(form);
        ((TextView) form.findViewById(R.id.installdateval)).setText("");
        click(form, R.id.installsubmitbtn);
        waitFor(() -> ((TextView) form.findViewById(R.id.installdateval)).getError() != null);
        settle();
        // Neither refusal may store a report, start a screen or leave a dialog showing.
        assertNull(servers.report("INV900-9002"));
        assertNull(lastStarted());
        assertNoDialogShows();
    }
}
