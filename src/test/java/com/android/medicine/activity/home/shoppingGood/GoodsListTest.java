/*
 * Opens the store's goods list and reads the goods adapter directly, to check the count and the
 * items that came from the stub server. It also checks the status each tab asks for, and that a
 * refused answer leaves an empty adapter, a hidden list and a toast with the server's message.
 */
package com.android.medicine.activity.home.shoppingGood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The store's goods list (FG_ShoppingGood): the goods of the class from the server; a server
 * refusal is told with its message and the list is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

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

	/**
	 * A ListView with headers or footers wraps its adapter in a HeaderViewListAdapter. Unwrapping
	 * it gives the goods adapter, whose count and items leave the header and footer views out.
	 */
	private static ListAdapter adapter(Activity activity) {
		ListAdapter a = ((ListView) Screens.view(activity, "xListView")).getAdapter();
		return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	@Test
	public void showsTheGoodsFromTheServer() {
		Activity activity = Screens.open(FG_ShoppingGood.class, null);
		// Opened with no bundle, the list still asks with the stored token tk1.
		assertTrue(StubServer.last("bmmall/queryClassifyProduct").params().contains("token=tk1"));
		assertEquals(2, adapter(activity).getCount());
		// Item 1 is the second good of the answer.
		assertEquals("布洛芬缓释胶囊", ((BN_ShoppingGoodItem) adapter(activity).getItem(1)).getName());
	}

	@Test
	public void eachTabAsksForItsGoodsAndAllAsksForEveryGood() {
		Activity activity = Screens.open(FG_ShoppingGood.class, null);
		// Each tab click sends a fresh request with its own status: 4 for the sold-out tab and 0
		// for the all tab.
		Screens.click(activity, "rb_sold_out");
		assertTrue(StubServer.last("bmmall/queryClassifyProduct").params().contains("status=4"));
		Screens.click(activity, "rb_all");
		assertTrue(StubServer.last("bmmall/queryClassifyProduct").params().contains("status=0"));
	}

	@Test
	public void serverRefusalIsToldAndHidesTheList() {
		// An answer with apiStatus 1 and a message counts as a refusal. The list gets no goods,
		// goes GONE, and the message is shown as a toast.
		StubServer.answer("h5/bmmall/queryClassifyProduct", "{\"apiStatus\":1,\"apiMessage\":\"门店未开通微商城\"}");
		Activity activity = Screens.open(FG_ShoppingGood.class, null);
		assertEquals(0, adapter(activity).getCount());
		assertEquals(View.GONE, Screens.view(activity, "xListView").getVisibility());
		assertEquals("门店未开通微商城", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
