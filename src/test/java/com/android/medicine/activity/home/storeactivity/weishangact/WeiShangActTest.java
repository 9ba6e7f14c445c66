/*
 * Tests the micro-shop activity screens: a page row opens the activity detail, the detail's layout
 * differs by activity type, the search sends a keyword and lists the results, and taking an
 * activity offline needs a reason. Two helpers chain screens. clickRow taps a data row past the
 * list headers, and openNext takes the started intent, checks its fragmentName and builds an
 * AC_NoActionBar from it so the next screen can be inspected. Both call Screens.settle after
 * acting, since the tests read the screen right afterwards. setUp seeds token tk1 and passport p1
 * and resets the stub.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The micro-shop activities: a page of FG_GoodsActivity (FG_GoodsActivityPage) opens an activity's
 * detail (FG_WeiShangActDetail: its rules and goods, a good opens its detail); the search
 * (FG_WeiShangActSearch → FG_WeiShangActResult); taking an activity offline (FG_WeishangActOffline).
 */
@RunWith(RobolectricTestRunner.class)
public class WeiShangActTest {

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

	private static Activity openNext(Activity from, Class<?> expected) {
		// The intent is removed once returned, so only one openNext call can follow each start;
		// with no started screen, next is null and the call fails.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getStringExtra("fragmentName"));
		// The intent is replayed into AC_NoActionBar, and setup() drives that activity through
		// create, start and resume before it is read.
		Activity activity = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
		Screens.settle();
		return activity;
	}

	private static void clickRow(Activity activity, String list, int row) {
		ListView lv = (ListView) Screens.view(activity, list);
		// row counts data rows only: with two header views, row 0 is position 2. getChildAt(at)
		// assumes the visible children begin at list position 0.
		int at = lv.getHeaderViewsCount() + row;
		lv.performItemClick(lv.getChildAt(at), at, 0);
		Screens.settle();
	}

	@Test
	public void anActivityOfAPageOpensItsDetailWithRulesAndGoods() {
		Activity page = Screens.open(FG_GoodsActivityPage.class, FG_GoodsActivityPage.createBundle("进行中", 1, 1));
		clickRow(page, "lv_list", 0);
		Activity detail = openNext(page, FG_WeiShangActDetail.class);
		String sent = StubServer.last("bmmall/queryActivityPromotin").params();
		// The detail's request carries the tapped row's promotion id, A1, and the token tk1 seeded
		// in setUp.
		assertTrue(sent, sent.contains("promotionId=A1") && sent.contains("token=tk1"));
		String texts = Screens.texts(detail);
		assertTrue(texts, texts.contains("冬季进补 满99减20") && texts.contains("满99元减20元") && texts.contains("共2件")
				&& texts.contains("阿胶补血颗粒") && texts.contains("库存:15"));
		clickRow(detail, "lv_act_goods", 0);
		assertEquals(FG_ShoppingGoodDetail.class.getName(), Screens.nextScreen(detail));
	}

	@Test
	public void aComboShowsOnlyItsPriceAndAnExchangeOnlyItsExchangeGoods() {
		// Both answers are scripted first because the detail screens fetch while they are being
		// opened.
		StubServer.answer("h5/bmmall/queryActivityCombo", "{\"apiStatus\":0,\"apiMessage\":\"\",\"title\":\"感冒套餐\",\"price\":\"59.00\",\"list\":[]}");
		StubServer.answer("h5/bmmall/queryActivityRepd", "{\"apiStatus\":0,\"apiMessage\":\"\",\"title\":\"加1元换购\","
				+ "\"suitableProducts\":[],\"list\":[{\"name\":\"维C泡腾片\",\"type\":3,\"branchProId\":\"BP13\"}]}");
		Activity promotion = Screens.open(FG_WeiShangActDetail.class, FG_WeiShangActDetail.createBundle("A1", EM_WeiShangAct.Type.PROMOTION.getId()));
		// A promotion shows neither the combo price nor the exchange goods' title.
		assertTrue(!Screens.view(promotion, "tv_combo_price").isShown() && !Screens.view(promotion, "tv_act_repd_good").isShown());
		Activity combo = Screens.open(FG_WeiShangActDetail.class, FG_WeiShangActDetail.createBundle("C1", EM_WeiShangAct.Type.COMBO.getId()));
		// The scripted combo price 59.00 appears as ¥59.00, while the exchange list and its title
		// stay hidden.
		assertTrue(Screens.texts(combo), Screens.withText(combo.getWindow().getDecorView(), "¥59.00") != null
				&& !Screens.view(combo, "lv_act_repd_good").isShown() && !Screens.view(combo, "tv_act_repd_good").isShown());
		Activity change = Screens.open(FG_WeiShangActDetail.class, FG_WeiShangActDetail.createBundle("R1", EM_WeiShangAct.Type.CHANGE.getId()));
		// The exchange answer lists one good, which is shown as a count of 1; its goods list is
		// visible and the combo price stays hidden.
		assertTrue(Screens.texts(change), Screens.withText(change.getWindow().getDecorView(), "共1件") != null
				&& Screens.view(change, "lv_act_repd_good").isShown() && !Screens.view(change, "tv_combo_price").isShown());
	}

	@Test
	public void aSearchedWordListsTheActivitiesFound() {
		Activity search = Screens.open(FG_WeiShangActSearch.class, null);
		((EditText) Screens.view(search, "search_et")).setText("!!");
		// With only punctuation typed, tapping search starts no screen, which the assertNull below
		// checks.
		Screens.click(search, "search_iv");
		assertNull(shadowOf(search).getNextStartedActivity());
		((EditText) Screens.view(search, "search_et")).setText("满减!");
		Screens.click(search, "search_iv");
		Activity result = openNext(search, FG_WeiShangActResult.class);
		String sent = StubServer.last("bmmall/queryMMallActivity").params();
		// The keyword is accepted either percent-encoded or raw, and in both forms it is sent
		// without the trailing '!'.
		assertTrue(sent, sent.contains("keyWord=%E6%BB%A1%E5%87%8F") || sent.contains("keyWord=满减"));
		String texts = Screens.texts(result);
		assertTrue(texts, texts.contains("冬季进补 满99减20") && texts.contains("感冒药第二件半价"));
		// Row 1 past the headers is the second activity found.
		clickRow(result, "xListView", 1);
		assertEquals(FG_WeiShangActDetail.class.getName(), Screens.nextScreen(result));
	}

	@Test
	public void takingOfflineNeedsAReason() {
		Activity offline = Screens.open(FG_WeishangActOffline.class, FG_WeishangActOffline.createBundle("A1", 1));
		// With no reason checked, the tap only raises the choose_offline_reason toast and sends no
		// update.
		Screens.click(offline, "custom_text");
		assertEquals(offline.getString(R.string.choose_offline_reason), ShadowToast.getTextOfLatestToast());
		assertNull(StubServer.last("bmmall/updateActivity"));
		((CheckBox) Screens.view(offline, "cb_write_wrong")).setChecked(true);
		((CheckBox) Screens.view(offline, "cb_stock_low")).setChecked(true);
		// Checking the second reason clears the first, so the reasons act as a single choice.
		assertTrue(!((CheckBox) Screens.view(offline, "cb_write_wrong")).isChecked());
		Screens.click(offline, "custom_text");
		String sent = StubServer.last("bmmall/updateActivity").params();
		// The update carries the activity id A1 and type=1, matching the 1 passed to createBundle.
		assertTrue(sent, sent.contains("actId=A1") && sent.contains("type=1"));
		assertTrue(offline.isFinishing());
	}
}
