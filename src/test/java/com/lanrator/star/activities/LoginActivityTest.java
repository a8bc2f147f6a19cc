/*
 * Drives the login screen against the shared server from AppTestBase. logIn types a phone, asks
 * for a code, reads back the code the server recorded for that phone, types it and taps login, so
 * other tests can reuse it to reach a logged-in state. One test checks what a successful login
 * leaves behind: the saved user, login_type 2, ApiConfig.userId, RESULT_OK and a locked countdown.
 * The other feeds refused inputs and a wrong code and expects the login_error_2 toast each time,
 * with no login.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.UserInfo;
import com.lanrator.star.prefs.AppPreferences;
import com.lanrator.star.stub.ApiStandIn;
import com.lanrator.star.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {
    static final String JUDGE = "13800000001";

    /** Opens LoginActivity, types the phone, asks for the code, types it and logs in. */
    static LoginActivity logIn(ApiStandIn server, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, phone, null);
        login.countdownButton.performClick();
        // The code exists only once the server has handled the send request; reading it before
        // this wait would type null into the code field.
        waitUntil(() -> server.codeFor(phone) != null);
        // The phone is typed again with the code because type always sets both fields.
        type(login, phone, server.codeFor(phone));
        login.loginButton.performClick();
        // A successful login finishes the activity, so this wait marks the end of the request and
        // of saving the user.
        waitUntil(login::isFinishing);
        return login;
    }

    private static void type(LoginActivity login, String phone, String code) {
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_code)).setText(code);
    }

    @Test
    public void theSentCodeLogsInSavesTheUserAndReturnsOk() {
        LoginActivity login = logIn(server, JUDGE);

        // After a code is requested, the button shows a seconds countdown and cannot be tapped
        // again. For example, a label like 58s matches the pattern, while the plain button text
        // does not.
        assertTrue(login.countdownButton.getText().toString().matches("\\d+s"));
        assertFalse(login.countdownButton.isClickable());
        UserInfo user = AppPrefs.getUserInfo(login);
        // Phone and type are joined so one assertion covers both; type 2 is the same value stored
        // as login_type below.
        assertEquals(JUDGE + " 2", user.getPhone() + " " + user.getType());
        assertEquals(2, AppPreferences.getInstance(login).getInt("login_type"));
        assertTrue(AppPrefs.isLoggedIn(login));
        assertEquals(user.getUid(), ApiConfig.userId);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(login.loadingDialog.isShowing());
    }

    @Test
    public void badPhoneEmptyCodeAndWrongCodeAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String error = login.getString(R.string.login_error_2);
        // Each pair is {phone, code}: an empty phone, a phone one digit short, an eleven-digit
        // phone with a different first digit, and the valid JUDGE phone with an empty code.
        for (String[] input : new String[][] {{"", "1"}, {"1380000000", "1"}, {"23800000001", "1"}, {JUDGE, ""}}) {
            type(login, input[0], input[1]);
            // Only pairs with a code go through the send button. For the last pair the phone is
            // valid, so tapping send would request a real code, and the later assertNull on
            // codeFor(JUDGE) proves none was sent.
            if (!input[1].isEmpty()) {
                login.countdownButton.performClick();
                assertEquals(error, ShadowToast.getTextOfLatestToast());
                // Reset so the next toast assertion cannot pass on the toast left by this one.
                ShadowToast.reset();
            }
            login.loginButton.performClick();
            assertEquals(error, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // No input reached the server: the loading dialog was never created and no code was issued
        // for JUDGE.
        assertNull(login.loadingDialog);
        assertNull(server.codeFor(JUDGE));

        // A well-formed but wrong code passes the local checks, so the dialog shows while the
        // server refuses it.
        type(login, JUDGE, "000000");
        login.loginButton.performClick();
        assertTrue(login.loadingDialog.isShowing());
        waitUntil(() -> !login.loadingDialog.isShowing());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing() || AppPrefs.isLoggedIn(login));
    }
}
