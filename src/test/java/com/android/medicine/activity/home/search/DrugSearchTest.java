/*
 * Exercises the chat's drug searches against the StubServer and the keyword database.
 * FG_StoreDrugSearch stores a searched keyword as type-4 history, opens FG_StoreProductSearch with
 * it, and clears the history from its footer. A pick in a product list is handed over through a
 * static field of Utils_Constant before the list finishes. FG_ImDrugSearch and
 * FG_ImSearchProductList follow the same path for the group chat, with a scan button and
 * associations while typing. The keyword database and Utils_Constant are not reset by tearDown, so
 * state written by one test can be seen by another.
 */
package com.android.medicine.activity.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * The chat's drug search: a searched keyword is kept (once) as history and opens the store's
 * product list; the history's 清空搜索历史 clears it; picking a product hands it to the chat; an empty
 * result shows the blank page.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugSearchTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void keywordIsKeptAndOpensTheStoresProducts() {
        // A null bundle: the search screen needs no arguments.
        Activity a = Screens.open(FG_StoreDrugSearch.class, null);
        ((EditText) Screens.view(a, "search_et")).setText("感冒");
        Screens.click(a, "tv_search");
        // The typed keyword must travel in the "keyword" extra of the product search it starts.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_StoreProductSearch.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("感冒", next.getStringExtra("keyword"));
        // The same keyword is searched a second time; the count below must stay 1, so a repeated
        // keyword is kept once.
        Screens.click(a, "tv_search");
        assertEquals(1, BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().queryKeywordsByType(a, 4).size());

        // A fresh search screen reads the stored history back and shows it.
        Activity again = Screens.open(FG_StoreDrugSearch.class, null);
        assertEquals(View.VISIBLE, Screens.view(again, "lv_history").getVisibility());
        assertTrue(ScreensLayout.shownTexts(again).contains("感冒"));
    }

    @Test
    public void theHistorysFooterIsShownAndClearsTheHistory() {
        Activity a = Screens.open(FG_StoreDrugSearch.class, null);
        ((EditText) Screens.view(a, "search_et")).setText("感冒");
        // One search writes the keyword that makes the history, and its footer, appear on the next
        // open.
        Screens.click(a, "tv_search");

        Activity again = Screens.open(FG_StoreDrugSearch.class, null);
        assertTrue(ScreensLayout.shownTexts(again).contains("清空搜索历史"));
        // The footer is found by its text inside the whole window.
        View foot = Screens.withText(again.getWindow().getDecorView(), "清空搜索历史");
        // A height above zero means the footer was laid out, not merely added to the view tree.
        assertTrue(foot.getHeight() > 0);
        ((View) foot.getParent()).performClick();
        // Lets the clearing finish before the database and the list are checked.
        Screens.settle();
        assertEquals(0, BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().queryKeywordsByType(again, 4).size());
        // With no keywords left the history list is hidden.
        assertEquals(View.GONE, Screens.view(again, "lv_history").getVisibility());
    }

    @Test
    public void pickedProductGoesToTheChat() {
        Bundle b = new Bundle();
        b.putString("keyword", "感冒");
        Activity a = Screens.open(FG_StoreProductSearch.class, b);
        // The keyword search goes to the by-name endpoint.
        assertTrue(StubServer.last("h5/mmall/byName").query.contains("keyword="));
        assertTrue(ScreensLayout.shownTexts(a).contains("对乙酰氨基酚片"));
        ListView list = (ListView) Screens.view(a, "product_lv");
        // Position 1 with a null view selects the row that gives BP101 in the default answer.
        list.performItemClick(null, 1, 1);
        Screens.settle();
        // The pick is read from the static field the list fills; finishing the list then hands
        // control back to the chat.
        assertEquals("BP101", Utils_Constant.mStoreSearchDrug.getProductId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyResultShowsTheBlankPage() {
        // An empty product list from the barcode endpoint only.
        StubServer.answer("h5/mmall/byBarcode", "{\"apiStatus\":0,\"apiMessage\":\"\",\"productList\":[]}");
        // A bundle made from a barcode sends the search to byBarcode rather than byName.
        Activity a = Screens.open(FG_StoreProductSearch.class, FG_StoreProductSearch.createBunlde("6901234567890"));
        assertTrue(StubServer.last("h5/mmall/byBarcode").query.contains("6901234567890"));
        assertEquals(View.VISIBLE, Screens.view(a, "no_record_rl").getVisibility());
    }

    @Test
    public void groupChatSearchOpensProductsAndHandsThePickToTheChat() {
        Activity a = Screens.open(FG_ImDrugSearch.class, null);
        ((EditText) Screens.view(a, "search_et")).setText("布洛芬");
        Screens.click(a, "tv_search");
        // The group chat's search starts its own list screen with the keyword, like the store
        // search.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_ImSearchProductList.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("布洛芬", next.getStringExtra("keyword"));

        Bundle b = new Bundle();
        b.putString("keyword", "布洛芬");
        Activity list = Screens.open(FG_ImSearchProductList.class, b);
        assertTrue(StubServer.last("h5/mmall/byName").query.contains("keyword="));
        ((ListView) Screens.view(list, "product_lv")).performItemClick(null, 1, 1);
        Screens.settle();
        // The group chat's pick goes to mIMSearchDrug and is read by its branch product id.
        assertEquals("BP101", Utils_Constant.mIMSearchDrug.getBranchProId());
        assertTrue(list.isFinishing());
        // the keyword database outlives the test
        BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().delete(a, 4);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheChatDrugSearchShowsItsScanButtonWhichOpensTheScanner() {
        Activity a = Screens.open(FG_ImDrugSearch.class, null);
        // Expects unseenControls to report nothing for this screen at phone size.
        assertEquals("", ScreensLayout.unseenControls(a));
        Screens.click(a, "scanner");
        // The scan button must start FG_Scan.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.android.medicine.activity.home.FG_Scan.class.getName(), next.getStringExtra("fragmentName"));
    }

    @Test
    public void typingInTheGroupChatSearchShowsItsAssociations() {
        // One association is answered for any typed text in this test.
        StubServer.answer("api/discovery/searchAssociate", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[{\"content\":\"布洛芬缓释胶囊\"}]}");
        Activity a = Screens.open(FG_ImDrugSearch.class, null);
        ((EditText) Screens.view(a, "search_et")).setText("布洛");
        // Associations are asked while typing, so settle lets that request finish before the list
        // is read.
        Screens.settle();
        assertTrue(ScreensLayout.shownTexts(a).contains("布洛芬缓释胶囊"));
    }

    @Test
    public void anEmptySearchLeavesNoLoadingDialog() {
        // Utils_Dialog keeps its progress dialog in shared static state, so a dialog left over
        // from earlier code is dismissed before the check.
        Utils_Dialog.dismissProgressDialog();
        Bundle b = new Bundle();
        b.putString("keyword", "");
        Screens.open(FG_ImSearchProductList.class, b);
        // With an empty keyword no loading dialog may be left showing.
        assertFalse(Utils_Dialog.isProgressDialogShowing());
    }
}
