/*
 * Robolectric tests that drive the agency, licence, clerk and software-user screens against a
 * local StubServer. Each test opens a screen through Screens, types into fields or taps controls,
 * then checks the latest toast, the next screen, or the last request the server recorded for an
 * endpoint path. setUp starts and resets the server and stores a shop-keeper type in the
 * preferences before any screen opens, and tearDown resets it again, so every test begins after a
 * reset. Licence beans are built here (licence, olderLicence) and handed to screens in their
 * Bundle, and parameters with Chinese text are compared only after decoded.
 */
package com.android.medicine.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.android.medicine.ScreensLayout;
import com.android.medicine.activity.my.myagency.shopinfo.FG_AddShopInfo;
import com.android.medicine.activity.my.myagency.shopinfo.FG_ShopInfo;
import com.android.medicine.bean.my.certifiinfo.BN_BranchCertifiQueryAllBodyCertifis;
import com.android.medicine.bean.my.certifiinfo.BN_BranchCertifiQueryAllBodyCertifisItems;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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
 * and the shop's clerks load from the server, and a picture's 删除 deletes it after asking.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyTest {

    @Before
    public void setUp() throws Exception {
        // The server is started in every setUp, so a test that stops it must start it again before
        // it ends.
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

    /**
     * Recorded parameters would otherwise show Chinese text and characters such as the colon in
     * 08:00 percent-encoded, so contains checks on them would never match.
     */
    private static String decoded(StubServer.Request r) throws Exception {
        return URLDecoder.decode(r.params(), "UTF-8");
    }

    @Test
    public void agencyInfoLoadsAndAChangedNameIsSaved() throws Exception {
        // The form is filled from the server's agency info: the name in its field and the opening
        // time somewhere among the screen's texts.
        Activity a = Screens.open(FG_ModifyMyAgentInfo.class, null);
        EditText name = (EditText) Screens.view(a, "agency_name_et");
        assertEquals("全维大药房", name.getText().toString());
        assertTrue(Screens.texts(a).contains("08:00"));

        // An empty name must stop the save before any request: the toast appears and no
        // branch/info/update is recorded.
        name.setText("");
        // Cleared so the toast read next can only come from this click.
        ShadowToast.reset();
        Screens.click(a, "custom_text");
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("branch/info/update"));

        // Only the name changes, yet the request must still carry the loaded opening time, so
        // unchanged fields are sent along with the edited one.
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
        // The map tap starts AC_AgencyLocation directly; a missing latitude extra would read as
        // the default 0 and fail the 31.235 check, compared within 1e-9.
        Screens.click(a, "agency_address_map");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AC_AgencyLocation.class.getName(), next.getComponent().getClassName());
        assertEquals(31.235, next.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("全维大药房", next.getStringExtra("agencyName"));
    }

    @Test
    public void licencesListWithTheirStatesAndOpenTheirDetail() {
        // The licence names and their state words, expired and incomplete, are all rendered from
        // the server's certificate list.
        Activity a = Screens.open(FG_MyAgent.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts.contains("营业执照"));
        assertTrue(texts.contains("药品经营许可证"));
        assertTrue(texts.contains("已过期"));
        assertTrue(texts.contains("未完善"));

        // Licence rows are the children of add_license_layout_par; the first is the business
        // licence, and tapping it starts the generic container with the detail fragment's class
        // name and the licence name as title.
        LinearLayout rows = (LinearLayout) Screens.view(a, "add_license_layout_par");
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_LicenseDetail.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("营业执照", next.getStringExtra("title"));
    }

    /**
     * Two items make one licence: the IMG item carries the picture URL on the local server's port
     * 8765, and the NO item carries the number that the detail screen shows in agency_id.
     */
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
        // The fragment is taken from fl_container so its save handler can be called directly with
        // a menu item of id 0.
        FG_LicenseDetail detail = (FG_LicenseDetail) ((android.support.v4.app.FragmentActivity) a)
                .getSupportFragmentManager().findFragmentById(com.qw.qzforsaler.R.id.fl_container);
        EditText number = (EditText) Screens.view(a, "agency_id");
        assertEquals("310000000012345", number.getText().toString());

        ShadowToast.reset();
        // With nothing edited, saving only shows the nothing-changed toast.
        detail.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals("您未修改任何信息", ShadowToast.getTextOfLatestToast());

        // An emptied number is refused with its own toast, and no update is recorded.
        number.setText("");
        detail.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals("请输入编号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("branch/certifi/update"));

        // A changed number is sent as a PUT; settle lets the request finish before the server is
        // asked for it.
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
        // The grid shows the server's two pictures plus the add tile, so its adapter counts 3.
        Activity certs = Screens.open(FG_MyCertifications.class, null);
        GridView grid = (GridView) Screens.view(certs, "gv_certifications");
        // two pictures and the tile that adds one
        assertEquals(3, grid.getAdapter().getCount());
        // a picture's 删除 asks first, then sends it
        android.view.View close = grid.getChildAt(0).findViewById(com.qw.qzforsaler.R.id.rl_close);
        assertTrue(close.isShown() && Screens.withText(close, "删除") != null);
        close.performClick();
        Screens.settle();
        // Checked before the dialog's button is pressed, so the request that follows can only come
        // from the confirmation.
        assertNull(StubServer.last("branch/certifi/delCertifi"));
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.withText(asked.getWindow().getDecorView(), "删除").performClick();
        Screens.settle();
        assertNotNull(StubServer.last("branch/certifi/delCertifi"));

        // Each clerk row shows the name with the number in parentheses, and the mobile on its own.
        Activity shop = Screens.open(FG_ShopInfo.class, null);
        String texts = Screens.texts(shop);
        assertTrue(texts.contains("李小红(001)"));
        assertTrue(texts.contains("13700137000"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aClerksRowIsSeenOnAPhoneAndATapEditsTheClerk() {
        // With a phone-sized configuration, unseenControls must not list the disable icon; its
        // text is passed as the failure message.
        Activity shop = Screens.open(FG_ShopInfo.class, null);
        String unseen = ScreensLayout.unseenControls(shop);
        assertFalse(unseen, unseen.contains("iv_account_disable"));
        android.view.View row = ((LinearLayout) Screens.view(shop, "add_license_layout_par")).getChildAt(0);
        // A positive height together with a visible global rect means the row is laid out and on
        // screen, not just present in the tree.
        assertTrue(row.getHeight() > 0 && row.getGlobalVisibleRect(new android.graphics.Rect()));
        row.performClick();
        assertEquals(FG_AddShopInfo.class.getName(), Screens.nextScreen(shop));
    }

    @Test
    public void aClerkWithALongStoredNameOpensForEditing() {
        // A twelve-character stored name must not stop the edit screen from opening and showing
        // the mobile.
        com.android.medicine.bean.my.shopinfo.BN_EmployeeQueryBodyList clerk = new com.android.medicine.bean.my.shopinfo.BN_EmployeeQueryBodyList();
        clerk.setEmployeeName("欧阳李小红欧阳李小红欧阳");
        clerk.setEmployeeMobile("13700137000");
        Bundle b = new Bundle();
        b.putSerializable("obj", clerk);
        Activity a = Screens.open(FG_AddShopInfo.class, b);
        assertTrue(Screens.texts(a).contains("13700137000"));
    }

    /**
     * Looked up on each call, so it returns whichever fragment fl_container holds at that moment.
     */
    private static android.support.v4.app.Fragment shown(Activity a) {
        return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentById(com.qw.qzforsaler.R.id.fl_container);
    }

    @Test
    public void aNewLicencePictureIsUploadedThenSent() throws Exception {
        Bundle b = new Bundle();
        b.putSerializable("certificate", licence());
        Activity a = Screens.open(FG_LicenseDetail.class, b);
        FG_LicenseDetail detail = (FG_LicenseDetail) shown(a);

        // Request code 2 with a cropperPath extra is what the detail screen receives when the
        // cropper returns a picture.
        detail.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("cropperPath", Screens.picture("licence.jpg")));
        detail.onOptionsItemSelected(new RoboMenuItem(0));
        Screens.settle();

        // The picture is uploaded first, and the update must then carry the path the server gave
        // back for the upload, img/upload/sample.jpg.
        assertNotNull(StubServer.last("upload/uploadFile"));
        StubServer.Request sent = StubServer.last("branch/certifi/update");
        assertNotNull(sent);
        assertTrue(decoded(sent).contains("img/upload/sample.jpg"));
    }

    /** Taps the picture's delete icon, then 删除: the colour then shown in the picture's middle. */
    private static int colourAfterDeleting(Activity a, String picture, int expected) {
        // The delete icon opens a dialog; nothing changes until its 删除 button is pressed.
        Screens.click(a, "logo_btn_del");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.withText(dialog.getWindow().getDecorView(), "删除").performClick();
        // Starts transparent, which no opaque expected colour equals, so the loop runs at least
        // once.
        int colour = 0;
        // Up to 20 rounds: each settles, draws the current drawable into a 24 by 24 bitmap and
        // samples the centre pixel (12, 12), stopping early once the expected colour appears; a
        // missing drawable leaves the pixel transparent, 0.
        for (int i = 0; i < 20 && colour != expected; i++) {
            Screens.settle();
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) Screens.view(a, picture)).getDrawable();
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888);
            if (d != null) {
                d.setBounds(0, 0, 24, 24);
                d.draw(new android.graphics.Canvas(b));
            }
            colour = b.getPixel(12, 12);
        }
        // The last sampled colour is returned even on a mismatch, so the assertion reports what
        // was actually shown.
        return colour;
    }

    /**
     * Native graphics mode makes drawing into a bitmap produce real pixel values, which the colour
     * check reads.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aDeletedLicencePictureLeavesItsPlaceholder() {
        Bundle b = new Bundle();
        b.putSerializable("certificate", licence());
        Activity a = Screens.open(FG_LicenseDetail.class, b);
        // drawable 2130838569 (insert_picture_licence, blue), not the failure image insert_picture
        assertEquals(0xFF3A7CC8, colourAfterDeleting(a, "iv_zhizhao", 0xFF3A7CC8));
    }

    private static Bundle olderLicence() {
        // The older detail screen takes its licence as JSON under modelJson rather than as a
        // serialized bean.
        com.android.medicine.bean.my.agentInfo.BN_StoreQueryCertifiBodyList item =
                new com.android.medicine.bean.my.agentInfo.BN_StoreQueryCertifiBodyList();
        item.setId("1");
        item.setTypeId(com.android.medicine.bean.my.certifiinfo.Cerifi_Type.YingYe);
        item.setValueName("营业执照");
        item.setImgName("http://127.0.0.1:8765/img/yyzz.png");
        item.setCertifno("310000000012345");
        item.setValidEndDate("1924876800000");
        item.setValidResult("1");
        Bundle b = new Bundle();
        b.putString("modelJson", new com.google.gson.Gson().toJson(item));
        return b;
    }

    @Test
    public void olderLicenceDetailRefusesAnEmptyNumber() throws Exception {
        // The number field is filled from the bean's certifno.
        Activity a = Screens.open(FG_MyAgentDetail.class, olderLicence());
        EditText number = (EditText) Screens.view(a, "agency_id");
        assertEquals("310000000012345", number.getText().toString());

        number.setText("");
        ShadowToast.reset();
        shown(a).onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals("请输入执照编号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("branch/certifi/update"));

        number.setText("310000000099999");
        shown(a).onOptionsItemSelected(new RoboMenuItem(0));
        Screens.settle();
        assertTrue(decoded(StubServer.last("branch/certifi/update")).contains("310000000099999"));
    }

    @Test
    public void olderLicenceWithoutAPictureUploadsThePickedOne() throws Exception {
        Bundle b = olderLicence();
        // The bundle's JSON is parsed, the picture cleared and written back; Gson leaves null
        // fields out of its output by default, so the screen gets no picture name at all.
        com.android.medicine.bean.my.agentInfo.BN_StoreQueryCertifiBodyList item = new com.google.gson.Gson().fromJson(
                b.getString("modelJson"), com.android.medicine.bean.my.agentInfo.BN_StoreQueryCertifiBodyList.class);
        item.setImgName(null);
        b.putString("modelJson", new com.google.gson.Gson().toJson(item));
        Activity a = Screens.open(FG_MyAgentDetail.class, b);
        // With no stored picture, the picked one must be uploaded and its returned path sent in
        // the update.
        shown(a).onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("cropperPath", Screens.picture("licence.jpg")));
        shown(a).onOptionsItemSelected(new RoboMenuItem(0));
        Screens.settle();
        assertTrue(decoded(StubServer.last("branch/certifi/update")).contains("img/upload/sample.jpg"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aDeletedOlderLicencePictureLeavesItsPlaceholder() {
        Activity a = Screens.open(FG_MyAgentDetail.class, olderLicence());
        // drawable 2130837933 (insert_picture_agent, green), not the failure image insert_picture
        assertEquals(0xFF2E9E5B, colourAfterDeleting(a, "ivImg", 0xFF2E9E5B));
    }

    @Test
    public void imageShowIsFullScreenAndATapClosesIt() {
        Bundle b = new Bundle();
        b.putString(FG_ImageShow.IMAGE_URL, "http://127.0.0.1:1/img/none.png");
        Activity a = Screens.open(FG_ImageShow.class, b);
        // The window's flags are tested bit by bit, so other flags may be set as well.
        assertTrue((a.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // A tap anywhere on the root layout must close the screen.
        Screens.click(a, "layout");
        assertTrue(a.isFinishing());
    }

    @Test
    public void agentDetailShowsTheStoreAndItsServices() {
        // Phone, the address joined from province, city and street, the 24-hour mark and the
        // delivery service all come from the server's store data; the medical-insurance mark must
        // not be visible.
        Activity a = Screens.open(FG_AgentDetail.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("021-12345678"));
        assertTrue(texts, texts.contains("上海市上海市南京东路100号"));
        assertEquals(android.view.View.VISIBLE, Screens.view(a, "ll_24H").getVisibility());
        assertTrue(Screens.view(a, "ll_yibao").getVisibility() != android.view.View.VISIBLE);
        assertTrue(texts, texts.contains("送药上门"));
    }

    @Test
    public void olderAgencyFormRefusesAnEmptyAddressAndSavesAChange() throws Exception {
        Activity a = Screens.open(FG_ModifyMyAgentInfoBak.class, null);
        EditText name = (EditText) Screens.view(a, "agency_name_et");
        assertEquals("全维大药房", name.getText().toString());
        EditText address = (EditText) Screens.view(a, "agency_address_et");

        // The older form checks the address as well: empty is refused with no request, and a new
        // one is sent.
        address.setText("");
        ShadowToast.reset();
        Screens.click(a, "custom_text");
        assertEquals("请输入门店地址", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("branch/info/update"));

        address.setText("南京东路200号");
        Screens.click(a, "custom_text");
        assertTrue(decoded(StubServer.last("branch/info/update")).contains("南京东路200号"));
    }

    @Test
    public void nearbyListStartsWithTheMapCentreAndATapKeepsIt() {
        // These properties supply the location for the map screen and are cleared in finally so
        // later tests never see them.
        System.setProperty("qz.location", "31.235,121.48");
        System.setProperty("qz.location.address", "上海市,上海市,黄浦区,021,南京东路100号");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AC_AgencyLocation.class);
            intent.putExtra("latitude", 31.235);
            intent.putExtra("longitude", 121.48);
            // AC_AgencyLocation is an activity, not a fragment, so it is built directly with the
            // intent carrying the point.
            Activity a = org.robolectric.Robolectric.buildActivity(AC_AgencyLocation.class, intent).setup().get();
            Screens.settle();
            android.widget.ListView nearby = (android.widget.ListView) Screens.view(a, "lv_nearby");
            assertTrue(nearby.getAdapter().getCount() >= 1);
            com.android.medicine.activity.my.myagency.BN_NearbyListData top =
                    (com.android.medicine.activity.my.myagency.BN_NearbyListData) nearby.getAdapter().getItem(0);
            // The first nearby entry must start with the district taken from the address property
            // and be marked as the top entry.
            assertTrue(top.getTitle(), top.getTitle().startsWith("黄浦区"));
            assertTrue(top.isTop());

            // Tapping the first entry must leave the same entry at position 0.
            nearby.performItemClick(null, 0, 0);
            Screens.settle();
            assertEquals(top.getTitle(), ((com.android.medicine.activity.my.myagency.BN_NearbyListData) nearby.getAdapter().getItem(0)).getTitle());
        } finally {
            System.clearProperty("qz.location");
            System.clearProperty("qz.location.address");
        }
    }

    @Test
    public void clerkChangeIsSaved() {
        Bundle b = new Bundle();
        b.putString("name", "李小红");
        b.putString("mobile", "13700137000");
        b.putString("shopId", "e1");
        Activity a = Screens.open(com.android.medicine.activity.my.myagency.shopinfo.FG_ModifyShopInfo.class, b);
        assertTrue(Screens.texts(a).contains("李小红"));
        assertTrue(Screens.texts(a).contains("13700137000"));

        // Saving goes through a menu item titled 保存, and the PUT to employee/valid must carry the
        // clerk's shopId e1.
        shown(a).onOptionsItemSelected(new RoboMenuItem().setTitle("保存"));
        Screens.settle();
        StubServer.Request sent = StubServer.last("employee/valid");
        assertNotNull(sent);
        assertEquals("PUT", sent.method);
        assertTrue(sent.params().contains("e1"));
    }

    @Test
    public void clerksAccountTurnedOffIsSentOff() {
        Bundle b = new Bundle();
        b.putString("name", "李小红");
        b.putString("mobile", "13700137000");
        b.putString("shopId", "e1");
        Activity a = Screens.open(com.android.medicine.activity.my.myagency.shopinfo.FG_ModifyShopInfo.class, b);
        // The tap turns the account switch off, so the request sends employeeValid=N.
        Screens.click(a, "is_open_account");
        shown(a).onOptionsItemSelected(new RoboMenuItem().setTitle("保存"));
        Screens.settle();
        assertTrue(StubServer.last("employee/valid").params().contains("employeeValid=N"));
    }

    @Test
    public void softUserInfoLoadsAndOpensItsEditors() {
        Activity a = Screens.open(com.android.medicine.activity.my.myagency.softuse.FG_SoftUserInfo.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("王小明"));
        assertTrue(texts, texts.contains("招商银行"));

        // The bank row opens the generic editor with the bank field's title, while base_info_ll
        // opens the modify screen.
        Screens.click(a, "softuser_info_open_card_bank_rl");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.android.medicine.activity.my.myagency.softuse.FG_softUserEdit.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("开户银行", next.getStringExtra("title"));

        Screens.click(a, "base_info_ll");
        assertEquals(com.android.medicine.activity.my.myagency.softuse.FG_SoftUserModify.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void softUserCardUploadFailingAfterTheScreenIsLeftDoesNotCrash() throws Exception {
        Activity a = Screens.open(com.android.medicine.activity.my.myagency.softuse.FG_SoftUserInfo.class, null);
        android.support.v4.app.FragmentManager fm = ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager();
        android.support.v4.app.Fragment info = shown(a);
        // the server is down, so the upload fails after the screen was left
        StubServer.stop();
        try {
            info.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("cropperPath", Screens.picture("licence.jpg")));
            fm.beginTransaction().remove(info).commit();
            fm.executePendingTransactions();
            Screens.settle();
        } finally {
            // Restarted in finally so tearDown's reset and later tests find it running.
            StubServer.start();
        }
    }

    @Test
    public void softUserChangeNeedsANameAndIsSentAfterTheCode() throws Exception {
        Activity a = Screens.open(com.android.medicine.activity.my.myagency.softuse.FG_SoftUserModify.class, null);
        EditText user = (EditText) Screens.view(a, "cet_user");
        assertEquals("王小明", user.getText().toString());

        user.setText("");
        ShadowToast.reset();
        // An empty user name is refused before any code check.
        shown(a).onOptionsItemSelected(new RoboMenuItem().setTitle("保存"));
        assertEquals("请输入使用人", ShadowToast.getTextOfLatestToast());

        user.setText("王小红");
        ((EditText) Screens.view(a, "et_verify_pwd")).setText("1234");
        shown(a).onOptionsItemSelected(new RoboMenuItem().setTitle("保存"));
        Screens.settle();
        // Both the code check and the branch-info update must be recorded, and the update must
        // carry the contact field with the new name.
        assertNotNull(StubServer.last("passport/code/validVerifyCode"));
        StubServer.Request sent = StubServer.last("api/branch/info");
        assertNotNull(sent);
        assertTrue(decoded(sent).contains("account.contact"));
        assertTrue(decoded(sent).contains("王小红"));
    }

    @Test
    public void softUserCodeCountdownEndsWhenTheBranchInfoFailed() {
        // The stub answers branch info with apiStatus 1 and a failure message for this test only.
        StubServer.answer("api/branch/info/withApprove", "{\"apiStatus\":1,\"apiMessage\":\"查询失败\"}");
        Activity a = Screens.open(com.android.medicine.activity.my.myagency.softuse.FG_SoftUserModify.class, null);
        ((EditText) Screens.view(a, "cet_user_cellphone")).setText("13800000000");
        Screens.click(a, "btn_verify_pwd");
        // Sixty-one seconds of main-looper time run so any countdown the tap started has ended;
        // the button must then be enabled again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(Screens.view(a, "btn_verify_pwd").isEnabled());
    }
}
