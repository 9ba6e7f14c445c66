/*
 * Drives each drug-purchase screen under Robolectric against StubServer and checks what the screen
 * shows, which request path it sends and which screen it opens next. Every test starts from setUp,
 * which starts and resets StubServer, resets the database through DbManager and writes a token and
 * passport id into the "qzspInfo" preferences, so the screens run with a signed-in user's values.
 * Cart tests first empty the cart held by ShoppingcartHelper, because cart counts are asserted as
 * exact numbers. Screen names taken from Screens.nextScreen or from the "fragmentName" extra go
 * through stripUnderscore before they are compared with class names.
 */
package com.android.medicine.activity.drugPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicine.activity.drugPurchase.drugClassify.FG_ProClassify;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugDeataile;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.activity.drugPurchase.drugPurchaseHome.FG_DrugPurchaseHome;
import com.android.medicine.activity.drugPurchase.drugsearch.FG_DrugSearch;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_ConfirmOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_PayOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_ShoppingCart;
import com.android.medicine.activity.drugPurchase.shoppingcart.ShoppingcartHelper;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicineCommon.db.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Drug purchase from the stand-in's samples: the home with the distributors' templates, the
 * categories, the search with its suggestions and history, the shopping cart and my purchase
 * orders by status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DrugPurchaseTest {

    @Before
    public void setUp() throws Exception {
        // start comes before reset so that reset acts on a running server; reset clears requests
        // recorded by earlier tests, which lets StubServer.last tell this test's requests apart.
        StubServer.start();
        StubServer.reset();
        DbManager.reset();
        // commit writes the preferences synchronously, so the token and passport id are stored
        // before the first screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "P1").commit();
    }

    @After
    public void tearDown() {
        // Resetting after each test as well keeps recorded requests and any changed answers from
        // reaching the next test.
        StubServer.reset();
    }

    @Test
    public void homeShowsTheDistributorsOfTheTemplates() {
        Activity a = Screens.open(FG_DrugPurchaseHome.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("华东医药配送"));
        assertTrue(texts, texts.contains("国药控股"));
        // Only checks that the template request went out; last gives null for a path that was
        // never asked, which fails assertNotNull.
        assertNotNull(StubServer.last("h5/dist/group/queryIndexTemplate"));
    }

    @Test
    public void categoriesShowTheFirstLevelAndTheChildrenOfTheFirst() {
        Activity a = Screens.open(FG_ProClassify.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("感冒用药"));
        assertTrue(texts, texts.contains("消化系统"));
        // rl_search is the search row's id; the screen it starts is read with Screens.nextScreen
        // and compared by class name.
        Screens.click(a, "rl_search");
        assertEquals(FG_DrugSearch.class.getName(), stripUnderscore(Screens.nextScreen(a)));
    }

    @Test
    public void typedKeywordShowsSuggestionsAndSearchingKeepsItInTheHistory() {
        Activity a = Screens.open(FG_DrugSearch.class, null);
        ((EditText) Screens.view(a, "search_txt")).setText("阿莫");
        // Suggestions follow the text change, so the suggestion request and its list are checked
        // only after Screens.settle.
        Screens.settle();
        // The keyword is accepted either as typed or in the percent-encoded form shown, since
        // params() may hold it encoded.
        assertTrue(StubServer.last("indexSearch/searchAssociate").params().contains("阿莫")
                || StubServer.last("indexSearch/searchAssociate").params().contains("%E9%98%BF"));
        assertTrue(Screens.texts(a), Screens.texts(a).contains("阿莫西林颗粒"));

        Screens.click(a, "tv_search");
        assertEquals(FG_DrugList.class.getName(), stripUnderscore(Screens.nextScreen(a)));
        // Reads the stored search history with the argument "4"; the typed keyword must be its
        // first entry, which shows that tapping tv_search saved it.
        assertEquals("阿莫", BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(a, "4").get(0).getKeyword());
    }

    @Test
    public void drugDetailAddsTheMinimumPurchaseToTheCart() {
        // Empties the local cart so the count of 2 asserted at the end can only come from this
        // test's add.
        ShoppingcartHelper.getShoppingCart().deleteShoppingcart(RuntimeEnvironment.getApplication());
        android.os.Bundle args = new android.os.Bundle();
        // The key is used as spelled; the byId request must then carry DP1.
        args.putString("durgId", "DP1");
        Activity a = Screens.open(FG_DrugDeataile.class, args);
        assertTrue(StubServer.last("h5/dist/byId").params().contains("DP1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("阿莫西林胶囊"));
        assertTrue(texts, texts.contains("加入购物车"));
        // on a phone's window, 加入购物车 (and every other control of the detail) can be seen and tapped
        assertEquals("", com.android.medicine.ScreensLayout.unseenControls(a));
        // getGlobalVisibleRect returns true only when part of the view is on screen, and a visible
        // height equal to the full height means the button is not cut off by the window's edge.
        android.view.View add = Screens.view(a, "tv_add_to_shopcart");
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(add.getGlobalVisibleRect(shown) && shown.height() == add.getHeight());

        Screens.click(a, "tv_add_to_shopcart");
        // Adding opens a count dialog whose countTv starts at "2", the minimum this test expects;
        // bt_sure confirms that count.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2", ((android.widget.TextView) dialog.findViewById(com.qw.qzforsaler.R.id.countTv)).getText().toString());
        dialog.findViewById(com.qw.qzforsaler.R.id.bt_sure).performClick();
        Screens.settle();

        // Both the stored quantity for DP1 and the button's text must show the confirmed count of
        // 2.
        assertEquals(2, ShoppingcartHelper.getShoppingCart().queryCartDurgQuitity(a, "DP1"));
        assertTrue(Screens.texts(a).contains("已加入购物车（2）"));
    }

    @Test
    public void cartLoadsTheServerCartAndRefusesToSettleWithNothingSelected() {
        ShoppingcartHelper.getShoppingCart().deleteShoppingcart(RuntimeEnvironment.getApplication());
        Activity a = Screens.open(FG_ShoppingCart.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("阿莫西林胶囊"));
        assertTrue(texts, texts.contains("布洛芬缓释胶囊"));
        // The cart was emptied above, so this total of 3 across both goods shows that opening the
        // screen copied the server's cart into the local one.
        assertEquals(3, ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(a));

        // goods from the server come unselected
        Screens.click(a, "tv_jiesuan");
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmedOrderIsSubmittedAndGoesToPayLeavingTheCart() {
        ShoppingcartHelper helper = ShoppingcartHelper.getShoppingCart();
        helper.deleteShoppingcart(RuntimeEnvironment.getApplication());
        // Builds one cart entry by hand: 2 of DP1 at 12.50 from distributor D1, in stock and not
        // marked invalid, so the check request for D1 has one product to send.
        com.android.medicine.db.shoppingcart.BN_CartDistDrug drug = new com.android.medicine.db.shoppingcart.BN_CartDistDrug();
        drug.setDistId("D1");
        drug.setDistName("华东医药配送");
        drug.setDistProId("DP1");
        drug.setPrice("12.50");
        drug.setQuantity(2);
        drug.setStock(50);
        drug.setSort(1);
        drug.setInvalidFlag(false);
        helper.addProductToShoppingcart(RuntimeEnvironment.getApplication(), drug);

        android.os.Bundle args = new android.os.Bundle();
        // The check request for distributor D1 is built from the local cart and passed to the
        // confirm screen as its only argument.
        args.putString("checkJson", helper.checkRequestJson(RuntimeEnvironment.getApplication(), "D1"));
        Activity a = Screens.open(FG_ConfirmOrder.class, args);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("收货人：李四"));
        assertTrue(texts, texts.contains("华东医药配送"));
        // ￥35.0 is not 2 × 12.50 = 25.00, so the amount shown is not computed from the local entry
        // alone.
        assertTrue(texts, texts.contains("￥35.0"));

        // the receiver's row holds the address and can be tapped: it opens the purchase information
        android.view.View address = Screens.view(a, "rl_address");
        // A height above zero shows that the row is laid out, not just present in the view tree.
        assertTrue(Screens.texts(address).contains("收货人：李四") && address.getHeight() > 0);
        address.performClick();
        assertEquals(com.android.medicine.activity.my.drugpurchasemessage.FG_PurchaseMessage.class.getName(),
                stripUnderscore(Screens.nextScreen(a)));

        Screens.click(a, "tv_sure");
        // AD1 is not part of the local entry, so the submit carries a value that the confirm
        // screen loaded.
        assertTrue(StubServer.last("h5/distributor/cart/submit").params().contains("AD1"));
        // getNextStartedActivity returns and removes the oldest started intent not yet read; the
        // pay screen is named in its "fragmentName" extra.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_PayOrder.class.getName(), stripUnderscore(next.getStringExtra("fragmentName")));
        // Zero left for DP1 shows that the submitted goods were removed from the local cart.
        assertEquals(0, helper.queryCartDurgQuitity(RuntimeEnvironment.getApplication(), "DP1"));
    }

    @Test
    public void purchaseOrdersAreAskedByTheStatusOfTheTab() {
        Activity a = Screens.open(FG_MyPurchaseOrder.class, null);
        // The first tab asks with type=0; moving the pager to item 2 must ask again with type=2,
        // so in these two cases the type follows the tab index.
        assertTrue(StubServer.last("h5/dist/order/queryDistOrderByEmpId").params().contains("type=0"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("CG20261201001"));
        assertTrue(texts, texts.contains("待付款"));

        ((android.support.v4.view.ViewPager) Screens.view(a, "tab1ViewPager")).setCurrentItem(2);
        Screens.settle();
        assertTrue(StubServer.last("h5/dist/order/queryDistOrderByEmpId").params().contains("type=2"));
    }

    /**
     * A null name passes through unchanged; one trailing underscore is cut, so "a.B_" becomes
     * "a.B", and a name without one is returned as it is.
     */
    private static String stripUnderscore(String name) {
        return name != null && name.endsWith("_") ? name.substring(0, name.length() - 1) : name;
    }
}
