/*
 * Drives the purchase-message fragment and the add-purchase-address form through Screens, with
 * answers coming from StubServer. One test reads the loaded invoice title and an address, edits
 * the title, and checks the decoded parameters of the setInvoice request. The other two tests
 * clear or leave out a required field, then check that a toast names the missing field and that no
 * request for that path was recorded. StubServer is reset after each test so that recorded
 * requests do not carry over.
 */
package com.android.medicine.activity.my.drugpurchasemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The purchase message (我的信息): the invoice and the purchase addresses; saving the invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseMessageTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void invoiceAndAddressesAreShownAndSaved() throws Exception {
        Activity a = Screens.open(FG_PurchaseMessage.class, null);
        assertEquals("苏州全维大药房", ((TextView) Screens.view(a, "et_fptt")).getText().toString());
        assertTrue(Screens.texts(a).contains("工业园区星湖街328号"));
        ((EditText) Screens.view(a, "et_fptt")).setText("苏州全维大药房二店");
        Screens.click(a, "tv_save");
        // The params are URL-encoded, so they are decoded as UTF-8 before the Chinese title can be
        // matched.
        String sent = URLDecoder.decode(StubServer.last("h5/mbr/branch/setInvoice").params(), "UTF-8");
        assertTrue(sent, sent.contains("invoiceTitle=苏州全维大药房二店"));
        assertTrue(sent, sent.contains("invoiceType=1"));
    }

    @Test
    public void savingWithoutATaxNumberIsRefused() {
        Activity a = Screens.open(FG_PurchaseMessage.class, null);
        ((EditText) Screens.view(a, "et_shuihao")).setText("");
        Screens.click(a, "tv_save");
        assertEquals("请填写税号", ShadowToast.getTextOfLatestToast());
        // A null last request proves that validation stopped the save before any call reached the
        // server.
        assertNull(StubServer.last("h5/mbr/branch/setInvoice"));
    }

    @Test
    public void aPurchaseAddressWithoutANameIsRefused() {
        Activity a = Screens.open(FG_AddPurchaseAddress.class, null);
        ((EditText) Screens.view(a, "tv_phone")).setText("13800006666");
        Screens.click(a, "tv_bottom");
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("h5/emp/address/edit"));
    }
}
