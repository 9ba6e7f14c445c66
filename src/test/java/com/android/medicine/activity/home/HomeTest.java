/*
 * Checks the store's home pages under Robolectric against a local HTTP server. The older home page
 * shows its function list, the store notice and the task reminder. After a login, the main
 * screen's home tab shows an approved store's parts and reminder, or a not-yet-approved store's
 * account with an authentication entry. Money confirmation by payment code sends the amount and
 * code and shows the server's refusal as a toast. The store QR page shows the store's word. Each
 * test clears the server and the "qzspInfo" preferences afterwards, so login state does not carry
 * over.
 */
package com.android.medicine.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.auth.FG_Agency_Auth;
import com.android.medicine.activity.home.moneyMaking.FG_MoneyMaking;
import com.android.medicine.activity.home.myOrder.FG_OrderPage;
import com.android.medicine.activity.home.reservation.reserveOrder.FG_ReserveHome;
import com.android.medicine.activity.loginAndRegist.AC_LoginAndRegist;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The home pages: 首页 of the main screen after the login (an approved store's parts and its task
 * reminder; a store not yet approved) and the older one the code keeps (with its function list, the
 * store's notice and the reminder task), confirming money collected by a payment code, and the
 * store's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        StubServer.reset();
        // Clearing the preferences removes the token a login stored, so later tests start logged
        // out.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void homePageShowsFunctionsNoticeAndReminderAndOpensReservations() {
        Activity a = Screens.open(FG_HomePage.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("会员管理"));
        assertTrue(texts, texts.contains("本店元旦期间正常营业"));
        assertTrue(texts, texts.contains("您有1个新订单待处理"));
        assertTrue(texts, texts.contains("订单处理"));
        // The ly_dmf part is shown on this home page.
        assertEquals(View.VISIBLE, Screens.view(a, "ly_dmf").getVisibility());
        Screens.click(a, "ly_yygh");
        assertEquals(FG_ReserveHome.class.getName(), Screens.nextScreen(a));
    }

    /** Logs in with this account on the login screen and opens the main screen it leads to. */
    private static AC_Main logInAndOpenTheMainScreen(String account) throws Exception {
        // Starts the server and unblocks main-thread posting before the login screen is built,
        // since its requests and callbacks depend on both.
        StubServer.start();
        Screens.unstickMainThreadPoster();
        Application app = RuntimeEnvironment.getApplication();
        // The app constant QUAN_WEI_ANDORID is set to "true" before the login screen opens.
        new Utils_SharedPreferences(app, FinalData.APP_CONSTANT).put("QUAN_WEI_ANDORID", "true");
        Activity login = Robolectric.buildActivity(AC_LoginAndRegist.class).setup().get();
        ((EditText) Screens.view(login, "cet_account")).setText(account);
        ((EditText) Screens.view(login, "cet_password")).setText("qw8888");
        Screens.click(login, "btn_login");
        Intent next = null;
        // The login reply is handled asynchronously; this settles up to 40 rounds until the main
        // screen's intent is started.
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.settle();
            next = shadowOf(app).getNextStartedActivity();
        }
        // The main screen is built from the intent the login started, so it receives whatever
        // extras the login added.
        AC_Main main = Robolectric.buildActivity(AC_Main.class, next).setup().get();
        Screens.settle();
        return main;
    }

    @Test
    public void approvedStoresHomeTabShowsItsPartsAndItsReminderSwitchesToTheOrdersTab() throws Exception {
        AC_Main main = logInAndOpenTheMainScreen("13800000000");
        assertEquals("全维大药房（测试店）", ((TextView) Screens.view(main, "tv_middle")).getText().toString());
        // An approved store hides the instant-verify button and shows the verify-code entry.
        assertFalse(Screens.view(main, "btn_instant_verify").isShown());
        assertTrue(Screens.view(main, "tv_verify_code").isShown());
        assertTrue(Screens.view(main, "tv_sk").isShown());
        // The industrial products part is hidden because the server returns none.
        assertFalse("no industrial products from the stand-in", Screens.view(main, "rl_industrial_products").isShown());
        String texts = Screens.texts(main);
        assertTrue(texts, texts.contains("本店元旦期间正常营业"));
        assertTrue(texts, texts.contains("元旦问药活动 答题赢积分"));
        assertTrue(texts, texts.contains("您有1个新订单待处理"));

        Screens.click(main, "ll_all");
        // Tapping the reminder hides it and switches to the orders tab; every other fragment must
        // then be hidden.
        assertEquals(View.GONE, Screens.view(main, "rl_reminder").getVisibility());
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass().getName(), !(f instanceof FG_OrderPage), f.isHidden());
        }
    }

    @Test
    public void storeNotYetApprovedShowsItsAccountAndOpensTheAuthentication() throws Exception {
        AC_Main main = logInAndOpenTheMainScreen("13900000000");
        // A store not yet approved shows its account number instead of the store name.
        assertEquals("账号：13900000000", ((TextView) Screens.view(main, "tv_account")).getText().toString());
        assertFalse(Screens.view(main, "tv_verify_code").isShown());
        Screens.click(main, "btn_instant_verify");
        assertEquals(FG_Agency_Auth.class.getName(), Screens.nextScreen(main));
    }

    @Test
    public void confirmingMoneySendsAmountAndCodeAndShowsTheServersRefusal() throws Exception {
        Bundle b = new Bundle();
        b.putString("code", "134567890123456789");
        Activity a = Screens.open(FG_Conferm_Money.class, b);
        Screens.click(a, "bt_sure");
        // Without an amount, the click sends no micropay request.
        assertNull("no amount, nothing sent", StubServer.last("h5/pay/micropay"));

        // apiStatus 2 is a refusal; the toast below is what the screen shows for it.
        StubServer.answer("h5/pay/micropay", "{\"apiStatus\":2,\"apiMessage\":\"\"}");
        ((EditText) Screens.view(a, "et_input_money")).setText("12.50");
        Screens.click(a, "bt_sure");
        String sent = URLDecoder.decode(StubServer.last("h5/pay/micropay").params(), "UTF-8");
        // Both the typed amount and the code from the arguments go into the request.
        assertTrue(sent, sent.contains("orderAmount=12.50"));
        assertTrue(sent, sent.contains("authCode=134567890123456789"));
        assertEquals("商家未对接微信支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeQrCodeShowsTheStoresWord() {
        Activity a = Screens.open(FG_StoreQRCode.class, null);
        assertEquals("QWDYF0088", ((TextView) Screens.view(a, "tv_store_word")).getText().toString());
        assertEquals(View.VISIBLE, Screens.view(a, "ll_qr_code").getVisibility());
    }

    @Test
    public void reminderSkipsDoneTasksOpensTheNextOneAndHides() {
        // The first task is marked completed, so the reminder shows only the second one.
        StubServer.answer("h5/branch/emp/taskReminder", "{\"apiStatus\":0,\"reminder\":["
                + "{\"key\":\"SIGN\",\"desc\":\"每日签到\",\"score\":5,\"completed\":true},"
                + "{\"key\":\"BUSINESS\",\"desc\":\"去看看生意经\",\"score\":0,\"completed\":false}]}");
        Activity a = Screens.open(FG_HomePage.class, null);
        assertEquals(View.VISIBLE, Screens.view(a, "rl_reminder").getVisibility());
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("去看看生意经"));
        assertTrue(texts, !texts.contains("每日签到"));

        Screens.click(a, "ll_all");
        // Tapping the reminder opens the money-making page and hides the reminder.
        assertEquals(FG_MoneyMaking.class.getName(), Screens.nextScreen(a));
        assertEquals(View.GONE, Screens.view(a, "rl_reminder").getVisibility());
    }
}
