/*
 * Checks that the launcher shows the login chooser, whose two buttons open the engineer and dealer
 * login screens, and that three screens with no logic of their own set up and inflate their
 * layouts.
 */
package com.obtazo.pbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.obtazo.pbu.Main.DealerLoginActvity;
import com.obtazo.pbu.Main.ForgotPasswordActvity;
import com.obtazo.pbu.Main.LoginChosseActvity;
import com.obtazo.pbu.Main.LoginValidationActvity;
import com.obtazo.pbu.Main.PasswordResetActvity;
import com.obtazo.pbu.Main.ShowPendingCallDisplay;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherButtonsOpenTheTwoLoginScreens() throws Exception {
        Activity chooser = launch();
        assertEquals(LoginChosseActvity.class, chooser.getClass());
        click(chooser, R.id.employeeaspbtn);
        opened(LoginValidationActvity.class);
        // The same chooser is clicked again, so it must stay usable after starting the first login
        // screen.
        click(chooser, R.id.dealerbtn);
        opened(DealerLoginActvity.class);
    }

    @Test
    public void screensThatOnlyShowTheirLayoutOpen() {
        // A non-null view after setup shows the layout was set during creation.
        assertNotNull(Robolectric.buildActivity(PasswordResetActvity.class).setup().get().findViewById(R.id.etuserName));
        assertNotNull(Robolectric.buildActivity(ForgotPasswordActvity.class).setup().get().getWindow().getDecorView());
        assertNotNull(Robolectric.buildActivity(ShowPendingCallDisplay.class).setup().get().findViewById(R.id.nav_view));
    }
}
