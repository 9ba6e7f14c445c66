/*
 * Checks the score mall screen FG_ScoreMall against the StubServer. It covers the default product
 * list with both exchange button states, an empty product answer, banners asked for place 6 with
 * their area hidden when there are none, a failed score query, and paging from the list's footer.
 * setUp writes only the token; a test that needs another answer overrides one endpoint with
 * StubServer.answer before opening the screen.
 */
package com.android.medicine.activity.home.scoreMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The score mall: the products with their score and the state of their exchange button; an empty
 * first page shows the no-data text.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreMallTest {

    @Before
    public void setUp() throws Exception {
        // Reset right after start so that last(...) here sees only this test's requests.
        StubServer.start();
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void productsShowTheirScoreAndExchangeState() {
        // A null bundle: the mall needs no arguments.
        Activity a = Screens.open(FG_ScoreMall.class, null);
        // in a long run the request threads may still be busy with an earlier screen's requests
        for (int i = 0; i < 20 && !Screens.texts(a).contains("电动牙刷"); i++) {
            // At most 20 settles, stopping early once the product shows; if it never shows, the
            // assertions below fail with the screen's texts as their message.
            Screens.settle();
        }
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("电动牙刷"));
        assertTrue(texts, texts.contains("1200积分"));
        assertTrue(texts, texts.contains("立即兑换"));
        // The default answer must hold one exchangeable product and one used-up product, so both
        // button texts appear.
        assertTrue(texts, texts.contains("已兑完"));
    }

    @Test
    public void anEmptyMallShowsTheNoDataText() {
        // A successful answer whose product list is empty.
        StubServer.answer("h5/emp/mall/queryProducts", "{\"apiStatus\":0,\"apiMessage\":\"\",\"products\":[]}");
        Activity a = Screens.open(FG_ScoreMall.class, null);
        assertEquals(View.VISIBLE, Screens.view(a, "tv_nodata").getVisibility());
        // The list is hidden while the no-data text shows, not shown empty beside it.
        assertEquals(View.GONE, Screens.view(a, "lv_pros").getVisibility());
    }

    @Test
    public void theMallsBannersAreAskedAndTheirAreaHiddenWhenThereAreNone() {
        // One banner with position 6 is answered, so the banner area must be shown.
        StubServer.answer("h5/configInfo/queryBanner", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":["
                + "{\"id\":\"SB1\",\"name\":\"积分兑好礼\",\"imgUrl\":\"\",\"content\":\"\",\"type\":1,\"position\":6}]}");
        Activity a = Screens.open(FG_ScoreMall.class, null);
        // The banner request must ask for place 6.
        assertTrue(StubServer.last("h5/configInfo/queryBanner").params().contains("place=6"));
        assertEquals(View.VISIBLE, Screens.view(a, "rl_banner").getVisibility());

        // Replaces the override within the same test; the mall is opened a second time so it
        // requests again and gets the empty list.
        StubServer.answer("h5/configInfo/queryBanner", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[]}");
        a = Screens.open(FG_ScoreMall.class, null);
        assertEquals(View.GONE, Screens.view(a, "rl_banner").getVisibility());
    }

    @Test
    public void aFailedScoreQueryHidesTheScore() {
        // A non-zero apiStatus for the employee query, which the screen uses for the score shown
        // in tv_jifen.
        StubServer.answer("h5/mbr/branch/queryEmployees", "{\"apiStatus\":1,\"apiMessage\":\"查询失败\"}");
        Activity a = Screens.open(FG_ScoreMall.class, null);
        assertEquals(View.GONE, Screens.view(a, "tv_jifen").getVisibility());
    }

    @Test
    public void theListsFooterAsksForTheNextPage() {
        // Builds ten products MP1 to MP10, each scoring 100 with exchButton 1; the comma is added
        // only before the second and later entries, so the JSON array stays valid. This test
        // treats ten entries as a full first page.
        StringBuilder products = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            products.append(i > 1 ? "," : "").append("{\"mallProId\":\"MP").append(i).append("\",\"title\":\"商品").append(i)
                    .append("\",\"imgUrl\":\"\",\"score\":100,\"exchButton\":1}");
        }
        StubServer.answer("h5/emp/mall/queryProducts", "{\"apiStatus\":0,\"apiMessage\":\"\",\"products\":[" + products + "]}");
        Activity a = Screens.open(FG_ScoreMall.class, null);
        ((View) Screens.view(a, "xlistview_footer_content").getParent()).performClick();
        // Lets the request started by the footer's click run before the last request is read.
        Screens.settle();
        // The footer must ask for page 2, not the first page again.
        assertTrue(StubServer.last("h5/emp/mall/queryProducts").params().contains("page=2"));
    }
}
