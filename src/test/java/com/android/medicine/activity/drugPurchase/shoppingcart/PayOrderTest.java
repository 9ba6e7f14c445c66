/*
 * Exercises the order payment fragment, opened with the arguments the confirm-order page passes
 * after an order is submitted. With the default pay method, bt_sure asks for Alipay pay info. The
 * server's reply leads to a "pay not finished" dialog, whose 好的 opens my purchase orders and
 * finishes the page. After choosing WeChat, bt_sure asks for WeChat pay info and opens a web page.
 * Coming back from that page shows a completion dialog, and its button queries the WeChat result;
 * result 3 gives a success toast and the pay-success page.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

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
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicineCommon.db.DbManager;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * Paying a submitted order: through Alipay the stand-in answers unpaid and the screen says the pay
 * is not finished, then goes to my purchase orders; through WeChat the pay page opens, and once
 * the user comes back and says it is done, a paid result opens the pay-success page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        DbManager.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "P1").commit();
        // Clears shadowed dialogs, so getLatestDialog cannot return one left by an earlier test.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static String sent(String path) throws Exception {
        StubServer.Request r = StubServer.last(path);
        assertNotNull("nothing sent to " + path, r);
        return URLDecoder.decode(r.params(), "UTF-8");
    }

    private static String name(Intent next) {
        assertNotNull("no screen opened", next);
        String n = next.getStringExtra("fragmentName");
        // Drops a trailing underscore so "FG_X_" compares equal to FG_X's class name.
        return n.endsWith("_") ? n.substring(0, n.length() - 1) : n;
    }

    /** The pay page as the confirm-order page opens it after 提交订单. */
    private static Activity payPage() {
        Bundle args = new Bundle();
        args.putString("orderId", "O9");
        args.putString("orderPrice", "35.0");
        args.putString("orderCode", "CG20261212009");
        args.putString("distName", "华东医药配送");
        args.putString("pageFrom", "SUBMITORDER");
        Activity a = Screens.open(FG_PayOrder.class, args);
        // The orderPrice argument must show on the page, proving the arguments were read.
        assertTrue(Screens.texts(a), Screens.texts(a).contains("35.0"));
        return a;
    }

    private static Dialog waitForDialogWith(String text) {
        // The dialog appears only after asynchronous work, so this settles up to 40 rounds before
        // failing.
        for (int i = 0; i < 40; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
            Screens.settle();
        }
        throw new AssertionError("no dialog saying " + text);
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderWaitsInMyPurchaseOrders() throws Exception {
        Activity a = payPage();
        Screens.click(a, "bt_sure");
        // The order id from the arguments is forwarded to the pay-info request.
        assertTrue(sent("h5/dist/pay/generateAppAliPayInfo").contains("orderId=O9"));

        Dialog warning = waitForDialogWith("支付未完成，您可以在我的采购订单中继续支付");
        Screens.withText(warning.getWindow().getDecorView(), "好的").performClick();
        Screens.settle();
        assertEquals(FG_MyPurchaseOrder.class.getName(), name(Shadows.shadowOf(a).getNextStartedActivity()));
        // Leaving for the order list also finishes the pay page.
        assertTrue(a.isFinishing());
    }

    @Test
    public void weixinPayOpensItsPageAndAPaidResultOpensTheSuccessPage() throws Exception {
        Activity a = payPage();
        Screens.click(a, "ll_wechat_pay");
        Screens.click(a, "bt_sure");
        assertTrue(sent("h5/dist/pay/generateWXPayInfo").contains("orderId=O9"));
        // The WeChat flow opens a web page right after its pay info arrives.
        Intent page = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_WebviewPage.class.getName(), page.getStringExtra("fragmentName"));

        // the user comes back from WeChat's page
        Activity h5 = Screens.open(FG_WebviewPage.class, page.getBundleExtra("fragmentArgs"));
        ((FG_WebviewPage) ((AC_ContainFGBase) h5).getFragment()).handleBackEvent();
        // Opens that page with the same arguments and simulates the back key, which is what brings
        // up the completion dialog on the pay page.
        Screens.settle();

        // The result answer is set only now, after the dialog is up, so just the query made by
        // tv_complete sees result 3.
        StubServer.answer("h5/dist/pay/getWXPayResult", "{\"apiStatus\":0,\"apiMessage\":\"\",\"result\":3}");
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.tv_complete).performClick();
        Screens.settle();
        // The result query carries a W-prefixed id that differs from the order id O9 in the
        // arguments.
        assertTrue(sent("h5/dist/pay/getWXPayResult").contains("W20261212009"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FG_PaySuccess.class.getName(), name(Shadows.shadowOf(a).getNextStartedActivity()));
        assertTrue(a.isFinishing());
    }
}
