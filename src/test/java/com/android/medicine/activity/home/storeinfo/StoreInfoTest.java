/*
 * Tests the store-information screens on a fixed 360x640dp screen: the store page's entries, the
 * delivery summary and its three editors, the order-phone editor, the pharmacist list and detail,
 * pay modes, VIP cards, the chain-store guide and sharing. Tests write qzspInfo values such as
 * type 2 or S_STORE_TYPE 3 before opening a screen. tearDown resets StubServer and clears those
 * preferences, so each test starts from defaults. Two helpers chain screens: follow takes the last
 * started intent and builds the activity class it names, and openDeliveryEditor opens the delivery
 * summary, taps one way's title and follows into its editor.
 */
package com.android.medicine.activity.home.storeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.activity.home.membermarketing.FG_MemberList;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The store's information: the store page and the parts it opens, delivery, the order telephone
 * that a shopkeeper edits, and the pharmacists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StoreInfoTest {

    @After
    public void tearDown() {
        StubServer.reset();
        // Clearing the whole file removes the type and S_STORE_TYPE values that single tests
        // write, as well as the guide-shown state from the first-visit test.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void storePageOpensDeliveryPhoneAndPharmacists() {
        Activity a = Screens.open(FG_StoreInfo.class, null);
        // Each tap is followed by its own nextScreen check, so each started screen is matched to
        // the entry that started it.
        Screens.click(a, "ll_order_delivery");
        assertEquals(FG_StoreDelivery.class.getName(), Screens.nextScreen(a));
        Screens.click(a, "ll_order_phone");
        assertEquals(FG_OrderPhone.class.getName(), Screens.nextScreen(a));
        Screens.click(a, "ll_pharmacist_info");
        assertEquals(FG_PharmacistInfo.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void deliveryShowsTheOfferedWays() {
        Activity a = Screens.open(FG_StoreDelivery.class, null);
        String texts = Screens.texts(a);
        // No answer is scripted, so these delivery values come from StubServer's default delivery
        // reply.
        assertTrue(texts, texts.contains("08:00-22:00"));
        assertTrue(texts, texts.contains("起送价20"));
        assertTrue(texts, texts.contains("范围3公里,运费5元"));
        assertEquals(View.GONE, Screens.view(a, "ll_delivery").getVisibility());
        // Express is not offered: its lines hide with ll_delivery while its title stays.
        assertFalse(Screens.view(a, "tv_deliver_time").isShown());
        assertTrue(texts, texts.contains("快递配送"));
        Screens.click(a, "ll_home_title");
        assertEquals(FG_EditDeliveryHome.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void shopkeeperEditsTheOrderPhonesAndWrongNumbersAreRefused() throws Exception {
        // type 2 is written before the screen opens so it applies from the start.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("type", 2).commit();
        Activity a = Screens.open(FG_OrderPhone.class, null);
        // Before any edit, the first field already holds 13800000001 from the stub.
        assertEquals("13800000001", ((EditText) Screens.view(a, "et_store_phone1")).getText().toString());

        ((EditText) Screens.view(a, "et_store_phone2")).setText("123");
        Screens.click(a, "custom_text");
        // A three-digit number is refused: the toast puts the typed text in front of
        // wrong_phone01, and no update is sent.
        assertEquals("123" + a.getString(R.string.wrong_phone01), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("h5/branch/updateOrderLinks"));

        ((EditText) Screens.view(a, "et_store_phone2")).setText("13900000002");
        Screens.click(a, "custom_text");
        // The params are URL-decoded so the separator can be matched as written.
        String sent = URLDecoder.decode(StubServer.last("h5/branch/updateOrderLinks").params(), "UTF-8");
        // Both numbers are joined with _#QZSP#_ in field order: 13800000001 first, then
        // 13900000002.
        assertTrue(sent, sent.contains("links=13800000001_#QZSP#_13900000002"));
    }

    @Test
    public void pharmacistsAreListedAndOpenTheirDetail() {
        Activity a = Screens.open(FG_PharmacistInfo.class, null);
        assertTrue(Screens.texts(a).contains("周药师"));
        ListView list = (ListView) Screens.view(a, "lv_pharmacists");
        // Position 0 is tapped with no header offset, so this list's first child is a data row.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(FG_PharmacistDetail.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void payModesAreShown() {
        Activity b = Screens.open(FG_PayMode.class, null);
        assertTrue(Screens.texts(b).contains("在线支付（微信、支付宝）"));
    }

    @Test
    public void firstVisitOfAChainStoreShowsTheGuideOnce() {
        // With S_STORE_TYPE 3 and no earlier visit, opening the store page starts the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("S_STORE_TYPE", 3).commit();
        Activity a = Screens.open(FG_StoreInfo.class, null);
        // peekNextStartedActivity leaves the intent queued, so follow can still take it.
        assertEquals(FG_StoreInfoGuide.class.getName(), Shadows.shadowOf(a).peekNextStartedActivity().getStringExtra("fragmentName"));
        Activity guide = follow(a);
        assertTrue(((android.view.ViewGroup) Screens.view(guide, "ll_store_info_guide")).getChildCount() > 0);
        // its hint is shown, and the whole window takes the tap that closes it
        assertEquals("", com.android.medicine.ScreensLayout.unseenControls(guide));
        assertTrue(Screens.texts(guide).contains("点击任意处关闭"));
        View whole = Screens.view(guide, "ll_store_info_guide");
        // Equal heights show that the guide layout fills its parent, so a tap anywhere on the
        // window lands on it.
        assertEquals(((View) whole.getParent()).getHeight(), whole.getHeight());
        Screens.click(guide, "ll_store_info_guide");
        assertTrue(guide.isFinishing());

        // Preferences are not cleared inside the test, so the second visit finds the guide already
        // shown and starts nothing.
        Activity again = Screens.open(FG_StoreInfo.class, null);
        assertNull(Screens.nextScreen(again));
    }

    @Test
    public void aChainStoreSharesBeforeItsDetailIsLoaded() {
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("S_STORE_TYPE", 3).commit();
        Activity a = Screens.open(FG_StoreInfo.class, null);
        Screens.nextScreen(a); // the first visit's guide
        Screens.click(a, "btn_share");
        assertEquals(com.android.medicine.utils.ShareBoardActivity.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void vipCardsOfTheStoreAreListedWithTheirMembers() {
        Activity s = Screens.open(FG_StoreInfo.class, null);
        Screens.click(s, "ll_vip_card");
        assertEquals(FG_Vipcard.class.getName(), Screens.nextScreen(s));

        Activity a = Screens.open(FG_Vipcard.class, null);
        assertTrue(StubServer.last("h5/customer/queryCardList").params().contains("isValid=N"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("金卡"));
        assertTrue(texts, texts.contains("持该卡会员:5人"));
        assertTrue(texts, texts.contains("拥有线上会员卡人数:12位"));
        assertEquals(View.GONE, Screens.view(a, "empty_layout").getVisibility());
        // the card's arrow row opens its rules
        Screens.click(a, "rl_show_all");
        assertEquals(View.VISIBLE, Screens.view(a, "ly_zk").getVisibility());
        assertEquals(View.GONE, Screens.view(a, "ly_shou").getVisibility());
        // The members link passes the card's id, K1, as cardIds in fragmentArgs.
        Screens.click(a, "tv_card_members");
        Intent members = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_MemberList.class.getName(), members.getStringExtra("fragmentName"));
        assertEquals("K1", members.getBundleExtra("fragmentArgs").getString("cardIds"));
        // The offline holders' row is hidden here; the answer scripted below with erpMemberCount 3
        // shows it.
        assertEquals(View.GONE, Screens.view(a, "ly_xx_cards").getVisibility());

        // a store with offline (ERP) card holders: their row opens those members
        StubServer.answer("h5/customer/queryCardList", "{\"apiStatus\":0,\"memberCount\":12,\"erpMemberCount\":3,\"cardList\":[]}");
        Activity offline = Screens.open(FG_Vipcard.class, null);
        // erpMemberCount 3 is shown in the offline row, and the empty cardList leaves no cards.
        assertTrue(Screens.texts(offline).contains("本店持卡会员:3人"));
        Screens.click(offline, "ly_xx_cards");
        Intent erp = org.robolectric.Shadows.shadowOf(offline).getNextStartedActivity();
        assertEquals(FG_MemberList.class.getName(), erp.getStringExtra("fragmentName"));
        // That row asks the member list for ERP holders through erpCard Y.
        assertEquals("Y", erp.getBundleExtra("fragmentArgs").getString("erpCard"));
    }

    @Test
    public void shopkeeperEditsHomeDeliveryAndAnEmptyStartPriceIsRefused() throws Exception {
        Activity a = openDeliveryEditor("ll_home_title", FG_EditDeliveryHome.class);
        // The editor starts from the stub's home-delivery values: start time 09:00 and start price
        // 20.
        assertEquals("09:00", ((TextView) Screens.view(a, "tv_start_time")).getText().toString());
        EditText start = (EditText) Screens.view(a, "et_start_send_product");
        assertEquals("20", start.getText().toString());

        start.setText("");
        Screens.click(a, "custom_text");
        assertEquals(a.getString(R.string.set_start_money), ShadowToast.getTextOfLatestToast());
        // An empty start price raises set_start_money and sends no request.
        assertNull(StubServer.last("h5/bmmall/deliveryHome"));

        start.setText("30");
        Screens.click(a, "custom_text");
        String sent = URLDecoder.decode(StubServer.last("h5/bmmall/deliveryHome").params(), "UTF-8");
        // The typed 30 is sent as 30.0, so the price is turned into a decimal before sending.
        assertTrue(sent, sent.contains("deliveryLimitFee=30.0"));
        assertTrue(sent, sent.contains("deliveryBegin=09:00"));
        // One of the params carries JSON, checked here by its interval field.
        assertTrue(sent, sent.contains("\"interval\":3"));
        assertEquals(a.getString(R.string.toast_save_successfully), ShadowToast.getTextOfLatestToast());
        // A successful save shows toast_save_successfully and then finishes the editor.
        assertTrue(a.isFinishing());
    }

    @Test
    public void shopkeeperEditsExpressAndAnEmptyFeeIsRefused() throws Exception {
        // Express is scripted as supported, with time 16:00 and fee 10, so ll_delivery_title opens
        // the express editor with those values.
        StubServer.answer("h5/bmmall/deliveryMode", "{\"apiStatus\":0,\"supportGetOnsite\":true,\"supportHomeDelivery\":false,"
                + "\"supportExpress\":true,\"openBegin\":\"08:00\",\"openEnd\":\"22:00\",\"expressTime\":\"16:00\",\"expressFee\":10}");
        Activity a = openDeliveryEditor("ll_delivery_title", FG_EditDeliveryExpress.class);
        assertEquals("16:00", ((TextView) Screens.view(a, "tv_send_time")).getText().toString());
        EditText fee = (EditText) Screens.view(a, "et_express_price");

        fee.setText("");
        Screens.click(a, "custom_text");
        assertEquals(a.getString(R.string.set_express_money), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("h5/bmmall/deliveryExpress"));
        // A lone '.' is refused as well; only the absent request is checked here, not a toast.
        fee.setText(".");
        Screens.click(a, "custom_text");
        assertNull(StubServer.last("h5/bmmall/deliveryExpress"));

        fee.setText("12");
        ((EditText) Screens.view(a, "et_free_express_price")).setText("99");
        Screens.click(a, "custom_text");
        String sent = URLDecoder.decode(StubServer.last("h5/bmmall/deliveryExpress").params(), "UTF-8");
        // 12 and 99 are sent as 12.0 and 99.0, and the loaded 16:00 time is kept.
        assertTrue(sent, sent.contains("expressFee=12.0"));
        assertTrue(sent, sent.contains("expressFreeFee=99.0"));
        assertTrue(sent, sent.contains("expressTime=16:00"));
    }

    @Test
    public void shopkeeperSetsThePickUpTime() throws Exception {
        Activity a = openDeliveryEditor("ll_draw_title", FG_EditDrawTime.class);
        assertEquals("08:00", ((TextView) Screens.view(a, "tv_start_time")).getText().toString());
        Screens.click(a, "tv_start_time");
        // Tapping the start time opens a TimePickerDialog, which is fetched as the latest dialog
        // recorded by Robolectric's shadow.
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(7, 30);
        // Pressing the positive button applies 7:30, which the label shows zero-padded as 07:30.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:30", ((TextView) Screens.view(a, "tv_start_time")).getText().toString());

        Screens.click(a, "custom_text");
        String sent = URLDecoder.decode(StubServer.last("h5/bmmall/deliveryOnsite").params(), "UTF-8");
        assertTrue(sent, sent.contains("openBegin=07:30"));
        // The end time 22:00 stays as loaded, since only the start was changed.
        assertTrue(sent, sent.contains("openEnd=22:00"));
    }

    @Test
    public void pharmacistDetailShowsNameStoreAndSkills() {
        StubServer.answer("api/team/myInfo", "{\"apiStatus\":0,\"id\":\"E1\",\"nickName\":\"周药师\",\"groupName\":\"全维大药房\","
                + "\"headImageUrl\":\"\",\"expertise\":\"慢病用药_#QZSP#_儿童用药\"}");
        Activity a = Screens.open(FG_PharmacistDetail.class, FG_PharmacistDetail.createBundle("E1"));
        // The detail's request carries the id E1 passed to createBundle.
        assertTrue(StubServer.last("team/myInfo").params().contains("id=E1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("周药师"));
        assertTrue(texts, texts.contains("全维大药房"));
        // The expertise string holds two skills joined by _#QZSP#_, so the skill list gets 2 rows.
        assertEquals(2, ((ListView) Screens.view(a, "lv_my_skills")).getAdapter().getCount());
        assertTrue(texts, texts.contains("儿童用药"));
    }

    /** Opens delivery as a shopkeeper, taps the title of one way and opens the editor it starts. */
    private static Activity openDeliveryEditor(String title, Class<?> editor) {
        // type 2 is seeded first, as in the other editing tests.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("type", 2).commit();
        Activity delivery = Screens.open(FG_StoreDelivery.class, null);
        Screens.click(delivery, title);
        // The intent is peeked rather than taken, so follow can still consume it.
        Intent next = Shadows.shadowOf(delivery).peekNextStartedActivity();
        assertEquals(editor.getName(), next.getStringExtra("fragmentName"));
        return follow(delivery);
    }

    /** Starts the screen that this one started, as Android would. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            // The activity class comes from the intent's component, so whatever activity was
            // started can be followed, not only one fixed host.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(type, next).setup().get();
            Screens.settle();
            return a;
        } catch (ClassNotFoundException e) {
            // A class that can't be loaded becomes an unchecked failure of the test.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void shopkeepersClearButtonIsSeenAndEmptiesItsNumber() {
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("type", 2).commit();
        Activity a = Screens.open(FG_OrderPhone.class, null);
        // An empty result means no control on the screen was reported as unseen.
        assertEquals("", ScreensLayout.unseenControls(a));
        // Tapping the clear button next to the first number empties that field.
        Screens.click(a, "iv_store_phone1");
        assertEquals("", ((EditText) Screens.view(a, "et_store_phone1")).getText().toString());
    }
}
