package com.android.medicine.activity.home.storeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The store's information: the store page and the parts it opens, delivery, the order telephone
 * that a shopkeeper edits, and the pharmacists.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest {

    @After
    public void tearDown() {
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void storePageOpensDeliveryPhoneAndPharmacists() {
        Activity a = Screens.open(FG_StoreInfo.class, null);
        Screens.click(a, "ll_order_delivery");
        assertEquals(FG_StoreDelivery.class.getName(), Screens.nextScreen(a));
        Screens.click(a, "ll_order_phone");
        assertEquals(FG_OrderPhone.class.getName(), Screens.nextScreen(a));
        Screens.click(a, "ll_pharmacist_info");
        assertEquals(FG_PharmacistInfo.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void deliveryShowsTheOfferedWays() {
        Activity a = Screens.open(FG_StoreDelivery.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("08:00-22:00"));
        assertTrue(texts, texts.contains("起送价20"));
        assertTrue(texts, texts.contains("范围3公里,运费5元"));
        assertEquals(View.GONE, Screens.view(a, "ll_delivery").getVisibility());
        Screens.click(a, "ll_home_title");
        assertEquals(FG_EditDeliveryHome.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void shopkeeperEditsTheOrderPhonesAndWrongNumbersAreRefused() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("type", 2).commit();
        Activity a = Screens.open(FG_OrderPhone.class, null);
        assertEquals("13800000001", ((EditText) Screens.view(a, "et_store_phone1")).getText().toString());

        ((EditText) Screens.view(a, "et_store_phone2")).setText("123");
        Screens.click(a, "custom_text");
        assertEquals("123" + a.getString(R.string.wrong_phone01), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("h5/branch/updateOrderLinks"));

        ((EditText) Screens.view(a, "et_store_phone2")).setText("13900000002");
        Screens.click(a, "custom_text");
        String sent = URLDecoder.decode(StubServer.last("h5/branch/updateOrderLinks").params(), "UTF-8");
        assertTrue(sent, sent.contains("links=13800000001_#QZSP#_13900000002"));
    }

    @Test
    public void pharmacistsAreListedAndOpenTheirDetail() {
        Activity a = Screens.open(FG_PharmacistInfo.class, null);
        assertTrue(Screens.texts(a).contains("周药师"));
        ListView list = (ListView) Screens.view(a, "lv_pharmacists");
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(FG_PharmacistDetail.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void payModesAreShown() {
        Activity b = Screens.open(FG_PayMode.class, null);
        assertTrue(Screens.texts(b).contains("在线支付（微信、支付宝）"));
    }
}
