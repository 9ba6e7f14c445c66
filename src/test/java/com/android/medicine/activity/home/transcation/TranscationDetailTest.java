/*
 * Opens the transaction list, follows a paid row into FG_Transcation_Detaile and runs its refund
 * dialog. It also checks the two tabs of the analysis screen against the figures the stub returns.
 * The @Config qualifiers fix the screen at 360 by 640 dp, which gives the unseenControls check a
 * defined layout. The list screen loads after a delay, so the first test idles the main looper 200
 * ms and then settles before it reads rows.
 */
package com.android.medicine.activity.home.transcation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/**
 * A transaction of the list → its detail → 申请退款 (amount within the order's, a remark) sent to the
 * server; the analysis shows today's and the total figures of the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TranscationDetailTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // Only the token is stored; commit makes it visible before any screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").commit();
    }

    @After
    public void tearDown() {
        // Clearing after each test stops one test's answers and requests from reaching the next.
        StubServer.reset();
    }

    private static String text(Activity a, String id) {
        // Reads a TextView by its resource name, so the figures are compared as displayed strings.
        return ((TextView) Screens.view(a, id)).getText().toString();
    }

    @Test
    public void aPaidTransactionOpensItsDetailWhereARefundIsApplied() {
        Activity list = Screens.open(FG_Transcation.class, null);
        // idleFor runs the delayed tasks posted within 200 ms of main-looper time, and settle then
        // finishes the work they queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.settle();
        ListView lv = (ListView) Screens.view(list, "lv_data");
        int first = lv.getHeaderViewsCount();
        // The first data row sits after the header views; its index is passed as both position and
        // id.
        lv.performItemClick(lv.getChildAt(first), first, first);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The name is compared by prefix, so extra text after the class name is accepted.
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_Transcation_Detaile.class.getName()));

        // The detail opens with the list's extras, so it shows the order clicked: ERP0001, 已支付.
        Activity a = Screens.open(FG_Transcation_Detaile.class, next.getExtras());
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("ERP0001"));
        assertTrue(texts, texts.contains("已支付"));

        Screens.click(a, "custom_text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText money = (EditText) dialog.findViewById(R.id.et_input_money);
        // The amount field starts at the order's amount, 36.5.
        assertEquals("36.5", money.getText().toString());
        money.setText("40");
        dialog.findViewById(R.id.tv_sure).performClick();
        // 40 is above 36.5, so the dialog refuses it with a toast.
        assertEquals("退款金额不能大于订单金额", ShadowToast.getTextOfLatestToast());
        money.setText("10");
        dialog.findViewById(R.id.tv_sure).performClick();
        // 10 is within the order's amount, but the empty remark is refused next, so the amount is
        // checked before the remark.
        assertEquals("请输入退款申请备注", ShadowToast.getTextOfLatestToast());
        // No apply request has been sent, because neither refusal reaches the server.
        assertNull(StubServer.last("h5/offline/order/apply4App"));

        ((EditText) dialog.findViewById(R.id.et_input_remark)).setText("顾客退货");
        dialog.findViewById(R.id.tv_sure).performClick();
        Screens.settle();
        String sent = StubServer.last("h5/offline/order/apply4App").params();
        assertTrue(sent, sent.contains("T1"));
        // The apply request must contain the transaction id T1 and the amount 10.
        assertTrue(sent, sent.contains("10"));
    }

    @Test
    public void analysisShowsTodayAndThenTheTotalFigures() {
        Activity a = Screens.open(FG_TranscationAnalsys.class, null);
        // The first tab shows today's figures: the payment total 120.5 with 8 payments, and the
        // net figures 108.0 and 7.0.
        assertEquals("120.5", text(a, "tv_total_zfje"));
        assertEquals("8", text(a, "tv_total_zfbs"));
        assertEquals("108.0", text(a, "tv_total_yxje"));
        assertEquals("7.0", text(a, "tv_total_yxbs"));
        assertEquals("80.0", text(a, "tv_wx_zfje"));

        Screens.click(a, "tab_two");
        // tab_two switches to the totals, which replace the same fields: 843.5 and 756.0.
        assertEquals("843.5", text(a, "tv_total_zfje"));
        assertEquals("756.0", text(a, "tv_total_yxje"));
    }

    @Test
    public void theTotalsTabShowsItsDatesAndFilterWhichAsksAgain() {
        Activity a = Screens.open(FG_TranscationAnalsys.class, null);
        // The filter button is hidden on today's tab.
        assertTrue(!Screens.view(a, "tv_sx").isShown());
        Screens.click(a, "tab_two");
        // An empty string means no control on the totals tab is out of sight in the fixed 360 by
        // 640 dp layout.
        assertEquals("", ScreensLayout.unseenControls(a));
        assertTrue(Screens.view(a, "tv_sx").isShown());
        // Requests are counted before the click, so any new request made by the filter shows up as
        // a larger count.
        int asked = StubServer.requests().size();
        Screens.click(a, "tv_sx");
        assertTrue(StubServer.requests().size() > asked);
        // The new collection query carries a begin date parameter.
        assertTrue(StubServer.last("h5/offline/order/transactionCollection").params().contains("begin="));
    }
}
