/*
 * Robolectric tests of the store authentication screens. Each screen is opened through Screens
 * with a Bundle of arguments and driven by clicks on views named by their id strings. setUp starts
 * and clears StubServer and writes a token under the "qzspInfo" preferences before any screen
 * opens, so each test begins with no recorded requests and a stored token. Each test then checks
 * one of three things: the latest toast, the last request StubServer recorded for an endpoint
 * path, or the Intent of the next started activity. That Intent's "fragmentName" and "AgencyType"
 * extras name the following screen and the kind of agency.
 */
package com.android.medicine.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Store authentication: the agency's information must be complete; once sent, the result page
 * (waiting for the audit) opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // reset runs after start so that requests recorded by an earlier test cannot satisfy or
        // fail this test's lookups through StubServer.last.
        StubServer.reset();
        // The token goes into the same "qzspInfo" store the screens read, and it is written before
        // the screen is built.
        new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo").put("S_USER_TOKEN", "tk-13800000000");
    }

    /**
     * Opens the edit form for agency type 1. The sent-information test later expects this same 1
     * back, both as type=1 in the request and as AgencyType on the result screen.
     */
    private Activity openInfoEdit() {
        Bundle b = new Bundle();
        b.putInt("AgencyType", 1);
        return Screens.open(FG_Agency_Info_Edit.class, b);
    }

    @Test
    public void incompleteInformationIsRefused() {
        Activity a = openInfoEdit();
        ((EditText) Screens.view(a, "et_agency_name")).setText("仁心诊所");
        // Only the name is filled in, so submitting must stop at the completeness toast.
        Screens.click(a, "btn_agency_submit");
        assertEquals("请把机构信息填写完整", ShadowToast.getTextOfLatestToast());
        // A null last request shows that the refused form never reached the submit endpoint.
        assertNull(StubServer.last("branch/approve/info/submit"));
    }

    @Test
    public void sentInformationOpensTheAuditResult() {
        Activity a = openInfoEdit();
        ((EditText) Screens.view(a, "et_agency_name")).setText("仁心诊所");
        ((EditText) Screens.view(a, "et_agency_address")).setText("上海市徐汇区漕溪北路 1 号");
        ((EditText) Screens.view(a, "et_agency_user")).setText("王医生");
        ((EditText) Screens.view(a, "et_agency_tel")).setText("13800000000");
        Screens.click(a, "btn_agency_submit");
        // The request and the navigation come after the click rather than inside it, so queued
        // work is settled before they are checked.
        Screens.settle();
        StubServer.Request sent = StubServer.last("branch/approve/info/submit");
        assertNotNull(sent);
        // type=1 is the AgencyType that openInfoEdit put into the Bundle, carried through to the
        // request parameters.
        assertTrue(sent.params().contains("type=1"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_Agency_Auth_Result.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals(1, next.getIntExtra("AgencyType", -1));
    }

    @Test
    public void authPagesLeadToTheAgencyForms() {
        Activity origin = Screens.open(FG_Agency_Auth_Origin.class, null);
        Screens.click(origin, "tv_auth_immediately");
        assertEquals(FG_Agency_Auth.class.getName(), Screens.nextScreen(origin));

        Activity auth = Screens.open(FG_Agency_Auth.class, null);
        // The single-pharmacy choice goes straight to the info form with AgencyType 0. The chain
        // or medical-institution choice goes to FG_Agency_Auth_Info instead, with no type checked
        // here.
        Screens.click(auth, "btn_single_pharmacy");
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(FG_Agency_Info_Edit.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals(0, next.getIntExtra("AgencyType", -1));
        Screens.click(auth, "btn_chain_pharmacy_or_medical_institution");
        assertEquals(FG_Agency_Auth_Info.class.getName(), Screens.nextScreen(auth));
    }

    @Test
    public void chainInformationNeedsTheAreaThenIsReserved() throws Exception {
        Activity a = Screens.open(FG_Agency_Auth_Info.class, null);
        ((EditText) Screens.view(a, "et_company_name")).setText("全维连锁");
        ((EditText) Screens.view(a, "et_contact")).setText("王经理");
        ((EditText) Screens.view(a, "et_phone")).setText("13800000000");
        // Toasts raised while the screen opened are cleared, so the following assertion can only
        // see the toast from this submit.
        ShadowToast.reset();
        Screens.click(a, "tv_submit");
        assertEquals(a.getString(com.qw.qzforsaler.R.string.toast_choose_province), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("passport/branch/linkage/reserve"));

        // The area picker is a chain of two item dialogs: item 1 of the first list, then item 0 of
        // the second. Settling between the two clicks lets the second list appear, and the chosen
        // area must then be shown as 上海市.
        Screens.click(a, "tv_province_city");
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.settle();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.settle();
        assertTrue(Screens.texts(a).contains("上海市"));

        Screens.click(a, "tv_submit");
        StubServer.Request sent = StubServer.last("passport/branch/linkage/reserve");
        assertNotNull(sent);
        // The parameters are URL-decoded so that the Chinese company name can be compared as plain
        // text, together with the area code 310000.
        String params = java.net.URLDecoder.decode(sent.params(), "UTF-8");
        assertTrue(params, params.contains("全维连锁") && params.contains("310000"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_Agency_Auth_Result.class.getName(), next.getStringExtra("fragmentName"));
        // A chain reservation reaches the result screen as AgencyType 2, unlike the 0 and 1 of the
        // other paths.
        assertEquals(2, next.getIntExtra("AgencyType", -1));
    }

    @Test
    public void resultPageTellsTheStateAndLeadsHome() {
        Bundle b = new Bundle();
        b.putInt("AgencyType", 2);
        Activity a = Screens.open(FG_Agency_Auth_Result.class, b);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains(a.getString(com.qw.qzforsaler.R.string.auth_finish_tip)));
        assertTrue(texts, texts.contains(a.getString(com.qw.qzforsaler.R.string.haode)));

        Screens.click(a, "btn_complete");
        Intent next = null;
        // The home screen is started through the application context, possibly after delayed work.
        // The loop therefore settles up to 20 times and stops as soon as an Intent appears.
        for (int i = 0; i < 20 && next == null; i++) {
            Screens.settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
    }
}
