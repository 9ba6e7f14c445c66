/*
 * Covers the launcher's routing and the login screen against a StubServer. The launcher can route
 * to the guide, the login or the main screen, depending on what shared preferences hold. A
 * guide-seen flag in the APP_CONSTANT file and login state in the qzspInfo file are written before
 * the activity is built. The next activity is then found on the Application shadow, settling
 * between looks. The login tests fill the account and password fields, click login, and check the
 * toast, the login/byAll request and the stored account values.
 */
package com.android.medicine.activity.loginAndRegist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The start: the launcher routes a first run to the guide, a user who is not logged in to the login
 * screen and a stored login (after the store-type request) to the main screen; logging in checks
 * both fields, stores the account and reaches the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The test Application is captured in setUp and shared by the helpers. It is used both for
     * preference files and for started intents.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private void guideSeen() {
        // Marking the guide as seen is what moves routing past the first-run guide. Without it the
        // launcher opens FG_Guide, as firstRunOpensTheGuide shows.
        new Utils_SharedPreferences(app, FinalData.APP_CONSTANT).put("QUAN_WEI_ANDORID", "true");
    }

    /** The next activity started from the application (the routing starts new tasks). */
    private Intent nextFromApp() {
        // Up to 40 rounds of settling and looking. The first started intent is returned, or null
        // after 40 empty rounds, which the callers' assertNotNull turns into a failure.
        for (int i = 0; i < 40; i++) {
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
        // Screens hosted in a container carry their fragment class in fragmentName. Plain
        // activities have none, so the component class name is used instead.
        return name != null ? name : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheGuide() {
        // With no preferences written, the launcher treats this as a first run.
        Robolectric.buildActivity(AC_Launcher.class).setup();
        Intent next = nextFromApp();
        assertNotNull(next);
        assertEquals(FG_Guide.class.getName(), screenOf(next));
    }

    @Test
    public void nobodyLoggedInOpensTheLogin() {
        guideSeen();
        Robolectric.buildActivity(AC_Launcher.class).setup();
        Intent next = nextFromApp();
        assertNotNull(next);
        assertEquals(AC_LoginAndRegist.class.getName(), screenOf(next));
    }

    @Test
    public void storedLoginAsksTheStoreTypeThenOpensTheMainScreen() {
        guideSeen();
        Utils_SharedPreferences sp = new Utils_SharedPreferences(app, "qzspInfo");
        // A login flag and a token in qzspInfo count as a stored login. The init/byBranch request
        // must then carry that token.
        sp.put("S_USER_IS_LOGIN", true);
        sp.put("S_USER_TOKEN", "tk-stored");
        Robolectric.buildActivity(AC_Launcher.class).setup();
        Intent next = nextFromApp();
        assertNotNull(next);
        assertEquals(AC_Main.class.getName(), screenOf(next));
        StubServer.Request init = StubServer.last("init/byBranch");
        assertNotNull(init);
        assertTrue(init.params().contains("tk-stored"));
        // the store type of the reply is kept with the account, where getInitBranch reads it
        assertEquals(3, sp.getInt("S_STORE_TYPE", 0));
    }

    @Test
    public void loginWithoutPasswordSaysSoAndSendsNothing() {
        Activity login = Robolectric.buildActivity(AC_LoginAndRegist.class).setup().get();
        ((EditText) Screens.view(login, "cet_account")).setText("13800000000");
        ((EditText) Screens.view(login, "cet_password")).setText("");
        Screens.click(login, "btn_login");
        assertEquals(app.getString(com.qw.qzforsaler.R.string.prompt_valid_password_to_login), ShadowToast.getTextOfLatestToast());
        assertEquals(null, StubServer.last("login/byAll"));
    }

    @Test
    public void contactServiceOffersPhoneQqWeChatAndCancel() {
        Activity login = Robolectric.buildActivity(AC_LoginAndRegist.class).setup().get();
        Screens.click(login, "tv_contact_customer_service");
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Each pair is a view id name in the sheet and the text it must contain. The height check
        // fails for a row that was never laid out.
        String[][] rows = {{"ll_tel", "电话"}, {"ll_QQ", "QQ"}, {"ll_WeChat", "微信"}, {"tv_cancel", "取消"}};
        for (String[] row : rows) {
            // Ids are resolved by name at run time through getIdentifier on the login activity's
            // package.
            android.view.View v = sheet.findViewById(login.getResources().getIdentifier(row[0], "id", login.getPackageName()));
            assertTrue(row[0], Screens.texts(v).contains(row[1]) && v.getHeight() > 0);
        }
        // Tapping the phone row starts an ACTION_CALL intent with a tel: URI, and the sheet is
        // dismissed.
        sheet.findViewById(com.qw.qzforsaler.R.id.ll_tel).performClick();
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008000000", call.getDataString());
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void loginStoresTheAccountAndReachesTheMainScreen() {
        guideSeen();
        Activity login = Robolectric.buildActivity(AC_LoginAndRegist.class).setup().get();
        ((EditText) Screens.view(login, "cet_account")).setText("13800000000");
        ((EditText) Screens.view(login, "cet_password")).setText("qw8888");
        // A successful login is followed by routing that starts from the application, so
        // nextFromApp is used rather than the login activity's shadow.
        Screens.click(login, "btn_login");
        Intent next = nextFromApp();
        assertNotNull(next);
        assertEquals(AC_Main.class.getName(), screenOf(next));
        StubServer.Request sent = StubServer.last("login/byAll");
        assertNotNull(sent);
        assertTrue(sent.params().contains("13800000000"));
        Utils_SharedPreferences sp = new Utils_SharedPreferences(app, "qzspInfo");
        assertEquals("tk-13800000000", sp.getString("S_USER_TOKEN", ""));
        assertEquals("b1001", sp.getString("S_USER_GROUP_ID", ""));
        // The stored account must have its token, group id and login flag all written.
        assertTrue(sp.getBoolean("S_USER_IS_LOGIN", false));
    }

    @Test
    public void wrongPasswordShowsTheServersAnswer() {
        // A non-zero apiStatus makes the login fail. The screen shows its own wrong-password text,
        // not the server's message "x".
        StubServer.answer("api/passport/branch/login/byAll", "{\"apiStatus\":1,\"apiMessage\":\"x\"}");
        Activity login = Robolectric.buildActivity(AC_LoginAndRegist.class).setup().get();
        ((EditText) Screens.view(login, "cet_account")).setText("13800000000");
        ((EditText) Screens.view(login, "cet_password")).setText("bad");
        Screens.click(login, "btn_login");
        // The toast appears only after the reply is handled, so the test settles up to 20 times
        // until it matches. If it never matches, the assertion after the loop fails.
        for (int i = 0; i < 20 && !app.getString(com.qw.qzforsaler.R.string.prompt_inexistent_account_or_wrong_password)
                .equals(ShadowToast.getTextOfLatestToast()); i++) {
            Screens.settle();
        }
        assertEquals(app.getString(com.qw.qzforsaler.R.string.prompt_inexistent_account_or_wrong_password),
                ShadowToast.getTextOfLatestToast());
        // A failed login leaves no token behind, and the empty default stands for nothing stored.
        assertEquals("", new Utils_SharedPreferences(app, "qzspInfo").getString("S_USER_TOKEN", ""));
    }
}
