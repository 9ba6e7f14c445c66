/*
 * Tests the performance-order pages. The page helper opens one month's page with an id in the
 * bundle, and the first test checks that this id is sent as func. The parent screen is expected to
 * request both func 1 and func 2. The empty case overrides the answer with no orders and a zero
 * total.
 */
package com.android.medicine.activity.my.performanceOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Performance orders (成绩单): a page lists the orders with the points each earned; an order over
 * the limit earns none; a page with no orders says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceOrderTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * The id extra is what the page sends as func; the first test checks this for id 1.
     */
    private static Activity page(int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        return Screens.open(FG_PerformanceOrderPage.class, b);
    }

    @Test
    public void ordersAreListedWithTheirPoints() {
        Activity a = page(1);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("共2单"));
        assertTrue(texts, texts.contains("订单号：MM20261201001"));
        assertTrue(texts, texts.contains("+10积分"));
        // the second order reached the limit: no points shown for it
        assertFalse(texts, texts.contains("+0积分"));
        assertTrue(StubServer.last("h5/maicromall/order/myPerformanceOrders").params().contains("func=1"));
    }

    @Test
    public void bothMonthsHaveTheirPage() {
        Activity a = Screens.open(FG_PerformanceOrder.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("本月") && texts.contains("上月"));
        // The flags are OR-ed over every recorded request, so the order of the two page requests
        // does not matter.
        boolean first = false, second = false;
        for (StubServer.Request r : StubServer.requests()) {
            if (r.path.endsWith("myPerformanceOrders")) {
                first |= r.params().contains("func=1");
                second |= r.params().contains("func=2");
            }
        }
        assertTrue(first && second);
    }

    @Test
    public void noOrdersShowsTheEmptyPage() {
        // With an empty order list, the page must show the no-data layout and a count of zero
        // orders.
        StubServer.answer("h5/maicromall/order/myPerformanceOrders", "{\"apiStatus\":0,\"apiMessage\":\"\",\"totalAmount\":0,\"microMallShopOrderVOs\":[]}");
        Activity a = page(2);
        assertEquals(View.VISIBLE, Screens.view(a, "no_data_ll").getVisibility());
        assertTrue(Screens.texts(a).contains("共0单"));
    }
}
