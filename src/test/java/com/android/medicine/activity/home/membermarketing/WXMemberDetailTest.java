/*
 * Tests the member detail screens and the order and evaluation lists they lead to. Before each
 * test, weChatBranch writes store type 3 and group id B1 into the qzspInfo preferences, and the
 * evaluation request is expected to carry B1 from there. tearDown clears those preferences along
 * with the stub server. Each test opens a screen with its arguments and checks the request or
 * texts. It then taps a control and checks the fragment name and extras of the started intent.
 */
package com.android.medicine.activity.home.membermarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.Screens;
import com.android.medicine.activity.mycustomer.orderhistory.FG_OrderHistoryList;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URLDecoder;

import server.StubServer;

/**
 * A WeChat member's detail in a WeChat branch (store type 3), with the member's orders and
 * evaluations.
 */
@RunWith(RobolectricTestRunner.class)
public class WXMemberDetailTest {

    @Before
    public void weChatBranch() {
        // commit writes synchronously, so the values are in place before any screen opens in the
        // test.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putInt("S_STORE_TYPE", 3).putString("S_USER_GROUP_ID", "B1").commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
        // Clearing the preferences after each test means no later test starts with store type 3 or
        // group B1 already set.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void detailShowsTheMemberAndOpensItsWeChatOrders() {
        BN_CustomerData customer = new BN_CustomerData();
        customer.setPassportId("P1");
        customer.setNick("孙小美");
        Bundle b = new Bundle();
        // The customer is passed both as a serializable object and by its id, under the keys the
        // detail screen reads.
        b.putSerializable("customer", customer);
        b.putString("customer_id", "P1");
        Activity a = Screens.open(FG_WXMemberDetail.class, b);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("孙小美"));
        // The order count is built from two string resources around the number 3, so the check
        // follows the resource wording instead of repeating it.
        assertTrue(texts, texts.contains(a.getString(R.string.gong) + 3 + a.getString(R.string.order_count)));
        Screens.click(a, "item_order");
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_WXMemberOrder.class.getName(), next.getStringExtra("fragmentName"));
        // The passport id P1 set on the customer is the key the order screen receives, under
        // PassPortId.
        assertEquals("P1", next.getStringExtra("PassPortId"));
    }

    @Test
    public void memberDetailOpensTheRemindersAndTheWeChatOrders() {
        // createBundle takes the group member id first; GM1 must come back as groupMemberId in the
        // reminder intent.
        Activity a = Screens.open(FG_MemberDetail.class, FG_MemberDetail.createBundle("GM1", "U1"));
        Screens.click(a, "ll_meditation_remind");
        Intent reminders = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_MeditionRemindsForMember.class.getName(), reminders.getStringExtra("fragmentName"));
        assertEquals("GM1", reminders.getStringExtra("groupMemberId"));
        Screens.click(a, "ll_order_list");
        assertEquals(FG_WXMemberOrder.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void weChatOrdersAreCountedAndLeadToTheFullHistory() throws Exception {
        Bundle b = new Bundle();
        b.putString("PassPortId", "P1");
        Activity a = Screens.open(FG_WXMemberOrder.class, b);
        // The passport id is sent as userId to the member order query.
        assertTrue(URLDecoder.decode(StubServer.last("h5/maicromall/order/queryMemberOrders").params(), "UTF-8").contains("userId=P1"));
        String texts = Screens.texts(a);
        // The total is the formatted resource with 3 filled in, matching the count the stub
        // returned.
        assertTrue(texts, texts.contains(a.getString(R.string.mm_member_marketing_total_order_num, 3)));
        assertTrue(texts, texts.contains("WX20261201001"));
        Screens.click(a, "custom_text");
        assertEquals(FG_OrderHistoryList.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void weChatEvaluationsAreListed() throws Exception {
        Bundle b = new Bundle();
        b.putString("customer_id", "P1");
        Activity a = Screens.open(FG_WXMemberEvaluate.class, b);
        String sent = URLDecoder.decode(StubServer.last("h5/branch/appraise/mmall").params(), "UTF-8");
        // Both the customer id and the branch id B1 stored before the test must appear in the
        // request; the parameter names are not checked.
        assertTrue(sent, sent.contains("P1"));
        assertTrue(sent, sent.contains("B1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains(a.getString(R.string.mm_member_marketing_detail_evaluate_title)));
        assertTrue(texts, texts.contains("送货很快，药师很专业"));
    }
}
