/*
 * Exercises store registration: step one takes the mobile and picture code, step two reads the SMS
 * code from an on-screen keypad, and step three takes a password that registers and then logs in.
 * It also covers the store confirmation reached after a quick registration, the full registration
 * form that follows it, and the protocol web page. The class runs with a 360 by 640 dp screen so
 * ScreensLayout.unseenControls can judge which controls would be visible on a phone. Screens are
 * chained by reading the started intent and reopening its FRAGMENT_ARGS bundle.
 */
package com.android.medicine.activity.loginAndRegist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Store registration: the three steps (mobile and picture code → the SMS code on the keypad → a
 * password that registers and logs in), the store confirmation after a quick registration and its
 * completion with account and password, and the protocol page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StoreRegistTest {

    /**
     * The stub is reset on both sides of each test, so last() only ever sees the current test's
     * requests.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static void type(Activity a, String id, String text) {
        ((EditText) Screens.view(a, id)).setText(text);
    }

    @Test
    public void stepOneNeedsTheMobileThenChecksThePictureCode() {
        Activity a = Screens.open(FG_StoreRegisterOne.class, null);
        // The toast shadow is cleared so the empty-mobile check cannot match a toast shown while
        // opening.
        ShadowToast.reset();
        Screens.click(a, "next_step");
        assertEquals(a.getString(R.string.please_input_mobile_phone), ShadowToast.getTextOfLatestToast());

        type(a, "phone_number", "13900000000");
        type(a, "verification_code", "ab12");
        // With a mobile and a picture code, next first asks whether the mobile exists. It then
        // asks for the SMS code with the picture code attached, and opens step two with the
        // mobile.
        Screens.click(a, "next_step");
        assertNotNull(StubServer.last("store/existsMobile"));
        StubServer.Request sent = StubServer.last("h5/mbr/code/sendCodeByImageVerify");
        assertNotNull(sent);
        assertTrue(sent.params().contains("ab12"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_StoreRegisterTwo.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("13900000000", next.getStringExtra("mobile"));
    }

    @Test
    public void stepTwoSendsTheCodeFromTheKeypadAndOpensStepThree() {
        // createBundle carries the mobile, which the screen must show as text.
        Activity a = Screens.open(FG_StoreRegisterTwo.class, FG_StoreRegisterTwo.createBundle("13900000000"));
        assertTrue(Screens.texts(a).contains("13900000000"));
        // The fourth key completes 5678, which is sent for checking at once, with no confirm
        // button involved.
        for (String key : new String[] {"tv_keyboard_five", "tv_keyboard_six", "tv_keyboard_seven", "tv_keyboard_eight"}) {
            Screens.click(a, key);
        }
        StubServer.Request sent = StubServer.last("h5/mbr/code/validVerifyCodeOnly4check");
        assertNotNull(sent);
        assertTrue(sent.params().contains("5678"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_StoreRegisterThree.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("13900000000", next.getStringExtra("mobile"));
    }

    @Test
    public void stepTwosKeysAllShowAndDeleteTakesBackADigit() {
        Activity a = Screens.open(FG_StoreRegisterTwo.class, FG_StoreRegisterTwo.createBundle("13900000000"));
        // An empty string from unseenControls means every control was found on screen.
        assertEquals("", ScreensLayout.unseenControls(a));
        // The keys 9, 8, delete, 7, 6, 5 give 9, then 98, then 9, then 97, 976 and 9765. So the
        // delete takes back the 8 and the code sent is 9765.
        for (String key : new String[] {"tv_keyboard_nine", "tv_keyboard_eight", "iv_keyboard_del", "tv_keyboard_seven", "tv_keyboard_six", "tv_keyboard_five"}) {
            Screens.click(a, key);
        }
        assertTrue(StubServer.last("h5/mbr/code/validVerifyCodeOnly4check").params().contains("9765"));
    }

    @Test
    public void stepThreeRefusesAShortPasswordThenRegisters() {
        Bundle b = FG_StoreRegisterThree.createBundle("13900000000", "5678");
        Activity a = Screens.open(FG_StoreRegisterThree.class, b);
        // A three-character password is refused with the rule toast, and no register request is
        // sent.
        type(a, "password", "abc");
        ShadowToast.reset();
        Screens.click(a, "register_login");
        assertEquals("密码输入不符合规范，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("passport/branch/register"));

        // An eight-character mix of letters and digits passes. Registration sends the mobile and
        // is followed by a login request.
        type(a, "password", "abc12345");
        Screens.click(a, "register_login");
        assertTrue(StubServer.last("passport/branch/register").params().contains("13900000000"));
        assertNotNull(StubServer.last("login/byAll"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stepThreesEyeIsSeenOnAPhoneAndShowsThePassword() {
        Activity a = Screens.open(FG_StoreRegisterThree.class, FG_StoreRegisterThree.createBundle("13900000000", "5678"));
        String unseen = ScreensLayout.unseenControls(a);
        // The unseen list is given as the failure message, so a failing run shows which controls
        // were off screen.
        assertFalse(unseen, unseen.contains("display_password"));
        Screens.click(a, "display_password");
        // After the eye is clicked, the field uses HideReturnsTransformationMethod, which shows
        // the typed characters.
        assertTrue(((EditText) Screens.view(a, "password")).getTransformationMethod()
                instanceof android.text.method.HideReturnsTransformationMethod);
    }

    @Test
    public void confirmedStoreLeadsToTheRegistrationWhichChecksTheEntries() {
        // The group id is written to the default preference file before the confirmation opens.
        // That id is the value the later store/register request must carry.
        new Utils_SharedPreferences(RuntimeEnvironment.getApplication()).put("S_BRANCH_GROUP_ID", "g2001");
        Activity confirm = Screens.open(FG_ConfirmStoreInfo.class, null);
        assertTrue(Screens.texts(confirm).contains("全维大药房南京路店"));
        Screens.click(confirm, "btn_info_right");
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(FG_CompleteRegist.class.getName(), next.getStringExtra("fragmentName"));
        // The store's latitude is handed on as a string extra for the completion form.
        assertEquals("31.235", next.getStringExtra("S_BRANCH_GROUP_LAT"));

        Activity a = Screens.open(FG_CompleteRegist.class, next.getBundleExtra(com.android.uiUtils.AC_ContainFGBase.FRAGMENT_ARGS));
        type(a, "cet_mobile", "13900000000");
        type(a, "cet_verify_code", "1234");
        type(a, "cet_account", "qwstore01");
        type(a, "cet_password", "abc12345");
        // The confirmation differs from the password in its last character, so the
        // different-password toast appears and nothing is sent.
        type(a, "cet_confirm_password", "abc12346");
        ShadowToast.reset();
        Screens.click(a, "btn_submit");
        assertEquals(a.getString(R.string.prompt_different_password), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("store/register"));

        type(a, "cet_confirm_password", "abc12345");
        Screens.click(a, "btn_submit");
        StubServer.Request sent = StubServer.last("store/register");
        assertNotNull(sent);
        // The request must carry both the chosen account name and the group id kept before the
        // confirmation. A login follows the registration.
        assertTrue(sent.params().contains("qwstore01"));
        assertTrue(sent.params().contains("g2001"));
        assertNotNull(StubServer.last("login/byAll"));
    }

    @Test
    public void protocolPageLoadsTheFreeRegistrationProtocol() {
        Activity register = Screens.open(FG_StoreRegisterOne.class, null);
        // The protocol link on step one opens FG_Protocol through the container, and its arguments
        // are then reused to open the page directly.
        Screens.click(register, "service_tv");
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(FG_Protocol.class.getName(), next.getStringExtra("fragmentName"));

        Activity a = Screens.open(FG_Protocol.class, next.getBundleExtra(com.android.uiUtils.AC_ContainFGBase.FRAGMENT_ARGS));
        String url = shadowOf((android.webkit.WebView) Screens.view(a, "wv_protocol")).getLastLoadedUrl();
        // Only the end of the loaded URL is compared with the protocol resource, so any base
        // address before it is allowed.
        assertTrue(url, url.endsWith(a.getString(R.string.url_free_regist_protocol)));
    }
}
