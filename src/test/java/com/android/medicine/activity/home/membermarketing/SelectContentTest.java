/*
 * Robolectric tests for automatic marketing: choosing member groups, then choosing and sending
 * content. The coupon and goods pickers hand their choice back by posting a
 * BN_SelectContentComplete on the default EventBus, marked with the page it came from. Tests catch
 * it with a Picks subscriber that is registered only around the click. The content page is fed the
 * same event by posting it directly and is then followed through the subject check, the confirm
 * dialog and the coupon request. The member page checks the chosen groups with the server before
 * it opens the content page. tearDown resets StubServer after each test.
 */
package com.android.medicine.activity.home.membermarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.membermarketing.automarketing.FG_WXActList;
import com.android.medicine.activity.home.membermarketing.automarketing.FG_WXCouponList;
import com.android.medicine.bean.membermarketing.BN_SelectContentComplete;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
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
 * Automatic marketing: choosing the member groups, then the content (the coupon and goods lists
 * hand the pick back, and the content page sends the chosen coupon with its subject).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectContentTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void couponListHandsThePickedCouponBack() {
        Activity a = Screens.open(FG_WXCouponList.class, FG_WXCouponList.createBundle(""));
        assertTrue(Screens.texts(a), Screens.texts(a).contains("满100减10元券"));
        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        try {
            ListView list = (ListView) Screens.view(a, "list_content");
            list.performItemClick(list.getChildAt(0), 0, 0);
            // Runs the main looper's pending work before the subscriber is removed in finally.
            Screens.settle();
        } finally {
            EventBus.getDefault().unregister(picks);
        }
        // getFrom tells the receiver which picker sent the event.
        assertEquals(FG_WXCouponList.Page_From_CouponList, picks.got.getFrom());
        assertEquals("C1", picks.got.getCouponObject().getCouponId());
        // Picking a coupon also closes the coupon list.
        assertTrue(a.isFinishing());
    }

    @Test
    public void goodsListCountsThePickedGoodsAndHandsThemBack() {
        Activity a = Screens.open(FG_WXActList.class, null);
        assertTrue(Screens.texts(a), Screens.texts(a).contains("维生素C咀嚼片"));
        ListView list = (ListView) Screens.view(a, "xListView");
        int first = list.getHeaderViewsCount();
        // Header views come first, so the first goods row is at getHeaderViewsCount; picking it
        // puts 1 as the picked count in the title.
        list.performItemClick(list.getChildAt(first), first, 0);
        assertEquals("选择商品(1/6)", ((TextView) Screens.view(a, "tv_title")).getText().toString());

        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        try {
            // The right-hand title button hands the picked goods back as proList.
            Screens.click(a, "tv_right");
        } finally {
            EventBus.getDefault().unregister(picks);
        }
        assertEquals(FG_WXActList.Page_From_ActList, picks.got.getFrom());
        assertEquals("P1001", picks.got.getProList().get(0).getProId());
    }

    @Test
    public void chosenCouponNeedsASubjectThenIsSent() throws Exception {
        Bundle b = new Bundle();
        // counts becomes the "2人" total, and score is the value the confirm dialog shows.
        b.putInt("counts", 2);
        b.putInt("score", 20);
        Activity a = Screens.open(FG_WXSelectContent.class, b);
        assertEquals("2人", ((TextView) Screens.view(a, "tv_total_choosed")).getText().toString());

        Screens.click(a, "ll_select");
        assertEquals(FG_WXCouponList.class.getName(), Screens.nextScreen(a));
        TextView submit = (TextView) Screens.view(a, "tv_mm_select_coupon_submit");
        // Submit stays disabled until a coupon has been chosen.
        assertFalse(submit.isEnabled());

        // Posts the same event the coupon list posts, so the content page is tested without
        // opening the list.
        BN_SelectContentComplete pick = new BN_SelectContentComplete(FG_WXCouponList.Page_From_CouponList);
        BN_RptCouponQueryList coupon = new BN_RptCouponQueryList();
        coupon.setCouponId("C1");
        pick.setCouponObject(coupon);
        EventBus.getDefault().post(pick);
        Screens.settle();
        assertTrue(submit.isEnabled());

        submit.performClick();
        // With no subject, submit only shows a toast.
        assertEquals(a.getString(R.string.mm_member_marketing_please_write_subject), ShadowToast.getTextOfLatestToast());

        ((EditText) Screens.view(a, "et_input_marketing_subject")).setText("冬季会员福利");
        submit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("20"));
        // Nothing is sent until the dialog is confirmed.
        assertNull(StubServer.last("h5/mmall/mktg/submit/coupon"));
        confirm.findViewById(R.id.btn_submit_confirm).performClick();
        Screens.settle();
        String sent = URLDecoder.decode(StubServer.last("h5/mmall/mktg/submit/coupon").params(), "UTF-8");
        // The coupon id comes from the posted event and the subject goes out as title.
        assertTrue(sent, sent.contains("couponId=C1"));
        assertTrue(sent, sent.contains("title=冬季会员福利"));
    }

    @Test
    public void chosenGroupsAreCheckedThenTheContentOpens() throws Exception {
        Activity a = Screens.open(FG_WXSelectMember.class, null);
        assertEquals("12人", ((TextView) Screens.view(a, "prompt_can_select_member")).getText().toString());
        TextView next = (TextView) Screens.view(a, "mm_select_member_next_button");
        // Next stays disabled until a group is picked.
        assertFalse(next.isEnabled());
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) Screens.view(a, "member_select_grid");
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(next.isEnabled());

        Screens.click(a, "mm_select_member_next_button");
        String sent = URLDecoder.decode(StubServer.last("h5/mmall/mktg/check").params(), "UTF-8");
        // The picked group reaches the check request in ncd.
        assertTrue(sent, sent.contains("ncd=N2_#QZSP#_"));
        android.content.Intent content = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_WXSelectContent.class.getName(), content.getStringExtra("fragmentName"));
        // The count handed on is 5, not the 12 shown at first, so it does not come from the
        // prompt's total.
        assertEquals(5, content.getIntExtra("counts", -1));
    }

    @Test
    public void theThreeOrMoreOrdersChoiceIsSentAsItsOwnFilter() {
        Activity a = Screens.open(FG_WXSelectMember.class, null);
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) Screens.view(a, "member_select_grid");
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Screens.click(a, "rl_order_number");
        ListView ways = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_ways);
        // Position 3 in the popup's list is the three-or-more-orders choice, whose label replaces
        // the selected text.
        ways.performItemClick(null, 3, 3);
        assertEquals("近一个月购买三次及以上", ((TextView) Screens.view(a, "tv_selected_number")).getText().toString());

        Screens.click(a, "mm_select_member_next_button");
        String sent = StubServer.last("h5/mmall/mktg/check").params();
        // That choice goes out as its own field and value pair.
        assertTrue(sent, sent.contains("field=3") && sent.contains("value=3"));
    }

    /**
     * Catches BN_SelectContentComplete events posted while it is registered and keeps the latest
     * one.
     */
    public static class Picks {
        BN_SelectContentComplete got;

        public void onEvent(BN_SelectContentComplete e) {
            got = e;
        }
    }
}
