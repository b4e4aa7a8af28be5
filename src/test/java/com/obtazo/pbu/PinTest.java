/*
 * Tests changing and resetting the engineer's PIN. A change goes through the pending calls drawer;
 * a reset goes from the login screen's forgot password through a user lookup, an SMS carrying an
 * OTP, the OTP screen and the new PIN screen. Both paths end with nextLoginTakesOnly, which checks
 * that the servers now take the new PIN and refuse the old one.
 */
package com.obtazo.pbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obtazo.pbu.Main.ChangePasswordActvity;
import com.obtazo.pbu.Main.EnterOtpActvity;
import com.obtazo.pbu.Main.HomePageActvity;
import com.obtazo.pbu.Main.LoginValidationActvity;
import com.obtazo.pbu.Main.NewPasswordActvity;
import com.obtazo.pbu.Main.PreForgotPasswordActvity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PinTest extends AppTestBase {

    /** From the app's start: login, pending calls, the drawer's change password. */
    private static ChangePasswordActvity changePassword(String current, String newPin, String confirmation) throws Exception {
        // Reaches pending calls by logging in, then opens the change password item of its
        // navigation drawer.
        drawer(CallCloseTest.pendingCalls(), R.id.changepassword);
        ChangePasswordActvity changePassword = opened(ChangePasswordActvity.class);
        type(changePassword, R.id.currentpasswordet, current);
        type(changePassword, R.id.newpasswordet, newPin);
        type(changePassword, R.id.confornewpasswordet, confirmation);
        click(changePassword, R.id.btnsubmit);
        return changePassword;
    }

    /** Only the PIN is taken by the next login; any other is refused. */
    private static void nextLoginTakesOnly(String pin, String oldPin) throws Exception {
        // The old PIN is tried first and must be refused, then the new one must open the home
        // page.
        engineerLogin("ravi", oldPin);
        assertToast("Invalid user name or PIN");
        engineerLogin("ravi", pin);
        opened(HomePageActvity.class);
    }

    /** From the login screen: forgot password with the user name. */
    private static void forgotPassword(String userName) throws Exception {
        click(loginScreen(), R.id.btnForgotPassword);
        PreForgotPasswordActvity preForgot = opened(PreForgotPasswordActvity.class);
        type(preForgot, R.id.etuserName, userName);
        click(preForgot, R.id.btnSubmit);
    }

    /** The OTP screen, which the app opens once, after the SMS is sent, with the sent OTP. */
    private EnterOtpActvity otpScreen() throws Exception {
        forgotPassword("ravi");
        assertToast("We have sent 4 Digits OTP to your register mobile number  9876543210");
        // The OTP is read back from the SMS the servers kept, by stripping the fixed prefix they
        // put before the code.
        String otp = servers.lastSms("9876543210").replace("Your OTP is ", "");
        settle();
        // After settling, the next started screen must be the OTP screen carrying the same OTP in
        // its randomNumber extra, and nothing may be started after it.
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterOtpActvity.class.getName(), screen.getComponent().getClassName());
        assertEquals(otp, screen.getStringExtra("randomNumber"));
        assertNull(lastStarted());
        return open(EnterOtpActvity.class, screen);
    }

    @Test
    public void theRightCurrentPinChangesThePin() throws Exception {
        // The current PIN is the engineer's seeded one, the same one the login tests use.
        changePassword("1234", "5678", "5678");
        assertToast("PIN changed successfully");
        nextLoginTakesOnly("5678", "1234");
    }

    @Test
    public void aWrongCurrentPinIsRefusedWithTheServersMessage() throws Exception {
        changePassword("1111", "5678", "5678");
        // The toast shows the servers' own status text for a wrong current PIN.
        assertToast("Current PIN is wrong");
    }

    @Test
    public void aNewPinUnlikeItsConfirmationSaysSo() throws Exception {
        changePassword("1234", "5678", "5679");
        // A new PIN unlike its confirmation gets the app's own message, and the latest dialog must
        // not be left showing.
        assertToast("New Password and Confirm password should be same");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forgotPinSendsAnOtpAndTheNewPinIsTakenByTheNextLogin() throws Exception {
        EnterOtpActvity enterOtp = otpScreen();
        type(enterOtp, R.id.Otpet, servers.lastSms("9876543210").replace("Your OTP is ", ""));
        click(enterOtp, R.id.otpSubmitbtn);
        NewPasswordActvity newPassword = opened(NewPasswordActvity.class);
        type(newPassword, R.id.Newpasswordet, "2468");
        type(newPassword, R.id.Confirmnewpasswordet, "2469");
        click(newPassword, R.id.newpswsbtn);
        // A mismatch on the new PIN screen is refused with this toast, whose text starts with a
        // space, and the corrected confirmation is then accepted.
        assertToast(" Your password and confirmation password do not match.");
        type(newPassword, R.id.Confirmnewpasswordet, "2468");
        click(newPassword, R.id.newpswsbtn);
        opened(LoginValidationActvity.class);
        // After a reset the app returns to login and shows the servers' message for the reset.
        assertToast("PIN updated, please log in");
        nextLoginTakesOnly("2468", "1234");
    }

    @Test
    public void aWrongOtpDoesNotMatch() throws Exception {
        EnterOtpActvity enterOtp = otpScreen();
        String otp = servers.lastSms("9876543210").replace("Your OTP is ", "");
        // Picks a code that can't equal the real OTP: 0000, or 1111 when the OTP happens to be
        // 0000.
        type(enterOtp, R.id.Otpet, otp.equals("0000") ? "1111" : "0000");
        click(enterOtp, R.id.otpSubmitbtn);
        assertToast("OTP dosen't match.Invalid OTP");
        assertNull(lastStarted());
    }

    @Test
    public void anOtpThatCannotBeSentSaysSoAndOpensNoOtpScreen() throws Exception {
        // Only the SMS step fails; the user lookup before it still answers, so the failure is met
        // at sending.
        servers.fail("/MobileApp/api/sendotp");
        forgotPassword("ravi");
        assertToast("OTP could not be sent, please try again");
        settle();
        assertNull(lastStarted());
    }

    @Test
    public void anUnknownUserNameSaysSoAndSendsNoOtp() throws Exception {
        forgotPassword("nobody");
        // The servers' message for an unknown user name is shown, and no OTP screen opens.
        assertToast("User name not found");
        assertNull(lastStarted());
    }
}
