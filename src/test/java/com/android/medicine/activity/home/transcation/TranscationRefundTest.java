/*
 * Opens the transaction list and the refund pages, then checks the refund queries and the cancel
 * and confirm dialogs against StubServer. setUp stores the token, a "type" of 2 and an empty
 * "user_phone" in the "qzspInfo" preferences. The cancel test stores a phone number partway
 * through, so the first click is refused and the second one opens the remark dialog. waitForPage
 * idles the main looper so that pages which load after a delay have their rows.
 */
package com.android.medicine.activity.home.transcation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/**
 * Refunds of transactions: the transaction query offers 退款查询 when the server allows it; the
 * refund pages ask their refund status and list the refunds; a refund waiting for approval is
 * cancelled with a remark, and 确认退款 asks its refund code.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscationRefundTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // An empty user_phone makes the first cancel attempt fail on purpose; the test stores a
        // number later.
        prefs().edit().putString("S_USER_TOKEN", "tk1").putInt("type", 2).putString("user_phone", "").commit();
    }

    @After
    public void tearDown() {
        // Clearing after each test means a failure answer set in one test does not reach another.
        StubServer.reset();
    }

    private static SharedPreferences prefs() {
        // Both setUp and the middle of the cancel test write through this one preferences file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
    }

    private static void waitForPage() {
        // Running 200 ms of delayed main-looper tasks lets a page fire its delayed load; settle
        // then completes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.settle();
    }

    @Test
    public void transactionQueryOffersTheRefundsWhenAllowed() {
        Activity a = Screens.open(FG_Transcation.class, null);
        waitForPage();
        // The list asks for the refund permission, and its answer decides whether custom_text
        // leads to the refunds.
        assertTrue(StubServer.last("h5/offline/order/queryRefundPermission") != null);
        Screens.click(a, "custom_text");
        assertTrue(Screens.nextScreen(a).startsWith(FG_RefundView.class.getName()));
    }

    @Test
    public void refundPagesAskTheirStatusAndAWaitingRefundIsCancelledWithARemark() {
        Activity a = Screens.open(FG_RefundView.class, null);
        waitForPage();
        // The first tab sends an empty refundStatus, shown by the & that follows it straight away.
        assertTrue(StubServer.last("h5/offline/order/queryRefundOrders").params().contains("refundStatus=&"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("QW202612110007") && texts.contains("￥12.5元"));

        ((ViewPager) Screens.view(a, "mViewPager")).setCurrentItem(1);
        waitForPage();
        assertTrue(StubServer.last("h5/offline/order/queryRefundOrders").params().contains("refundStatus=0"));
        ViewPager pager = (ViewPager) Screens.view(a, "mViewPager");
        // The row is taken from the list inside page 1's fragment, after its header views.
        ListView list = (ListView) ((AD_RefundPager) pager.getAdapter()).getItem(1).getView().findViewById(R.id.lv_data);
        android.view.View row = list.getChildAt(list.getHeaderViewsCount());
        row.findViewById(R.id.tv_qxtk).performClick();
        Screens.settle();
        // Without a stored phone number the cancel is refused with a toast, and no dialog opens.
        assertEquals("无手机号码不可操作退款", ShadowToast.getTextOfLatestToast());

        // The screen reads the phone from preferences when the button is clicked, so this write
        // allows the next attempt.
        prefs().edit().putString("user_phone", "13800000000").commit();
        row.findViewById(R.id.tv_qxtk).performClick();
        Screens.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        // A dialog with an empty remark is refused, and no cancel request is made.
        assertEquals("请输入退款审核备注", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("h5/offline/order/cancelRefund"));

        ((EditText) dialog.findViewById(R.id.et_input_remark)).setText("顾客不退了");
        dialog.findViewById(R.id.tv_sure).performClick();
        Screens.settle();
        // With a remark, the cancel request carries refund id R1, followed by the 取消成功 toast.
        String sent = StubServer.last("h5/offline/order/cancelRefund").params();
        assertTrue(sent, sent.contains("R1"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        // 确认退款 asks the refund code, then its dialog takes the code and a remark
        android.view.View confirm = row.findViewById(R.id.tv_qrtk);
        assertEquals("确认退款", ((android.widget.TextView) confirm).getText().toString());
        confirm.performClick();
        Screens.settle();
        assertTrue(StubServer.last("h5/offline/order/confirmRefundCode").params().contains("R1"));
        dialog = ShadowDialog.getLatestDialog();
        String shown = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("确认退款") && shown.contains("确定"));
    }

    @Test
    public void aFailedRefundListShowsTheEmptyView() {
        // A failure answer with apiStatus 1 makes the page hide its list container and show the
        // empty view.
        StubServer.answer("h5/offline/order/queryRefundOrders", "{\"apiStatus\":1,\"apiMessage\":\"查询失败\"}");
        Activity a = Screens.open(FG_RefundView.class, null);
        waitForPage();
        assertEquals(android.view.View.VISIBLE, Screens.view(a, "ll_no_data").getVisibility());
        assertEquals(android.view.View.GONE, Screens.view(a, "swipe_container").getVisibility());
    }
}
