package com.android.medicine.activity.home.shoppingGood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The goods page with its class tab (FG_Goods: the goods list and FG_Classes, the tab labels
 * counting what they show) and the goods guide (FG_ShoppingGoodGuide: two pages, the last closes it),
 * neither opened by anything in this version, so both are opened directly; a good's code
 * (FG_GoodCode, a good's detail → its picture): the server's link drawn as a QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPagesTest {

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
	public void theGoodsPageShowsTheGoodsAndItsClassTab() {
		Activity activity = Screens.open(FG_Goods.class, null);
		String texts = Screens.texts(activity);
		assertTrue(StubServer.last("bmmall/queryClassifyProduct") != null);
		// The tab label counts what it shows: two goods give 商品（2）, written with full-width
		// parentheses.
		assertTrue(texts, texts.contains("商品（2）"));
		// The classes tab is the pager's page 1.
		Screens.click(activity, "tab_classes");
		assertEquals(1, ((ViewPager) Screens.view(activity, "viewpager")).getCurrentItem());
		assertTrue(StubServer.last("bmmall/productCountOfCategories") != null);
		texts = Screens.texts(activity);
		// Four classes from the counts answer give 分类（4）.
		assertTrue(texts, texts.contains("分类（4）") && texts.contains("排行榜"));
	}

	@Test
	public void theGuideTurnsToItsSecondPageAndCloses() {
		Activity activity = Screens.open(FG_ShoppingGoodGuide.class, null);
		ViewPager pager = (ViewPager) Screens.view(activity, "vp_contains");
		assertEquals(0, pager.getCurrentItem());
		// Tapping the first guide page turns to the second; tapping the second finishes the guide.
		Screens.click(activity, "ll_guide_one");
		assertEquals(1, pager.getCurrentItem());
		Screens.click(activity, "ll_guide_two");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aGoodsCodeIsDrawnFromTheServersLink() {
		StubServer.answer("h5/rpt/ref/getRefCode", "{\"apiStatus\":0,\"apiMessage\":\"\",\"url\":\"http://share.example/p?id=P1001\"}");
		Activity activity = Screens.open(FG_GoodCode.class, FG_GoodCode.createBundle("P1001", "维生素C咀嚼片", ""));
		String sent = StubServer.last("rpt/ref/getRefCode").params();
		// The code is asked for the good's id with channel=1 and the saved token.
		assertTrue(sent, sent.contains("objId=P1001") && sent.contains("channel=1") && sent.contains("token=tk1"));
		// A drawable on the image view shows the returned url was drawn as a code.
		assertTrue(((ImageView) Screens.view(activity, "iv_good_code")).getDrawable() != null);
	}
}
