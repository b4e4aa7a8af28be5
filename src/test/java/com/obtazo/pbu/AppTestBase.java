package com.obtazo.pbu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obtazo.pbu.stubs.CompanyServers;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs each test against fresh stand-in servers and drives the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected CompanyServers servers;

    @Before
    public void startServers() throws Exception {
        servers = CompanyServers.start();
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's requests finish, for checks that nothing has followed. */
    protected static void settle() {
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    protected static Intent lastStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits until the app starts the screen, then opens it from the app's intent; earlier starts are dropped. */
    protected static <T extends Activity> T opened(Class<T> screen) {
        waitFor(() -> lastStarted() != null && lastStarted().getComponent().getClassName().equals(screen.getName()));
        Intent intent = lastStarted();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return open(screen, intent);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the launcher's intent filter names, as the device would start it. */
    protected static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void drawer(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Waits for the app to show the toast. */
    protected static void assertToast(String expected) {
        try {
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits until the spinner has its entries, then picks the one with the text. */
    protected static void choose(Activity screen, int id, String entry) {
        Spinner spinner = screen.findViewById(id);
        waitFor(() -> spinner.getAdapter() != null && indexOf(spinner, entry) >= 0);
        spinner.setSelection(indexOf(spinner, entry), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(entry, spinner.getSelectedItem());
    }

    private static int indexOf(Spinner spinner, String entry) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (entry.equals(spinner.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** From the app's start: the employee login screen. */
    protected static Activity loginScreen() throws ClassNotFoundException {
        Activity chooser = launch();
        click(chooser, R.id.employeeaspbtn);
        return opened(com.obtazo.pbu.Main.LoginValidationActvity.class);
    }

    /** From the app's start: the employee login with the user name and PIN. */
    protected static Activity engineerLogin(String userName, String pin) throws ClassNotFoundException {
        Activity login = loginScreen();
        type(login, R.id.etuserName, userName);
        type(login, R.id.etpassword, pin);
        click(login, R.id.btnLogin);
        return login;
    }
}
