/*
 * Goes from the mall statistics screen to the coupon tabs through the intent it starts, and opens
 * the tabs with that intent's extras. The first tab must show a coupon's counts. Turning the pager
 * to the second tab must lead both tabs' requests to ask their own status. Only the token is
 * stored before each test.
 */
package com.android.medicine.activity.home.statistics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubServer;

/**
 * Mall statistics → 优惠券统计: the tabs ask the coupons in use (status 2) and the overdue ones
 * (status 3) and show each coupon with its counts.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponStatisticsTest {

    @Before
    public void setUp() throws Exception {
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
    public void couponTabsAskTheirStatusAndShowTheCounts() {
        Activity mall = Screens.open(FG_Statistics_Mall.class, null);
        Screens.click(mall, "ll_coupon");
        Intent next = shadowOf(mall).getNextStartedActivity();
        // The started screen's name is checked by its prefix, the coupon tabs class name.
        assertTrue(next.getStringExtra("fragmentName").startsWith(FG_CouponTabs.class.getName()));

        // The tab screen gets the same extras that the mall screen put into its intent.
        Activity a = Screens.open(FG_CouponTabs.class, next.getExtras());
        String texts = Screens.texts(a);
        // "已领取32张，已使用18张" is a coupon's received and used counts as the row shows them.
        assertTrue(texts, texts.contains("已领取32张，已使用18张"));

        // the pager keeps the second (overdue) tab alive beside the first
        ((ViewPager) Screens.view(a, "tab1ViewPager")).setCurrentItem(1);
        // idleFor moves the main looper's clock on by 200 ms, so tasks posted with a delay run
        // before the requests are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.settle();
        // All requests to the coupon query are joined into one string, so both tabs' requests can
        // be checked at once: status=2 for the first tab and status=3 for the overdue tab.
        String asked = StubServer.requests().stream().filter(r -> r.path.endsWith("api/rpt/coupon/query"))
                .map(StubServer.Request::params).reduce("", String::concat);
        assertTrue(asked, asked.contains("status=2"));
        assertTrue(asked, asked.contains("status=3"));
    }
}
