/*
 * Drives the wallet's account screens through Screens in Robolectric against StubServer, and
 * checks what each screen sends to the server and what it shows. Every test starts from the
 * preferences that setUp writes: a login token, certification and a pay password already set, the
 * declaration not yet read, a stored name and a phone number. Tests that need an uncertified user
 * overwrite authFlag before they open a screen. Requests are read back with sent and screen
 * changes with next. A choice made on a child screen opened from an intent's extras is then
 * checked on the parent screen's views.
 */
package com.android.medicine.activity.home.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.bean.wallet.BN_BankAccountManage;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The wallet's accounts and checks: withdrawing to a chosen account with the pay password and its
 * detail; a wrong pay password offers forgetting it; forgetting it (name and identity card, then a
 * new password twice); the identity certification; the declaration; an Alipay account and a bank
 * card added through the verification code; a card's detail and unbinding it.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountsTest {

    /**
     * The 18-character number that the forgotten-password test types as 16 characters and then
     * "2X". The expected idCard parameters are encrypted from it with type 5.
     */
    private static final String ID_CARD = "11010519491231002X";

    @Before
    public void setUp() throws Exception {
        // The reset comes before each test so that StubServer.last finds only this test's
        // requests, which the assertNull checks depend on.
        StubServer.start();
        StubServer.reset();
        // Uses commit rather than apply so the flags are stored before the screen under test reads
        // them. The stored name is the one the Alipay test expects prefilled, and the phone is the
        // number the verification code goes to.
        prefs().edit().putString("S_USER_TOKEN", "tk1").putBoolean("authFlag", true).putString("AUTHFLAGNAME", "张三")
                .putBoolean("payPwdFlag", true).putBoolean("readDisclaimerFlag", false)
                .putString("user_phone", "13800000000").commit();
    }

    @After
    public void tearDown() {
        // Resetting again keeps answers set with StubServer.answer in one test from reaching the
        // next test.
        StubServer.reset();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
    }

    /**
     * Fails the test when no request reached the path. Otherwise it returns the parameters
     * URL-decoded, so that non-ASCII names and the "=" and "&" separators can be matched with
     * contains. UTF-8 is always supported, so the catch is only there because the checked
     * exception must be handled.
     */
    private static String sent(String path) {
        StubServer.Request r = StubServer.last(path);
        assertTrue("nothing sent to " + path, r != null);
        try {
            return URLDecoder.decode(r.params(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each intent can be checked once. A
     * null intent fails through the short-circuit with the message "null" rather than throwing.
     * startsWith accepts any fragment name that begins with the class name.
     */
    private static Intent next(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getStringExtra("fragmentName").startsWith(screen.getName()));
        return next;
    }

    /** Types on the number pad (KeyBoardView) under this view. */
    private static void pad(View root, String keys) {
        // Each key of the pad is found by a tag that holds its one-character label, so letters
        // such as X are typed the same way as digits.
        View keyboard = root.findViewById(R.id.ll_keyboard);
        for (char c : keys.toCharArray()) {
            keyboard.findViewWithTag(String.valueOf(c)).performClick();
        }
        // Settles once after the last key, so whatever the final digit triggers, such as the
        // withdrawal request, has run before the caller checks it.
        Screens.settle();
    }

    private static void clickRow(Activity a, String listId, int row) {
        ListView list = (ListView) Screens.view(a, listId);
        // Positions count the list's header views first. For example, row 1 below one header is
        // position 2.
        int p = list.getHeaderViewsCount() + row;
        list.performItemClick(list.getChildAt(p), p, list.getItemIdAtPosition(p));
        Screens.settle();
    }

    /** Clicks the view showing this text under root. */
    private static boolean clickText(View root, String text) {
        // Searches depth-first and clicks only the first view whose whole text equals the given
        // text. It returns false when nothing matches, so callers assert the result.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            Screens.settle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void withdrawalToAChosenAccountIsSentWithThePayPasswordAndShowsItsDetail() {
        // The bundle carries the balance, the minimum amount and a flag. Before any choice, the
        // account shown comes from the server's default answer.
        Activity a = Screens.open(FG_WithDraw.class, FG_WithDraw.createBundle("268.50", "10.00", "Y"));
        assertEquals("招商银行（尾号6688）", ((TextView) Screens.view(a, "tv_wallet_pre_pay_value")).getText().toString());

        Screens.click(a, "ll_choose_bank");
        Activity banks = Screens.open(FG_ChooseBank.class, next(a, FG_ChooseBank.class).getExtras());
        // Choosing row 1 of the bank list replaces the account shown on the withdrawal screen, and
        // its id is expected as RA2 in the request.
        clickRow(banks, "lv_list", 1);
        assertEquals("138****0001", ((TextView) Screens.view(a, "tv_wallet_pre_pay_value")).getText().toString());

        ((EditText) Screens.view(a, "et_input_money")).setText("100");
        Screens.click(a, "bt_getbalance");
        // The withdraw button opens a dialog with the number pad, and the six digits are typed
        // into that dialog's window.
        Dialog sheet = ShadowDialog.getLatestDialog();
        pad(sheet.getWindow().getDecorView(), "123456");
        String asked = sent("h5/emp/balance/withdrawal");
        // The pay password goes out encrypted with type 4, so the expected value is computed with
        // the same call instead of being written out.
        assertTrue(asked, asked.contains("accountId=RA2") && asked.contains("amount=100") && asked.contains("payPwd=" + CredentialsAESCryptor.getPasswordByType(4, "123456")));

        Activity detail = Screens.open(FG_WithDrawDetail.class, next(a, FG_WithDrawDetail.class).getExtras());
        assertEquals("138****0001", ((TextView) Screens.view(detail, "tv_received_account")).getText().toString());
        assertEquals("100", ((TextView) Screens.view(detail, "tv_received_sum")).getText().toString());
    }

    @Test
    public void aWrongPayPasswordOffersToForgetIt() {
        // An apiStatus of 6 makes the withdrawal fail.
        StubServer.answer("h5/emp/balance/withdrawal", "{\"apiStatus\":6,\"apiMessage\":\"支付密码错误\"}");
        Activity a = Screens.open(FG_WithDraw.class, FG_WithDraw.createBundle("268.50", "10.00", "Y"));
        ((EditText) Screens.view(a, "et_input_money")).setText("20");
        Screens.click(a, "bt_getbalance");
        pad(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "111111");
        // After the pad, the latest dialog is the error dialog and no longer the pad.
        Dialog wrong = ShadowDialog.getLatestDialog();
        String texts = Screens.texts(wrong.getWindow().getDecorView());
        assertTrue(texts, texts.contains("支付密码错误，请重新输入"));
        assertTrue(clickText(wrong.getWindow().getDecorView(), "忘记密码"));
        next(a, FG_ForgetPayPassword.class);
    }

    @Test
    public void forgettingThePayPasswordChecksNameAndIdentityThenResetsIt() {
        Activity a = Screens.open(FG_ForgetPayPassword.class, null);
        // With no name, the next button only shows a toast.
        Screens.click(a, "btn_next");
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) Screens.view(a, "et_name")).setText("张三");
        // Tapping the identity field brings up the pad in the activity's own window.
        Screens.click(a, "tv_identify");
        // Sixteen characters are too few, so the format toast appears and checkRealName is never
        // sent.
        pad(a.getWindow().getDecorView(), "1101051949123100");
        Screens.click(a, "btn_next");
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("h5/mbr/branch/checkRealName"));

        // "2X" completes the 18 characters of ID_CARD.
        pad(a.getWindow().getDecorView(), "2X");
        Screens.click(a, "btn_next");
        String asked = sent("h5/mbr/branch/checkRealName");
        assertTrue(asked, asked.contains("name=张三")
                && asked.contains("idCard=" + CredentialsAESCryptor.getPasswordByType(5, ID_CARD)));

        Activity set = Screens.open(FG_SetPayPassword.class, next(a, FG_SetPayPassword.class).getExtras());
        // The same six digits are typed twice, as entry and confirmation. The reset request then
        // repeats the name and the card and adds the new password encrypted with type 4.
        pad(set.getWindow().getDecorView(), "246810");
        pad(set.getWindow().getDecorView(), "246810");
        asked = sent("h5/mbr/branch/resetPayPasswd");
        assertTrue(asked, asked.contains("name=张三")
                && asked.contains("idCard=" + CredentialsAESCryptor.getPasswordByType(5, ID_CARD))
                && asked.contains("newPayPasswd=" + CredentialsAESCryptor.getPasswordByType(4, "246810")));
    }

    @Test
    public void certificationSendsTheNameAndTheIdentityCard() {
        // The user starts uncertified, so that the flag being turned true after success can be
        // seen.
        prefs().edit().putBoolean("authFlag", false).commit();
        Activity a = Screens.open(FG_Certification.class, null);
        ((EditText) Screens.view(a, "et_name")).setText("李四");
        Screens.click(a, "tv_identify");
        // Seventeen characters keep the finish button unclickable, and the eighteenth enables it.
        pad(a.getWindow().getDecorView(), "31010119900307001");
        assertTrue(!Screens.view(a, "bt_finish").isClickable());
        pad(a.getWindow().getDecorView(), "9");
        assertTrue(Screens.view(a, "bt_finish").isClickable());
        Screens.click(a, "bt_finish");
        String asked = sent("h5/mbr/branch/employeeICAuthent");
        // icEncrypt must be present and not empty. "icEncrypt=&" would mean an empty value
        // followed by another parameter.
        assertTrue(asked, asked.contains("realName=李四") && asked.contains("icEncrypt=") && !asked.contains("icEncrypt=&"));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("authFlag", false));
    }

    @Test
    public void readingTheDeclarationOpensTheWallet() {
        Activity a = Screens.open(FG_Wallet_Declare.class, null);
        Screens.click(a, "bt_read_and_agree");
        assertTrue(StubServer.last("h5/mbr/branch/readDisclaimer") != null);
        // setUp stored this flag as false, so true here was written by the screen.
        assertTrue(prefs().getBoolean("readDisclaimerFlag", false));
        next(a, FG_Wallet.class);
    }

    @Test
    public void anUncertifiedUserMustTypeTheIdentityCardForAnAlipayAccount() {
        prefs().edit().putBoolean("authFlag", false).commit();
        Activity a = Screens.open(FG_AddAliPayAccount.class, null);
        ((EditText) Screens.view(a, "et_alipay_account_name")).setText("李四");
        Screens.click(a, "bt_next_step");
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlipayAccountIsAddedThroughTheVerificationCode() {
        Activity a = Screens.open(FG_AddAliPayAccount.class, null);
        // A certified user gets the stored name prefilled and no identity field.
        assertEquals("张三", ((EditText) Screens.view(a, "et_alipay_account_name")).getText().toString());
        assertFalse(Screens.view(a, "tv_identify").isShown());
        Screens.click(a, "bt_next_step");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) Screens.view(a, "et_alipay_phone")).setText("13900000009");
        Screens.click(a, "bt_next_step");

        Activity code = Screens.open(FG_VerifyCode.class, next(a, FG_VerifyCode.class).getExtras());
        // The code goes to the stored phone number, not to the typed account, and the screen shows
        // that number masked.
        assertTrue(sent("api/mbr/code/sendVerifyCode").contains("mobile=13800000000"));
        assertTrue(Screens.texts(code).contains("138****0000"));
        ((EditText) Screens.view(code, "et_input_code")).setText("6543");
        Screens.click(code, "bt_finish");
        assertTrue(sent("api/passport/code/validVerifyCode").contains("code=6543"));
        String asked = sent("h5/emp/balance/addReceiptAccount");
        // accountType 2 marks this account, and the bank card test expects 1. The encrypted
        // account number must not be empty.
        assertTrue(asked, asked.contains("accountType=2") && asked.contains("accountName=张三"));
        assertTrue(asked, asked.contains("accountNoEncrypt=") && !asked.contains("accountNoEncrypt=&"));
    }

    @Test
    public void aBankCardTakesTheChosenBankAndGoesOnToTheVerificationCode() {
        Activity a = Screens.open(FG_AddBankCard.class, null);
        Screens.click(a, "ll_deposit_bank");
        Activity banks = Screens.open(FG_DepositBank.class, next(a, FG_DepositBank.class).getExtras());
        // Row 4 of the deposit bank list is the bank whose code is expected as bankType.
        clickRow(banks, "lv_list", 4);
        assertEquals("招商银行", ((TextView) Screens.view(a, "tv_deposit_bank")).getText().toString());

        ((EditText) Screens.view(a, "et_card_number")).setText("6225880112345678");
        ((EditText) Screens.view(a, "et_phone")).setText("123");
        Screens.click(a, "bt_next_step");
        assertEquals(a.getString(R.string.shop_tel_correct), ShadowToast.getTextOfLatestToast());
        ((EditText) Screens.view(a, "et_phone")).setText("13900000009");
        Screens.click(a, "bt_next_step");
        Intent next = next(a, FG_VerifyCode.class);
        assertEquals("CMB", next.getStringExtra("bankType"));
        // The card number is passed under accountNoEncrypt exactly as typed.
        assertEquals("6225880112345678", next.getStringExtra("accountNoEncrypt"));
        assertEquals(1, next.getIntExtra("accountType", 0));
    }

    @Test
    public void aBankCardCanGoOnWhenTheCityAndTheBankAreChosenLast() {
        Activity a = Screens.open(FG_AddBankCard.class, null);
        ((EditText) Screens.view(a, "et_card_number")).setText("6225880112345678");
        ((EditText) Screens.view(a, "et_phone")).setText("13900000009");
        Screens.click(a, "ll_city");
        // The city is picked in two alert dialogs in turn. The settle after the first click lets
        // the second dialog appear before it is clicked.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.settle();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.settle();
        Screens.click(a, "ll_deposit_bank");
        // The bank is chosen after the text fields and the city, and that order must still leave
        // the button clickable.
        clickRow(Screens.open(FG_DepositBank.class, next(a, FG_DepositBank.class).getExtras()), "lv_list", 4);
        assertTrue(Screens.view(a, "bt_next_step").isClickable());
    }

    @Test
    public void aCardsDetailShowsTheBankAndUnbindsIt() {
        // The card is built locally, and the detail screen takes its title from the bank type and
        // its account text from accountNoShow.
        BN_BankAccountManage card = new BN_BankAccountManage();
        card.setId("RA1");
        card.setAccountType(1);
        card.setBankType("CMB");
        card.setAccountNoShow("**** **** **** 6688");
        Activity a = Screens.open(FG_BankCardDetail.class, FG_BankCardDetail.createBundle(card));
        assertEquals("招商银行", ((TextView) Screens.view(a, "tv_title")).getText().toString());
        assertEquals("**** **** **** 6688", ((TextView) Screens.view(a, "tv_account")).getText().toString());

        Screens.click(a, "bt_unbind");
        // The confirmation dialog must contain the unbind button. The request then carries the
        // card's id, RA1.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除绑定"));
        assertTrue(sent("h5/emp/balance/delReceiptAccount").contains("accountId=RA1"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }
}
