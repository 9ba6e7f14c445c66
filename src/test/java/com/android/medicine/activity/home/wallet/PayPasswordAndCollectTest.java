/*
 * Checks the wallet screens against StubServer: setting the pay password on the number pad, typing
 * an amount on FG_Sk, the pay password and bank account menus, and FG_Sk_Result's payment
 * outcomes. setUp stores a token and payPwdFlag false in "qzspInfo". Several tests change
 * preferences such as authFlag or payPwdFlag and then open or reopen a screen, which shows that
 * screen reads them when it opens. The result tests share the bundle from collection() and choose
 * the outcome by setting stub answers before opening.
 */
package com.android.medicine.activity.home.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.FG_Scan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The pay password typed twice on the number pad (a mismatch starts over; a match is sent and
 * remembered), and collecting money: the amount typed on the keys, checked, handed to the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordAndCollectTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // payPwdFlag starts false, so tests begin with no pay password set, and the password test
        // can show it becoming true.
        prefs().edit().putString("S_USER_TOKEN", "tk1").putBoolean("payPwdFlag", false).commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
    }

    private static void pad(Activity a, String digits) {
        // Each pad key is found by a tag equal to its digit, so the string "123456" taps six keys
        // in order.
        View keyboard = Screens.view(a, "ll_keyboard");
        for (char c : digits.toCharArray()) {
            keyboard.findViewWithTag(String.valueOf(c)).performClick();
        }
        Screens.settle();
    }

    private static String text(Activity a, String id) {
        return ((TextView) Screens.view(a, id)).getText().toString();
    }

    @Test
    public void payPasswordIsAskedTwiceAndAMatchIsSentAndRemembered() {
        // The screen first asks for a 6-digit password in tv_msg.
        Activity a = Screens.open(FG_SetPayPassword.class, FG_SetPayPassword.createBundle(1));
        assertEquals("请设置6位数字支付密码", text(a, "tv_msg"));
        pad(a, "123456");
        assertEquals("请再次输入以确认", text(a, "tv_msg"));
        // After six digits the prompt changes to the confirm text and the password boxes are
        // cleared for the second entry.
        assertEquals("", text(a, "pay_box1"));

        pad(a, "654321");
        assertEquals(View.VISIBLE, Screens.view(a, "tv_wrong_password").getVisibility());
        assertEquals("请设置6位数字支付密码", text(a, "tv_msg"));
        // A second entry of 654321 does not match 123456: the error label shows, the prompt
        // returns to the first step and nothing is sent.
        assertNull(StubServer.last("h5/mbr/branch/setPayPasswd"));

        pad(a, "123456");
        // After the mismatch both entries start over; two matching entries send payPasswd and
        // store payPwdFlag as true.
        pad(a, "123456");
        assertTrue(StubServer.last("h5/mbr/branch/setPayPasswd").params().contains("payPasswd="));
        assertTrue(prefs().getBoolean("payPwdFlag", false));
    }

    @Test
    public void collectedAmountIsTypedOnTheKeysAndHandedToTheScanner() {
        Activity a = Screens.open(FG_Sk.class, null);
        Screens.click(a, "ll_sure");
        // With no keys typed the amount is zero, which is refused.
        assertEquals("交易金额要大于0", ShadowToast.getTextOfLatestToast());

        for (String key : new String[] {"tv_one", "tv_two", "tv_spot"}) {
            Screens.click(a, key);
        }
        // The keys 1, 2 and the point give "12.", which is refused as incomplete.
        Screens.click(a, "ll_sure");
        assertEquals("请输入正确的交易金额！", ShadowToast.getTextOfLatestToast());

        for (String key : new String[] {"tv_five", "tv_zero", "tv_nine"}) {
            Screens.click(a, key);
        }
        // 5 then 0 give "12.50"; the 9 is dropped because two decimals are already typed.
        assertEquals("12.50", text(a, "tv_money"));
        Screens.click(a, "ll_sure");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_Scan.class.getName()));
        assertEquals("sk", next.getStringExtra("from"));
        // The scanner receives "sk" as its origin and the amount exactly as displayed, "12.50".
        assertEquals("12.50", next.getStringExtra("money"));
    }

    @Test
    public void amountKeysRefuseALeadingPointALeadingZeroAndASecondPoint() {
        Activity a = Screens.open(FG_Sk.class, null);
        // In this sequence the leading point is dropped, 0 is kept, the 5 after a lone zero is
        // dropped, and the point gives "0.". The next 5 gives "0.5", and the last point is dropped
        // as a second point.
        for (String key : new String[] {"tv_spot", "tv_zero", "tv_five", "tv_spot", "tv_five", "tv_spot"}) {
            Screens.click(a, key);
        }
        assertEquals("0.5", text(a, "tv_money"));
        Screens.click(a, "ly_delete");
        // Two deletes remove the 5 and then the point, leaving "0".
        Screens.click(a, "ly_delete");
        assertEquals("0", text(a, "tv_money"));
    }

    @Test
    public void bankAccountsHideTheAddEntryOfAKindPresentAndOpenACard() {
        // The answer holds one account of accountType 1, ending in 6688; with it the add bank card
        // row is hidden and the Alipay row stays.
        StubServer.answer("h5/emp/balance/queryReceiptAccount", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":["
                + "{\"id\":\"RA1\",\"accountType\":1,\"bankType\":\"CMB\",\"accountNoShow\":\"**** **** **** 6688\"}]}");
        Activity a = Screens.open(FG_BankAccountManage.class, null);
        assertTrue(Screens.texts(a), Screens.texts(a).contains("6688"));
        assertEquals(View.GONE, Screens.view(a, "ll_add_bank_card").getVisibility());
        Screens.click(a, "ll_add_alipay_account");
        assertTrue(Screens.nextScreen(a).startsWith(FG_AddAliPayAccount.class.getName()));

        android.widget.ListView list = (android.widget.ListView) Screens.view(a, "lv_list");
        int first = list.getHeaderViewsCount();
        // The first account row after the headers opens FG_BankCardDetail.
        list.performItemClick(list.getChildAt(first), first, first);
        assertTrue(Screens.nextScreen(a).startsWith(FG_BankCardDetail.class.getName()));
    }

    @Test
    public void payPasswordManageOffersSettingOrChangingAndForgetting() {
        // authFlag true with payPwdFlag false from setUp shows only the set entry, and it opens
        // FG_SetPayPassword.
        prefs().edit().putBoolean("authFlag", true).commit();
        Activity a = Screens.open(FG_PayPasswordManage.class, null);
        assertEquals(View.GONE, Screens.view(a, "ll_modify_pay_password").getVisibility());
        Screens.click(a, "ll_set_pay_password");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_SetPayPassword.class.getName()));

        prefs().edit().putBoolean("payPwdFlag", true).commit();
        // The screen is opened again because the flag change only shows on a fresh open; now
        // modify and forget are shown and set is hidden.
        a = Screens.open(FG_PayPasswordManage.class, null);
        assertEquals(View.GONE, Screens.view(a, "ll_set_pay_password").getVisibility());
        Screens.click(a, "ll_modify_pay_password");
        next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_SetPayPassword.class.getName()));
        Screens.click(a, "ll_forget_pay_password");
        assertTrue(Screens.nextScreen(a).startsWith(FG_ForgetPayPassword.class.getName()));
    }

    @Test
    public void collectionResultShowsAPaidAmountOrAFailure() {
        android.os.Bundle b = collection();
        // A failure answer for micropay, set before opening, makes the result screen show the
        // failure layout without a countdown.
        StubServer.answer("h5/pay/micropay", "{\"apiStatus\":1,\"apiMessage\":\"付款码已失效\"}");
        Activity a = Screens.open(FG_Sk_Result.class, b);
        String sent = StubServer.last("h5/pay/micropay").params();
        // The request carries the amount and the pay code from collection().
        assertTrue(sent, sent.contains("orderAmount=12.50") && sent.contains("authCode=134567890123456789"));
        assertEquals(View.VISIBLE, Screens.view(a, "ly_pay_faliuar").getVisibility());
        assertEquals(View.GONE, Screens.view(a, "ly_countdown").getVisibility());

        // BARE_SUCCESS shows the success layout with the formatted amount, and the retry button is
        // not shown.
        StubServer.answer("h5/pay/micropay", StubServer.BARE_SUCCESS);
        a = Screens.open(FG_Sk_Result.class, b);
        assertEquals(View.VISIBLE, Screens.view(a, "ly_pay_success").getVisibility());
        assertEquals("交易金额，￥12.50元（人民币）", text(a, "tv_money"));
        assertFalse(Screens.view(a, "tv_cxzf").isShown());
    }

    @Test
    public void whileCountingDownOnlyTheCountdownIsShown() {
        // With no micropay answer set, the screen stays on its countdown and hides the buttons and
        // the amount.
        android.os.Bundle b = collection();
        Activity a = Screens.open(FG_Sk_Result.class, b);
        assertTrue(Screens.view(a, "countDownView").isShown());
        for (String id : new String[] {"tv_cxzf", "tv_cancle", "tv_money"}) {
            assertFalse(id, Screens.view(a, id).isShown());
        }
    }

    @Test
    public void anAlipayCollectionStillOpenWhenTimeRunsOutIsCancelledWithAlipay() {
        android.os.Bundle b = collection();
        // "ZFB" switches the screen to the Alipay endpoints, and each is given an answer here
        // before opening.
        b.putString("type", "ZFB");
        StubServer.answer("h5/pay/micropay2Alipay", "{\"apiStatus\":0,\"apiMessage\":\"\",\"payStatus\":0}");
        StubServer.answer("h5/pay/queryPayStatus2Alipay", "{\"apiStatus\":0,\"apiMessage\":\"\",\"payStatus\":1}");
        Activity a = Screens.open(FG_Sk_Result.class, b);
        // Idling 60 seconds of main-looper time runs the countdown and its status polls to the
        // end.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        Screens.settle();
        assertEquals(View.VISIBLE, Screens.view(a, "ly_pay_faliuar").getVisibility());
        // When time runs out the screen shows failure and calls cancelOrder2Alipay, not
        // reversepay.
        assertTrue(StubServer.last("h5/pay/cancelOrder2Alipay") != null && StubServer.last("h5/pay/reversepay") == null);
    }

    /** A WeChat collection of 12.50 with the customer's pay code, as FG_Sk hands it to FG_Sk_Result. */
    private static android.os.Bundle collection() {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("code", "134567890123456789");
        b.putString("money", "12.50");
        b.putString("type", "WX");
        return b;
    }
}
