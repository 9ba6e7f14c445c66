/*
 * Robolectric tests drive the product-class screens of discovery against StubServer. Each test
 * opens a fragment screen through Screens with an argument Bundle and checks that the screen asked
 * StubServer for its data. It then reads the texts shown and the Intent of the next screen.
 * Robolectric only records a started Intent, so a test reads its "fragmentName" and "classId"
 * extras and opens the next level itself with a matching Bundle. StubServer keeps canned answers
 * and recorded requests between calls, so tearDown resets it after every test.
 */
package com.android.medicine.activity.home.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.activity.home.search.FG_ProductListByFactory;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Discovery's 药品: the first-level classes from the stand-in open their second level, whose rows
 * open to the third level, a third-level class opening its product list; the sell-well products
 * list the stand-in's products and open a product's H5 detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductClassTest {

    @After
    public void tearDown() {
        // Drops answers set by a test and the requests recorded, so each test starts from the
        // default replies.
        StubServer.reset();
    }

    @Test
    public void firstClassesOpenTheSecondAndThirdLevelAndAProductList() {
        // A null Bundle opens the first level without arguments; the assertion below shows it
        // queries its classes as soon as it is created.
        Activity a = Screens.open(FG_ProductFirstClass.class, null);
        assertNotNull(StubServer.last("drug/queryProductClass"));
        String texts = ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("中西药品"));
        assertTrue(texts, texts.contains("中成药"));
        assertEquals(View.VISIBLE, Screens.view(a, "sell_well_product_rl").getVisibility());

        ListView firsts = (ListView) Screens.view(a, "factory_listview");
        // A click on position 0 with no view is enough for the list's item listener, which starts
        // the second level for the first class; the default answer gives that class the id PC1.
        firsts.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_ProductSecondClass_.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("PC1", next.getStringExtra("classId"));

        Screens.click(a, "sell_well_product_rl");
        // nextScreen reports the fragment name of the screen the click started, here the sell-well
        // list.
        assertEquals(FG_SellWellProducts.class.getName(), Screens.nextScreen(a));

        // The second level is opened directly with the extras the first level put on its Intent,
        // because the recorded Intent is never launched.
        Bundle b = new Bundle();
        b.putString("classId", "PC1");
        b.putString("className", "中西药品");
        Activity second = Screens.open(FG_ProductSecondClass.class, b);
        // The classId from the Bundle reaches the request as currClassId.
        assertTrue(StubServer.last("drug/querySecondProductClass").query.contains("currClassId=PC1"));
        texts = ScreensLayout.shownTexts(second);
        assertTrue(texts, texts.contains("感冒用药"));
        assertTrue(texts, texts.contains("2种分类"));

        // a second-level row opens its third level; a third-level class opens its products
        ListView seconds = (ListView) Screens.view(second, "product_class_lv");
        ((ViewGroup) seconds.getChildAt(0)).findViewById(com.qw.qzforsaler.R.id.layout).performClick();
        texts = ScreensLayout.shownTexts(second);
        assertTrue(texts, texts.contains("解热镇痛"));
        ListView thirds = (ListView) seconds.getChildAt(0).findViewById(com.qw.qzforsaler.R.id.thirdClassDurg_listView);
        // Child 1 of the inner list is the second third-level class, whose id PC112 the asserts
        // below expect on the product-list Intent.
        thirds.getChildAt(1).findViewById(com.qw.qzforsaler.R.id.all_layout).performClick();
        next = shadowOf(second).getNextStartedActivity();
        assertEquals(FG_ProductListByFactory.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("PC112", next.getStringExtra("classId"));
    }

    @Test
    public void anOpenRowsViewReusedForAnotherRowKeepsThatRowShut() {
        Bundle b = new Bundle();
        b.putString("classId", "PC1");
        Activity second = Screens.open(FG_ProductSecondClass.class, b);
        ListView seconds = (ListView) Screens.view(second, "product_class_lv");
        seconds.getChildAt(0).findViewById(com.qw.qzforsaler.R.id.layout).performClick();
        // Lets the third-level request answer before the row views are captured.
        Screens.settle();
        View open = seconds.getChildAt(0);
        View other = seconds.getChildAt(1);
        // scrolling: the open row's view now shows row 1, and row 0 comes back in another view
        seconds.getAdapter().getView(1, open, seconds);
        seconds.getAdapter().getView(0, other, seconds);
        // The open state follows the row and not the view: the view rebound to row 1 hides its
        // inner list, and the view now bound to row 0 shows it.
        assertEquals(View.GONE, open.findViewById(com.qw.qzforsaler.R.id.thirdClassDurg_listView).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(com.qw.qzforsaler.R.id.thirdClassDurg_listView).getVisibility());
    }

    @Test
    public void secondClassesShowWhenAFailedLoadIsRetried() {
        // A body that is not JSON makes the load fail, so the abnormal_network view appears; the
        // reset below restores the normal answer before the retry click.
        StubServer.answer("api/drug/querySecondProductClass", "oops");
        Bundle b = new Bundle();
        b.putString("classId", "PC1");
        b.putString("className", "中西药品");
        Activity second = Screens.open(FG_ProductSecondClass.class, b);
        StubServer.reset();
        Screens.click(second, "abnormal_network");
        assertTrue(Screens.view(second, "product_class_lv").isShown());
    }

    @Test
    public void sellWellProductsListAndOpenAProductsDetail() {
        Activity a = Screens.open(FG_SellWellProducts.class, null);
        assertNotNull(StubServer.last("drug/sellWellProducts"));
        String texts = ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("感冒灵颗粒"));
        assertTrue(texts, texts.contains("NO.2"));
        assertTrue(texts, texts.contains("清热解毒"));

        ListView list = (ListView) Screens.view(a, "sell_well_product_listview");
        // Position 2 is the third sell-well product, whose id P502 appears in the detail url.
        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_WebviewPage.class.getName(), next.getStringExtra("fragmentName"));
        String url = next.getStringExtra("url");
        // Only the tail of the url is checked, so the host in front of it does not matter;
        // promotionId and token are sent empty here.
        assertTrue(url, url.endsWith("QWYH/web/drug/html/normal/nDrugDetail.html?id=P502&promotionId=&token="));
    }
}
