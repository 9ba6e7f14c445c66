/*
 * Robolectric tests cover the employee's information screens. The detail page and the my-info page
 * load their data from StubServer, and tapping a row starts FG_softUserEdit or FG_MyInfoEdit with
 * the current value. The editor checks and PUTs a change, then posts the refresh event. The
 * pay-account verification screen wants a code before opening the editor. Failed loads, and
 * uploads answered after the screen is gone, must not crash. Each test checks the started Intent
 * through shadowOf and the latest toast, and the server is started and reset before each test and
 * reset after it.
 */
package com.android.medicine.activity.my.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicine.activity.my.myagency.softuse.FG_softUserEdit;
import com.android.uiUtils.AC_NoActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import server.StubServer;

/**
 * My information: the detail page shows the employee's data from the server; tapping a field opens
 * its editor with the current value; an empty value is refused, an edited one is sent under its own
 * name and the detail page is told to reload.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    @Before
    public void setUp() throws Exception {
        // Started as well as reset, since a helper below stops the server and the screens send
        // their requests as soon as they open.
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void detailShowsTheInfoAndATapOpensTheFieldEditor() {
        Activity detail = Screens.open(FG_DetailInfo.class, null);

        String texts = Screens.texts(detail);
        assertTrue(texts.contains("王小明"));
        assertTrue(texts.contains("12345678"));
        // A positive height shows the QQ row is laid out with a size, not just present in the
        // tree.
        assertTrue(Screens.view(detail, "rl_qq").getHeight() > 0);
        Screens.click(detail, "rl_qq");
        // The editor is an activity started with extras naming its fragment and title, so both are
        // read back from that Intent.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FG_softUserEdit.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("QQ", next.getStringExtra("title"));

        // the head picture offers 拍照 / 从相册选择, rows a finger can tap; 拍照 opens the cropping camera
        Screens.click(detail, "iv_head");
        // The latest dialog is the sheet opened by the head picture; its camera row must be both
        // labelled and sized before it is clicked.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View camera = sheet.findViewById(com.qw.qzforsaler.R.id.cameraLl);
        assertTrue(Screens.texts(camera).contains("拍照") && camera.getHeight() > 0);
        camera.performClick();
        assertEquals(com.android.img.FG_TakePhoto.class.getName(), Screens.nextScreen(detail));
    }

    /** Hears the texts posted on the event bus (EventBus calls public methods of public classes). */
    public static class Listener {
        /**
         * EventBus delivers an onEvent method on the posting thread, so the list is already filled
         * when the click returns if the post is made during that click.
         */
        final java.util.List<String> posted = new java.util.ArrayList<>();

        public void onEvent(String s) {
            posted.add(s);
        }
    }

    /**
     * Builds the host by hand rather than with Screens.open so the intent carries the title and
     * the INITINFO bundle as createAnotationIntent packs them; setup() then takes the activity
     * through create, start and resume.
     */
    private static Activity editor(String title, String initInfo) {
        Bundle b = new Bundle();
        b.putString(FG_DetailInfo.INITINFO, initInfo);
        Intent intent = AC_NoActionBar.createAnotationIntent(RuntimeEnvironment.getApplication(),
                FG_MyInfoEdit.class.getName(), title, b);
        Activity a = Robolectric.buildActivity(AC_NoActionBar.class, intent).setup().get();
        Screens.settle();
        return a;
    }

    @Test
    public void emptyValueIsRefused() {
        Activity a = editor("微信", "wxm_2016");
        ((EditText) Screens.view(a, "et_info")).setText("  ");
        // Reset so the assertion can only read a toast raised by this save.
        ShadowToast.reset();

        Screens.click(a, "btn_save");

        assertEquals("请输入微信", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("employee/updateEmployee"));
    }

    @Test
    public void editedValueIsSentUnderItsNameAndTheDetailReloads() {
        Listener listener = new Listener();
        // Registered before the editor opens so a post during save is heard, and unregistered in
        // finally so the default bus keeps no stale listener.
        EventBus.getDefault().register(listener);
        try {
            Activity a = editor("开户银行", "招商银行");
            assertEquals("招商银行", ((EditText) Screens.view(a, "et_info")).getText().toString());
            ((EditText) Screens.view(a, "et_info")).setText("工商银行");

            Screens.click(a, "btn_save");

            // The request must be a PUT naming the field bankName for the 开户银行 title, with the new
            // value matched after UTF-8 decoding.
            StubServer.Request sent = StubServer.last("215/employee/updateEmployee");
            assertNotNull(sent);
            assertEquals("PUT", sent.method);
            assertTrue(java.net.URLDecoder.decode(sent.params(), "UTF-8").contains("bankName=工商银行"));
            assertTrue(listener.posted.contains(FG_DetailInfo.REFRESH_MY_INFO));
            // The editor is expected to finish itself after a successful save.
            assertTrue(a.isFinishing());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
    @Test
    public void payAccountChangeIsVerifiedByCodeFirst() {
        Bundle b = new Bundle();
        // myInfo holds the masked account and initInfo the full one; only the full value may reach
        // the next editor.
        b.putString("myInfo", "wxm****@example.com");
        b.putString("initInfo", "wxm@example.com");
        b.putString("MOBILE", "13800138000");
        Activity a = Screens.open(FG_VerifyPay.class, b);
        assertTrue(Screens.texts(a).contains("13800138000"));

        ShadowToast.reset();
        // With no code typed, the tap must only toast and send nothing to validVerifyCode.
        Screens.click(a, "btn_verify_now");
        assertEquals(a.getString(com.qw.qzforsaler.R.string.prompt_valid_identifying_code), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("passport/code/validVerifyCode"));

        ((EditText) Screens.view(a, "et_verify_code")).setText("123456");
        Screens.click(a, "btn_verify_now");

        assertNotNull(StubServer.last("passport/code/validVerifyCode"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_MyInfoEdit.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("支付宝账号", next.getStringExtra("title"));
        assertEquals("wxm@example.com", next.getStringExtra("initInfo"));
    }

    @Test
    public void myInfoPageShowsTheDataMaskedAndOpensAFieldEditor() {
        Activity a = Screens.open(FG_MyInfo.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("王小明"));
        assertTrue(texts, texts.contains("招商银行"));
        // The full card number must not appear on this page, yet it is the value handed to the
        // editor below.
        assertTrue(texts, !texts.contains("6225880212345678"));

        Screens.click(a, "my_info_bank_card_no_Rl");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_MyInfoEdit.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("6225880212345678", next.getStringExtra("initInfo"));
    }

    @Test
    public void rowTapAfterAFailedLoadLeavesTheScreenUp() {
        // getInfo is answered with apiStatus 1 and a message, which the test expects as a toast,
        // with no editor started from a row tap.
        StubServer.answer("api/215/employee/getInfo", "{\"apiStatus\":1,\"apiMessage\":\"员工不存在\"}");
        Activity a = Screens.open(FG_MyInfo.class, null);
        Screens.click(a, "my_info_bank_card_no_Rl");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("员工不存在", ShadowToast.getTextOfLatestToast());
        // The detail page is opened while the same answer is in place, and its name row is
        // expected to start nothing either.
        Activity detail = Screens.open(FG_DetailInfo.class, null);
        Screens.click(detail, "rl_name");
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void payAccountTapWithoutTheStoreContactLeavesTheScreenUp() {
        // The withApprove answer carries no data, so the pay-account tap must start nothing and
        // leave the loaded name on screen.
        StubServer.answer("api/branch/info/withApprove", "{\"apiStatus\":1,\"apiMessage\":\"\"}");
        Activity detail = Screens.open(FG_DetailInfo.class, null);
        Screens.click(detail, "softuser_info_pay_no_Rl");
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(Screens.texts(detail).contains("王小明"));
    }

    /**
     * Picks a picture for the ID card's front, leaves the screen while it uploads (to a server that
     * is down, if asked), then lets the reply arrive.
     */
    private static void leaveWhileTheCardUploads(Class<?> screen, String picture, boolean serverDown) throws Exception {
        // The screen opens before the server is stopped, so its own load has already run against a
        // live server.
        android.support.v4.app.FragmentManager fm = ((android.support.v4.app.FragmentActivity) Screens.open(screen, null))
                .getSupportFragmentManager();
        android.support.v4.app.Fragment shown = fm.findFragmentById(com.qw.qzforsaler.R.id.fl_container);
        if (serverDown) {
            StubServer.stop();
        }
        try {
            // Request code 1 with a cropperPath extra hands the fragment a cropped picture to
            // upload; the fragment is removed at once so the reply comes after it is gone.
            shown.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("cropperPath", picture));
            fm.beginTransaction().remove(shown).commit();
            fm.executePendingTransactions();
            Screens.settle();
        } finally {
            // Restarted in finally whether or not it was stopped, so the next call and later tests
            // find it running.
            StubServer.start();
        }
    }

    @Test
    public void anUploadReplyAfterTheScreenIsLeftDoesNotCrash() throws Exception {
        // The same picture serves four runs: both screens, each once with a success reply lacking
        // the picture's address and once with the server down.
        String picture = Screens.picture("card.jpg");
        // a reply without the picture's address, then an upload that fails as the server is down
        StubServer.answer("api/upload/uploadFile", StubServer.BARE_SUCCESS);
        leaveWhileTheCardUploads(FG_MyInfo.class, picture, false);
        leaveWhileTheCardUploads(FG_MyInfo.class, picture, true);
        leaveWhileTheCardUploads(FG_DetailInfo.class, picture, false);
        leaveWhileTheCardUploads(FG_DetailInfo.class, picture, true);
        // At least one upload request must be recorded, which shows the uploads were really
        // attempted.
        assertNotNull(StubServer.last("api/upload/uploadFile"));
    }
}
