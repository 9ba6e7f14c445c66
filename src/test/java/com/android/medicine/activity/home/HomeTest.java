package com.android.medicine.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.moneyMaking.FG_MoneyMaking;
import com.android.medicine.activity.home.reservation.reserveOrder.FG_ReserveHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The home pages the code keeps (with their function lists, the store's notice and the reminder
 * task), confirming money collected by a payment code, and the store's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        StubServer.reset();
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
        assertEquals(View.VISIBLE, Screens.view(a, "ly_dmf").getVisibility());
        Screens.click(a, "ly_yygh");
        assertEquals(FG_ReserveHome.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void newHomePageOfAnApprovedStoreShowsItsNotice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putInt("approveStatus", 3).putString("S_USER_GROUP_ID", "B1001").commit();
        Activity a = Screens.open(FG_HomePageNew.class, null);
        assertEquals("本店元旦期间正常营业", ((TextView) Screens.view(a, "tv_store_notice")).getText().toString());
    }

    @Test
    public void confirmingMoneySendsAmountAndCodeAndShowsTheServersRefusal() throws Exception {
        Bundle b = new Bundle();
        b.putString("code", "134567890123456789");
        Activity a = Screens.open(FG_Conferm_Money.class, b);
        Screens.click(a, "bt_sure");
        assertNull("no amount, nothing sent", StubServer.last("h5/pay/micropay"));

        StubServer.answer("h5/pay/micropay", "{\"apiStatus\":2,\"apiMessage\":\"\"}");
        ((EditText) Screens.view(a, "et_input_money")).setText("12.50");
        Screens.click(a, "bt_sure");
        String sent = URLDecoder.decode(StubServer.last("h5/pay/micropay").params(), "UTF-8");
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
        StubServer.answer("h5/branch/emp/taskReminder", "{\"apiStatus\":0,\"reminder\":["
                + "{\"key\":\"SIGN\",\"desc\":\"每日签到\",\"score\":5,\"completed\":true},"
                + "{\"key\":\"BUSINESS\",\"desc\":\"去看看生意经\",\"score\":0,\"completed\":false}]}");
        Activity a = Screens.open(FG_HomePage.class, null);
        assertEquals(View.VISIBLE, Screens.view(a, "rl_reminder").getVisibility());
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("去看看生意经"));
        assertTrue(texts, !texts.contains("每日签到"));

        Screens.click(a, "ll_all");
        assertEquals(FG_MoneyMaking.class.getName(), Screens.nextScreen(a));
        assertEquals(View.GONE, Screens.view(a, "rl_reminder").getVisibility());
    }
}
