/*
 * Checks, under Robolectric with a stubbed server, three things about the store-activities screen:
 * its head bar sits above its entries, the coupon entry and the ly_mjhd entry each start the
 * expected next screen, and the goods-activity screen queries the mall activities and shows a
 * returned title. Before each test, setUp starts and resets StubServer and writes a token and
 * passport id into the qzspInfo preferences, so screens send signed-in requests. tearDown resets
 * the stub so recorded requests from one test are not seen by the next.
 */
package com.android.medicine.activity.home.storeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.storeactivity.weishangact.FG_GoodsActivity;
import com.android.medicine.activity.home.storepromotion.FG_StoreCouponList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * Store activities (home → 营销活动): its entries open the coupon list and the micro-shop
 * activities, which show the activities the server sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	@Test
	public void entriesOpenCouponsAndActivitiesWhichShowTheServersList() {
		Activity activity = Screens.open(FG_StoreActivity.class, null);
		// the head bar stands above the entries
		com.android.medicine.ScreensLayout.shownTexts(activity);
		assertTrue(Screens.view(activity, "custom_head_view").getBottom() <= Screens.view(activity, "ly_mjhd").getTop());
		Screens.click(activity, "ll_coupon");
		assertEquals(FG_StoreCouponList.class.getName(), Screens.nextScreen(activity));
		Screens.click(activity, "ly_mjhd");
		assertEquals(FG_GoodsActivity.class.getName(), Screens.nextScreen(activity));

		// nextScreen is only compared with a class name, so the goods-activity screen is opened
		// directly to check the request it sends and what it shows.
		Activity acts = Screens.open(FG_GoodsActivity.class, null);
		assertTrue(StubServer.last("bmmall/queryMMallActivity") != null);
		assertTrue(Screens.texts(acts).contains("冬季进补 满99减20"));
	}
}
