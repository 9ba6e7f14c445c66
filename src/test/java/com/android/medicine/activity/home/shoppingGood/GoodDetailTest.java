/*
 * Opens a good's detail with a product id and checks the detail request, the texts, the banner
 * pages and the buttons that lead on. Further tests cover the shopkeeper-only bottom bar, which
 * depends on a "type" stored in the preferences. They also cover the stock key pad and recommend
 * dialog, the activity sheet built from a stub answer set inside the test, and the class-changing
 * screen's send and refusal paths. Robolectric gives each test a fresh application, so a
 * preference written in one test is gone in the next.
 */
package com.android.medicine.activity.home.shoppingGood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.StubServer;

/**
 * A good's detail (FG_ShoppingGoodDetail) with its banner, its activity's sheet (a gift rule's row
 * opens its good), and changing its classes (FG_ChangeClass): at least one class must stay chosen;
 * the chosen classes are sent. Its bottom bar (修改库存, 更换分类, 店内置顶) shows to the shopkeeper only.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailTest {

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
	public void showsTheGoodWithItsBannerAndOpensChangingItsClass() {
		// createBundle takes the product id, and the detail asks for that good by id=P1002 as it
		// opens.
		Activity activity = Screens.open(FG_ShoppingGoodDetail.class, FG_ShoppingGoodDetail.createBundle("P1002"));
		assertTrue(StubServer.last("mmall/product/byId").params().contains("id=P1002"));
		String texts = Screens.texts(activity);
		// The price shows with the ￥ sign and two decimals, as in ￥15.50.
		assertTrue(texts, texts.contains("布洛芬缓释胶囊") && texts.contains("0.3g*20粒") && texts.contains("￥15.50"));
		// The banner pager holds two pages for this good.
		assertEquals(2, ((ViewPager) Screens.view(activity, "scroll_pager")).getAdapter().getCount());
		Screens.click(activity, "change_catalog_tv");
		assertEquals(FG_ChangeClass.class.getName(), Screens.nextScreen(activity));

		// another row of the goods list shows its own good
		Activity other = Screens.open(FG_ShoppingGoodDetail.class, FG_ShoppingGoodDetail.createBundle("P1001"));
		// A second detail opened with another id must send that id and show that good's own name,
		// spec and price.
		assertTrue(StubServer.last("mmall/product/byId").params().contains("id=P1001"));
		texts = Screens.texts(other);
		assertTrue(texts, texts.contains("维生素C咀嚼片") && texts.contains("100mg*60片") && texts.contains("￥19.80"));
		// The earlier good's name must be absent, so the new screen shows nothing carried over
		// from the first detail.
		assertFalse(texts, texts.contains("布洛芬缓释胶囊"));
	}

	@Test
	public void theBottomBarShowsToTheShopkeeperOnly() {
		Activity clerk = Screens.open(FG_ShoppingGoodDetail.class, FG_ShoppingGoodDetail.createBundle("P1002"));
		// With no "type" in the preferences, the stock button of the bottom bar is not shown.
		assertFalse(Screens.view(clerk, "change_stock_tv").isShown());
		// The role is read when a detail opens, so the shopkeeper's buttons are checked on a newly
		// opened screen, not on the clerk's.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putInt("type", 2).commit();
		Activity keeper = Screens.open(FG_ShoppingGoodDetail.class, FG_ShoppingGoodDetail.createBundle("P1002"));
		assertTrue(Screens.view(keeper, "change_stock_tv").isShown() && Screens.view(keeper, "store_top_tv").isShown());
	}

	@Test
	public void stockIsTypedOnTheKeysAndTheGoodIsRecommendedOrNot() {
		Activity activity = Screens.open(FG_ShoppingGoodDetail.class, FG_ShoppingGoodDetail.createBundle("P1002"));
		Screens.click(activity, "change_stock_tv");
		// getLatestDialog returns the dialog shown last, which is the key pad that the stock
		// button opened.
		android.app.Dialog keys = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		keys.findViewById(com.qw.qzforsaler.R.id.tv_keyboard_sure).performClick();
		// Sure with no digits typed only shows the "没有填写库存" toast.
		assertEquals("没有填写库存", ShadowToast.getTextOfLatestToast());
		android.view.ViewGroup digits = (android.view.ViewGroup) keys.findViewById(com.qw.qzforsaler.R.id.gl_keyboard_keys);
		// The first two keys of the grid type the digits that the update request then carries as
		// stock=12.
		digits.getChildAt(0).performClick();
		digits.getChildAt(1).performClick();
		keys.findViewById(com.qw.qzforsaler.R.id.tv_keyboard_sure).performClick();
		// settle runs before the recorded request is read, so the request that the sure key
		// started has been sent.
		Screens.settle();
		String sent = StubServer.last("bmmall/updateStock").params();
		assertTrue(sent, sent.contains("proId=P1002") && sent.contains("stock=12"));

		Screens.click(activity, "store_top_tv");
		android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The store-top dialog shows the cancel-recommend text. Confirming it with ok sends
		// cancelRecommendProduct with this good's id.
		assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains(activity.getString(com.qw.qzforsaler.R.string.cancelRecommendProduct)));
		Screens.withText(ask.getWindow().getDecorView(), activity.getString(com.qw.qzforsaler.R.string.ok)).performClick();
		Screens.settle();
		assertTrue(StubServer.last("bmmall/cancelRecommendProduct").params().contains("P1002"));
	}

	@Test
	public void theActivitysSheetShowsItsRulesAndARuleOpensItsGood() {
		// The answer gives the activity the tag 满赠 and one rule whose good is P1001, a different
		// good from the P1002 detail being shown.
		StubServer.answer("h5/mmall/act/getActivityByBranchProId", "{\"apiStatus\":0,\"apiMessage\":\"\",\"tag\":\"满赠\","
				+ "\"rules\":[{\"type\":3,\"branchProId\":\"P1001\",\"name\":\"维生素C咀嚼片\",\"intro\":\"满50元赠\",\"imgUrl\":\"\"}]}");
		Activity activity = Screens.open(FG_ShoppingGoodDetail.class, FG_ShoppingGoodDetail.createBundle("P1002"));
		// Tapping the activity row asks for the activity of the shown good, P1002.
		Screens.click(activity, "activity_ll");
		assertTrue(StubServer.last("mmall/act/getActivityByBranchProId").params().contains("P1002"));
		android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		String texts = Screens.texts(sheet.getWindow().getDecorView());
		assertTrue(texts, texts.contains("满赠") && texts.contains("满50元赠"));
		android.view.View name = Screens.withText(sheet.getWindow().getDecorView(), "维生素C咀嚼片");
		((android.view.View) name.getParent()).performClick();
		android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
		// The started intent names the screen in "fragmentName" and carries its bundle in
		// "fragmentArgs". The rule's good id sits under "proId" there, so the sheet opens P1001,
		// not the shown P1002.
		assertEquals(FG_ShoppingGoodDetail.class.getName(), next.getStringExtra("fragmentName"));
		assertEquals("P1001", next.getBundleExtra("fragmentArgs").getString("proId"));
	}

	@Test
	public void changingTheClassesSendsTheChosenOnes() throws Exception {
		Activity activity = Screens.open(FG_ChangeClass.class, FG_ChangeClass.createBundle("P1002"));
		String texts = Screens.texts(activity);
		assertTrue(texts, texts.contains("感冒用药") && texts.contains("止痛退热"));
		ListView list = (ListView) Screens.view(activity, "lv_classes");
		// After tapping row 0 no class is left chosen, as the toast shows. Sure then only warns,
		// and no merge request is recorded.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Screens.click(activity, "tv_sure");
		assertEquals(activity.getString(com.qw.qzforsaler.R.string.choose_at_least_one), ShadowToast.getTextOfLatestToast());
		assertEquals(null, StubServer.last("bmmall/mergeProductCategories"));

		list.performItemClick(list.getChildAt(1), 1, 1);
		Screens.click(activity, "tv_sure");
		// The params are URL-encoded, so they are decoded before matching. With only C2 chosen,
		// branchCategories holds C2 followed by "_#QZSP#_".
		String sent = URLDecoder.decode(StubServer.last("bmmall/mergeProductCategories").params(), "UTF-8");
		assertTrue(sent, sent.contains("branchProId=P1002") && sent.contains("branchCategories=C2_#QZSP#_"));
		// A sure that sent the classes finishes the screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sureAfterAFailedClassQuerySendsNothing() {
		// When the class query is refused with apiStatus 1, sure must send no merge request.
		StubServer.answer("h5/bmmall/branchProductCategories", "{\"apiStatus\":1,\"apiMessage\":\"查询失败\"}");
		Activity activity = Screens.open(FG_ChangeClass.class, FG_ChangeClass.createBundle("P1002"));
		Screens.click(activity, "tv_sure");
		assertEquals(null, StubServer.last("bmmall/mergeProductCategories"));
	}
}
