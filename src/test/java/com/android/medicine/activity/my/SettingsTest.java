/*
 * Robolectric tests of the settings, account, password, feedback, message-warning, introduction,
 * H5 test and logout screens against a local StubServer. Each test opens a screen through Screens,
 * types and taps, then checks the latest toast, the next screen, the last recorded request or the
 * stored preferences. setUp starts and resets the server and tearDown resets it again. The change
 * helper clears toasts, fills the three password fields and taps the button, so each rule check
 * reads only the message from that attempt.
 */
package com.android.medicine.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Settings: the page opens account management and from there the password change; the password
 * rules (old one given, 6-16 letters and digits, typed twice alike, not 123456) each stop the
 * change with their message, a good one is sent encrypted; feedback needs a text.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void settingOpensAccountManageWhichOpensPasswordChange() {
        // The settings page must offer logout, and its account row opens account management.
        Activity setting = Screens.open(FG_Setting.class, null);
        assertTrue(Screens.texts(setting).contains("退出登录"));

        Screens.click(setting, "account_manage_layout");
        assertEquals(FG_AccountManage.class.getName(), Screens.nextScreen(setting));

        Activity account = Screens.open(FG_AccountManage.class, null);
        Screens.click(account, "modify_password_ll");
        assertEquals(FG_PwdChange.class.getName(), Screens.nextScreen(account));
    }

    private static void type(Activity a, String id, String text) {
        ((EditText) Screens.view(a, id)).setText(text);
    }

    /**
     * Returns the toast from this single attempt, or null if the click showed none.
     */
    private static String change(Activity a, String oldPwd, String newPwd, String confirm) {
        ShadowToast.reset();
        type(a, "et_old_pwd", oldPwd);
        type(a, "et_new_pwd", newPwd);
        type(a, "et_confirm_pwd", confirm);
        Screens.click(a, "btn_change_pwd");
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordRulesStopTheChangeWithTheirMessage() {
        Activity a = Screens.open(FG_PwdChange.class, null);

        // Each call breaks one rule: old password missing, new one missing, "ab1" only 3
        // characters (below 6), confirmation differing in its last digit, and "123456", which
        // passes the length rule but is refused by name.
        assertEquals("请输入原密码", change(a, "", "abc12345", "abc12345"));
        assertEquals("请输入新密码", change(a, "old12345", "", ""));
        assertEquals("密码须为6-16位字母和数字", change(a, "old12345", "ab1", "ab1"));
        assertEquals("两次输入的密码不一致", change(a, "old12345", "abc12345", "abc12346"));
        assertEquals("密码不能是“123456”，请重新设置", change(a, "old12345", "123456", "123456"));
        // None of the refused attempts may reach the server.
        assertNull(StubServer.last("password/update"));
    }

    @Test
    public void goodPasswordIsSentEncryptedAndTheScreenCloses() {
        // A stored password is put in place first; after the change the test expects it gone.
        new com.android.medicineCommon.utils.Utils_SharedPreferences(org.robolectric.RuntimeEnvironment.getApplication(), "qzspInfo").put("user_password", "old12345");
        Activity a = Screens.open(FG_PwdChange.class, null);

        String toast = change(a, "old12345", "abc12345", "abc12345");

        StubServer.Request sent = StubServer.last("passport/branch/password/update");
        assertNotNull(sent);
        // The expected value comes from the same cryptor with type 1, so the check never depends
        // on the cipher text itself.
        String encrypted = CredentialsAESCryptor.getPasswordByType(1, "abc12345");
        assertTrue(decoded(sent).contains("newCredentials=" + encrypted));
        assertEquals("密码修改成功", toast);
        // A successful change closes the screen.
        assertTrue(a.isFinishing());
        // neither the new password nor the old one stays readable in the preferences
        assertEquals("", new com.android.medicineCommon.utils.Utils_SharedPreferences(a, "qzspInfo").getString("user_password", ""));
    }

    /**
     * UTF-8 is always supported, so the checked exception is rethrown as an AssertionError and the
     * tests need no throws clause.
     */
    private static String decoded(StubServer.Request sent) {
        try {
            return java.net.URLDecoder.decode(sent.params(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void feedbackNeedsATextAndSendsIt() {
        Activity a = Screens.open(FG_FeedBack.class, null);
        ShadowToast.reset();
        // Sending with no text is refused with a toast, and no request is recorded.
        Screens.click(a, "custom_text");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("system/submitFeedback"));

        type(a, "input_text_et", "扫码后页面打不开");
        Screens.click(a, "custom_text");

        StubServer.Request sent = StubServer.last("system/submitFeedback");
        assertNotNull(sent);
        // The feedback request carries source=6 alongside the typed text.
        assertTrue(sent.params().contains("source=6"));
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void messageWarningSwitchesAreKept() {
        // The sound switch starts on; turning it off must persist, so a freshly opened screen
        // shows sound off while vibrate stays on.
        Activity a = Screens.open(FG_MsgWarn.class, FG_MsgWarn.createBundle(false));
        android.widget.CheckBox sound = (android.widget.CheckBox) Screens.view(a, "newMessage_sound_checkBox");
        assertTrue(sound.isChecked());

        sound.performClick();

        Activity again = Screens.open(FG_MsgWarn.class, FG_MsgWarn.createBundle(false));
        assertTrue(!((android.widget.CheckBox) Screens.view(again, "newMessage_sound_checkBox")).isChecked());
        assertTrue(((android.widget.CheckBox) Screens.view(again, "newMessage_vibrate_checkBox")).isChecked());
    }

    @Test
    public void serviceAndFunctionIntroductionsLoadTheirPages() {
        Activity service = Screens.open(FG_ServiceInc.class, null);
        // Each page loads its own URL: the service guide ends with a fixed path, and the function
        // guide ends with the webview_function string resource.
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) Screens.view(service, "webDataWv")).getLastLoadedUrl();
        assertTrue(url, url.endsWith("helpClass/sjfwzn"));

        Activity function = Screens.open(FG_FunctionInc.class, null);
        String url2 = org.robolectric.Shadows.shadowOf((android.webkit.WebView) Screens.view(function, "wv_protocol")).getLastLoadedUrl();
        assertTrue(url2, url2.endsWith(function.getString(com.qw.qzforsaler.R.string.webview_function)));
    }

    @Test
    public void h5TestPageOpensTheTypedAddress() {
        Activity a = Screens.open(FG_H5Test.class, null);
        // The typed address is passed to the web page screen in the start extras, and the field is
        // cleared afterwards.
        type(a, "et_url", "http://127.0.0.1/h5/test.html");
        Screens.click(a, "btn_load");

        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.android.medicine.h5.ui.activity.home.FG_WebviewPage.class.getName(), next.getStringExtra("fragmentName"));
        assertTrue(next.getExtras().toString().contains("http://127.0.0.1/h5/test.html"));
        assertEquals("", ((EditText) Screens.view(a, "et_url")).getText().toString());
    }

    @Test
    public void logoutAsksThenTellsTheServerAndOpensTheLogin() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A token is stored so the logout request can be checked for it.
        new com.android.medicineCommon.utils.Utils_SharedPreferences(app, "qzspInfo").put("S_USER_TOKEN", "tk-13800000000");
        Activity a = Screens.open(FG_Setting.class, null);
        Screens.click(a, "btn_logout");
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Logout happens only after the dialog's positive button is pressed.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();

        StubServer.Request sent = StubServer.last("store/logout");
        assertNotNull(sent);
        assertTrue(sent.params().contains("tk-13800000000"));
        android.content.Intent next = null;
        // The login screen is started from the application rather than the activity, and possibly
        // only after more background work, so up to 20 settles are spent waiting for it.
        for (int i = 0; i < 20 && next == null; i++) {
            Screens.settle();
            next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(com.android.medicine.activity.loginAndRegist.AC_LoginAndRegist.class.getName(), next.getComponent().getClassName());
        // After logout the stored token must be empty.
        assertEquals("", new com.android.medicineCommon.utils.Utils_SharedPreferences(app, "qzspInfo").getString("S_USER_TOKEN", ""));
    }
}
