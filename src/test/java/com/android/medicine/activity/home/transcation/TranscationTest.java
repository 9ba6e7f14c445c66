/*
 * Opens the transaction list and checks the pay status each tab sends and the filter's date check.
 * Each test stores only a token in setUp, then waits through waitForPage because the page loads
 * after a delay. The request counts before and after a click show whether the screen reached the
 * server.
 */
package com.android.medicine.activity.home.transcation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/**
 * Transactions: each tab asks for its pay status and lists the transactions with their state; a
 * filter without both dates is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscationTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // commit stores the token before the list opens and sends its first query.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putString("S_USER_TOKEN", "tk1").commit();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static void waitForPage() {
        // Idling 200 ms of main-looper time runs the delayed load, and settle lets its answer fill
        // the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.settle();
    }

    @Test
    public void tabsAskForTheirPayStatusAndListTheTransactions() {
        Activity a = Screens.open(FG_Transcation.class, null);
        waitForPage();
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("QW202612120001"));
        assertTrue(texts, texts.contains("支付成功"));
        assertTrue(texts, texts.contains("未支付"));
        // The first tab's query has no payStatus=2, and its rows show both 支付成功 and 未支付.
        assertTrue(!StubServer.last("h5/offline/order/queryOrders4Platform").params().contains("payStatus=2"));

        ((ViewPager) Screens.view(a, "mViewPager")).setCurrentItem(2);
        waitForPage();
        assertTrue(StubServer.last("h5/offline/order/queryOrders4Platform").params().contains("payStatus=2"));
    }

    @Test
    public void filteringWithoutDatesIsRefused() {
        Activity a = Screens.open(FG_Transcation.class, null);
        waitForPage();
        // The count taken before the click must stay the same, because a filter without both dates
        // is refused before any request.
        int sent = StubServer.requests().size();
        Screens.click(a, "tv_sx");
        assertEquals("输入正确的筛选时间", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StubServer.requests().size());
    }
}
