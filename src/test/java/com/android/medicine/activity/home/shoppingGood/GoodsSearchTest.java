/*
 * Types a word into the search screen and presses enter, then checks the keyword sent and the
 * screen started after the answer. Several goods start the result screen, which is built from that
 * intent to check its rows and a row's detail. A single good starts the detail at once. The helper
 * search() is the shared path, and it waits for the answer before any check.
 */
package com.android.medicine.activity.home.shoppingGood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.uiUtils.AC_NoActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import server.StubServer;

/**
 * Searching the store's goods (FG_ShoppingSearch → FG_SearchResult): the typed word is searched,
 * several goods open the result list, which shows them and opens a good's detail; a single good
 * opens its detail at once. 清空历史 shows with a history only and empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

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
	 * Sets the word and sends an enter key-down, which the search field takes as the search
	 * command. settle lets the request and its answer be handled before the caller checks
	 * anything.
	 */
	private static void search(Activity activity, String word) {
		EditText et = (EditText) Screens.view(activity, "search_et");
		et.setText(word);
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Screens.settle();
	}

	@Test
	public void severalGoodsOpenTheResultsWhichOpenADetail() throws Exception {
		Activity activity = Screens.open(FG_ShoppingSearch.class, null);
		search(activity, "布洛芬");
		// The keyword is Chinese and URL-encoded in the params, so they are decoded before
		// matching.
		assertTrue(URLDecoder.decode(StubServer.last("bmmall/searchProduct").params(), "UTF-8").contains("keyWord=布洛芬"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FG_SearchResult.class.getName(), next.getStringExtra("fragmentName"));

		// The result screen is built from the started intent through AC_NoActionBar, which shows
		// the screen named in its "fragmentName". setup() takes the activity through create, start
		// and resume.
		Activity results = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
		Screens.settle();
		String texts = Screens.texts(results);
		assertTrue(texts, texts.contains("布洛芬缓释胶囊") && texts.contains("布洛芬混悬液"));
		ListView list = (ListView) Screens.view(results, "xListView");
		// The click at position 2 must start the good's detail screen.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent detail = shadowOf(results).getNextStartedActivity();
		assertEquals(FG_ShoppingGoodDetail.class.getName(), detail.getStringExtra("fragmentName"));
	}

	@Test
	public void clearingTheHistoryIsOfferedOnlyWithAHistory() {
		Activity activity = Screens.open(FG_ShoppingSearch.class, null);
		search(activity, "布洛芬");
		((EditText) Screens.view(activity, "search_et")).setText("");
		assertTrue(Screens.view(activity, "tv_clear_history").isShown() && Screens.view(activity, "listview_search_history").isShown());
		Screens.click(activity, "tv_clear_history");
		assertFalse(Screens.view(activity, "tv_clear_history").isShown());
	}

	@Test
	public void oneGoodOpensItsDetail() {
		// An answer with totalCount 1 and a single good makes the search skip the result list.
		StubServer.answer("h5/bmmall/searchProduct", "{\"apiStatus\":0,\"apiMessage\":\"\",\"totalCount\":1,\"list\":["
				+ "{\"proId\":\"P1001\",\"name\":\"维生素C咀嚼片\",\"spec\":\"100mg*60片\",\"price\":\"19.80\",\"stock\":35,\"tags\":[]}]}");
		Activity activity = Screens.open(FG_ShoppingSearch.class, null);
		search(activity, "维生素");
		assertEquals(FG_ShoppingGoodDetail.class.getName(), Screens.nextScreen(activity));
	}
}
