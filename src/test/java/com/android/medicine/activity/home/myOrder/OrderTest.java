/*
 * Tests the store order screens on a 360 by 640 dp phone: the order list and its refuse action,
 * the order filter, and the order detail whose buttons depend on the order state. It also covers
 * the logistics form and the invoice upload. Each test opens a screen with a bundle, often built
 * by that screen's own createBundle, then drives clicks and dialogs and checks the request the
 * stub server recorded. The stub's default answers supply order O20260001 and customer C1001, and
 * one test overrides the detail answer. decode turns URL-encoded params into text, so reasons and
 * URLs compare as written.
 */
package com.android.medicine.activity.home.myOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The store's orders: the order list, an order's detail with the actions its state allows, and
 * filling in the waybill number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OrderTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void orderListShowsOrdersAndOpensTheDetail() {
        Activity a = Screens.open(FG_OrderPage.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("张三"));
        assertTrue(texts, texts.contains("李四"));
        ListView list = (ListView) Screens.view(a, "lv_orders");
        // The list has no header here, so position 0 is the first order.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(FG_OrderDetail.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void aNewOrdersRefuseIsSeenOnAPhoneAndAsksTheReason() {
        Activity a = Screens.open(FG_OrderPage.class, null);
        // An empty string from unseenControls is the pass condition: every control must fit on
        // this phone size.
        assertEquals("", com.android.medicine.ScreensLayout.unseenControls(a));
        View refuse = Screens.withText(Screens.view(a, "lv_orders"), "拒绝");
        // A zero width or height would mean the button exists but cannot be seen, which a click
        // alone would not catch.
        assertTrue(refuse.getWidth() > 0 && refuse.getHeight() > 0);
        refuse.performClick();
        Screens.settle();
        // Picking item 0 of the reason dialog sends the refuse for that order.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.settle();
        String sent = StubServer.last("order/operateShopOrder").params();
        // The refuse operator constant from FG_OrderPage must be sent, together with the code of
        // the first order.
        assertTrue(sent, sent.contains("orderOperator=" + FG_OrderPage.OPERATOR_REFUSE));
        assertTrue(sent, sent.contains("orderCode=O20260001"));
    }

    @Test
    public void orderFilterQueriesTheChosenTypeAndUnhandledOrders() {
        Activity a = Screens.open(FG_My_Order_fiflter.class, null);
        android.widget.GridView types = (android.widget.GridView) Screens.view(a, "gv_tj");
        // Item 4 of the type grid is picked, and the query must then carry orderStatus=6, so the
        // grid position and the status value are not the same number.
        types.performItemClick(types.getChildAt(4), 4, 4);
        Screens.click(a, "tv_wdcl");
        // Resetting before the filter button drops any request sent by the earlier taps, so the
        // latest queryShopOrders request is the one bt_sx sent.
        StubServer.reset();
        Screens.click(a, "bt_sx");
        String sent = StubServer.last("order/queryShopOrders").params();
        assertTrue(sent, sent.contains("orderStatus=6"));
        assertTrue(sent, sent.contains("isUpLoadInvoice=3"));
    }

    @Test
    public void newOrderDetailIsAcceptedWithTheReceiveOperator() {
        // The stub's detail answer for this bundle is a new order waiting to be taken, so refuse
        // shows and confirm is gone.
        Activity a = Screens.open(FG_OrderDetail.class, FG_OrderDetail.createBundle("O20260001", 0));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("张三"));
        assertTrue(texts, texts.contains("待接单"));
        assertEquals(View.VISIBLE, Screens.view(a, "btn_refuse").getVisibility());
        assertEquals(View.GONE, Screens.view(a, "btn_confirm_order").getVisibility());

        Screens.click(a, "btn_accept");
        String sent = StubServer.last("order/operateShopOrder").params();
        assertTrue(sent, sent.contains("orderOperator=" + FG_OrderPage.OPERATOR_RECEIVE));
        assertTrue(sent, sent.contains("orderCode=O20260001"));

        // the customer button leads to the customer's detail
        com.android.medicine.ScreensLayout.shownTexts(a);
        View customer = Screens.view(a, "btn_user_detail");
        // The customer button must carry its label and a non-zero height, not only exist.
        assertTrue(Screens.texts(customer).contains("客户详情") && customer.getHeight() > 0);
        Screens.click(a, "btn_user_detail");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.android.medicine.activity.mycustomer.FG_CustomerDetail.class.getName(), next.getStringExtra("fragmentName"));
        // The customer id reaches the detail inside the fragmentArgs bundle, under the
        // FG_CustomerDetail.CUSTOMERID key.
        assertEquals("C1001", next.getBundleExtra("fragmentArgs").getString(com.android.medicine.activity.mycustomer.FG_CustomerDetail.CUSTOMERID));
    }

    @Test
    public void refusingAsksForAReasonAndSendsIt() {
        Activity a = Screens.open(FG_OrderDetail.class, FG_OrderDetail.createBundle("O20260001", 0));
        Screens.click(a, "btn_refuse");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reason dialog offers three reasons; item 1's text must be sent as rejectReason,
        // compared after decoding.
        assertEquals(3, dialog.getListView().getCount());
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(1);
        Screens.settle();
        String sent = StubServer.last("order/operateShopOrder").params();
        assertTrue(sent, sent.contains("orderOperator=" + FG_OrderPage.OPERATOR_REFUSE));
        assertTrue(sent, decode(sent).contains("rejectReason=超出配送范围"));
    }

    @Test
    public void deliveringOrderOffersLogisticsAndVerifyButAnEmptyCodeIsNotSent() {
        // Overriding the detail answer with orderStatus 3 and deliver 3 gives an order being
        // delivered, which shows logistics and cancel and hides accept.
        StubServer.answer("h5/maicromall/order/queryShopOrderDetail", "{\"apiStatus\":0,\"orderId\":\"O2\",\"orderStatus\":3,"
                + "\"deliver\":3,\"payType\":1,\"receiver\":\"李四\",\"expressCompany\":\"顺丰速运\",\"waybillNo\":\"SF1234567\"}");
        Activity a = Screens.open(FG_OrderDetail.class, FG_OrderDetail.createBundle("O2", 100));
        assertEquals(View.VISIBLE, Screens.view(a, "btn_check_logistics").getVisibility());
        assertEquals(View.VISIBLE, Screens.view(a, "bt_cancel_order").getVisibility());
        assertEquals(View.GONE, Screens.view(a, "btn_accept").getVisibility());

        Screens.click(a, "btn_confirm_order");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with the dialog's code field empty must toast and send no operate request;
        // assertNull holds because no earlier step in this test sends one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("order/operateShopOrder"));
    }

    @Test
    public void fillLogisticsNeedsACompanyAndANumber() {
        Activity a = Screens.open(FG_FillLogistics.class, FG_FillLogistics.createBundle("O2"));
        // Submit checks the company before the number, so with neither filled the company toast
        // comes first.
        Screens.click(a, "bt_submit");
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        Screens.click(a, "tv_company");
        // Item 0 of the company dialog is picked; its code is sent as expCode SF together with the
        // typed waybill number.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.click(a, "bt_submit");
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());

        ((EditText) Screens.view(a, "et_waybill_no")).setText("SF7654321");
        Screens.click(a, "bt_submit");
        String sent = StubServer.last("order/fillLogistics").params();
        assertTrue(sent, sent.contains("expNo=SF7654321"));
        assertTrue(sent, sent.contains("expCode=SF"));
        assertTrue(sent, sent.contains("orderId=O2"));
    }

    @Test
    public void invoicePicturesAreRequiredAndTheRemainingOnesAreSaved() {
        // With no arguments there is no picture to upload, so the upload button must only toast.
        Activity empty = Screens.open(FG_OrderUploadInvoice.class, null);
        Screens.click(empty, "btn_upload_invoice");
        assertEquals(empty.getString(com.qw.qzforsaler.R.string.toast_select_invoice), ShadowToast.getTextOfLatestToast());

        android.os.Bundle b = new android.os.Bundle();
        b.putString("orderId", "O2");
        // urls holds two picture URLs joined by the separator _#QZSP#_; deleting the first picture
        // leaves only b.jpg to be sent.
        b.putString("urls", "http://img/a.jpg_#QZSP#_http://img/b.jpg");
        Activity a = Screens.open(FG_OrderUploadInvoice.class, b);
        Screens.click(a, "iv_delete_1");
        Screens.click(a, "btn_upload_invoice");
        String sent = decode(StubServer.last("maicromall/order/uploadInvoice").params());
        assertTrue(sent, sent.contains("orderId=O2") && sent.contains("http://img/b.jpg") && !sent.contains("a.jpg"));
        // After the upload request the screen must be finishing.
        assertTrue(a.isFinishing());
    }

    /**
     * URL-decodes params as UTF-8. UTF-8 is always supported, so the checked exception is only
     * rethrown unchecked and never reaches callers in practice.
     */
    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
