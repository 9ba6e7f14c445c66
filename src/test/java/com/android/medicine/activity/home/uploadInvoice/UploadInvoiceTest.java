/*
 * Opens the invoice page for order OD1 and checks the order detail it asked for and what it shows.
 * It then taps the purchased goods row and looks for the order total in the extras of the started
 * intent. findTotal searches nested bundles, so the check passes wherever the total is stored.
 */
package com.android.medicine.activity.home.uploadInvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * An order's invoice page (opened from a verified coupon): it shows the buyer, the trade time and
 * the invoice slots, and for coupons of goods it hands the total and the goods on to the list of
 * purchased goods.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadInvoiceTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // Only the token is stored, and commit writes it before the page opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").commit();
    }

    @After
    public void tearDown() {
        // Clearing after each test keeps this test's requests out of others.
        StubServer.reset();
    }

    @Test
    public void orderDetailIsShownAndTheGoodsAreHandedOn() {
        Bundle args = new Bundle();
        // The page asks for the detail of the order named by "orderId", so OD1 appears in the
        // request.
        args.putString("orderId", "OD1");
        args.putInt("type", 2);
        Activity a = Screens.open(FG_UploadInvoicePage.class, args);

        assertTrue(StubServer.last("order/base/orderDetail").params().contains("OD1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("2026-12-10 15:20"));
        assertTrue(texts, texts.contains("张三"));
        // The delete icon of the first invoice slot stays hidden, since no invoice image has been
        // added.
        assertEquals(View.GONE, Screens.view(a, "iv_del0").getVisibility());

        Screens.click(a, "ll_purchased_goods");
        Intent next = shadowOf(a).getNextStartedActivity();
        Bundle handed = next.getExtras();
        // The check passes if 36.5 shows up anywhere in the bundle's string form, or if findTotal
        // finds it in a nested bundle.
        assertTrue(String.valueOf(handed), String.valueOf(handed).contains("36.5") || findTotal(handed) == 36.5);
    }

    /**
     * Searches depth first for a Double stored under "totalPrice", going into nested bundles, and
     * returns -1 for a null bundle or when none is found. For {args: {totalPrice: 36.5}} it
     * returns 36.5. A nested result is accepted only when it is zero or more, so a stored negative
     * total counts as not found.
     */
    private static double findTotal(Bundle b) {
        if (b == null) {
            return -1;
        }
        for (String k : b.keySet()) {
            Object v = b.get(k);
            if ("totalPrice".equals(k) && v instanceof Double) {
                return (Double) v;
            }
            if (v instanceof Bundle) {
                double t = findTotal((Bundle) v);
                if (t >= 0) {
                    return t;
                }
            }
        }
        return -1;
    }
}
