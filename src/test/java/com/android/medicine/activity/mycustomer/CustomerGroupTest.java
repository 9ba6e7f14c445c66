/*
 * Tests a customer group's member screens, with the user type set to 2 in the qzspInfo preferences
 * before each test and cleared after. The member list is opened for group G1 and its request is
 * checked for the group id. From there the test opens a customer's detail and, through
 * custom_text, the member-adding screen. The adding screen receives the group and an existing
 * member P1; customer P2 is then ticked, and the batch-add request must carry P2.
 */
package com.android.medicine.activity.mycustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.mycustomer.mygroup.FG_MyGroupAllMember;
import com.android.medicine.activity.mycustomer.mygroup.FG_MyGroupMemberAdd;
import com.android.medicine.bean.mycustomer.BN_CustomerItem;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import server.StubServer;

/**
 * A group's members (opening a member, adding members) for a shopkeeper.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerGroupTest {

    @Before
    public void shopkeeper() {
        // The type is stored before each test so that screens reading it at start see it. commit
        // writes synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("type", 2).commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
        // Clearing removes the type and anything else stored during the test, so the next test
        // starts with empty preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void groupMembersAreListedAndOpenTheCustomerOrTheAdding() throws Exception {
        Bundle b = new Bundle();
        b.putString(FG_MyGroupAllMember.GROUPID, "G1");
        Activity a = Screens.open(FG_MyGroupAllMember.class, b);
        assertTrue(URLDecoder.decode(StubServer.last("customer/group/members").params(), "UTF-8").contains("customerGroupId=G1"));
        assertTrue(Screens.texts(a), Screens.texts(a).contains("孙小美"));
        ListView list = (ListView) Screens.view(a, "listView");
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(FG_CustomerDetail.class.getName(), Screens.nextScreen(a));

        Screens.click(a, "custom_text");
        // The started intent carries the adding fragment's class name in its fragmentName extra.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_MyGroupMemberAdd.class.getName(), next.getStringExtra("fragmentName"));
    }

    @Test
    public void addingMembersSendsTheTickedCustomers() throws Exception {
        Bundle b = new Bundle();
        b.putString(FG_MyGroupMemberAdd.GROUPID, "G1");
        b.putString(FG_MyGroupMemberAdd.CUSTOMERIDS, "P1");
        Activity a = Screens.open(FG_MyGroupMemberAdd.class, b);
        ListView list = (ListView) Screens.view(a, "PinnedSectionListView");
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(Screens.texts(a), Screens.texts(a).contains("老客户"));
        // Walks the visible children and matches each adapter item's passport id, then clicks the
        // whole row for P2 to tick it.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BN_CustomerItem && ((BN_CustomerItem) item).getDatas() != null
                    && "P2".equals(((BN_CustomerItem) item).getDatas().getPassportId())) {
                list.getChildAt(i).findViewById(R.id.whole_layout).performClick();
            }
        }
        // The button text appends the ticked count in brackets, so after one tick it reads as the
        // OK string followed by (1).
        assertEquals(a.getString(R.string.ok) + "(1)", ((TextView) Screens.view(a, "custom_text")).getText().toString());
        Screens.click(a, "custom_text");
        String sent = URLDecoder.decode(StubServer.last("customer/group/cust/batchadd").params(), "UTF-8");
        assertTrue(sent, sent.contains("customerGroupId=G1"));
        assertTrue(sent, sent.contains("customerIds=P2"));
    }
}
