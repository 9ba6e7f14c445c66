/*
 * Robolectric tests for the member marketing screens: the home page, member search and its paging,
 * a member's detail, the member filter, the message page and the list of direct mail. Each test
 * opens a screen through Screens, clicks views by their id names, and checks requests recorded by
 * StubServer, shown texts, toasts and the next screen. The filter hands its result to other
 * screens through the default EventBus. A test catches that result with a FilterListener
 * registered around the clicks. Another test reads EventBus's private subscriber map by reflection
 * to count template popups still listening. tearDown resets StubServer after every test.
 */
package com.android.medicine.activity.home.membermarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.membermarketing.pw.SelectMsgTemplateView;
import com.android.medicine.activity.home.membermarketing.membertags.FG_MemberGroupTags;
import com.android.medicine.bean.storeinfo.ET_Filter;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * Member marketing: the home page with its groups and labels, searching members, a member's
 * detail, filtering members and sending a WeChat message to chosen members.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMarketingTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void homePageShowsGroupsAndLabelsAndOpensAGroup() {
        Activity a = Screens.open(FG_WXMemberMarketingHomePage.class, null);
        // The member total from the default answer is shown with the 人 suffix.
        assertEquals("12人", ((TextView) Screens.view(a, "tv_total_number")).getText().toString());
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("沉睡会员"));
        assertTrue(texts, texts.contains("高血压"));
        AdapterView<?> groups = (AdapterView<?>) Screens.view(a, "hgrid_member_marketing");
        // The first group in the grid opens the member list for that group.
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        assertEquals(FG_WXMemberList_V440.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void searchingMembersSendsTheKeywordAndOpensTheMember() throws Exception {
        Activity a = Screens.open(FG_WXMemberListWithSearch_V440.class, null);
        ((EditText) Screens.view(a, "search_et")).setText("孙");
        // Setting the text alone starts the search; settling lets that request reach StubServer
        // and its answer fill the list.
        Screens.settle();
        // Parameters are sent URL-encoded, so they are decoded as UTF-8 before looking for the
        // Chinese keyword.
        assertTrue(URLDecoder.decode(StubServer.last("h5/customer/search").params(), "UTF-8").contains("keyword=孙"));
        assertTrue(Screens.texts(a).contains("孙小美"));
        ListView list = (ListView) Screens.view(a, "listview");
        // List positions count header views, so the first member row sits at getHeaderViewsCount.
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, 0);
        assertEquals(FG_MemberDetail.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void searchResultsLoadTheirNextPageAndANewSearchPagesAgain() throws Exception {
        Activity a = Screens.open(FG_WXMemberListWithSearch_V440.class, null);
        ((EditText) Screens.view(a, "search_et")).setText("孙");
        Screens.settle();
        // The footer's clickable view is the parent of its content view; clicking it asks for the
        // next page.
        View footer = (View) Screens.view(a, "xlistview_footer_content").getParent();
        // An empty page 2 is enough here, since only the page number of the request is checked.
        StubServer.answer("h5/customer/search", "{\"apiStatus\":0,\"apiMessage\":\"\",\"customers\":[]}");
        footer.performClick();
        Screens.settle();
        assertTrue(StubServer.last("h5/customer/search").params().contains("page=2"));

        // A new keyword must restart paging, so after it the footer asks for page 2 again and not
        // page 3.
        StubServer.reset();
        ((EditText) Screens.view(a, "search_et")).setText("钱");
        Screens.settle();
        footer.performClick();
        Screens.settle();
        assertTrue(StubServer.last("h5/customer/search").params().contains("page=2"));
    }

    @Test
    public void memberDetailShowsTheMemberAndOpensItsLabels() {
        Activity a = Screens.open(FG_MemberDetail.class, FG_MemberDetail.createBundle("GM1", "U1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("孙小美"));
        assertTrue(texts, texts.contains("35岁"));
        assertTrue(texts, texts.contains("13700000001"));
        Screens.click(a, "tv_hybq_edite");
        assertEquals(FG_MemberGroupTags.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void memberDetailThatFailedToLoadLeavesThePhoneRowAlone() {
        // apiStatus 1 makes the detail load fail, and its apiMessage is the text the phone row's
        // click shows as a toast.
        StubServer.answer("h5/customer/byGMId", "{\"apiStatus\":1,\"apiMessage\":\"会员不存在\"}");
        Activity a = Screens.open(FG_MemberDetail.class, FG_MemberDetail.createBundle("GM1", "U1"));
        Screens.click(a, "tv_phone");
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterNeedsBothDatesAndHandsOnTheChosenFlags() {
        // Only a start date is set, so confirming is refused until an end date is chosen as well.
        Bundle b = filterArgs("2026-12-01", "");
        Activity a = Screens.open(FG_MemberFilter.class, b);
        Screens.click(a, "tv_sure");
        assertEquals("请选择会员新增结束时间", ShadowToast.getTextOfLatestToast());

        FilterListener listener = new FilterListener();
        // The listener is unregistered in finally, so a failing step cannot leave it on the
        // default bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            Activity b2 = Screens.open(FG_MemberFilter.class, filterArgs("", ""));
            // Choosing the followed-on-WeChat option is what sets wxAttnFlag to "1" in the posted
            // filter.
            Screens.click(b2, "tv_wx_ygz");
            Screens.click(b2, "tv_sure");
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals("1", listener.got.wxAttnFlag);
        // The taskId tells subscribers the filter came from the member list, matching fromType
        // "memberlist" in filterArgs.
        assertEquals(ET_Filter.TASK_FILTERDATA_MEMBERLISTS, listener.got.taskId);
    }

    @Test
    public void filterHidesTheCardGridWhenTheStoreHasNoCards() {
        // A bare success reply carries no cards, so the card grid stays hidden while the label
        // grid is still shown.
        StubServer.answer("h5/customer/queryCardList", StubServer.BARE_SUCCESS);
        Activity a = Screens.open(FG_MemberFilter.class, filterArgs("", ""));
        assertFalse(Screens.view(a, "gv_hyk").isShown());
        assertTrue(Screens.view(a, "gv_hybq").isShown());
    }

    /**
     * EventBus finds the public onEvent method on a registered object, and it delivers each
     * ET_Filter posted while this object is registered.
     */
    public static class FilterListener {
        ET_Filter got;

        /**
         * Keeps only the latest event, so a test sees the last filter posted.
         */
        public void onEvent(ET_Filter e) {
            got = e;
        }
    }

    @Test
    public void weChatMessageNeedsContentThenGoesToTheChosenMembers() throws Exception {
        Bundle b = new Bundle();
        b.putString("sendType", "sendWxMsg");
        b.putBoolean("isSingle", false);
        b.putInt("personCount", 2);
        b.putString("gmIds", "GM1,GM2");
        b.putString("gmNames", "孙小美,钱大壮");
        Activity a = Screens.open(FG_SendWxMsg.class, b);
        // With isSingle false the heading shows the personCount from the Bundle.
        assertTrue(Screens.texts(a).contains("发送对象(2人)"));

        Screens.click(a, "tv_send");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Empty content is refused with a toast before any request goes out.
        assertNull(StubServer.last("h5/mmall/mktg/sendMsg"));

        ((EditText) Screens.view(a, "et_wxcontext")).setText("本周六会员日全场九折");
        Screens.click(a, "tv_send");
        String sent = URLDecoder.decode(StubServer.last("h5/mmall/mktg/sendMsg").params(), "UTF-8");
        assertTrue(sent, sent.contains("sendWx=Y"));
        // The gmIds from the Bundle are sent as one comma-separated value.
        assertTrue(sent, sent.contains("gmIds=GM1,GM2"));
        assertTrue(sent, sent.contains("wxContent=本周六会员日全场九折"));
    }

    @Test
    public void closedTemplatePopupStopsListening() throws Exception {
        Bundle b = new Bundle();
        b.putString("sendType", "sendWxMsg");
        Activity a = Screens.open(FG_SendWxMsg.class, b);
        // Counts before opening, so subscribers that were already registered do not affect the
        // result.
        int before = templatePopups();
        Screens.click(a, "tv_select_wxmsg_telepte");
        // The popup is closed once by its close button and once by cancel; the count must return
        // to its starting value after both.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        Screens.click(a, "tv_select_wxmsg_telepte");
        ShadowDialog.getLatestDialog().cancel();
        Screens.settle();
        assertEquals(before, templatePopups());
    }

    private static int templatePopups() throws ReflectiveOperationException {
        // typesBySubscriber is EventBus's private map keyed by each registered subscriber, so its
        // keys list every object still listening.
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        int n = 0;
        for (Object subscriber : ((java.util.Map<?, ?>) field.get(EventBus.getDefault())).keySet()) {
            // Counts only subscribers that are template popups.
            n += subscriber instanceof SelectMsgTemplateView ? 1 : 0;
        }
        return n;
    }

    @Test
    public void autoMarketingListsTheDirectMail() {
        Activity a = Screens.open(com.android.medicine.activity.home.membermarketing.automarketing.FG_WXDmList.class, null);
        assertTrue(Screens.texts(a).contains("冬季养生专题"));
        // Opening the list must ask for the direct mail.
        assertTrue(StubServer.last("h5/mmall/mktg/queryDms") != null);
    }

    /**
     * Builds the filter arguments for the member list with no cards, labels or flags chosen; start
     * and end give the added-date range, and an empty string means not chosen.
     */
    private static Bundle filterArgs(String start, String end) {
        Bundle b = new Bundle();
        b.putString("fromType", "memberlist");
        b.putString("cardIds", "");
        b.putString("labelIds", "");
        b.putString("ncdIds", "");
        b.putString("medicine", "N");
        b.putString("erpCard", "N");
        b.putString("mobileFlag", "");
        b.putString("wxAttnFlag", "");
        b.putString("startTime", start);
        b.putString("endTime", end);
        return b;
    }

    @Test
    public void memberDetailAsksForTheMembersCustomerId() {
        Screens.open(FG_MemberDetail.class, FG_MemberDetail.createBundle("GM1", "U1"));
        // The second createBundle argument is sent as userId in the detail request.
        assertTrue(StubServer.last("h5/customer/byGMId").params().contains("userId=U1"));
    }
}
