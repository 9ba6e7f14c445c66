/*
 * Checks the wallet's entry screens in Robolectric against StubServer. The tests cover the balance
 * and which screen the withdraw button opens for each pair of certification and pay-password
 * flags. They also cover the amount limits on the withdrawal screen, the add-card and bank-list
 * screens, and the records of the balance. Only login writes preferences here, and each test calls
 * it before opening a screen.
 */
package com.android.medicine.activity.home.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The wallet: the balance from the server; withdrawing asks first for the identity certification,
 * then for a pay password, and only then opens the withdrawal, which keeps the amount between the
 * minimum and the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * Uses commit so the flags are stored before Screens.open reads them. A second call in the
     * same test overwrites both flags.
     */
    private void login(boolean auth, boolean payPwd) {
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").putBoolean("authFlag", auth).putBoolean("payPwdFlag", payPwd).commit();
    }

    private static String screen(Activity a) {
        String name = Screens.nextScreen(a);
        // Removes one trailing "_" from the next screen's name so it can equal the class name, for
        // example "X_" becomes "X". A null name is returned unchanged, so assertEquals fails with
        // a message.
        return name != null && name.endsWith("_") ? name.substring(0, name.length() - 1) : name;
    }

    @Test
    public void balanceIsShownAndWithdrawingOpensTheWithdrawal() {
        login(true, true);
        Activity a = Screens.open(FG_Wallet.class, null);
        assertTrue(Screens.texts(a), Screens.texts(a).contains("268.50"));
        // A positive height shows that the row holding the chosen account has been laid out.
        assertTrue(Screens.view(a, "ll_wallet_pre_pay").getHeight() > 0);
        Screens.click(a, "bt_get_all_balance");
        assertEquals(FG_WithDraw.class.getName(), screen(a));
    }

    @Test
    public void withdrawingWithoutCertificationOrPayPasswordOpensThoseFirst() {
        login(false, false);
        Activity a = Screens.open(FG_Wallet.class, null);
        Screens.click(a, "bt_get_all_balance");
        // With both flags false, certification comes first even though the pay password is also
        // missing.
        assertEquals(FG_Certification.class.getName(), screen(a));

        login(true, false);
        a = Screens.open(FG_Wallet.class, null);
        Screens.click(a, "bt_get_all_balance");
        // Once certified but with no pay password, the button opens the pay-password screen.
        assertEquals(FG_SetPayPassword.class.getName(), screen(a));
    }

    @Test
    public void withdrawalAmountMustLieBetweenTheMinimumAndTheBalance() {
        login(true, true);
        // The balance is 268.50 and the minimum is 10.00, and the toasts below quote these two
        // values.
        Activity a = Screens.open(FG_WithDraw.class, FG_WithDraw.createBundle("268.50", "10.00", "Y"));
        EditText amount = (EditText) Screens.view(a, "et_input_money");
        // the account has come, but with no amount the button cannot be tapped
        assertFalse(Screens.view(a, "bt_getbalance").isClickable());

        // 5 lies below the minimum of 10.00, and 300 further down lies above the balance of
        // 268.50.
        amount.setText("5");
        Screens.click(a, "bt_getbalance");
        assertEquals("每次提现的金额不能少于10.00元", ShadowToast.getTextOfLatestToast());

        amount.setText("300");
        Screens.click(a, "bt_getbalance");
        assertEquals("本次最多提现268.50元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoneDecimalPointIsRefused() {
        login(true, true);
        Activity a = Screens.open(FG_WithDraw.class, FG_WithDraw.createBundle("268.50", "10.00", "Y"));
        ((EditText) Screens.view(a, "et_input_money")).setText(".");
        Screens.click(a, "bt_getbalance");
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingACardWithoutTheBankSaysSoAndTheBanksComeFromTheServer() {
        login(true, true);
        Activity a = Screens.open(FG_AddBankCard.class, null);
        Screens.click(a, "bt_next_step");
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());

        // Opening the list sends queryBankList, and the names shown come from that answer.
        Activity banks = Screens.open(FG_DepositBank.class, FG_DepositBank.createBundle(""));
        assertTrue(StubServer.last("h5/emp/balance/queryBankList") != null);
        String texts = Screens.texts(banks);
        assertTrue(texts, texts.contains("工商银行"));
        assertTrue(texts, texts.contains("招商银行"));
    }

    @Test
    public void detailListsTheRecordsOfTheBalance() {
        login(true, true);
        Activity wallet = Screens.open(FG_Wallet.class, null);
        Screens.click(wallet, "custom_text");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(wallet).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_Wallet_Detail.class.getName()));

        Activity a = Screens.open(FG_Wallet_Detail.class, next.getExtras());
        // Only checks that a "1" appears somewhere in the parameters.
        assertTrue(StubServer.last("h5/emp/balance/queryEnableBalances").params().contains("1"));
        String texts = Screens.texts(a);
        // Records keep their signs: income shows with "+" and a withdrawal with "-".
        assertTrue(texts, texts.contains("收款") && texts.contains("+3.50") && texts.contains("2026-12-11 09:30"));
        assertTrue(texts, texts.contains("提现") && texts.contains("-100.00"));
    }
}
