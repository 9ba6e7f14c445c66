/*
 * Runs the registration and password screens in Robolectric against StubServer, and checks the
 * requests each sends, the toasts it shows and the screen that follows. A refused input is
 * asserted in two ways: by the toast, read after ShadowToast.reset so an older toast cannot match,
 * and by StubServer.last returning null for the request that must not go out. nextFromApp finds
 * screens started from the application rather than from the activity.
 */
package com.android.medicine.activity.loginAndRegist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Free registration (mobile and code, then a password that logs the new account in), and the
 * password pages: a reset goes from the checked code to the new password, which is sent and leads
 * back to the login; the update page (password 123456 at login) checks the code and both entries.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndFreeRegistTest {

    /**
     * Set in setUp. It serves both for preferences and for reading intents started from the
     * application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static void type(Activity a, String id, String text) {
        ((EditText) Screens.view(a, id)).setText(text);
    }

    /**
     * The start can follow several posted steps, so the loop settles and checks up to 20 times. It
     * returns null if nothing starts within those rounds.
     */
    private Intent nextFromApp() {
        for (int i = 0; i < 20; i++) {
            Screens.settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static String screenOf(Intent intent) {
        String name = intent.getStringExtra("fragmentName");
        // Fragment screens carry fragmentName, and a plain activity falls back to its component
        // class.
        return name != null ? name : intent.getComponent().getClassName();
    }

    @Test
    public void freeRegistrationNeedsTheCodeThenOpensThePasswordStep() {
        Activity a = Screens.open(FG_FreeRegist.class, null);
        type(a, "cet_mobile", "13900000000");
        ShadowToast.reset();
        Screens.click(a, "btn_submit");
        assertEquals(a.getString(R.string.prompt_valid_identifying_code), ShadowToast.getTextOfLatestToast());
        // Without a code, submitting only shows the toast and the code is never checked.
        assertNull(StubServer.last("validVerifyCode"));

        Screens.click(a, "btn_verify_code");
        // Asking for a code first checks whether the mobile exists, and then the code is sent to
        // the typed number.
        assertNotNull(StubServer.last("store/existsMobile"));
        assertTrue(StubServer.last("mbr/code/sendVerifyCode").params().contains("13900000000"));
        assertEquals(a.getString(R.string.toast_wait_verify_code), ShadowToast.getTextOfLatestToast());

        type(a, "cet_verify_code", "1234");
        Screens.click(a, "btn_submit");
        assertNotNull(StubServer.last("passport/code/validVerifyCode"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_CompleteFreeRegist.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("13900000000", next.getStringExtra("mobile"));
    }

    @Test
    public void freeRegistrationRefusesABadPasswordAndLogsTheNewAccountIn() {
        Bundle b = new Bundle();
        b.putString("mobile", "13800000000");
        Activity a = Screens.open(FG_CompleteFreeRegist.class, b);
        // "abc_123" is refused with the password toast, and register is never sent.
        type(a, "cet_password", "abc_123");
        ShadowToast.reset();
        Screens.click(a, "btn_submit");
        assertEquals(a.getString(R.string.toast_input_password), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("passport/branch/register"));

        // The valid attempt runs with this value stored in the app's constant preferences.
        new Utils_SharedPreferences(app, com.android.medicine.utils.FinalData.APP_CONSTANT).put("QUAN_WEI_ANDORID", "true");
        type(a, "cet_password", "qw8888");
        Screens.click(a, "btn_submit");
        assertNotNull(StubServer.last("passport/branch/register"));
        assertNotNull(StubServer.last("login/byAll"));
        assertNotNull(nextFromApp());
        // Registration is followed by a login, and the login flag is stored as true.
        assertTrue(new Utils_SharedPreferences(app, "qzspInfo").getBoolean("S_USER_IS_LOGIN", false));
    }

    @Test
    public void resetPasswordWithACheckedCodeOpensTheNewPasswordStep() {
        Activity a = Screens.open(FG_ResetPassword.class, null);
        type(a, "cet_user_phone", "13800000000");
        type(a, "cet_confirm_num", "1234");
        Screens.click(a, "btn_next");
        StubServer.Request sent = StubServer.last("passport/code/validVerifyCode");
        assertNotNull(sent);
        assertTrue(sent.params().contains("1234"));
        Intent next = shadowOf(a).getNextStartedActivity();
        // After the code is checked, the new-password screen opens and receives the mobile.
        assertEquals(FG_ConfirmNewPassword.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("13800000000", next.getStringExtra("mobile"));
    }

    @Test
    public void newPasswordMustMatchThenIsSentAndTheLoginOpens() {
        Bundle b = new Bundle();
        b.putString("mobile", "13800000000");
        Activity a = Screens.open(FG_ConfirmNewPassword.class, b);
        // Opening the screen looks up the account by the mobile in the bundle.
        assertNotNull(StubServer.last("passport/branch/getAccountByMobile"));
        type(a, "cet_user_password", "abc12345");
        // The two entries differ only in their last character.
        type(a, "cet_user_confirm_password", "abc12346");
        ShadowToast.reset();
        Screens.click(a, "btn_submit");
        assertEquals(a.getString(R.string.prompt_different_password), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("password/renew"));

        type(a, "cet_user_confirm_password", "abc12345");
        Screens.click(a, "btn_submit");
        StubServer.Request sent = StubServer.last("passport/branch/password/renew");
        assertNotNull(sent);
        assertTrue(sent.params().contains("13800000000"));
        assertEquals(a.getString(R.string.toast_modify_password_successfully), ShadowToast.getTextOfLatestToast());
        Utils_SharedPreferences sp = new Utils_SharedPreferences(a, "qzspInfo");
        // After the renewal, the new password is stored and the phone is stored as empty. The
        // login screen is then started from the application.
        assertEquals("abc12345", sp.getString("user_password", ""));
        assertEquals("", sp.getString("user_phone", ""));
        Intent next = nextFromApp();
        assertNotNull(next);
        assertEquals(AC_LoginAndRegist.class.getName(), screenOf(next));
    }

    @Test
    public void updatePasswordSendsACodeAndChecksBothEntries() {
        Bundle b = new Bundle();
        b.putString("phone", "13800000000");
        Activity a = Screens.open(FG_UpdatePassword.class, b);
        // On opening, the screen shows the phone masked and sends a code to it.
        assertTrue(Screens.texts(a).contains("138****0000"));
        assertNotNull(StubServer.last("mbr/code/sendVerifyCode"));

        type(a, "code_number", "1234");
        type(a, "new_password", "abc12345");
        type(a, "aginnew_password", "abc12346");
        ShadowToast.reset();
        Screens.click(a, "ok");
        // The mismatch toast comes before the code is checked.
        assertEquals("请输入相同的密码", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("validVerifyCode"));

        type(a, "aginnew_password", "abc12345");
        Screens.click(a, "ok");
        assertNotNull(StubServer.last("passport/code/validVerifyCode"));
        assertNotNull(StubServer.last("passport/branch/password/renew"));
        assertEquals(a.getString(R.string.toast_modify_password_successfully), ShadowToast.getTextOfLatestToast());
        // Success ends with the screen finishing.
        assertTrue(a.isFinishing());
    }

    @Test
    public void updatePasswordWithARejectedCodeSendsNoNewPassword() {
        // An apiStatus of 1 rejects the code. Its message becomes the toast, and no new password
        // is sent.
        StubServer.answer("api/passport/code/validVerifyCode", "{\"apiStatus\":1,\"apiMessage\":\"验证码错误\"}");
        Bundle b = new Bundle();
        b.putString("phone", "13800000000");
        Activity a = Screens.open(FG_UpdatePassword.class, b);
        type(a, "code_number", "1111");
        type(a, "new_password", "abc12345");
        type(a, "aginnew_password", "abc12345");
        Screens.click(a, "ok");
        assertNull(StubServer.last("passport/branch/password/renew"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
