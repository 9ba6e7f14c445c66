/*
 * Robolectric tests of the drug-purchase catalogue: the class tree, the drug list with its three
 * pop-up menus, the search history, the drug detail and the home's template pictures. Each test
 * opens a screen with Screens and taps rows through clickRow or views by their id strings. It then
 * reads the next started Intent, whose fragment name is compared through name, or the URL-decoded
 * parameters of the last request to an endpoint, read through sent. The pop-up menus are found
 * with popup, which gives their content an explicit 720 x 1280 layout so that their list rows
 * exist before any row is looked for.
 */
package com.android.medicine.activity.drugPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.drugPurchase.drugClassify.FG_ProClassify;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugDeataile;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.activity.drugPurchase.drugsearch.FG_DrugSearch;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicineCommon.db.DbManager;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URLDecoder;

import server.StubServer;

/**
 * The catalogue: a third-level class of the categories opens the drug list of that class; the
 * list's pop-up menus 排序 / 供应商 / 分类 ask again with the choice; the search history's rows open
 * the list and can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // The history test counts database rows afterwards, so the database is reset here along
        // with StubServer.
        DbManager.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "P1").commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * Fails with the endpoint path when nothing was sent there. Otherwise it returns the
     * parameters URL-decoded, so Chinese text and ids compare as plain strings.
     */
    static String sent(String path) throws Exception {
        StubServer.Request r = StubServer.last(path);
        assertNotNull("nothing sent to " + path, r);
        return URLDecoder.decode(r.params(), "UTF-8");
    }

    /**
     * A fragment name ending in "_" is compared without it, so "FG_DrugList_" matches
     * FG_DrugList's class name.
     */
    static String name(Intent next) {
        assertNotNull("no screen opened", next);
        String n = next.getStringExtra("fragmentName");
        return n.endsWith("_") ? n.substring(0, n.length() - 1) : n;
    }

    /** The first shown view under root whose text is exactly this. */
    /** Clicks the row of this list (an adapter view under root) whose item view shows this text. */
    static void clickRow(View root, int listId, String text) {
        // Only rows currently attached as children are searched. A row's adapter position is the
        // first visible position plus its child index, so with position 3 first visible, child 2
        // is clicked as position 5.
        AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.texts(row).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                Screens.settle();
                return;
            }
        }
        // When no row shows the text, the error lists every text of the list so the failing row
        // can be identified.
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    /**
     * The latest popup must exist and be showing. Its content is measured and laid out at exactly
     * 720 x 1280 so its lists build rows before clickRow looks for them.
     */
    static View popup() {
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        assertTrue(window.isShowing());
        View content = window.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 1280);
        return content;
    }

    @Test
    public void aThirdLevelClassOpensTheDrugListOfThatClass() throws Exception {
        Activity classes = Screens.open(FG_ProClassify.class, null);
        clickRow(classes.getWindow().getDecorView(), R.id.gv_three_catagory, "胃药");
        Intent next = Shadows.shadowOf(classes).getNextStartedActivity();
        assertEquals(FG_DrugList.class.getName(), name(next));
        // The chosen class arrives as second_classifyId classI4, and the list then asks the search
        // endpoint with classId classI5.
        assertEquals("classI4", next.getBundleExtra("fragmentArgs").getString("second_classifyId"));

        Activity list = Screens.open(FG_DrugList.class, next.getBundleExtra("fragmentArgs"));
        assertTrue(sent("h5/dist/index/search").contains("classId=classI5"));
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("胃药"));
        assertTrue(texts, texts.contains("阿莫西林胶囊"));

        // Tapping a drug row opens FG_DrugDeataile with the row's id under the key "durgId".
        clickRow(list.getWindow().getDecorView(), R.id.pro_lv, "阿莫西林胶囊");
        next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(FG_DrugDeataile.class.getName(), name(next));
        assertEquals("distPr1", next.getBundleExtra("fragmentArgs").getString("durgId"));
    }

    @Test
    public void theListsPopUpMenusAskAgainWithTheChoice() throws Exception {
        Activity list = Screens.open(FG_DrugList.class, null);
        // the three menus are rows a finger can tap, each showing its choice
        com.android.medicine.ScreensLayout.shownTexts(list);
        // Each pair gives a menu row's id string and the text that row shows before any choice is
        // made.
        String[][] menus = {{"ly_sort", "默认"}, {"ly_factory", "供应商"}, {"ly_classify", "选择分类"}};
        for (String[] menu : menus) {
            View row = Screens.view(list, menu[0]);
            assertTrue(menu[0], Screens.texts(row).contains(menu[1]) && row.getHeight() > 0);
        }

        Screens.click(list, "ly_sort");
        clickRow(popup(), R.id.lv_sorts, "销量");
        // Choosing 销量 sends sort=1 and writes the choice into the sort row.
        assertTrue(sent("h5/dist/index/search").contains("sort=1"));
        assertEquals("销量", ((TextView) Screens.view(list, "tv_sort")).getText().toString());

        Screens.click(list, "ly_factory");
        View factories = popup();
        assertNotNull(sent("h5/distributor/queryDistributorInfo"));
        clickRow(factories, R.id.lv_sorts, "国药控股");
        // Choosing a supplier sends distId=D2, and opening that menu must first have asked for the
        // suppliers.
        assertTrue(sent("h5/dist/index/search").contains("distId=D2"));
        assertEquals("国药控股", ((TextView) Screens.view(list, "tv_factory")).getText().toString());

        Screens.click(list, "ly_classify");
        View classes = popup();
        assertNotNull(sent("h5/dist/querySecondClassify"));
        // A second-level class and then a third-level class are chosen. The resulting request
        // carries classId=classI7 and keeps distId=D2 from the supplier choice, so the choices add
        // up rather than replace each other.
        clickRow(classes, R.id.lv_second, "感冒用药");
        clickRow(classes, R.id.lv_three, "维生素矿物质");
        String asked = sent("h5/dist/index/search");
        assertTrue(asked, asked.contains("classId=classI7"));
        assertTrue(asked, asked.contains("distId=D2"));
        assertEquals("维生素矿物质", ((TextView) Screens.view(list, "tv_classify")).getText().toString());
        // Choosing the third-level class closes the popup.
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void searchHistoryRowsOpenTheListAndCanBeDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BN_SearchKeywordBodyKeywordDaoInfc history = BN_SearchKeywordBodyKeywordDaoInfc.getInstance();
        // Both keywords are saved with type "4", the same type that querySearchData reads back
        // below.
        history.save(app, new BN_SearchKeywordBodyKeyword("布洛芬", "布洛芬", "4"));
        history.save(app, new BN_SearchKeywordBodyKeyword("阿莫西林", "阿莫西林", "4"));

        Activity search = Screens.open(FG_DrugSearch.class, null);
        String texts = Screens.texts(search);
        assertTrue(texts, texts.contains("布洛芬"));
        assertTrue(texts, texts.contains("阿莫西林"));

        clickRow(search.getWindow().getDecorView(), R.id.lv_history, "布洛芬");
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(FG_DrugList.class.getName(), name(next));
        assertEquals("布洛芬", next.getBundleExtra("fragmentArgs").getString("keyword"));

        ListView rows = (ListView) Screens.view(search, "lv_history");
        // The delete icon is clicked inside the row that shows the keyword, leaving the other row
        // untouched.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("阿莫西林")) {
                rows.getChildAt(i).findViewById(R.id.iv_delete).performClick();
            }
        }
        Screens.settle();
        // One row of type "4" remains, and it is the keyword that was not deleted.
        assertEquals(1, history.querySearchData(app, "4").size());
        assertEquals("布洛芬", history.querySearchData(app, "4").get(0).getKeyword());
        assertFalse(Screens.texts(search).contains("阿莫西林"));
    }

    @Test
    public void aDrugIsCollectedUncollectedAndLeadsToItsShop() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("durgId", "DP1");
        Activity detail = Screens.open(FG_DrugDeataile.class, args);

        // scLl toggles the favourite: the first click sends the favorite request and the second
        // sends the cancel request, each with the drug id and its own toast.
        Screens.click(detail, "scLl");
        assertTrue(sent("h5/emp/favorite").contains("DP1"));
        assertEquals("收藏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Screens.click(detail, "scLl");
        assertTrue(sent("h5/emp/favorite/cancel").contains("DP1"));
        assertEquals("已取消收藏", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The shop link opens FG_DrugFactoryHome with the drug's supplier as distId D1.
        Screens.click(detail, "tv_jrdp");
        Intent shop = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(com.android.medicine.activity.drugPurchase.drugList.FG_DrugFactoryHome.class.getName(), name(shop));
        assertEquals("D1", shop.getBundleExtra("fragmentArgs").getString("distId"));
    }

    @Test
    public void aTemplatePictureOfTheHomeOpensItsDrug() {
        Activity home = Screens.open(com.android.medicine.activity.drugPurchase.drugPurchaseHome.FG_DrugPurchaseHome.class, null);
        // The template picture opens the detail of drug DP1.
        Screens.click(home, "iv_img_d1");
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FG_DrugDeataile.class.getName(), name(next));
        assertEquals("DP1", next.getBundleExtra("fragmentArgs").getString("durgId"));
    }
}
