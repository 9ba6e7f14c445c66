/*
 * Drives the customer search and tag screens through Screens, with StubServer answering in place
 * of the backend, and checks both the requests the screens send and what they show. The search
 * test types a name and reads the decoded query the screen sent. It then taps and long-presses the
 * first row to see which screen each action opens. The tag test opens the tag screen with a
 * customer bundle, edits tags and remark, and checks the save request, including that an over-long
 * remark sends nothing. The last test gives its own search answer to check how a short mobile is
 * listed.
 */
package com.android.medicine.activity.mycustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * Searching my customers by name and tag, and setting a customer's tags and remark.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTagsTest {

    @After
    public void tearDown() {
        // Recorded requests and set answers are cleared after every test, so none carries over to
        // the next.
        StubServer.reset();
    }

    @Test
    public void searchSendsTheNameAndOpensTheCustomerOrItsTags() throws Exception {
        Activity a = Screens.open(FG_SearchCustomer.class, null);
        // The tag 常客 is already on screen before any search text is typed.
        assertTrue(Screens.texts(a), Screens.texts(a).contains("常客"));
        ((EditText) Screens.view(a, "search_et")).setText("孙");
        Screens.settle();
        // Params are URL-encoded, so they are decoded before looking for the Chinese search text.
        String sent = URLDecoder.decode(StubServer.last("im/customer/query").params(), "UTF-8");
        assertTrue(sent, sent.contains("item=孙"));
        assertTrue(Screens.texts(a), Screens.texts(a).contains("孙小美"));

        ListView list = (ListView) Screens.view(a, "listview");
        // Header rows come first in the ListView, so the header count is the position of the first
        // customer row.
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, 0);
        assertEquals(FG_CustomerDetail.class.getName(), Screens.nextScreen(a));

        // The long-click listener is called directly; its menu dialog offers set_tag_tv, which
        // leads to the tag screen.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(first), first, 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.set_tag_tv).performClick();
        Screens.settle();
        assertEquals(FG_SetTagOrRemark.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void tagsAndRemarkAreSavedAndALongRemarkIsRefused() throws Exception {
        BN_CustomerData customer = new BN_CustomerData();
        customer.setPassportId("P1");
        customer.setTags("高血压");
        customer.setRemark("");
        Bundle b = new Bundle();
        b.putSerializable(FG_SetTagOrRemark.CUSTOMER, customer);
        Activity a = Screens.open(FG_SetTagOrRemark.class, b);

        ViewGroup tags = (ViewGroup) Screens.view(a, "tag_fixlayout");
        // Three tag boxes are offered, and box 0 starts checked because the customer already has
        // 高血压.
        assertEquals(3, tags.getChildCount());
        assertTrue(((CheckBox) tags.getChildAt(0)).isChecked());
        ((CheckBox) tags.getChildAt(1)).setChecked(true);

        ((EditText) Screens.view(a, "remark_et")).setText("每月初来店里买降压药");
        // The 10-character remark is refused with the not_surpass_8 toast, and the next check
        // shows no save request went out.
        Screens.click(a, "custom_text");
        assertEquals(a.getString(R.string.not_surpass_8), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("api/im/customer"));

        ((EditText) Screens.view(a, "remark_et")).setText("老顾客");
        Screens.click(a, "custom_text");
        String sent = URLDecoder.decode(StubServer.last("api/im/customer").params(), "UTF-8");
        assertTrue(sent, sent.contains("customer=P1"));
        assertTrue(sent, sent.contains("remark=老顾客"));
        // Checked tags are sent in box order joined by _#QZSP#_, so the existing 高血压 and the box
        // checked above give 高血压_#QZSP#_常客.
        assertTrue(sent, sent.contains("tags=高血压_#QZSP#_常客"));
        // A successful save closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFoundCustomerWithAShortNumberIsListedMasked() {
        // This answer puts one customer under index Z with a 7-digit mobile and no nick, so the
        // row has only the number to show.
        StubServer.answer("api/im/customer/query", "{\"apiStatus\":0,\"apiMessage\":\"\",\"data\":{\"Z\":[{\"id\":\"9\","
                + "\"passportId\":\"P9\",\"indexName\":\"Z\",\"mobile\":\"1370012\",\"remark\":\"\",\"nick\":\"\",\"tags\":\"\"}]}}");
        Activity a = Screens.open(FG_SearchCustomer.class, null);
        ((EditText) Screens.view(a, "search_et")).setText("137");
        Screens.settle();
        // 1370012 is listed as 137****: the first three digits are kept and the rest masked.
        assertTrue(Screens.texts(a), Screens.texts(a).contains("137****"));
    }
}
