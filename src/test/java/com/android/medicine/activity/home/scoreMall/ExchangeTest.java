/*
 * Drives the score mall's exchange flow in Robolectric against the StubServer. A product detail
 * leads to the exchange form, and the form either sends an order or refuses when there is no
 * mobile number. The order list leads to an order detail and back to the product, and failed
 * detail answers leave their buttons inert. setUp writes a token and an empty "user_phone", so a
 * test has no number unless it writes one. Each opened activity goes into opened, so tearDown can
 * unregister its fragments from EventBus and finish it.
 */
package com.android.medicine.activity.home.scoreMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.android.medicine.Screens;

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
 * A product's detail → 立即兑换 → the exchange order: without a mobile number it is refused, with
 * one the exchange is sent and the success page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Before
    public void setUp() throws Exception {
        // Reset right after start so that StubServer.last in this test sees only this test's
        // requests; the refused exchange relies on that when it expects no exchange request at
        // all.
        StubServer.start();
        StubServer.reset();
        // commit writes synchronously, so the screens opened afterwards already read this token
        // and the empty phone number.
        prefs().edit().putString("S_USER_TOKEN", "tk1").putString("user_phone", "").commit();
    }

    /**
     * Every test adds each activity it opens, including the detail that exchangeForm opens on the
     * way to the form.
     */
    private final java.util.List<Activity> opened = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        StubServer.reset();
        // the detail's banner and subscribers must not outlive the test
        for (Activity a : opened) {
            // EventBus.getDefault() is one instance for the whole process, so a fragment left
            // registered would still receive events posted by later tests; the cast assumes every
            // recorded activity is a FragmentActivity.
            for (Object f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (de.greenrobot.event.EventBus.getDefault().isRegistered(f)) {
                    de.greenrobot.event.EventBus.getDefault().unregister(f);
                }
            }
            // Finished only after its fragments are unregistered.
            a.finish();
        }
    }

    /**
     * The same "qzspInfo" preferences that setUp and the first test write.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
    }

    /**
     * Shared first leg: opens the detail of product MP1, presses its exchange button and returns
     * the intent the detail started, whose extras then open the form.
     */
    private Intent exchangeForm() {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("proID", "MP1");
        Activity detail = Screens.open(FG_ScoreMallPro_Deatile.class, args);
        opened.add(detail);
        // The detail must have loaded before bt_deal is pressed; a failed detail makes the button
        // open nothing. The screen's texts are the failure message.
        assertTrue(Screens.texts(detail), Screens.texts(detail).contains("声波电动牙刷一支"));
        Screens.click(detail, "bt_deal");
        // getNextStartedActivity removes the intent from the shadow's queue and returns null when
        // nothing was started.
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        // startsWith accepts anything that follows the class name in the "fragmentName" extra.
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_SubmitExchangePro.class.getName()));
        return next;
    }

    @Test
    public void theDetailOpensTheExchangeWhichIsSentAndSucceeds() {
        // Overrides the empty number from setUp before the form is opened, so the form shows it
        // and sends it.
        prefs().edit().putString("user_phone", "13800000000").commit();
        Intent form = exchangeForm();
        // The detail's extras carry the product into the form, which shows its name, its 1200
        // score and the stored number.
        Activity a = Screens.open(FG_SubmitExchangePro.class, form.getExtras());
        opened.add(a);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("电动牙刷"));
        assertTrue(texts, texts.contains("1200积分"));
        assertTrue(texts, texts.contains("13800000000"));

        ((EditText) Screens.view(a, "et_content")).setText("周末取");
        Screens.click(a, "bt_deal");
        // The exchange request must carry the product id from the detail and the stored number as
        // chargeNo; the note typed above is not checked.
        String sent = StubServer.last("h5/emp/mall/order/exchange").params();
        assertTrue(sent, sent.contains("mallProId=MP1"));
        assertTrue(sent, sent.contains("chargeNo=13800000000"));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_ExchangeSuccess.class.getName()));
    }

    @Test
    public void withoutAMobileNumberTheExchangeIsRefused() {
        // No number is written here, so "user_phone" keeps the empty value from setUp.
        Activity a = Screens.open(FG_SubmitExchangePro.class, exchangeForm().getExtras());
        opened.add(a);
        // The form already shows its prompt before anything is pressed.
        assertTrue(Screens.texts(a).contains("请完善手机号信息后进行兑换"));
        Screens.click(a, "bt_deal");
        // The toast text is not the same string as the prompt checked above, and assertEquals
        // needs it exactly.
        assertEquals("请完善手机号后进行兑换", ShadowToast.getTextOfLatestToast());
        // null means no exchange request reached the server since the reset in setUp.
        assertNull(StubServer.last("h5/emp/mall/order/exchange"));
    }

    @Test
    public void anExchangedOrderOfTheListShowsItsDetail() {
        Activity list = Screens.open(FG_ExchangeList.class, null);
        opened.add(list);
        assertTrue(Screens.texts(list), Screens.texts(list).contains("电动牙刷"));
        android.widget.ListView lv = (android.widget.ListView) Screens.view(list, "list_view");
        // ListView positions count header views first, so the first order's position equals the
        // header count; with one header, first is 1 and child 1 is the first order while the list
        // is at its top.
        int first = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getChildAt(first), first, first);
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_MallOrderDeatile.class.getName()));

        Activity a = Screens.open(FG_MallOrderDeatile.class, next.getExtras());
        opened.add(a);
        // The order id MO1 reaches the byId request only through the extras of the intent the list
        // started.
        assertTrue(StubServer.last("h5/emp/mall/order/byId").params().contains("MO1"));
        String texts = Screens.texts(a);
        // Score, shipping state, receiver, address and note all come from the default byId answer
        // for MO1.
        assertTrue(texts, texts.contains("800积分") && texts.contains("已发货"));
        assertTrue(texts, texts.contains("收货人:张三") && texts.contains("收货地址:上海市上海市徐汇区漕溪北路88号"));
        assertTrue(texts, texts.contains("工作日送货"));

        // the product's row, holding its name, opens the product
        assertNotNull(Screens.withText(Screens.view(a, "ly_pro"), "电动牙刷"));
        // Pressing the product's row must start the product detail again.
        Screens.click(a, "ly_pro");
        Intent product = Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(product.getStringExtra("fragmentName").startsWith(FG_ScoreMallPro_Deatile.class.getName()));
    }

    @Test
    public void theDetailsShowOnlyTheRowsOfTheirState() {
        // a product of type 1 has no store to exchange at: its store's name and address are not shown
        android.os.Bundle args = new android.os.Bundle();
        args.putString("proID", "MP1");
        Activity product = Screens.open(FG_ScoreMallPro_Deatile.class, args);
        opened.add(product);
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(Screens.view(product, "tv_ms").isShown());
        assertFalse(Screens.view(product, "tv_yf_name").isShown() || Screens.view(product, "tv_yf_address").isShown());

        // a phone top-up has a number and no receiver: the receiver's rows are not shown
        args = new android.os.Bundle();
        // The order detail reads its id from "drawId", while the product detail uses "proID".
        args.putString("drawId", "MO2");
        Activity order = Screens.open(FG_MallOrderDeatile.class, args);
        opened.add(order);
        assertTrue(Screens.view(order, "tv_phone").isShown());
        // The view's id name is the failure message, so a failure names the row that stayed
        // visible.
        for (String receiver : new String[]{"tv_reciver_name", "tv_reciver_phone", "tv_reciver_ads", "tv_bz"}) {
            assertFalse(receiver, Screens.view(order, receiver).isShown());
        }
    }

    @Test
    public void afterAFailedOrderDetailItsProductRowOpensNothing() {
        // A non-zero apiStatus answer for this test only; tearDown's reset keeps it from reaching
        // later tests.
        StubServer.answer("h5/emp/mall/order/byId", "{\"apiStatus\":1,\"apiMessage\":\"订单不存在\"}");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("drawId", "MO1");
        Activity a = Screens.open(FG_MallOrderDeatile.class, args);
        opened.add(a);
        Screens.click(a, "ly_pro");
        // null means pressing the row started no activity.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void afterAFailedProductDetailItsExchangeButtonOpensNothing() {
        // The product answer fails, so the detail never gets a product to exchange.
        StubServer.answer("h5/emp/mall/getProductById", "{\"apiStatus\":1,\"apiMessage\":\"商品已下架\"}");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("proID", "MP1");
        Activity a = Screens.open(FG_ScoreMallPro_Deatile.class, args);
        opened.add(a);
        Screens.click(a, "bt_deal");
        // The exchange button must start nothing, which is why exchangeForm first checks that the
        // detail loaded.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }
}
