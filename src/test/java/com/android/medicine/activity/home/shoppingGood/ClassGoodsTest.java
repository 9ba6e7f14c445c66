/*
 * Opens each of the three class-goods screens with a bundle built from a category, then checks the
 * request the screen sent to the stub server, the texts it shows and, for the two listing screens,
 * that tapping the first good starts the detail screen. The setup empties the stub server and
 * stores a user token and passport id before any screen opens. Teardown empties the stub again, so
 * one test's recorded requests and answers do not reach the next test.
 */
package com.android.medicine.activity.home.shoppingGood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.bean.shoppingGoods.BN_Category;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The goods of a class as FG_Classes opens them: a plain class's goods (FG_GoodsByClass), the package
 * goods (优惠套装, FG_GoodPackage, class type 2) and the coupon goods (FG_GoodCoupon, type 3); a good
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassGoodsTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// The stub is reset right after it starts so that last() sees only this test's requests.
		StubServer.reset();
		// The token goes into the preferences before a screen opens because the screens put it
		// into their requests. commit() writes at once, so the values are in place before
		// Screens.open.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	/**
	 * Builds the category a class screen receives from its bundle: an id, the name shown as the
	 * title, and the class type (2 for packages, 3 for coupon goods, 1 for a plain class in these
	 * tests).
	 */
	private static BN_Category category(String id, String name, int type) {
		BN_Category bn = new BN_Category();
		bn.setClassId(id);
		bn.setClassName(name);
		bn.setClassType(type);
		return bn;
	}

	@Test
	public void showsThePackagesWithTheirGoods() {
		Activity activity = Screens.open(FG_GoodPackage.class, FG_GoodPackage.createBundle(category("C2", "优惠套装", 2)));
		// last() returns null when no request to that path was recorded, so a non-null result
		// proves the package screen asked for its packages as it opened.
		StubServer.Request asked = StubServer.last("mmall/queryDiscountPackage");
		assertTrue(asked != null);
		String texts = Screens.texts(activity);
		// The texts go in as the failure message, so a failed check prints everything the screen
		// showed. The check covers both packages' names, the first package's price, and a good
		// inside it with its "*2" text.
		assertTrue(texts, texts.contains("优惠套装") && texts.contains("感冒套装") && texts.contains("39.9")
				&& texts.contains("感冒灵颗粒") && texts.contains("*2") && texts.contains("护胃套装"));
	}

	@Test
	public void showsTheCouponGoodsOfTheClassAndOpensOne() {
		Activity activity = Screens.open(FG_GoodCoupon.class, FG_GoodCoupon.createBundle(category("C3", "优惠商品", 3)));
		// params() is the recorded request's parameter string. The coupon screen sends the
		// category's id as classifyId, here C3.
		String params = StubServer.last("mmall/queryProductByclassifyID").params();
		assertTrue(params, params.contains("classifyId=C3"));
		String texts = Screens.texts(activity);
		assertTrue(texts, texts.contains("优惠商品") && texts.contains("复方感冒灵片") && texts.contains("库存:20"));
		ListView list = (ListView) Screens.view(activity, "xListView");
		// The adapter's count includes the list's header and footer views. Subtracting them leaves
		// only the goods rows, which must number two.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Item positions count the header views first, so the first good's position equals the
		// header count. The click is given that position and the id 0.
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(first), first, 0);
		// nextScreen names the screen class that the row click started.
		assertEquals(FG_ShoppingGoodDetail.class.getName(), Screens.nextScreen(activity));
	}

	@Test
	public void showsAPlainClassesGoodsAndOpensOne() {
		Activity activity = Screens.open(FG_GoodsByClass.class, FG_GoodsByClass.createBundle(category("K1", "感冒用药", 1)));
		// A plain class asks the bmmall path with its id K1, while the coupon class above asks an
		// mmall path.
		String params = StubServer.last("bmmall/queryClassifyProduct").params();
		assertTrue(params, params.contains("K1"));
		String texts = Screens.texts(activity);
		assertTrue(texts, texts.contains("感冒用药") && texts.contains("维生素C咀嚼片"));
		ListView list = (ListView) Screens.view(activity, "xListView");
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(first), first, 0);
		assertEquals(FG_ShoppingGoodDetail.class.getName(), Screens.nextScreen(activity));
	}
}
