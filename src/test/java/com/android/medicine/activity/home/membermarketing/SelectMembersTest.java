/*
 * Tests the member-picking screens that feed the WeChat message screen. Each test opens a picker
 * with a fromType and filter arguments and checks the search request it sent, then selects rows
 * and taps send. Sending with nothing picked must only toast and start nothing. With a pick it
 * must start FG_SendWxMsg carrying the chosen ids joined with commas. The stub server supplies the
 * rows and is reset after each test.
 */
package com.android.medicine.activity.home.membermarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * Choosing the members (or my customers) a WeChat message goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMembersTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void filteredMembersArePickedAndHandedToTheMessage() throws Exception {
        Bundle b = new Bundle();
        b.putString("fromType", "sendWxMsg");
        b.putString("cardIds", "K1");
        // Empty label and group ids are passed alongside the card id; only cardIds is checked in
        // the request.
        b.putString("labelIds", "");
        b.putString("ncdIds", "");
        b.putString("medicine", "N");
        b.putString("erpCard", "N");
        Activity a = Screens.open(FG_Selectmembers.class, b);
        String sent = URLDecoder.decode(StubServer.last("h5/customer/search").params(), "UTF-8");
        assertTrue(sent, sent.contains("cardIds=K1"));
        assertTrue(Screens.texts(a), Screens.texts(a).contains("孙小美"));

        // Sending before any row is picked must show the toast and leave getNextStartedActivity
        // null, so no message screen opens for zero members.
        Screens.click(a, "tv_send");
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());

        ListView list = (ListView) Screens.view(a, "listview");
        int first = list.getHeaderViewsCount();
        // Tapping the first data row, found after the headers, selects it, and the counter must
        // then read one.
        list.performItemClick(list.getChildAt(first), first, 0);
        assertEquals("已选(1)人", ((TextView) Screens.view(a, "tv_select_ts")).getText().toString());
        Screens.click(a, "tv_send");
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_SendWxMsg.class.getName(), next.getStringExtra("fragmentName"));
        // The picked member's id from the stub's answer is passed on as gmIds, with sendType
        // copied from fromType.
        assertEquals("GM1", next.getStringExtra("gmIds"));
        assertEquals("sendWxMsg", next.getStringExtra("sendType"));
    }

    @Test
    public void memberListKeywordNarrowsTheSearch() throws Exception {
        Bundle b = new Bundle();
        b.putString("fromType", "sendMsg");
        b.putString("keyword", "孙");
        Screens.open(FG_Selectmembers.class, b);
        String sent = URLDecoder.decode(StubServer.last("h5/customer/search").params(), "UTF-8");
        // The keyword reaches the search request; decoding lets the non-ASCII keyword compare as
        // typed.
        assertTrue(sent, sent.contains("keyword=孙"));
    }

    @Test
    public void allMyCustomersArePickedAtOnce() {
        Bundle b = new Bundle();
        b.putString("fromType", "sendWxMsg");
        b.putString("mobileFlag", "");
        b.putString("wxAttnFlag", "1");
        Activity a = Screens.open(FG_SelectMyCustomers.class, b);
        // wxAttnFlag is forwarded unchanged to the group client query; params() is not decoded
        // here because the pair is plain ASCII.
        assertTrue(StubServer.last("h5/mbr/branch/queryGroupClient").params().contains("wxAttnFlag=1"));
        assertTrue(Screens.texts(a), Screens.texts(a).contains("李阿姨"));
        // Select-all picks every row the stub answered with, two here, so gmIds becomes GM1,GM2 in
        // list order and personCount is 2.
        Screens.click(a, "iv_select_all");
        assertEquals("已选(2)人", ((TextView) Screens.view(a, "tv_select_ts")).getText().toString());
        Screens.click(a, "tv_send");
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_SendWxMsg.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("GM1,GM2", next.getStringExtra("gmIds"));
        assertEquals(2, next.getIntExtra("personCount", 0));
    }

    @Test
    public void olderMemberSelectionRefusesAnEmptyChoice() {
        Bundle b = new Bundle();
        b.putString("fromType", "sendWxMsg");
        Activity a = Screens.open(FG_SelectMemberList.class, b);
        assertTrue(Screens.texts(a), Screens.texts(a).contains("选择会员"));
        // The older selection screen keeps the same rule: sending with no member chosen only shows
        // the toast.
        Screens.click(a, "tv_send");
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCustomersWithNoneOnTheServerShowTheNoDataText() {
        // Answering the client query with apiStatus 1 and no list gives the screen nothing to
        // show; it must fill tv_no_data with its no-data text rather than leave the list blank.
        StubServer.answer("h5/mbr/branch/queryGroupClient", "{\"apiStatus\":1,\"apiMessage\":\"无数据\"}");
        Bundle b = new Bundle();
        b.putString("fromType", "sendWxMsg");
        Activity a = Screens.open(FG_SelectMyCustomers.class, b);
        assertEquals("暂无会员数据", ((TextView) Screens.view(a, "tv_no_data")).getText().toString());
    }
}
