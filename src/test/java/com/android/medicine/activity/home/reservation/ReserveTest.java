package com.android.medicine.activity.home.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.Screens;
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
        assertEquals("130", ((TextView) Screens.view(a, "tv_ddje")).getText().toString());
        assertEquals("2", ((TextView) Screens.view(a, "tv_ddbs")).getText().toString());
        assertNotNull(StubServer.last("appt/order/branch/orderList"));
        Screens.click(a, "tv_dkyy");
        assertEquals(FG_Reseryvation.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void paidBookingIsUsedFromItsDetail() {
        Activity a = Screens.open(FG_ReserveOrderDetaile.class, FG_ReserveOrderDetaile.createBundle("R1001"));
        assertEquals("未使用", text(a, "tv_order_use_status"));
        assertEquals("核销", text(a, "tv_deal"));
        assertEquals("取消", text(a, "tv_cancel_reserve"));
        assertTrue(text(a, "tv_reserve_number").contains("A0012"));

        Screens.click(a, "tv_deal");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        Screens.settle();
        String sent = StubServer.last("appt/order/branch/orderUse").params();
        assertTrue(sent, sent.contains("apptNo=A0012"));
    }

    @Test
    public void bottomActionFollowsTheOrderState() {
        assertEquals("刷新", dealFor("\"payStatus\":2,\"apptStatus\":2,\"useStatus\":1,\"refundStatus\":1"));
        assertEquals("重试", dealFor("\"payStatus\":2,\"apptStatus\":2,\"useStatus\":1,\"refundStatus\":3"));
        assertEquals("收款", dealFor("\"payStatus\":1,\"apptStatus\":2,\"useStatus\":1,\"refundStatus\":0"));
        assertEquals("确认退款", dealFor("\"payStatus\":2,\"apptStatus\":1,\"useStatus\":5,\"refundStatus\":0"));
    }

    @Test
    public void refundAmountIsChecked() {
        StubServer.answer("api/appt/order/branch/detail", detail("\"payStatus\":2,\"apptStatus\":1,\"useStatus\":5,\"refundStatus\":0"));
        Activity a = Screens.open(FG_ReserveOrderDetaile.class, FG_ReserveOrderDetaile.createBundle("R1001"));
        Screens.click(a, "tv_deal");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) dialog.findViewById(R.id.et_refund_amount);

        amount.setText("");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("退款金额要大于0", ShadowToast.getTextOfLatestToast());
        amount.setText("5.");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入正确的交易金额！", ShadowToast.getTextOfLatestToast());
        amount.setText("60");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("退款金额不能大于订单金额", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("appt/order/branch/refund"));
    }

    @Test
    public void reservingForAUserNeedsNameAndPhoneThenShowsTheResult() {
        Bundle b = new Bundle();
        b.putString("workDoctorId", "W1");
        Activity a = Screens.open(FG_ConformReserveOrder.class, b);
        assertTrue(Screens.texts(a).contains("刘医生"));

        Screens.click(a, "tv_submit");
        assertEquals("请输入预约人信息", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("appt/order/branch/submit"));

        ((EditText) Screens.view(a, "et_input_name")).setText("王五");
        ((EditText) Screens.view(a, "et_input_phone")).setText("13900000011");
        Screens.click(a, "tv_submit");
        String sent = StubServer.last("appt/order/branch/submit").params();
        assertTrue(sent, sent.contains("apptUserPhone=13900000011"));
        assertTrue(sent, sent.contains("doctorWorkId=W1"));
        assertEquals(FG_ReserveForuserResult.class.getName(), Screens.nextScreen(a));
    }

    private String dealFor(String states) {
        StubServer.answer("api/appt/order/branch/detail", detail(states));
        Activity a = Screens.open(FG_ReserveOrderDetaile.class, FG_ReserveOrderDetaile.createBundle("R1001"));
        return text(a, "tv_deal");
    }

    private static String detail(String states) {
        return "{\"apiStatus\":0,\"orderId\":\"R1001\",\"apptNo\":\"A0012\",\"online\":1,\"totalAmount\":50.0,"
                + "\"timesAvailable\":1,\"timesLeftover\":1," + states + "}";
    }

    private static String text(Activity a, String id) {
        return ((TextView) Screens.view(a, id)).getText().toString();
    }
}
