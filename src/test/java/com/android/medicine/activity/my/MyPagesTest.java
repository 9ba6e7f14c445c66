/*
 * Covers the "my" area: the main screen's tab with employee data, sign-in and row navigation; the
 * about page's update check; the agency map's returned point; and adding a clerk. Each test sets
 * up what it needs, such as preferences, canned StubServer answers or qz.location system
 * properties. It then drives views by id and checks texts, recorded requests and started screens.
 * tearDown resets the stub and clears both location properties, so no test's setup carries into
 * the next.
 */
package com.android.medicine.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.home.wallet.FG_Wallet_Declare;
import com.android.medicine.activity.my.drugpurchasemessage.FG_PurchaseMessage;
import com.android.medicine.activity.my.integral.FG_MyIntegral;
import com.android.medicine.activity.my.myVerifyHistory.FG_MyVerifyHistory;
import com.android.medicine.activity.my.mydrugcollection.FG_MyDrugsCollection;
import com.android.medicine.activity.my.myrank.FG_Rank;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicine.activity.my.myagency.shopinfo.FG_AddShopInfo;
import com.android.medicine.activity.my.myinfo.FG_DetailInfo;
import com.android.medicine.upgrade.UpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The main screen's 我的 tab shows the employee's score and balance, signs in and opens its rows; "about this software" checks
 * for an update off the main page; the agency's map gives back the chosen point; a clerk needs a
 * name before being added.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void tearDown() {
        StubServer.reset();
        // The map test sets these two properties, and they are cleared here so that later tests
        // start without them.
        System.clearProperty("qz.location");
        System.clearProperty("qz.location.address");
    }

    @Test
    public void myTabShowsTheEmployeeSignsInAndOpensItsRows() throws Exception {
        // an approved store, logged in: the main screen's 我的 tab asks for the employee's data
        Utils_SharedPreferences sp = new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo");
        sp.put("S_USER_IS_LOGIN", true);
        // A logged-in flag plus approveStatus 3 are written before AC_Main is built, and the tab's
        // content is checked on that basis.
        sp.put("approveStatus", 3);
        // The poster is unstuck before the main activity is built and the tab is opened.
        Screens.unstickMainThreadPoster();
        Activity a = Robolectric.buildActivity(AC_Main.class).setup().get();
        Screens.settle();
        Screens.click(a, "tab_05");
        String texts = Screens.texts(a);
        // The texts are given as the failure message, so a miss shows everything the tab
        // displayed.
        assertTrue(texts, texts.contains("王小明") && texts.contains("120") && texts.contains("¥35.50") && texts.contains("二级"));
        assertTrue(!Screens.view(a, "ll_set_h5").isShown());

        // Both answers are installed before the click: the sign reply, and an employee record
        // marked as signed. Once the sign-in request is sent, the sign-in view is expected to be
        // disabled.
        StubServer.answer("h5/branch/emp/sign", "{\"apiStatus\":0,\"apiMessage\":\"\",\"rewardScore\":5}");
        // once signed, the employee's data says so and carries the reward
        StubServer.answer("h5/mbr/branch/queryEmployees", "{\"apiStatus\":0,\"apiMessage\":\"\",\"name\":\"王小明\","
                + "\"mobile\":\"13800138000\",\"score\":125,\"balance\":\"35.50\",\"lvl\":3,\"sign\":true}");
        Screens.click(a, "iv_registration");
        assertNotNull(StubServer.last("h5/branch/emp/sign"));
        assertTrue(!Screens.view(a, "iv_registration").isEnabled());

        // each row is shown where a finger can reach it and opens its screen
        String[][] rows = {{"rl_info", FG_DetailInfo.class.getName()}, {"tv_rank", FG_Rank.class.getName()},
                {"ll_integral", FG_MyIntegral.class.getName()}, {"ll_wallet", FG_Wallet_Declare.class.getName()},
                {"ll_my_purchase_message", FG_PurchaseMessage.class.getName()}, {"ll_my_collection", FG_MyDrugsCollection.class.getName()},
                {"ll_verify_history", FG_MyVerifyHistory.class.getName()}, {"ll_feedback", FG_FeedBack.class.getName()},
                {"ll_guide", FG_WebviewPage.class.getName()}, {"ll_set", FG_Setting.class.getName()}};
        // Each row must be shown with a non-zero height before it is clicked. The row id is the
        // failure message, so a wrong screen names the row that opened it.
        for (String[] row : rows) {
            android.view.View v = Screens.view(a, row[0]);
            assertTrue(row[0], v.isShown() && v.getHeight() > 0);
            Screens.click(a, row[0]);
            assertEquals(row[0], row[1], Screens.nextScreen(a));
        }
        // the hotline offers the service number to call
        Screens.click(a, "ll_hotline");
        // The number is searched in the text of the latest dialog's decor view, not in the
        // activity.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("0000-12345678"));
    }

    @Test
    public void aboutChecksForAnUpdate() {
        // UpdateManager is a singleton, so a notice dialog from an earlier test may still be
        // showing. It is dismissed first so the checks below see only this test's dialogs.
        UpdateManager manager = UpdateManager.getUpdateManager();
        if (manager.mNoticeDialog != null && manager.mNoticeDialog.isShowing()) {
            manager.mNoticeDialog.dismiss();
        }
        Activity a = Screens.open(FG_About.class, null);
        ShadowToast.reset();
        Screens.click(a, "ll_check_update");
        // Without a canned version answer, the check reports that the app is already up to date.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        StubServer.answer("api/system/version", "{\"apiStatus\":0,\"apiMessage\":\"\",\"version\":\"4.2.0\","
                + "\"note\":\"新功能\",\"downloadUrl\":\"download/qz.apk\",\"compel\":false,\"size\":\"12M\"}");
        // The dialog shadow is cleared so getLatestDialog returns the one raised by this click.
        ShadowDialog.reset();
        Screens.click(a, "ll_check_update");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());

        Screens.click(a, "ll_service_inc");
        assertEquals(FG_ServiceInc.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void agencyMapGivesBackTheChosenPoint() {
        // Both location properties are set before the activity is built. The district from the
        // address string must then appear on screen after settling.
        System.setProperty("qz.location", "31.235,121.48");
        System.setProperty("qz.location.address", "上海市,上海市,黄浦区,021,南京东路100号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AC_AgencyLocation.class);
        intent.putExtra("latitude", 31.235);
        intent.putExtra("longitude", 121.48);
        intent.putExtra("agencyName", "全维大药房");
        Activity a = Robolectric.buildActivity(AC_AgencyLocation.class, intent).setup().get();
        Screens.settle();
        assertTrue(Screens.texts(a).contains("黄浦区"));

        Screens.click(a, "custom_text");

        // Clicking the confirm text ends the screen with RESULT_OK, and the new latitude and
        // longitude come back as string extras.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertNotNull(result.getStringExtra("newLatitude"));
        assertNotNull(result.getStringExtra("newLongitude"));
    }

    @Test
    public void clerkNeedsANameBeforeBeingAdded() throws Exception {
        Activity a = Screens.open(FG_AddShopInfo.class, new Bundle());
        ((EditText) Screens.view(a, "cet_user_cellphone")).setText("13600136000");
        ShadowToast.reset();
        // A mobile without a name is refused with the name toast, and nothing is posted to
        // api/employee.
        Screens.click(a, "btn_complete_bak");
        assertEquals("请输入店员姓名", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("api/employee"));

        ((EditText) Screens.view(a, "cet_referrer_name")).setText("赵小芳");
        Screens.click(a, "btn_complete_bak");
        StubServer.Request sent = StubServer.last("api/employee");
        assertNotNull(sent);
        assertEquals("POST", sent.method);
        // The parameters are URL-decoded before the check, so the name is compared as plain text
        // rather than in its encoded form.
        assertTrue(java.net.URLDecoder.decode(sent.params(), "UTF-8").contains("赵小芳"));
    }
}
