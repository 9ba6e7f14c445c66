/*
 * Covers the all-customers list, the customer detail, the add-tag screen and the groups screen,
 * each opened through Screens against StubServer. Each test opens one screen and checks texts from
 * the stub's default answers. It then taps into the next screen, or sends a request and inspects
 * it. Validation is checked by toasts, and by finding no recorded request until a valid input is
 * sent. The groups test writes a type value into the qzspInfo preferences before opening and
 * clears them in finally, so the value cannot reach other tests.
 */
package com.android.medicine.activity.mycustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.mycustomer.orderhistory.FG_OrderHistoryList;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * My customers: the list of all customers by initial, a customer's detail with the counts of their
 * histories, and adding a tag with its length rule.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    @After
    public void tearDown() {
        // Cleared after every test so one test's requests and answers don't reach the next.
        StubServer.reset();
    }

    @Test
    public void allCustomersAreListedAndOpenTheirDetail() {
        Activity a = Screens.open(FG_MyCustomer_All.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("孙小美"));
        ListView list = (ListView) Screens.view(a, "PinnedSectionListView");
        // The adapter holds 4 rows for two initials with one customer each, so not every row is a
        // customer.
        assertEquals("two initials, one customer each", 4, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows are told apart by type and a non-null getDatas(), so the click lands on the
            // first customer row wherever it sits.
            if (item instanceof com.android.medicine.bean.mycustomer.BN_CustomerItem
                    && ((com.android.medicine.bean.mycustomer.BN_CustomerItem) item).getDatas() != null) {
                // A null view is passed; the position alone is what the item click uses here.
                list.performItemClick(null, i, i);
                break;
            }
        }
        assertEquals(FG_CustomerDetail.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void customerDetailShowsTheCustomerAndOpensTheOrderHistory() {
        Bundle b = new Bundle();
        b.putString(FG_CustomerDetail.CUSTOMERID, "P1");
        Activity a = Screens.open(FG_CustomerDetail.class, b);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("孙小美"));
        assertTrue(texts, texts.contains("常客"));
        // The order count line is built from the gong and order_count strings around the number 3.
        assertTrue(texts, texts.contains(a.getString(R.string.gong) + 3 + a.getString(R.string.order_count)));
        // No history has more than one row, so the "more" rows hide their dividers.
        assertFalse(Screens.view(a, "gouyao_divide_line").isShown());
        assertFalse(Screens.view(a, "divide_line").isShown());
        Screens.click(a, "order_history");
        assertEquals(FG_OrderHistoryList.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void customerWithAShortNumberIsNamedByIt() {
        StubServer.answer("api/im/customer", "{\"apiStatus\":0,\"apiMessage\":\"\",\"passportId\":\"P1\",\"mobile\":\"88886666\",\"remark\":\"\",\"nick\":\"\",\"tags\":\"\"}");
        Bundle b = new Bundle();
        b.putString(FG_CustomerDetail.CUSTOMERID, "P1");
        Activity a = Screens.open(FG_CustomerDetail.class, b);
        // When the detail answer has an empty nick, the 8-digit mobile 88886666 is shown in full.
        assertTrue(Screens.texts(a), Screens.texts(a).contains("88886666"));
    }

    @Test
    public void newTagMustBeGivenAndShort() throws Exception {
        Activity a = Screens.open(FG_AddTag.class, null);
        // Saving with an empty field shows the no_input toast.
        Screens.click(a, "custom_text");
        assertEquals(a.getString(R.string.no_input), ShadowToast.getTextOfLatestToast());

        ((EditText) Screens.view(a, "add_tag_et")).setText("非常重要的客户");
        Screens.click(a, "custom_text");
        assertEquals(a.getString(R.string.tag_content_cannot_surpass_5), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("im/customer/tag"));

        ((EditText) Screens.view(a, "add_tag_et")).setText("常客");
        Screens.click(a, "custom_text");
        // 常客 has 2 characters and goes through; its text is found in the decoded tag request.
        assertTrue(URLDecoder.decode(StubServer.last("im/customer/tag").params(), "UTF-8").contains("常客"));
    }

    @Test
    public void groupsAreListedAndAShopkeeperAddsOneWithAName() throws Exception {
        // Written before the screen opens so it reads type 2; the finally block clears the file
        // even if an assert fails.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("type", 2).commit();
        try {
            Activity a = Screens.open(com.android.medicine.activity.mycustomer.mygroup.FG_MyGroupAll.class, null);
            assertTrue(Screens.texts(a).contains("慢病客户"));
            ListView list = (ListView) Screens.view(a, "listView");
            // The first group row opens the member list of that group.
            list.performItemClick(list.getChildAt(0), 0, 0);
            assertEquals(com.android.medicine.activity.mycustomer.mygroup.FG_MyGroupAllMember.class.getName(), Screens.nextScreen(a));

            Screens.click(a, "custom_text");
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Clearing recorded requests here means any group request found next must come from
            // the dialog's empty-name submit, which is expected to send nothing.
            StubServer.reset();
            dialog.findViewById(R.id.tv_sure).performClick();
            Screens.settle();
            assertNull(StubServer.last("api/customer/group"));
            ((EditText) dialog.findViewById(R.id.ClearEditText)).setText("高血压客户");
            dialog.findViewById(R.id.tv_sure).performClick();
            Screens.settle();
            // Requests are matched on method as well as path, and the last POST wins, so a GET to
            // the same path is not mistaken for the add.
            StubServer.Request sent = null;
            for (StubServer.Request r : StubServer.requests()) {
                if (r.path.endsWith("api/customer/group") && "POST".equals(r.method)) {
                    sent = r;
                }
            }
            assertTrue(URLDecoder.decode(sent.params(), "UTF-8").contains("高血压客户"));
        } finally {
            RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
        }
    }
}
