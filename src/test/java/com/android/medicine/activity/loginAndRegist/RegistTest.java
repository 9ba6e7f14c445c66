/*
 * Drives the quick-registration, password-reset and specialist keypad screens through the Screens
 * helpers, against a StubServer that is started and reset before each test. Each test types into
 * fields and clicks views by their id names. It then checks three things: the latest toast, the
 * request the stub recorded (or that none was made), and the next screen, which the started intent
 * names in its fragmentName extra.
 */
package com.android.medicine.activity.loginAndRegist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforsaler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Registration and the password: the quick registration checks the serial number and, for a valid
 * one, keeps the store's group and opens the store confirmation; resetting the password checks the
 * mobile number and the code before asking the server; a specialist types the code on the keypad.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Resetting before every test means a null from StubServer.last speaks only about requests
        // made in the current test.
        StubServer.reset();
    }

    @Test
    public void quickRegistrationRefusesAShortSerialNumber() {
        Activity a = Screens.open(FG_QuicklyRegist.class, null);
        assertEquals("请输入全维系列号", String.valueOf(((EditText) Screens.view(a, "cet_serial_num")).getHint()));
        ((EditText) Screens.view(a, "cet_serial_num")).setText("12345");
        // A five-character serial number is refused with the serial-number prompt before anything
        // is sent, which the null from last("queryStoreCode") confirms.
        Screens.click(a, "btn_verify");
        assertEquals(a.getString(R.string.prompt_confirm_quwei_series_number), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("queryStoreCode"));
    }

    @Test
    public void quickRegistrationKeepsTheStoreAndOpensTheConfirmation() {
        Activity a = Screens.open(FG_QuicklyRegist.class, null);
        ((EditText) Screens.view(a, "cet_serial_num")).setText("QW2026121300000001");
        Screens.click(a, "btn_verify");
        // The settle step lets the store-code reply be handled before the kept group id and the
        // started activity are checked.
        Screens.settle();
        StubServer.Request sent = StubServer.last("passport/branch/queryStoreCode");
        assertNotNull(sent);
        assertTrue(sent.params().contains("QW2026121300000001"));
        // The group id is read from the default preference file with an empty default, so a value
        // that was never stored fails the comparison.
        assertEquals("g2001", new Utils_SharedPreferences(RuntimeEnvironment.getApplication())
                .getString("S_BRANCH_GROUP_ID", ""));
        // The confirmation screen opens through an intent that carries the fragment class name in
        // fragmentName, not through a component of its own.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_ConfirmStoreInfo.class.getName(), next.getStringExtra("fragmentName"));
    }

    @Test
    public void resetPasswordChecksTheMobileAndTheCode() {
        Activity a = Screens.open(FG_ResetPassword.class, null);
        // the fields say what to type, and the button asks for the SMS code
        assertEquals("请输入手机号", String.valueOf(((EditText) Screens.view(a, "cet_user_phone")).getHint()));
        assertEquals("请输入验证码", String.valueOf(((EditText) Screens.view(a, "cet_confirm_num")).getHint()));
        assertEquals("获取验证码", ((android.widget.TextView) Screens.view(a, "btn_get_confirm_num")).getText().toString());
        // With the mobile field still empty, asking for the SMS code only shows the empty-mobile
        // toast.
        Screens.click(a, "btn_get_confirm_num");
        assertEquals(a.getString(R.string.toast_mobile_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) Screens.view(a, "cet_user_phone")).setText("13800000000");
        // A mobile without a code makes next show the code prompt, and no code-validation request
        // goes out.
        Screens.click(a, "btn_next");
        assertEquals(a.getString(R.string.prompt_valid_identifying_code), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("validVerifyCode"));
    }

    @Test
    public void specialistCodeFromTheKeypadOpensThePasswordStep() {
        Activity a = Screens.open(FG_SpecialistRegisterCode.class, FG_SpecialistRegisterCode.createBundle("13900000000"));
        // The keys 1, 2, delete, 2, 3 leave the digits 1, 2, 3, so three digits are entered and no
        // screen opens yet.
        for (String key : new String[] {"tv_keyboard_one", "tv_keyboard_two", "iv_keyboard_del", "tv_keyboard_two",
                "tv_keyboard_three"}) {
            Screens.click(a, key);
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        // The fourth digit completes 1234, and that code opens the password step together with the
        // mobile passed in through createBundle.
        Screens.click(a, "tv_keyboard_four");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_SpecialistRegisterNext.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("1234", next.getStringExtra("code"));
        assertEquals("13900000000", next.getStringExtra("mobile"));
    }
}
