/*
 * Checks the refund list and refund detail screens of my purchase orders against StubServer's
 * answers, and the link from a purchase order's detail to its refund. No setUp runs here, so a
 * test that overrides an answer with StubServer.answer restores the defaults in a finally block,
 * and a failed assertion does not leave the override for later tests. A refund row is picked from
 * the list's current children and clicked, and the started intent's "fragmentArgs" then open the
 * detail, so the detail receives what the list passed on.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_PurchaseOrderDetaile;
import com.android.medicine.ScreensLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The refund list of my purchase orders: the first tab asks for all refunds and shows them; a refund
 * opens its detail, which asks for that refund and shows its amounts and goods; an empty list says
 * 暂无数据, not a network error. A purchase order's detail opens its goods and its refund.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Test
    public void refundListOpensARefundsDetail() {
        Activity list = Screens.open(FG_RefundList.class, null);
        StubServer.Request asked = StubServer.last("h5/dist/order/queryDistRefundOrder");
        assertNotNull(asked);
        // page=1 shows that the list starts from its first page.
        assertTrue(asked.params().contains("page=1"));
        assertTrue(ScreensLayout.shownTexts(list).contains("华东医药配送"));

        ListView rows = (ListView) Screens.view(list, "lv_my_order");
        View first = null;
        // Takes the first child that is a refund row or, failing that, any clickable ViewGroup;
        // only children bound so far are searched.
        for (int i = 0; i < rows.getChildCount() && first == null; i++) {
            View child = rows.getChildAt(i);
            if (child instanceof IV_RefundPurchaseOrder || child instanceof ViewGroup && child.hasOnClickListeners()) {
                first = child;
            }
        }
        assertNotNull(first);
        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Compared without cutting an underscore, so the name must match the class name exactly.
        assertEquals(FG_RefundOrderDetaile.class.getName(), next.getStringExtra("fragmentName"));

        Bundle args = next.getBundleExtra("fragmentArgs");
        // The refund's id travels as refundOrderId, and the detail must then send it in its own
        // request.
        assertEquals("orderI1", args.getString("refundOrderId"));
        Activity detail = Screens.open(FG_RefundOrderDetaile.class, args);
        assertTrue(StubServer.last("h5/dist/order/queryDistRefundOrderDetail").params().contains("orderI1"));
        String shown = ScreensLayout.shownTexts(detail);
        assertTrue(shown.contains("CG20261205004"));
        assertTrue(shown.contains("布洛芬缓释胶囊"));
    }

    @Test
    public void anEmptyListSaysSoAndNoNetworkError() {
        // apiStatus 0 with an empty list is a successful answer with no rows, which must show 暂无数据
        // rather than 网络异常.
        StubServer.answer("h5/dist/order/queryDistRefundOrder", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[]}");
        try {
            String shown = ScreensLayout.shownTexts(Screens.open(FG_RefundList.class, null));
            assertTrue(shown.contains("暂无数据"));
            assertFalse(shown.contains("网络异常"));
        } finally {
            // Restores the default answers even when an assertion above fails.
            StubServer.reset();
        }
    }

    @Test
    public void orderDetailOpensItsRefund() {
        Bundle args = new Bundle();
        // orderI1 is also the refund id that the list opens, so tv_tkxq must pass that same id on
        // as refundOrderId.
        args.putString("orderId", "orderI1");
        Activity detail = Screens.open(FG_PurchaseOrderDetaile.class, args);
        assertTrue(StubServer.last("h5/dist/order/queryDistOrderDetail").params().contains("orderI1"));
        assertTrue(ScreensLayout.shownTexts(detail).contains("CG20261205004"));

        Screens.click(detail, "tv_tkxq");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FG_RefundOrderDetaile.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("orderI1", next.getBundleExtra("fragmentArgs").getString("refundOrderId"));
    }

    @Test
    public void aRefundWhoseDetailFailedOpensNoOrder() {
        // With the refund detail failing, tv_ckdd has no order to open.
        StubServer.answer("h5/dist/order/queryDistRefundOrderDetail", "{\"apiStatus\":1,\"apiMessage\":\"退款单不存在\"}");
        try {
            Bundle args = new Bundle();
            args.putString("refundOrderId", "orderI1");
            Activity detail = Screens.open(FG_RefundOrderDetaile.class, args);
            Screens.click(detail, "tv_ckdd");
            // null means that the click started no screen.
            assertEquals(null, shadowOf(detail).getNextStartedActivity());
        } finally {
            StubServer.reset();
        }
    }
}
