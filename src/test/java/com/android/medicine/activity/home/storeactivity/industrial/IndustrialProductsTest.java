/*
 * Tests the home page's industrial-products block for a store with approveStatus 3. A two-banner
 * answer fills the horizontal list and shows the block, a tapped banner of type 52 starts the drug
 * detail, and an empty list hides the block. Each test scripts the queryBanner answer before
 * opening FG_HomePageNew, because the page fetches while it opens. setUp seeds a token, passport
 * id, approveStatus and group id into qzspInfo, and tearDown clears that whole file so later tests
 * start from empty preferences.
 */
package com.android.medicine.activity.home.storeactivity.industrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.FG_HomePageNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The industrial activities (AD_IndustrialProduct): the industrial products' banners of the store's
 * city, shown on the main screen's 首页 (FG_HomePageNew) of an approved store; none hides the
 * block.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustrialProductsTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").putInt("approveStatus", 3)
				.putString("S_USER_GROUP_ID", "B1001").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
	}

	@Test
	public void theIndustrialProductsOfTheCityAreShown() {
		StubServer.answer("h5/configInfo/queryBanner", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":["
				+ "{\"id\":\"BN1\",\"name\":\"三九感冒灵\",\"imgUrl\":\"\",\"content\":\"\",\"type\":1,\"position\":8},"
				+ "{\"id\":\"BN2\",\"name\":\"汤臣倍健\",\"imgUrl\":\"\",\"content\":\"\",\"type\":1,\"position\":8}]}");
		Activity activity = Screens.open(FG_HomePageNew.class, null);
		boolean askedForPlace8 = false; // the home page asks place 6 and place 8 at once, in either order
		for (StubServer.Request r : StubServer.requests()) {
			// Every recorded request is scanned rather than only the last one, since the place-6
			// request may arrive after the place-8 one; |= keeps the flag true once any matching
			// request is seen.
			askedForPlace8 |= r.path.endsWith("configInfo/queryBanner") && r.params().contains("place=8");
		}
		assertTrue(askedForPlace8);
		AdapterView<?> products = (AdapterView<?>) Screens.view(activity, "hlv_industrial_products");
		// Each banner in the scripted answer becomes one row, so the two banners BN1 and BN2 give
		// a count of 2.
		assertEquals(2, products.getAdapter().getCount());
		assertEquals(View.VISIBLE, Screens.view(activity, "rl_industrial_products").getVisibility());
	}

	@Test
	public void aTappedProductOpensItsDrug() {
		StubServer.answer("h5/configInfo/queryBanner", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":["
				+ "{\"id\":\"BN1\",\"name\":\"三九感冒灵\",\"imgUrl\":\"\",\"content\":\"D1\",\"type\":52,\"position\":8}]}");
		Activity activity = Screens.open(FG_HomePageNew.class, null);
		AdapterView<?> products = (AdapterView<?>) Screens.view(activity, "hlv_industrial_products");
		// A null view with position 0 is enough to fire the list's item listener for the first
		// banner.
		products.performItemClick(null, 0, 0);
		assertTrue(String.valueOf(Screens.nextScreen(activity)).contains("FG_DrugDeataile"));
	}

	@Test
	public void noIndustrialProductsHidesTheBlock() {
		StubServer.answer("h5/configInfo/queryBanner", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[]}");
		Activity activity = Screens.open(FG_HomePageNew.class, null);
		// Confirming the request was made shows that GONE comes from the empty list, not from a
		// fetch that never happened.
		assertTrue(StubServer.last("configInfo/queryBanner") != null);
		assertEquals(View.GONE, Screens.view(activity, "rl_industrial_products").getVisibility());
	}
}
