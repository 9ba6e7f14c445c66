/*
 * Tests the discount-order screens: the my-order entry, search, the order list and the order
 * detail. The detail helper parses JSON with Gson into the order bean and passes it as the
 * orderDetail extra. This lets each detail test set the promotion type, counts and inviter
 * directly, without going through the stub.
 */
package com.android.medicine.activity.my.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicine.bean.my.order.BN_PromotionOrderQueryBranchBodyList;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The discount activity orders and an order's detail: what each promotion type says about the
 * order, and the inviter row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * JSON keys must match the bean's field names; Gson leaves a field unset when its key is
     * misspelt, without failing.
     */
    private static Activity detail(String json) {
        Bundle b = new Bundle();
        b.putSerializable("orderDetail", new Gson().fromJson(json, BN_PromotionOrderQueryBranchBodyList.class));
        return Screens.open(FG_OrderDetail.class, b);
    }

    @Test
    public void myOrderOpensTheDiscountOrders() {
        Activity a = Screens.open(FG_MyOrder.class, null);
        Screens.click(a, "order_rl");
        assertEquals(FG_DiscountActivityOrderManagement.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void searchingSendsTheTypedTextAndListsTheOrders() {
        Activity a = Screens.open(FG_SearchOrder.class, null);
        ((EditText) Screens.view(a, "search_et")).setText("ORD2026");
        // Nothing is clicked here: the search request is expected to follow from the typed text
        // alone, and it is checked after settle.
        Screens.settle();
        assertTrue(StubServer.last("api/promotion/order/query/branch").params().contains("index=ORD2026"));
        assertTrue(Screens.texts(a).contains("ORD20261201001"));
    }

    @Test
    public void discountOrdersAreListed() {
        Activity a = Screens.open(FG_DiscountActivityOrderManagement.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("ORD20261201001"));
        assertTrue(texts, texts.contains("ORD20261130002"));
        assertTrue(StubServer.last("api/promotion/order/query/branch") != null);
    }

    @Test
    public void aGiftOrderTellsItsGiftsAndInviter() {
        // Type 3 with totalLargess 1 gives the gift sentence. Both phone numbers are expected to
        // be masked to the first three and last four digits, so 13900002222 becomes 139****2222,
        // with the inviter name appended in brackets.
        Activity a = detail("{\"id\":\"ORD1\",\"title\":\"感冒药买二送一\",\"proName\":\"感冒灵颗粒\",\"nick\":\"13800001111\","
                + "\"price\":\"25.00\",\"quantity\":2,\"type\":3,\"totalLargess\":1,\"inviter\":\"13900002222\",\"inviterName\":\"王药师\"}");
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("本订单送1件赠品"));
        assertTrue(texts, texts.contains("139****2222 (王药师)"));
        assertTrue(texts, texts.contains("138****1111"));
        assertTrue(texts, texts.contains("¥25.00"));
    }

    @Test
    public void aDiscountOrderWithoutInviterHidesTheInviterRow() {
        // Type 2 uses the discount field, so 8.00 shows as the total saving. With no inviter key,
        // the inviter row must be hidden.
        Activity a = detail("{\"id\":\"ORD2\",\"title\":\"维生素八折\",\"nick\":\"13700003333\",\"type\":2,\"discount\":\"8.00\",\"quantity\":1}");
        assertTrue(Screens.texts(a).contains("本订单共优惠8.00元"));
        assertEquals(View.GONE, Screens.view(a, "inviter_layout").getVisibility());
    }

    @Test
    public void aRowTouchedWhileTheOrdersReloadKeepsTheScreen() {
        Activity a = Screens.open(FG_DiscountActivityOrderManagement.class, null);
        android.widget.ListView list = (android.widget.ListView) Screens.view(a, "xListView");
        // Header views are counted so that the index skips them and lands on the second data row.
        View second = list.getChildAt(list.getHeaderViewsCount() + 1);
        // The refresh event is posted before the touch, so the touch arrives while the list is
        // reloading.
        de.greenrobot.event.EventBus.getDefault().post("refreshListView");
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN,
                10, second.getTop() + second.getHeight() / 2f, 0));
        Screens.settle();
        assertTrue(Screens.texts(a).contains("ORD20261130002"));
    }
}
