/*
 * Drives the shopping cart fragment under Robolectric against a local HTTP server and checks three
 * things: the texts on screen, the quantities the cart helper stores, and the requests that were
 * sent. Each test starts with a reset server, a fresh database, a logged-in token and passport in
 * the "qzspInfo" preferences, and an emptied cart. It then opens the cart and taps the distributor
 * row so the totals load. The sent and name helpers read back the decoded parameters of the last
 * request to a path, and the fragment name of the next started screen. The default cart answer
 * holds products DP1 and DP2.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.bean.drugPurchase.drugList.BN_FactoryInfo;
import com.android.medicineCommon.db.DbManager;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The shopping cart screen: selecting a distributor asks for its total, + and long-press delete
 * change the cart and sync it; 结算 below the start price shows the notice sheet, whose 确认提交 goes
 * on to confirm the order and whose 去凑单 opens the distributor's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    /**
     * Application context used both for the preferences and for every cart helper query.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShoppingcartHelper helper = ShoppingcartHelper.getShoppingCart();

    @Before
    public void setUp() throws Exception {
        // The server is started before reset, so reset acts on a running server and earlier
        // recorded requests do not leak into this test.
        StubServer.start();
        StubServer.reset();
        DbManager.reset();
        // Requests carry this token, and cart rows are read for passport P1, so both must be in
        // place before any screen opens.
        app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "P1").commit();
        // Empties the stored cart, so quantities asserted below come only from this test's cart
        // answer.
        helper.deleteShoppingcart(app);
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static String sent(String path) throws Exception {
        StubServer.Request r = StubServer.last(path);
        assertNotNull("nothing sent to " + path, r);
        // Parameters arrive URL-encoded; decoding them lets JSON keys and Chinese text be matched
        // as written.
        return URLDecoder.decode(r.params(), "UTF-8");
    }

    private static String name(Intent next) {
        assertNotNull("no screen opened", next);
        String n = next.getStringExtra("fragmentName");
        // A trailing underscore is dropped, so a started name like "FG_X_" compares equal to
        // FG_X's class name.
        return n.endsWith("_") ? n.substring(0, n.length() - 1) : n;
    }

    /** The view with this id in the cart row that shows this drug. */
    private static View inRow(Activity a, String drug, int id) {
        View v = Screens.withText(a.getWindow().getDecorView(), drug);
        assertNotNull("no " + drug + " in " + Screens.texts(a), v);
        // Climbs parent by parent until an ancestor contains the id, so the view returned belongs
        // to the same row as the drug's text rather than to another row.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private static String text(Activity a, String id) {
        return ((TextView) Screens.view(a, id)).getText().toString();
    }

    private Activity cartWithTheDistributorSelected() {
        Activity a = Screens.open(FG_ShoppingCart.class, null);
        // Selecting the distributor is what makes the screen ask for payable amounts and fill in
        // the totals.
        Screens.click(a, "selectPharmacyLl");
        return a;
    }

    @Test
    public void selectingPlusAndDeleteChangeTheTotalsAndSyncTheCart() throws Exception {
        Activity a = cartWithTheDistributorSelected();
        String asked = sent("h5/distributor/cart/getPayableAccounts");
        assertTrue(asked, asked.contains("DP1") && asked.contains("DP2"));
        // With both products selected the total is 43.0, and the settle button counts 3 units.
        assertEquals("￥43.0", text(a, "tv_totalmonay"));
        assertEquals("结算（3）", text(a, "tv_jiesuan"));

        // DP1 starts at quantity 2, so one tap on + stores 2 + 1 = 3.
        inRow(a, "阿莫西林胶囊", R.id.addTv).performClick();
        assertEquals(3, helper.queryCartDurgQuitity(app, "DP1"));
        // The sync request is sent asynchronously; settling lets it reach the server before it is
        // read.
        Screens.settle();
        asked = sent("h5/distributor/cart/sync");
        // Spaces are removed so the match does not depend on how the JSON is formatted.
        assertTrue(asked, asked.replace(" ", "").contains("\"quantity\":3"));

        inRow(a, "布洛芬缓释胶囊", R.id.productInfoRl).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("您确定要删除此商品吗？"));
        // Clears recorded requests, so the sync read below is the one caused by the delete and not
        // the earlier one.
        StubServer.reset();
        Screens.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        // A deleted product reads as quantity 0.
        assertEquals(0, helper.queryCartDurgQuitity(app, "DP2"));
        Screens.settle();
        asked = sent("h5/distributor/cart/sync");
        assertTrue(asked, asked.contains("DP1"));
        assertFalse(asked, asked.contains("DP2"));
    }

    @Test
    public void aCountTypedBeyondTheIntRangeIsCutShort() throws Exception {
        Activity a = cartWithTheDistributorSelected();
        inRow(a, "阿莫西林胶囊", R.id.countTv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.count_et)).setText("99999999999");
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals(999999999, helper.queryCartDurgQuitity(app, "DP1"));
    }

    @Test
    public void belowTheStartPriceTheNoticeSheetLetsTheUserSubmitOrShopOn() throws Exception {
        // The check answer has startPrice 100, price 57.00 and remindFlag true; that is what
        // raises the notice sheet. The sheet shows the price field as the shortfall ("还差57.00元")
        // and deliveryFee 10 as the delivery charge.
        StubServer.answer("h5/distributor/cart/check", "{\"apiStatus\":0,\"apiMessage\":\"\",\"distId\":\"D1\","
                + "\"distName\":\"华东医药配送\",\"startPrice\":\"100\",\"deliveryPrice\":\"300\",\"deliveryFee\":\"10\","
                + "\"price\":\"57.00\",\"drPrice\":\"257.00\",\"remindFlag\":true,\"deliveryRemindFlag\":false}");
        Activity a = cartWithTheDistributorSelected();

        Screens.click(a, "tv_jiesuan");
        assertNotNull(StubServer.last("h5/distributor/cart/check"));
        // The sheet must appear first, so no screen may be started by the click itself.
        assertEquals("no order page before the user chooses", null, Shadows.shadowOf(a).getNextStartedActivity());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        String texts = Screens.texts(sheet.getWindow().getDecorView());
        assertTrue(texts, texts.contains("未满起送金额提醒"));
        assertTrue(texts, texts.contains("华东医药配送"));
        assertTrue(texts, texts.contains("满100元起送，"));
        assertTrue(texts, texts.contains("还差57.00元"));
        assertTrue(texts, texts.contains("+10元配送费"));

        // 确认提交 closes the sheet and opens order confirmation, handing it the check reply as
        // checkJson.
        sheet.findViewById(R.id.tv_submit).performClick();
        Screens.settle();
        assertFalse(sheet.isShowing());
        Intent confirm = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_ConfirmOrder.class.getName(), name(confirm));
        assertTrue(confirm.getBundleExtra("fragmentArgs").getString("checkJson").contains("DP1"));

        // A second 结算 raises a new sheet; its 去凑单 opens the drug list in factory-home mode for
        // distributor D1, the distId from the check answer.
        Screens.click(a, "tv_jiesuan");
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_qbd).performClick();
        Screens.settle();
        Intent shop = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_DrugList.class.getName(), name(shop));
        assertEquals("DRUG_FACTORYHOME", shop.getBundleExtra("fragmentArgs").getString("from"));
        assertEquals("D1", ((BN_FactoryInfo) shop.getBundleExtra("fragmentArgs").getSerializable("factoryInfo")).getDistId());
    }

    @Test
    public void settlingMoreThanTheStockIsRefused() throws Exception {
        // Reads the default cart answer and raises DP1's quantity from 2 to 60, above its stock of
        // 50. The replace matches only this exact spacing in the file.
        String cart = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/server/data/h5/distributor/cart/getCartInfo.json")), "UTF-8")
                .replace("\"stock\": 50, \"quantity\": 2", "\"stock\": 50, \"quantity\": 60");
        StubServer.answer("h5/distributor/cart/getCartInfo", cart);
        // Sync is answered with the same body, so syncing after the screen opens still leaves 60
        // in the database.
        StubServer.answer("h5/distributor/cart/sync", cart);
        Activity a = cartWithTheDistributorSelected();
        assertEquals(60, helper.queryCartDurgQuitity(app, "DP1"));

        // Clears recorded requests, so the last assertion shows the refusal happens locally: a
        // toast and no check request.
        StubServer.reset();
        Screens.click(a, "tv_jiesuan");
        assertEquals("商品库存不足", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, StubServer.last("h5/distributor/cart/check"));
    }
}
