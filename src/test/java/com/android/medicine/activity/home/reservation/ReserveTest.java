/*
 * Robolectric tests of the reservation screens. Each test opens a fragment through Screens.open,
 * sometimes after setting an endpoint's reply with StubServer.answer, then checks labels, toasts,
 * dialogs and the parameters of the last request for an endpoint. The order detail's bottom action
 * depends on four state fields that detail splices into an otherwise fixed reply, and dealFor
 * reads the resulting tv_deal label. List screens load their tab after a delay, so pagesLoad lets
 * that time pass before they are read; orders and clickFirstOrder skip list items that are not
 * orders. tearDown resets StubServer after every test.
 */
package com.android.medicine.activity.home.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.activity.home.reservation.reserveOrder.FG_Reserveorders;
import com.android.medicine.activity.home.reservation.reserveOrderHistory.FG_ReserveOrdersHistory;
import com.android.medicine.activity.home.reservation.scanresult.FG_ScanReserveOrderResult;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.activity.home.reservation.reserveOrder.FG_ReserveHome;
import com.android.medicine.activity.home.reservation.reserveOrder.FG_ReserveOrderDetaile;
import com.android.medicine.activity.home.reservation.reserveforuser.FG_ConformReserveOrder;
import com.android.medicine.activity.home.reservation.reserveforuser.FG_ReserveForuserResult;
import com.android.medicine.activity.home.reservation.reserveforuser.FG_Reseryvation;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Reservations: the reservation home with today's figures, an order's detail whose bottom action
 * follows the pay, appointment, use and refund states, the refund amount checks, and reserving for
 * a user.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void reserveHomeShowsTodaysFiguresAndOpensReservingForAUser() {
        Activity a = Screens.open(FG_ReserveHome.class, null);
        // The day's order amount and order count are read as exact texts from the default reply.
        assertEquals("130", ((TextView) Screens.view(a, "tv_ddje")).getText().toString());
        assertEquals("2", ((TextView) Screens.view(a, "tv_ddbs")).getText().toString());
        assertNotNull(StubServer.last("appt/order/branch/orderList"));
        Screens.click(a, "tv_dkyy");
        assertEquals(FG_Reseryvation.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void paidBookingIsUsedFromItsDetail() {
        // With no preset reply, the detail screen gets an order that shows as unused, with 核销 as
        // its action.
        Activity a = Screens.open(FG_ReserveOrderDetaile.class, FG_ReserveOrderDetaile.createBundle("R1001"));
        assertEquals("未使用", text(a, "tv_order_use_status"));
        assertEquals("核销", text(a, "tv_deal"));
        assertEquals("取消", text(a, "tv_cancel_reserve"));
        assertTrue(text(a, "tv_reserve_number").contains("A0012"));

        Screens.click(a, "tv_deal");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Using a booking asks for confirmation first; tv_sure in the dialog sends the request.
        dialog.findViewById(R.id.tv_sure).performClick();
        Screens.settle();
        String sent = StubServer.last("appt/order/branch/orderUse").params();
        // The use request names the appointment number A0012 from the reply, not the order id
        // R1001 the screen was opened with.
        assertTrue(sent, sent.contains("apptNo=A0012"));
    }

    @Test
    public void bottomActionFollowsTheOrderState() {
        // Each line pairs one set of pay, appointment, use and refund states with the bottom label
        // it gives. For example, payStatus 1 with the other states as in the second line gives 收款
        // instead of 重试.
        assertEquals("刷新", dealFor("\"payStatus\":2,\"apptStatus\":2,\"useStatus\":1,\"refundStatus\":1"));
        assertEquals("重试", dealFor("\"payStatus\":2,\"apptStatus\":2,\"useStatus\":1,\"refundStatus\":3"));
        assertEquals("收款", dealFor("\"payStatus\":1,\"apptStatus\":2,\"useStatus\":1,\"refundStatus\":0"));
        assertEquals("确认退款", dealFor("\"payStatus\":2,\"apptStatus\":1,\"useStatus\":5,\"refundStatus\":0"));
    }

    @Test
    public void refundAmountIsChecked() {
        // These states give the 确认退款 action, so tv_deal opens the refund dialog.
        StubServer.answer("api/appt/order/branch/detail", detail("\"payStatus\":2,\"apptStatus\":1,\"useStatus\":5,\"refundStatus\":0"));
        Activity a = Screens.open(FG_ReserveOrderDetaile.class, FG_ReserveOrderDetaile.createBundle("R1001"));
        Screens.click(a, "tv_deal");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) dialog.findViewById(R.id.et_refund_amount);

        // The three checks are hit in order: empty text, a malformed amount, then an amount above
        // the order total.
        amount.setText("");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("退款金额要大于0", ShadowToast.getTextOfLatestToast());
        amount.setText("5.");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入正确的交易金额！", ShadowToast.getTextOfLatestToast());
        // 60 exceeds the reply's totalAmount of 50.0, so it is refused.
        amount.setText("60");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("退款金额不能大于订单金额", ShadowToast.getTextOfLatestToast());
        // None of the three inputs sent a refund request.
        assertNull(StubServer.last("appt/order/branch/refund"));
    }

    @Test
    public void reservingForAUserNeedsNameAndPhoneThenShowsTheResult() {
        Bundle b = new Bundle();
        // The doctor's work id is passed in under workDoctorId and is sent as doctorWorkId.
        b.putString("workDoctorId", "W1");
        Activity a = Screens.open(FG_ConformReserveOrder.class, b);
        assertTrue(Screens.texts(a).contains("刘医生"));

        // With name and phone still empty, the submit is refused with a toast and nothing is sent.
        Screens.click(a, "tv_submit");
        assertEquals("请输入预约人信息", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("appt/order/branch/submit"));

        ((EditText) Screens.view(a, "et_input_name")).setText("王五");
        ((EditText) Screens.view(a, "et_input_phone")).setText("13900000011");
        Screens.click(a, "tv_submit");
        String sent = StubServer.last("appt/order/branch/submit").params();
        assertTrue(sent, sent.contains("apptUserPhone=13900000011"));
        assertTrue(sent, sent.contains("doctorWorkId=W1"));
        // A successful submit opens the result screen.
        assertEquals(FG_ReserveForuserResult.class.getName(), Screens.nextScreen(a));
    }

    /**
     * Sets the detail reply for the given states, opens a fresh detail screen and returns its
     * bottom label.
     */
    private String dealFor(String states) {
        StubServer.answer("api/appt/order/branch/detail", detail(states));
        Activity a = Screens.open(FG_ReserveOrderDetaile.class, FG_ReserveOrderDetaile.createBundle("R1001"));
        return text(a, "tv_deal");
    }

    /**
     * Builds a successful detail reply: order R1001, appointment A0012, online payment, a total of
     * 50.0 and one use left. states is spliced in after a comma and before the closing brace, so
     * it must hold one or more comma-separated JSON fields with no leading or trailing comma.
     */
    private static String detail(String states) {
        return "{\"apiStatus\":0,\"orderId\":\"R1001\",\"apptNo\":\"A0012\",\"online\":1,\"totalAmount\":50.0,"
                + "\"timesAvailable\":1,\"timesLeftover\":1," + states + "}";
    }

    /**
     * Returns the text of the view with the given id; that view must be a TextView.
     */
    private static String text(Activity a, String id) {
        return ((TextView) Screens.view(a, id)).getText().toString();
    }

    @Test
    public void reserveOrdersArePagedOpenTheirDetailAndAreFiltered() {
        Activity a = Screens.open(FG_Reserveorders.class, null);
        // The order list is only loaded after pagesLoad, so reading it earlier would find no rows.
        pagesLoad();
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("全部"));
        assertTrue(texts, texts.contains("王五"));
        // Exactly two order items, with header and other non-order items not counted.
        assertEquals(2, orders(a));
        clickFirstOrder(a);
        assertEquals(FG_ReserveOrderDetaile.class.getName(), Screens.nextScreen(a));

        Screens.click(a, "ly_sx");
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.et_phone_number)).setText("13900000012");
        // Picks a status in the filter dialog alongside the phone number.
        filter.findViewById(R.id.tv_wsy).performClick();
        // Resetting StubServer here means the next last() sees only the request sent by applying
        // the filter, not the first load.
        StubServer.reset();
        filter.findViewById(R.id.bt_sx).performClick();
        Screens.settle();
        String sent = StubServer.last("appt/order/branch/orderList").params();
        assertTrue(sent, sent.contains("apptPhone=13900000012"));
        // Applying a filter restarts the list from page 1.
        assertTrue(sent, sent.contains("page=1"));
    }

    @Test
    public void reserveHistoryListsPastOrdersAndSearchesByKeyword() {
        Activity a = Screens.open(FG_ReserveOrdersHistory.class, null);
        pagesLoad();
        String sent = StubServer.last("appt/order/branch/orderList").params();
        // The history screen asks for dateType 2 on its first load.
        assertTrue(sent, sent.contains("dateType=2"));
        assertTrue(Screens.texts(a).contains("王五"));

        ((EditText) Screens.view(a, "et_search")).setText("赵六");
        // Reset again, so only the search request is read back.
        StubServer.reset();
        Screens.click(a, "tv_sx");
        // The keyword is sent percent-encoded, so the params are decoded before the Chinese text
        // can be matched.
        sent = decode(StubServer.last("appt/order/branch/orderList").params());
        assertTrue(sent, sent.contains("keyword=赵六"));
    }

    @Test
    public void scannedReservationIsUsedAndItsDetailOpens() {
        Activity a = Screens.open(FG_ScanReserveOrderResult.class, scanned("A0012"));
        // The scanned code is looked up by appointment number.
        assertTrue(StubServer.last("appt/order/branch/detailByApptNo").params().contains("apptNo=A0012"));
        assertEquals("预约号未使用（已支付）", text(a, "tv_scan_desc"));
        assertEquals("王五", text(a, "tv_yyr"));
        assertEquals("在线支付", text(a, "tv_zffs"));
        assertEquals("核销", text(a, "tv_deal"));

        Screens.click(a, "tv_deal");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Screens.settle();
        assertTrue(StubServer.last("appt/order/branch/orderUse").params().contains("apptNo=A0012"));
        // After the use, the screen opens the order's detail and finishes itself, so going back
        // does not return to the scan result.
        assertEquals(FG_ReserveOrderDetaile.class.getName(), Screens.nextScreen(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownReservationCodeShowsTheReasonAndScansAgain() {
        // The lookup fails, and its apiMessage is the text the screen shows.
        StubServer.answer("api/appt/order/branch/detailByApptNo", "{\"apiStatus\":1,\"apiMessage\":\"预约号不存在\"}");
        Activity a = Screens.open(FG_ScanReserveOrderResult.class, scanned("X9"));
        assertEquals("预约号不存在", text(a, "tv_scan_desc"));
        assertEquals("重新扫描", text(a, "tv_deal"));
        Screens.click(a, "tv_deal");
        // The bottom action becomes a rescan, which opens the scan screen.
        assertEquals(FG_Scan.class.getName(), Screens.nextScreen(a));
    }

    /** A tab page loads 100 ms after it is shown (a delayed post): lets that time pass. */
    private static void pagesLoad() {
        // Advances the main looper by 200 ms, twice the delay, so the delayed load runs before the
        // list is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Screens.settle();
    }

    /**
     * The scanned code travels under the key orderId, with fromType "scan" marking where the
     * screen was opened from.
     */
    private static Bundle scanned(String code) {
        Bundle b = new Bundle();
        b.putString("orderId", code);
        b.putString("fromType", "scan");
        return b;
    }

    /**
     * Counts only the items that are order beans; getCount and getItemAtPosition also cover header
     * and footer positions, which hold other objects.
     */
    private static int orders(Activity a) {
        ListView list = (ListView) Screens.view(a, "lv_my_order");
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) {
            n += list.getItemAtPosition(i) instanceof BN_ReserveOrderModleBody ? 1 : 0;
        }
        return n;
    }

    private static void clickFirstOrder(Activity a) {
        ListView list = (ListView) Screens.view(a, "lv_my_order");
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof BN_ReserveOrderModleBody) {
                // The child at index i is taken as the row for position i, which holds only while
                // the list shows its top; the position also doubles as the id.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // Reached only when the list holds no order item.
        throw new AssertionError("no order listed");
    }

    private static String decode(String s) {
        try {
            // Java always supports UTF-8, so this checked exception is not expected and is
            // rethrown unchecked.
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void reservingForAUserPicksADayThenABookableDoctor() {
        Activity a = Screens.open(FG_Reseryvation.class, null);
        // The group setting is requested when the screen opens.
        assertNotNull(StubServer.last("appt/group/setting"));
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Looks up today's day of the month among the enabled cells of the calendar.
        TextView today = dayCell((android.view.ViewGroup) Screens.view(a, "calendar"), String.valueOf(now.get(java.util.Calendar.DAY_OF_MONTH)));
        today.performClick();
        Screens.settle();
        String sent = StubServer.last("appt/doctor/doctorWorkService").params();
        // The doctor schedule request carries the tapped day as year-month-day, with month and day
        // zero-padded, built from the same Calendar.
        assertTrue(sent, sent.contains(String.format("workDate=%1$tY-%1$tm-%1$td", now)));

        Dialog doctors = ShadowDialog.getLatestDialog();
        String texts = Screens.texts(doctors.getWindow().getDecorView());
        assertTrue(texts, texts.contains("刘医生"));
        // The doctor dialog lists a fully booked entry as well as a bookable doctor.
        assertTrue(texts, texts.contains("约满"));
        // tv_deal in the dialog takes the bookable doctor and starts the confirm screen.
        doctors.findViewById(R.id.tv_deal).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_ConformReserveOrder.class.getName(), next.getStringExtra("fragmentName"));
        // The doctor's work id W1 reaches the confirm screen inside the fragmentArgs bundle.
        assertEquals("W1", next.getBundleExtra("fragmentArgs").getString("workDoctorId"));
    }

    /**
     * Scans the calendar row by row for an enabled cell with the given text; a disabled cell with
     * the same number is skipped, and no match fails the test. Every child of the calendar must be
     * a ViewGroup of TextViews.
     */
    private static TextView dayCell(android.view.ViewGroup calendar, String day) {
        for (int r = 0; r < calendar.getChildCount(); r++) {
            android.view.ViewGroup row = (android.view.ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (day.equals(cell.getText().toString()) && cell.isEnabled()) {
                    return cell;
                }
            }
        }
        throw new AssertionError("day " + day + " not offered");
    }

    @Test
    public void afterAFailedPreviewTheMapIconSaysThePlaceIsUnknown() {
        // The preview request fails, so the screen has no place to show on a map.
        StubServer.answer("api/appt/order/branch/readyForSubmitOrder", "{\"apiStatus\":1,\"apiMessage\":\"排班已取消\"}");
        Bundle b = new Bundle();
        b.putString("workDoctorId", "W1");
        Activity a = Screens.open(FG_ConformReserveOrder.class, b);
        // Tapping the map icon then reports that the location could not be got.
        Screens.click(a, "iv_ckdt");
        assertEquals("位置获取失败", ShadowToast.getTextOfLatestToast());
    }
}
