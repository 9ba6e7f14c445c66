/*
 * Opens a distributor's home page from the purchase home, then checks its texts, its tap targets
 * and the screens or dialer they start; it also checks the failed-load path and the pay-success
 * path. setUp and tearDown reset StubServer and the database and store a login token, so each test
 * runs on the stub's default answers unless it sets its own with StubServer.answer. Screens
 * started by a tap are read from Robolectric's recorded intents and named through name, which
 * drops one trailing underscore from the "fragmentName" extra.
 */
package com.android.medicine.activity.drugPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.medicine.Screens;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugFactoryHome;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.activity.drugPurchase.drugPurchaseHome.FG_DrugPurchaseHome;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_PaySuccess;
import com.android.medicineCommon.db.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * A distributor of the purchase home → its home page (name, notice, 全部商品); a failed load refuses
 * the search. The pay-success page leads on to the purchase orders.
 */
@RunWith(RobolectricTestRunner.class)
public class FactoryHomeAndPaySuccessTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        DbManager.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "P1").commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static String name(Intent next) {
        String n = next.getStringExtra("fragmentName");
        // If the "fragmentName" extra is missing, endsWith throws here and the test fails at this
        // point.
        return n.endsWith("_") ? n.substring(0, n.length() - 1) : n;
    }

    @Test
    public void aDistributorOfTheHomeOpensItsPageWithItsGoods() {
        Activity home = Screens.open(FG_DrugPurchaseHome.class, null);
        // Clicks the distributor block directly; the intent it starts carries the distId that the
        // page sends afterwards.
        Screens.view(home, "ly_factory").performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FG_DrugFactoryHome.class.getName(), name(next));

        // The page is opened with the intent's own extras, so the distId checked next is the one
        // that the home passed on.
        Activity a = Screens.open(FG_DrugFactoryHome.class, next.getExtras());
        assertTrue(StubServer.last("h5/dist/index").params().contains("distId=" + next.getStringExtra("distId")));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("华东医药配送"));
        assertTrue(texts, texts.contains("满500元起配，次日送达"));
        assertTrue(texts, texts.contains("年末备货，全场包邮"));

        // 全部商品 and 联系电话 are rows a finger can tap
        com.android.medicine.ScreensLayout.shownTexts(a);
        // Each row must hold its label and have a laid-out height, not merely exist.
        assertTrue(Screens.texts(Screens.view(a, "ly_qbsp")).contains("全部商品") && Screens.view(a, "ly_qbsp").getHeight() > 0);
        assertTrue(Screens.texts(Screens.view(a, "ly_lxdh")).contains("联系电话") && Screens.view(a, "ly_lxdh").getHeight() > 0);

        Screens.click(a, "ly_qbsp");
        Intent list = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_DrugList.class.getName(), name(list));
        assertEquals("DRUG_FACTORYHOME", list.getStringExtra("from"));

        // 联系电话 lists the distributor's phone; choosing it opens the dialer
        Screens.click(a, "ly_lxdh");
        // The latest dialog lists the numbers; clicking the parent of the number's text view acts
        // as a tap on its row.
        android.app.Dialog phones = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.view.View) Screens.withText(phones.getWindow().getDecorView(), "13800000004").getParent()).performClick();
        Intent dial = Shadows.shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());
    }

    @Test
    public void aFailedLoadRefusesTheSearch() {
        // An answer with apiStatus 1 makes the page's load fail, and after that the search is
        // refused with a toast.
        StubServer.answer("h5/dist/index", "{\"apiStatus\":1,\"apiMessage\":\"商家不存在\"}");
        // No arguments are given, so the page is opened without a distId.
        Activity a = Screens.open(FG_DrugFactoryHome.class, null);
        Screens.click(a, "rl_search");
        assertEquals("该商家信息出错，暂不能搜索商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paySuccessLeadsToThePurchaseOrders() {
        Activity a = Screens.open(FG_PaySuccess.class, null);
        assertTrue(Screens.texts(a).contains("支付成功"));
        Screens.click(a, "tv_ckcgd");
        assertEquals(FG_MyPurchaseOrder.class.getName(), name(Shadows.shadowOf(a).getNextStartedActivity()));
        // isFinishing shows that the pay-success screen closes itself after it opens the orders.
        assertTrue(a.isFinishing());
    }
}
