/*
 * Tests the engineer and admin logins: a seeded engineer reaches the home page and from there
 * pending calls, while a wrong PIN or empty fields are refused with a toast or field errors and
 * start no screen. The admin screen is checked against credentials read from system properties.
 */
package com.obtazo.pbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.obtazo.pbu.Main.HomePageActvity;
import com.obtazo.pbu.Main.LoginValidationActivity1;
import com.obtazo.pbu.Main.PendingCallsActvity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EngineerLoginTest extends AppTestBase {

    @Test
    public void seededEngineerLogsInAndHomeLeadsToPendingCalls() throws Exception {
        engineerLogin("ravi", "1234");
        HomePageActvity home = opened(HomePageActvity.class);
        click(home, R.id.pendingcallsbtn);
        opened(PendingCallsActvity.class);
    }

    @Test
    public void wrongPinStaysOnLoginAndSaysWhy() throws Exception {
        engineerLogin("ravi", "9999");
        assertToast("Invalid user name or PIN");
        // settle lets pending work finish first, so a late screen start would still be caught by
        // the null check.
        settle();
        assertNull(lastStarted());
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() throws Exception {
        Activity login = engineerLogin("", "");
        // Empty fields are refused on the device with these field errors before any request.
        assertEquals("Enter username", ((android.widget.EditText) login.findViewById(R.id.etuserName)).getError().toString());
        assertEquals("Enter 4 digits password", ((android.widget.EditText) login.findViewById(R.id.etpassword)).getError().toString());
        settle();
        assertNull(lastStarted());
    }

    @Test
    public void adminLoginTakesOnlyThePairThatTheSettingsGive() {
        // Built directly rather than reached from the launcher.
        LoginValidationActivity1 admin = Robolectric.buildActivity(LoginValidationActivity1.class).setup().get();
        type(admin, R.id.userName, "admin");
        type(admin, R.id.etlpassword, "admin");
        click(admin, R.id.button);
        // With no pbu.admin properties set, even this pair is refused.
        assertToast("Invalid UserName and Password..!!");
        assertNull(lastStarted());
        System.setProperty("pbu.admin.user", "admin");
        System.setProperty("pbu.admin.password", "s3cret");
        try {
            click(admin, R.id.button);
            // Once the properties are set, the pair typed earlier no longer matches and still
            // opens nothing.
            assertNull(lastStarted());
            type(admin, R.id.etlpassword, "s3cret");
            click(admin, R.id.button);
            opened(HomePageActvity.class);
        } finally {
            // Cleared in finally so other tests in the same JVM never see these admin credentials.
            System.clearProperty("pbu.admin.user");
            System.clearProperty("pbu.admin.password");
        }
    }
}
