package com.android.medicine.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.android.medicine.Screens;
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
 * The "my" page shows the employee's score and balance and signs in; "about this software" checks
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
        System.clearProperty("qz.location");
        System.clearProperty("qz.location.address");
    }

    @Test
    public void myPageShowsTheEmployeeAndSignsIn() {
        // an approved store: the page asks for the employee's data
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putInt("approveStatus", 3).commit();
        Activity a = Screens.open(FG_AboutMe.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts.contains("王小明"));
        assertTrue(texts.contains("120"));
        assertTrue(texts.contains("¥35.50"));

        StubServer.answer("h5/branch/emp/sign", "{\"apiStatus\":0,\"apiMessage\":\"\",\"rewardScore\":5}");
        // once signed, the employee's data says so and carries the reward
        StubServer.answer("h5/mbr/branch/queryEmployees", "{\"apiStatus\":0,\"apiMessage\":\"\",\"name\":\"王小明\","
                + "\"mobile\":\"13800138000\",\"score\":125,\"balance\":\"35.50\",\"lvl\":3,\"sign\":true}");
        Screens.click(a, "iv_registration");
        assertNotNull(StubServer.last("h5/branch/emp/sign"));
        assertTrue(!Screens.view(a, "iv_registration").isEnabled());

        Screens.click(a, "rl_info");
        assertEquals(FG_DetailInfo.class.getName(), Screens.nextScreen(a));
        Screens.click(a, "ll_set");
        assertEquals(FG_Setting.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void aboutChecksForAnUpdate() {
        UpdateManager manager = UpdateManager.getUpdateManager();
        if (manager.mNoticeDialog != null && manager.mNoticeDialog.isShowing()) {
            manager.mNoticeDialog.dismiss();
        }
        Activity a = Screens.open(FG_About.class, null);
        ShadowToast.reset();
        Screens.click(a, "ll_check_update");
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        StubServer.answer("api/system/version", "{\"apiStatus\":0,\"apiMessage\":\"\",\"version\":\"4.2.0\","
                + "\"note\":\"新功能\",\"downloadUrl\":\"download/qz.apk\",\"compel\":false,\"size\":\"12M\"}");
        ShadowDialog.reset();
        Screens.click(a, "ll_check_update");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());

        Screens.click(a, "ll_service_inc");
        assertEquals(FG_ServiceInc.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void agencyMapGivesBackTheChosenPoint() {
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
        Screens.click(a, "btn_complete_bak");
        assertEquals("请输入店员姓名", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("api/employee"));

        ((EditText) Screens.view(a, "cet_referrer_name")).setText("赵小芳");
        Screens.click(a, "btn_complete_bak");
        StubServer.Request sent = StubServer.last("api/employee");
        assertNotNull(sent);
        assertEquals("POST", sent.method);
        assertTrue(java.net.URLDecoder.decode(sent.params(), "UTF-8").contains("赵小芳"));
    }
}
