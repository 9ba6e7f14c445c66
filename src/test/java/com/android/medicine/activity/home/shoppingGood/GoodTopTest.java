/*
 * Opens the top-goods screen with a class of type 4 named 排行榜 and checks that the screen asked for
 * that class's goods by its id. It also checks that the name, a good and its stock label are
 * shown, and that tapping the first good starts the detail screen. Setup and teardown empty the
 * stub server around the test and store the user's token.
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
 * The top goods of a class (FG_GoodTop, 排行榜): the class's goods from the server under its
 * name; a good opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodTopTest {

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
	public void showsTheClassGoodsAndOpensOne() {
		BN_Category top = new BN_Category();
		top.setClassId("C4");
		top.setClassName("排行榜");
		top.setClassType(4);
		Activity activity = Screens.open(FG_GoodTop.class, FG_GoodTop.createBundle(top));
		assertTrue(StubServer.last("bmmall/queryClassifyProduct").params().contains("classifyId=C4"));
		String texts = Screens.texts(activity);
		// "库存:35" is the good's stock as the row labels it.
		assertTrue(texts, texts.contains("排行榜") && texts.contains("维生素C咀嚼片") && texts.contains("库存:35"));
		ListView list = (ListView) Screens.view(activity, "xListView");
		// Positions count the header views first, so the first good sits at the header count.
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(first), first, 0);
		assertEquals(FG_ShoppingGoodDetail.class.getName(), Screens.nextScreen(activity));
	}
}
