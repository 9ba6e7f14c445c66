/*
 * Walks the specialist path after the SMS code: password, then profile, then certificate upload,
 * then the waiting screen. It also covers the failed-audit reason and the agency search by area
 * and name. Every test opens one screen with Screens.open, fills fields through the type helper
 * and clicks by id. It then checks the toast, the StubServer's recorded request and the next
 * screen's name. The stub is reset both before and after each test, so canned answers set with
 * StubServer.answer do not leak into the next test.
 */
package com.android.medicine.activity.loginAndRegist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Specialist registration after the code (password → nickname and fields of expertise → real name
 * and certificate → waiting for audit), the failed audit's reason, and the agency query (province,
 * city, district and name → the stores found).
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialistAndQueryTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void tearDown() {
        // Resetting after each test as well clears the canned queryArea answers that the agency
        // test installs.
        StubServer.reset();
    }

    /**
     * Casts the view to EditText, so it fails with a ClassCastException if the id names another
     * kind of view.
     */
    private static void type(Activity a, String id, String text) {
        ((EditText) Screens.view(a, id)).setText(text);
    }

    @Test
    public void specialistPasswordRegistersLogsInAndOpensTheProfileStep() {
        Bundle b = new Bundle();
        b.putString("mobile", "13900000000");
        b.putString("code", "1234");
        Activity a = Screens.open(FG_SpecialistRegisterNext.class, b);
        // A three-character password keeps the register button disabled, so the screen needs no
        // click to refuse it.
        type(a, "password", "abc");
        assertTrue(!Screens.view(a, "register_login").isEnabled());

        type(a, "password", "abc12345");
        // One click sends the register request and then the login. The token the login returns is
        // kept in the qzspInfo preference file under S_USER_TOKEN.
        Screens.click(a, "register_login");

        StubServer.Request sent = StubServer.last("h5/mbr/expert/register");
        assertNotNull(sent);
        assertTrue(sent.params().contains("13900000000"));
        assertNotNull(StubServer.last("h5/mbr/expert/login"));
        assertEquals("tk-exp-13900000000", new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo")
                .getString("S_USER_TOKEN", ""));
        assertEquals(FG_SpecialistVerfity.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void profileNeedsANicknameAndAFieldThenOpensTheUpload() {
        Activity a = Screens.open(FG_SpecialistVerfity.class, null);
        ListView fields = (ListView) Screens.view(a, "lv_good_field");
        // The expertise list is expected to hold two entries when the screen opens.
        assertEquals(2, fields.getAdapter().getCount());

        // The toast shadow is cleared so the nickname check compares against a toast from this
        // click, not one left over from opening the screen.
        ShadowToast.reset();
        Screens.click(a, "btn_verfity_next");
        assertEquals(a.getString(R.string.specialist_nickname_empty), ShadowToast.getTextOfLatestToast());

        type(a, "et_verfity_nickname", "周药师");
        Screens.click(a, "btn_verfity_next");
        assertEquals(a.getString(R.string.specialist_expertise_empty), ShadowToast.getTextOfLatestToast());
        // Without a ticked field the profile is not sent, even though a nickname is now present.
        assertNull(StubServer.last("team/updateMbrInfo"));

        ((CheckBox) fields.getAdapter().getView(1, null, fields).findViewById(R.id.tag_checkbox)).setChecked(true);
        Screens.click(a, "btn_verfity_next");
        StubServer.Request sent = StubServer.last("team/updateMbrInfo");
        assertNotNull(sent);
        assertTrue(sent.params().contains("expertise=2"));
        assertEquals(FG_SpecialistVerfityUpload.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void uploadNeedsTheCertificateThenWaitsForTheAudit() {
        Activity a = Screens.open(FG_SpecialistVerfityUpload.class, null);
        type(a, "et_real_name", "周明");
        ShadowToast.reset();
        // With a real name but no certificate number, the upload is refused with the certificate
        // toast and nothing is sent.
        Screens.click(a, "btn_upload_cert");
        assertEquals(a.getString(R.string.specialist_cert_empty), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("team/uploadCertInfo"));

        type(a, "et_cert_no", "YS2026001");
        Screens.click(a, "btn_upload_cert");
        assertTrue(StubServer.last("team/uploadCertInfo").params().contains("YS2026001"));
        // After the upload, the audit-wait screen is expected next. It is opened separately to
        // check that its text mentions the audit.
        assertEquals(FG_WaitAudit.class.getName(), Screens.nextScreen(a));

        Activity wait = Screens.open(FG_WaitAudit.class, null);
        assertTrue(Screens.texts(wait).contains("审核"));
    }

    @Test
    public void failedAuditShowsItsReasonOnRequest() {
        Bundle b = new Bundle();
        b.putString("reason", "证书照片不清晰");
        Activity a = Screens.open(FG_AuditFailed.class, b);
        // The reason passed in the bundle must not show until it is asked for.
        assertTrue(!Screens.texts(a).contains("证书照片不清晰"));

        Screens.click(a, "tv_see_reason");
        assertTrue(Screens.texts(a).contains("证书照片不清晰"));
    }

    /**
     * Opens a picker by clicking its button, picks the dialog row at the given position, then
     * settles. The settle step lets the request that the pick starts be answered before the next
     * pick.
     */
    private static void pick(Activity a, String button, int item) {
        Screens.click(a, button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        Screens.settle();
    }

    @Test
    public void agencyQueryNeedsTheAreaAndNameThenListsTheStores() {
        Activity a = Screens.open(FG_QueryAgency.class, null);
        ShadowToast.reset();
        Screens.click(a, "btn_query");
        // Querying before a province is chosen is refused with the choose-province toast.
        assertEquals(a.getString(R.string.toast_choose_province), ShadowToast.getTextOfLatestToast());

        // The canned answer holds a single city, so position 0 in the city picker is that city.
        // Its code, 310100, is what the next queryArea request must carry.
        StubServer.answer("api/branch/info/queryArea", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[{\"code\":\"310100\",\"name\":\"上海市\"}]}");
        pick(a, "btn_province", 1);
        assertTrue(StubServer.last("branch/info/queryArea").params().contains("310000"));
        // The answer is replaced before the city is picked, so the following district list holds
        // one district, 310101. That code later appears in the store query.
        StubServer.answer("api/branch/info/queryArea", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[{\"code\":\"310101\",\"name\":\"黄浦区\"}]}");
        pick(a, "btn_city", 0);
        assertTrue(StubServer.last("branch/info/queryArea").params().contains("310100"));
        pick(a, "btn_area", 0);
        assertTrue(Screens.texts(a).contains("黄浦区"));

        type(a, "cet_agency_name", "全维");
        Screens.click(a, "btn_query");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_QueryAgencyResult.class.getName(), next.getStringExtra("fragmentName"));

        // The results screen is opened with the bundle found under FRAGMENT_ARGS in the started
        // intent. This is the same argument bundle that a real navigation would hand over.
        Activity result = Screens.open(FG_QueryAgencyResult.class,
                next.getBundleExtra(com.android.uiUtils.AC_ContainFGBase.FRAGMENT_ARGS));
        StubServer.Request sent = StubServer.last("branch/info/queryStore");
        assertNotNull(sent);
        assertTrue(sent.params().contains("310101"));
        // The store name checked here comes from the stub's store-query reply, shown on the
        // results screen.
        assertTrue(Screens.texts(result).contains("全维大药房南京路店"));
    }

    @Test
    public void agencyQueryWithoutADistrictOpensTheResults() {
        // No canned area answers are installed here, and the district picker is never used. A
        // chosen province, a city and a name are enough to open the results.
        Activity a = Screens.open(FG_QueryAgency.class, null);
        pick(a, "btn_province", 1);
        pick(a, "btn_city", 0);
        type(a, "cet_agency_name", "全维");
        Screens.click(a, "btn_query");
        assertEquals(FG_QueryAgencyResult.class.getName(), shadowOf(a).getNextStartedActivity().getStringExtra("fragmentName"));
    }
}
