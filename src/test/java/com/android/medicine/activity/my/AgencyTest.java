package com.android.medicine.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.medicine.Screens;
import com.android.medicine.activity.my.myagency.shopinfo.FG_ShopInfo;
import com.android.medicine.bean.my.certifiinfo.BN_BranchCertifiQueryAllBodyCertifis;
import com.android.medicine.bean.my.certifiinfo.BN_BranchCertifiQueryAllBodyCertifisItems;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * My agency and its certifications: the agency's information loads into its form, an empty name is
 * refused, a changed one is sent; the map opens with the agency's point; the licences list with
 * their states and a licence's number is required and sent when changed; the certification pictures
 * and the shop's clerks load from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // a shop keeper: the agency's form can be saved
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putInt("type", 2).commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static String decoded(StubServer.Request r) throws Exception {
        return URLDecoder.decode(r.params(), "UTF-8");
    }

    @Test
    public void agencyInfoLoadsAndAChangedNameIsSaved() throws Exception {
        Activity a = Screens.open(FG_ModifyMyAgentInfo.class, null);
        EditText name = (EditText) Screens.view(a, "agency_name_et");
        assertEquals("全维大药房", name.getText().toString());
        assertTrue(Screens.texts(a).contains("08:00"));

        name.setText("");
        ShadowToast.reset();
        Screens.click(a, "custom_text");
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("branch/info/update"));

        name.setText("全维大药房二店");
        Screens.click(a, "custom_text");
        StubServer.Request sent = StubServer.last("branch/info/update");
        assertNotNull(sent);
        assertTrue(decoded(sent).contains("name=全维大药房二店"));
        assertTrue(decoded(sent).contains("openBegin=08:00"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapOpensWithTheAgencyPoint() {
        Activity a = Screens.open(FG_ModifyMyAgentInfo.class, null);
        Screens.click(a, "agency_address_map");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AC_AgencyLocation.class.getName(), next.getComponent().getClassName());
        assertEquals(31.235, next.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("全维大药房", next.getStringExtra("agencyName"));
    }

    @Test
    public void licencesListWithTheirStatesAndOpenTheirDetail() {
        Activity a = Screens.open(FG_MyAgent.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts.contains("营业执照"));
        assertTrue(texts.contains("药品经营许可证"));
        assertTrue(texts.contains("已过期"));
        assertTrue(texts.contains("未完善"));

        LinearLayout rows = (LinearLayout) Screens.view(a, "add_license_layout_par");
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_LicenseDetail.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("营业执照", next.getStringExtra("title"));
    }

    private static BN_BranchCertifiQueryAllBodyCertifis licence() {
        BN_BranchCertifiQueryAllBodyCertifis c = new BN_BranchCertifiQueryAllBodyCertifis();
        c.setId("1");
        c.setType("1");
        c.setName("营业执照");
        List<BN_BranchCertifiQueryAllBodyCertifisItems> items = new ArrayList<>();
        BN_BranchCertifiQueryAllBodyCertifisItems img = new BN_BranchCertifiQueryAllBodyCertifisItems();
        img.setFlag("IMG");
        img.setName("营业执照");
        img.setOldValue("http://127.0.0.1:8765/img/yyzz.png");
        items.add(img);
        BN_BranchCertifiQueryAllBodyCertifisItems no = new BN_BranchCertifiQueryAllBodyCertifisItems();
        no.setFlag("NO");
        no.setName("营业执照编号");
        no.setOldValue("310000000012345");
        items.add(no);
        c.setItems(items);
        return c;
    }

    @Test
    public void licenceNumberIsRequiredAndSentWhenChanged() throws Exception {
        Bundle b = new Bundle();
        b.putSerializable("certificate", licence());
        Activity a = Screens.open(FG_LicenseDetail.class, b);
        FG_LicenseDetail detail = (FG_LicenseDetail) ((android.support.v4.app.FragmentActivity) a)
                .getSupportFragmentManager().findFragmentById(com.qw.qzforsaler.R.id.fl_container);
        EditText number = (EditText) Screens.view(a, "agency_id");
        assertEquals("310000000012345", number.getText().toString());

        ShadowToast.reset();
        detail.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals("您未修改任何信息", ShadowToast.getTextOfLatestToast());

        number.setText("");
        detail.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals("请输入编号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("branch/certifi/update"));

        number.setText("310000000099999");
        detail.onOptionsItemSelected(new RoboMenuItem(0));
        Screens.settle();
        StubServer.Request sent = StubServer.last("branch/certifi/update");
        assertNotNull(sent);
        assertEquals("PUT", sent.method);
        assertTrue(decoded(sent).contains("310000000099999"));
    }

    @Test
    public void certificationPicturesAndClerksLoad() {
        Activity certs = Screens.open(FG_MyCertifications.class, null);
        GridView grid = (GridView) Screens.view(certs, "gv_certifications");
        // two pictures and the tile that adds one
        assertEquals(3, grid.getAdapter().getCount());

        Activity shop = Screens.open(FG_ShopInfo.class, null);
        String texts = Screens.texts(shop);
        assertTrue(texts.contains("李小红(001)"));
        assertTrue(texts.contains("13700137000"));
    }
}
