/*
 * Runs the actions of purchase-order rows and of the order detail on FG_MyPurchaseOrder against
 * StubServer, checking each request's decoded parameters and the screens it starts. The helpers
 * work as a chain: tap gets a row from row, which looks for the order code's text in the window
 * and, if it is not found, scrolls the shown list with setSelection until it appears, then climbs
 * to the enclosing IV_PurchaseOrder. shown limits the list lookup to the ListView with id
 * lv_my_order that is actually shown. sent reads the last request to a path and URL-decodes it, so
 * assertions can match "orderId=O1" in plain form.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_Drugs_View;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_PayOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_ShoppingCart;
import com.android.medicineCommon.db.DbManager;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

import server.StubServer;

/**
 * A purchase order's actions in my purchase orders, by its status: cancel, pay, confirm receipt,
 * buy again, delete (after asking); a row opens the order's detail, whose goods line opens the list
 * of its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderActionsTest {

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

    private static String sent(String path) throws Exception {
        StubServer.Request r = StubServer.last(path);
        // Fails with the path in its message when nothing was sent, instead of a
        // NullPointerException on params().
        assertNotNull("nothing sent to " + path, r);
        // Decoding as UTF-8 turns percent-encoded parameters back into plain text before they are
        // compared.
        return URLDecoder.decode(r.params(), "UTF-8");
    }

    private static String name(Intent next) {
        assertNotNull("no screen opened", next);
        String n = next.getStringExtra("fragmentName");
        return n.endsWith("_") ? n.substring(0, n.length() - 1) : n;
    }

    /**
     * Depth-first search that returns the first view with this id for which isShown is true;
     * several views may share the id, and only the one that is shown is wanted.
     */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row of the order with this code, scrolling the shown list down to it. */
    private static View row(Activity a, String orderCode) {
        View v = Screens.withText(a.getWindow().getDecorView(), "订单号：" + orderCode);
        ListView list = (ListView) shown(a.getWindow().getDecorView(), R.id.lv_my_order);
        // The loop ends once the text is found, when there is no shown list, or after every
        // position; each setSelection is followed by settle before the text is looked up again.
        for (int i = 0; v == null && list != null && i < list.getCount(); i++) {
            list.setSelection(i);
            Screens.settle();
            v = Screens.withText(a.getWindow().getDecorView(), "订单号：" + orderCode);
        }
        assertNotNull("no order " + orderCode + " in " + Screens.texts(a), v);
        // Walks up from the text view to the IV_PurchaseOrder row that holds it, so that buttons
        // are looked up within that order's row only.
        while (!(v instanceof IV_PurchaseOrder)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void tap(Activity a, String orderCode, int button) {
        View b = row(a, orderCode).findViewById(button);
        // If a button is hidden for the order's status the test fails here, so each tap also
        // checks that the status offers that action.
        assertTrue(b.isShown());
        b.performClick();
        Screens.settle();
    }

    @Test
    public void ordersAreCancelledConfirmedAndDeletedByTheirStatus() throws Exception {
        Activity a = Screens.open(FG_MyPurchaseOrder.class, null);

        // Reset before a measured tap so that sent and last see only the requests that tap caused.
        StubServer.reset();
        tap(a, "CG20261201001", R.id.bt_qxdd);
        String asked = sent("h5/dist/order/operateOrderByEmp");
        // Cancelling O1 sends operate=2, and the list is asked for again afterwards.
        assertTrue(asked, asked.contains("orderId=O1") && asked.contains("operate=2"));
        assertNotNull("the list is asked again", StubServer.last("h5/dist/order/queryDistOrderByEmpId"));

        // There is no reset before this tap, but sent reads the last request to the path, which is
        // the one this tap sent.
        tap(a, "CG20261128002", R.id.bt_qrsh);
        asked = sent("h5/dist/order/operateOrderByEmp");
        // Confirming receipt of O2 sends operate=1.
        assertTrue(asked, asked.contains("orderId=O2") && asked.contains("operate=1"));

        StubServer.reset();
        tap(a, "CG20261120003", R.id.bt_scdd);
        // Deleting asks first: last must still be null here, and only the dialog's 确定 button sends
        // operate=3 for O3.
        assertEquals("nothing sent before the user agrees", null, StubServer.last("h5/dist/order/operateOrderByEmp"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("确定删除所选商品吗？"));
        Screens.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        Screens.settle();
        asked = sent("h5/dist/order/operateOrderByEmp");
        assertTrue(asked, asked.contains("orderId=O3") && asked.contains("operate=3"));
    }

    @Test
    public void anUnpaidOrderGoesToPayAndADeliveredOneIsBoughtAgain() throws Exception {
        Activity a = Screens.open(FG_MyPurchaseOrder.class, null);

        // Paying the unpaid order starts FG_PayOrder with orderId O1, orderPrice "43.0" and
        // pageFrom "ORDERDETAILE" in its "fragmentArgs" bundle.
        tap(a, "CG20261201001", R.id.bt_ljfk);
        Intent pay = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_PayOrder.class.getName(), name(pay));
        Bundle args = pay.getBundleExtra("fragmentArgs");
        assertEquals("O1", args.getString("orderId"));
        assertEquals("43.0", args.getString("orderPrice"));
        assertEquals("ORDERDETAILE", args.getString("pageFrom"));

        // Buying again sends autoBuyMedicine for O2 and then opens the shopping cart.
        tap(a, "CG20261128002", R.id.bt_zcgm);
        assertTrue(sent("h5/dist/order/autoBuyMedicine").contains("orderId=O2"));
        assertEquals(FG_ShoppingCart.class.getName(), name(Shadows.shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void aRowOpensTheDetailWhoseGoodsLineListsTheGoods() throws Exception {
        Activity a = Screens.open(FG_MyPurchaseOrder.class, null);
        // A click on the whole row, not on a button, opens the detail with that order's id.
        row(a, "CG20261201001").performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_PurchaseOrderDetaile.class.getName(), name(next));
        assertEquals("O1", next.getBundleExtra("fragmentArgs").getString("orderId"));

        // The detail is opened with the same bundle, so its detail request carries orderId=O1.
        Activity detail = Screens.open(FG_PurchaseOrderDetaile.class, next.getBundleExtra("fragmentArgs"));
        assertTrue(sent("h5/dist/order/queryDistOrderDetail").contains("orderId=O1"));
        String texts = Screens.texts(detail);
        assertTrue(texts, texts.contains("待付款"));
        assertTrue(texts, texts.contains("未付款"));

        // ly_drugs is the goods line; the arguments of the intent it starts open FG_Drugs_View,
        // which must list the order's goods.
        Screens.click(detail, "ly_drugs");
        Intent goods = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(FG_Drugs_View.class.getName(), name(goods));
        Activity list = Screens.open(FG_Drugs_View.class, goods.getBundleExtra("fragmentArgs"));
        assertTrue(Screens.texts(list).contains("布洛芬缓释胶囊"));
    }
}
