/*
 * Opens the my-customers screen with approveStatus 3 stored in qzspInfo. It checks that both tab
 * titles and a customer name from the stub are shown, and that the search icon and the groups
 * entry each open their screen.
 */
package com.android.medicine.activity.mycustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.android.medicine.Screens;
import com.android.medicine.activity.mycustomer.mygroup.FG_MyGroupAll;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * My customers: the customers / members tabs, the search icon and the groups entry (approved
 * stores only).
 */
@RunWith(RobolectricTestRunner.class)
public class MyCustomerTest {

    @After
    public void tearDown() {
        StubServer.reset();
        // The qzspInfo preferences are cleared as well, so the approveStatus stored by the test
        // doesn't carry over.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void tabsShowTheCustomersAndOpenSearchAndGroups() {
        // Stored before the screen opens, since the screen reads it while it builds its views.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("approveStatus", 3).commit();
        Activity a = Screens.open(FG_MyCustomer.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains(a.getString(R.string.customer)));
        assertTrue(texts, texts.contains(a.getString(R.string.member)));
        assertTrue(texts, texts.contains("孙小美"));
        Screens.click(a, "iv_action_item");
        assertEquals(FG_SearchCustomer.class.getName(), Screens.nextScreen(a));
        // The groups entry is tapped with approveStatus 3 in place.
        Screens.click(a, "mygroup_layout");
        assertEquals(FG_MyGroupAll.class.getName(), Screens.nextScreen(a));
    }
}
