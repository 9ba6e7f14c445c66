/*
 * Robolectric tests for the member list screens. Each test opens a fragment through Screens.open
 * with a Bundle of arguments and checks the request it sent to the stub server, decoded from URL
 * form before matching. It then checks the shown texts and follows a tap to the next screen. The
 * stub server's canned answers supply the member rows, and tearDown resets the server so an answer
 * one test overrides cannot reach the next. clickFirstRow is shared by the tests whose lists carry
 * header views.
 */
package com.android.medicine.activity.home.membermarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The member lists: the store's members of a VIP card, and those the code keeps of each version (a
 * group's WeChat members in the old and 4.4.0 forms, the members of a label, the 4.5.3 list).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListsTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void groupsWeChatMembersAreListedAndOpenTheWeChatDetail() throws Exception {
        Bundle b = new Bundle();
        b.putString(FG_WXMemberList.ID_NCD, "N2");
        b.putString("title", "沉睡会员");
        Activity a = Screens.open(FG_WXMemberList.class, b);
        // The ncd argument must reach the query request; decoding first lets the check match a
        // plain key=value pair however the params were encoded.
        String sent = URLDecoder.decode(StubServer.last("h5/customer/queryByNcd").params(), "UTF-8");
        assertTrue(sent, sent.contains("ncd=N2"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("沉睡会员"));
        assertTrue(texts, texts.contains("孙小美"));
        clickFirstRow(a);
        assertEquals(FG_WXMemberDetail.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void groupsMembersOfVersion440AreListed() throws Exception {
        // createBundle puts the id under the key this fragment reads, so the test only has to add
        // the title the screen shows.
        Bundle b = FG_WXMemberList_V440.createBundle("N1");
        b.putString("title", "新会员");
        Activity a = Screens.open(FG_WXMemberList_V440.class, b);
        String sent = URLDecoder.decode(StubServer.last("h5/customer/queryByNcd").params(), "UTF-8");
        assertTrue(sent, sent.contains("ncd=N1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("新会员"));
        assertTrue(texts, texts.contains("孙小美"));
        ListView list = (ListView) Screens.view(a, "listview");
        // The ListView's adapter is a HeaderViewListAdapter because the list has a header;
        // unwrapping it counts only the member rows, which must be two.
        assertEquals(2, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void labelsMembersAreAskedByTheLabel() throws Exception {
        // The label screen takes the same bundle shape as the group list, but the id L1 must be
        // sent as labelId to the label query, not as ncd.
        Activity a = Screens.open(FG_MemberListByLabel_V440.class, FG_WXMemberList_V440.createBundle("L1"));
        String sent = URLDecoder.decode(StubServer.last("h5/customer/queryByLabel").params(), "UTF-8");
        assertTrue(sent, sent.contains("labelId=L1"));
        assertTrue(Screens.texts(a).contains("孙小美"));
    }

    @Test
    public void memberListOfVersion453ListsTheMembersAndOpensTheFilter() {
        Bundle b = new Bundle();
        b.putString("cardIds", "K1");
        b.putString("erpCard", "N");
        Activity a = Screens.open(FG_WXMemberList_V453.class, b);
        assertTrue(Screens.texts(a).contains("孙小美"));
        // Tapping iv_image_btn must start the filter screen and nothing else.
        Screens.click(a, "iv_image_btn");
        assertEquals(FG_MemberFilter.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void storeMembersOfACardAreListedAndOpenTheDetailOrTheWeChatSending() throws Exception {
        Bundle b = new Bundle();
        b.putString("cardIds", "K1");
        b.putString("erpCard", "N");
        Activity a = Screens.open(FG_MemberList.class, b);
        String sent = URLDecoder.decode(StubServer.last("h5/customer/search").params(), "UTF-8");
        assertTrue(sent, sent.contains("cardIds=K1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("孙小美"));
        // The count text must match the total the search answered with, here two members.
        assertTrue(texts, texts.contains("2位会员"));
        clickFirstRow(a);
        assertEquals(FG_MemberDetail.class.getName(), Screens.nextScreen(a));

        // the list rows have their own (single member) send buttons: the bottom bar's is the group one
        Screens.view(a, "ly_bottom").findViewById(com.qw.qzforsaler.R.id.ly_send_wxmsg).performClick();
        // settle runs pending work so the started intent is recorded before it is read.
        Screens.settle();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        // The group send hands over the card ids, so the selection screen searches the same
        // members this list showed.
        assertEquals(FG_Selectmembers.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("sendWxMsg", next.getStringExtra("fromType"));
        assertEquals("K1", next.getStringExtra("cardIds"));
    }

    @Test
    public void aSearchWithoutMatchesClearsTheEarlierMembers() {
        Bundle b = new Bundle();
        b.putString("cardIds", "K1");
        Activity a = Screens.open(FG_MemberList.class, b);
        assertTrue(Screens.texts(a).contains("孙小美"));
        // Overriding the search answer with apiStatus 1 and no member list makes the next search
        // find nothing; the screen must then drop the rows of the first load and show a zero count
        // rather than keep the earlier members.
        StubServer.answer("h5/customer/search", "{\"apiStatus\":1,\"apiMessage\":\"没有会员\"}");
        android.widget.EditText search = (android.widget.EditText) Screens.view(a, "et_search");
        search.setText("周");
        // IME_ACTION_SEARCH starts the search as the keyboard's search key would, without a
        // separate button.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Screens.settle();
        String texts = Screens.texts(a);
        assertTrue(texts, !texts.contains("孙小美") && texts.contains("当前筛选出0位会员"));
    }

    /**
     * Taps the first data row. Header views take the first positions, so the first member sits at
     * getHeaderViewsCount(), for example 1 with one header. The child at that index and the same
     * position are passed together with id 0.
     */
    private static void clickFirstRow(Activity a) {
        ListView list = (ListView) Screens.view(a, "listview");
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, 0);
    }
}
