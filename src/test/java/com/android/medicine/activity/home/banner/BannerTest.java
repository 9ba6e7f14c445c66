/*
 * Opens the home page as an approved user whose store city and group id are stored in the
 * "qzspInfo" preferences, then checks the banner area inside it. The stub's queryBanner reply
 * decides what the pager holds. A simulated tap on the pager must start the web page screen with
 * the banner's title and a URL that carries the branch id. tearDown resets the stub and clears
 * those preferences, so each test starts from an empty store.
 */
package com.android.medicine.activity.home.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.FG_HomePageNew;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The home page's banner (FG_Banner, a child of FG_HomePageNew): it asks for the store city's
 * banners, shows one page each, and a tapped banner opens its H5 page; with no banner the area is
 * hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @After
    public void tearDown() {
        StubServer.reset();
        // The preferences outlive the activity within a run. Clearing them keeps one test's login
        // state out of the next.
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * The three stored values must be committed before the home page opens, because the home page
     * reads them while it loads.
     */
    private static Activity openApprovedHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
                .putInt("approveStatus", 3).putString("S_USER_GROUP_ID", "B1001").putString("s_store_city", "上海市").commit();
        return Screens.open(FG_HomePageNew.class, null);
    }

    @Test
    public void bannersOfTheStoresCityShowAndOpenTheirPage() {
        StubServer.answer("h5/configInfo/queryBanner", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":["
                + "{\"id\":\"BN1\",\"name\":\"冬季健康节\",\"imgUrl\":\"\",\"content\":\"https://example.com/act.html?a=1\",\"type\":1,\"position\":1,\"flagShare\":\"N\"},"
                + "{\"id\":\"BN2\",\"name\":\"门店活动\",\"imgUrl\":\"\",\"content\":\"https://example.com/store.html\",\"type\":20,\"position\":2,\"flagShare\":\"N\"}]}");
        Activity a = openApprovedHome();
        StubServer.Request asked = StubServer.last("h5/configInfo/queryBanner");
        assertNotNull(asked);
        // The city from the preferences is sent as the banner query's city parameter.
        assertTrue(asked.params(), asked.params().contains("city="));

        AutoScrollViewPager pager = (AutoScrollViewPager) Screens.view(a, "scroll_pager");
        assertEquals(View.VISIBLE, pager.getVisibility());
        // One page per banner in the reply: two list entries give two pages.
        assertEquals(2, pager.getAdapter().getCount());
        // Both events share one down time and are 50 ms apart at the same point, so the pager sees
        // a tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 40, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        // Skips any other screens the home page started, and keeps only the one whose fragment is
        // the web page.
        while (next != null && !FG_WebviewPage.class.getName().equals(next.getStringExtra("fragmentName"))) {
            next = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("冬季健康节", next.getStringExtra("title"));
        // The branch id is appended to the banner's content URL after its existing query
        // parameter.
        assertEquals("https://example.com/act.html?a=1&mkBranchId=B1001", next.getStringExtra("url"));
    }

    @Test
    public void noBannerHidesTheArea() {
        // An empty list in an otherwise successful reply.
        StubServer.answer("h5/configInfo/queryBanner", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[]}");
        Activity a = openApprovedHome();
        // The whole banner container is gone, not just the pager.
        assertEquals(View.GONE, Screens.view(a, "rl_banner").getVisibility());
    }
}
