/*
 * Builds a PayContext on a bare activity for each channel and checks how the answer reaches the
 * user. For Alipay, the listener receives a result string and the pay id joined by the _#QZSP#_
 * marker. For WeChat, a dialog carrying the app's not-installed string is shown.
 */
package com.android.medicine.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.android.medicine.Screens;
import com.android.medicine.pay.alipay.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Paying an order: through Alipay the answer comes back to the listener with the pay id after the
 * marker, and (no pay service being reachable) it says unpaid; through WeChat, which is not on the
 * device, the user is told to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

    @Test
    public void alipayAnswerReachesTheListenerAsUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Single-element arrays let the anonymous listener hand its values back to the test. The
        // latch makes the test wait for an answer that may come from another thread.
        final String[] answer = new String[1];
        final PayType[] channel = new PayType[1];
        final CountDownLatch done = new CountDownLatch(1);
        PayContext payContext = new PayContext(activity, PayType.ALIPAY);
        payContext.setPayResultListener(new PayResultListener() {
            @Override
            public void payResult(String content, PayType type) {
                answer[0] = content;
                channel[0] = type;
                done.countDown();
            }
        });

        // Arguments: the signed order string, the trade number and the order id. The trade number
        // is what comes back after the marker.
        payContext.pay("partner=\"2088\"&out_trade_no=\"T20260001\"&total_fee=\"12.50\"", "T20260001", "O1");

        // The wait is bounded at 5 seconds, so a lost callback fails the test instead of hanging
        // it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(PayType.ALIPAY, channel[0]);
        // Splitting on the marker must give exactly two parts: the Alipay result first, then the
        // trade number T20260001.
        String[] parts = answer[0].split("_#QZSP#_");
        assertEquals(2, parts.length);
        assertEquals("T20260001", parts[1]);
        // The result part is parsed by PayResult, and its status must be 6001.
        assertEquals("6001", new PayResult(parts[0]).getResultStatus());
    }

    @Test
    public void weixinPayWithoutWeChatTellsTheUserToInstallIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayContext payContext = new PayContext(activity, PayType.WEIXIN);

        payContext.pay("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\","
                + "\"timestamp\":\"1\",\"packagevalue\":\"Sign=WXPay\",\"sign\":\"s\"}", "T20260002", "O2");
        // Running the main looper shows a dialog that pay may only have posted.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The dialog text is compared with the string resource itself, not a copied literal.
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(activity.getString(com.qw.qzforsaler.R.string.note_not_install_weixin)));
    }
}
