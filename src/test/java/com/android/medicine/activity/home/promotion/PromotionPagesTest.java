/*
 * Robolectric tests that open promotion screens with a session written to the "qzspInfo"
 * preferences. Each test then checks the texts a screen shows, the parameters of the last request
 * StubServer recorded for an endpoint, and which fragment the next started screen names. A test
 * can set a failing reply with StubServer.answer before a screen opens, so the first load fails,
 * or after it opens, so only a later page fails. clickRow and openNext chain a list to a detail
 * screen: a row click starts an intent, and openNext checks that intent and launches it.
 */
package com.android.medicine.activity.home.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.activity.home.membermarketing.FG_SendWxMsg;
import com.android.medicine.activity.home.FG_PromotionDetail;
import com.android.medicine.activity.home.search.FG_ProductDetail;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.medicine.activity.home.storeactivity.weishangact.FG_WeishangActOffline;
import com.android.medicine.bean.promotion.BN_PromtionPage;
import com.android.uiUtils.AC_NoActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Promotion's lists: the promotion activities (FG_PromotionActivity, its cash page FG_PromtionPage)
 * and a page's detail (FG_PromotionPageDetail: rules and the good, which opens its detail); the
 * promoted customers (FG_PromotionCustomer) and orders (FG_PromotionOrder); a micro-shop activity's
 * promotion detail (FG_PromotionActivityDetail, with its offline button for a shopkeeper); a
 * promotion's detail (FG_PromotionDetail: uses left, its product opens the product's detail).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionPagesTest {

	/**
	 * Each test starts with StubServer running and reset, and with a stored token "tk1" that the
	 * list requests are checked to carry; the type entry is set to 2 as well.
	 */
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").putInt("type", 2).commit();
	}

	/**
	 * Resets StubServer and drops the type entry that setUp added; the token and passport id stay
	 * in the preferences.
	 */
	@After
	public void tearDown() {
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().remove("type").commit();
	}

	/**
	 * Clicks a data row of the named list, counting from the first row after the headers.
	 */
	private static void clickRow(Activity activity, String list, int row) {
		ListView lv = (ListView) Screens.view(activity, list);
		// List positions include header views, so with one header, row 0 is position 1. getChildAt
		// takes the same index, which matches only while the list is scrolled to its top.
		int at = lv.getHeaderViewsCount() + row;
		lv.performItemClick(lv.getChildAt(at), at, 0);
		Screens.settle();
	}

	/**
	 * Launches the screen that the last click started, the way the app would, and returns it once
	 * settled.
	 */
	private static Activity openNext(Activity from, Class<?> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// The started intent carries the target fragment's class name in the "fragmentName" extra;
		// if the click started nothing, next is null and this line fails.
		assertEquals(expected.getName(), next.getStringExtra("fragmentName"));
		// Building AC_NoActionBar from the same intent opens the fragment it names, so the detail
		// screen gets the arguments the list passed.
		Activity activity = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
		Screens.settle();
		return activity;
	}

	@Test
	public void aCashPromotionOpensItsDetailWithRulesAndGood() {
		Activity activity = Screens.open(FG_PromotionActivity.class, null);
		// The list request carries the token written in setUp.
		assertTrue(StubServer.last("act/rebate/cashList").params().contains("token=tk1"));
		String texts = Screens.texts(activity);
		assertTrue(texts, texts.contains("分享感冒灵赚2元") && texts.contains("分享维C赚1元"));
		clickRow(activity, "xListView", 0);
		Activity detail = openNext(activity, FG_PromotionPageDetail.class);
		// The detail request carries R1, so the clicked row's activity reached the detail screen.
		assertTrue(StubServer.last("act/rebate/cashDetail").params().contains("R1"));
		texts = Screens.texts(detail);
		assertTrue(texts, texts.contains("顾客通过分享链接下单\n每单返2元") && texts.contains("感冒灵颗粒")
				&& texts.contains("¥28.00") && texts.contains("来源:商家"));
		Screens.click(detail, "ll_goods");
		assertEquals(FG_ShoppingGoodDetail.class.getName(), Screens.nextScreen(detail));
	}

	@Test
	public void aFailedNextPageKeepsTheLoadedActivities() {
		Activity activity = Screens.open(FG_PromotionActivity.class, null);
		// The first page has already loaded with the default reply; from here on the list endpoint
		// answers with apiStatus 1, so only the next page fails.
		StubServer.answer("h5/act/rebate/cashList", "{\"apiStatus\":1,\"apiMessage\":\"稍后再试\"}");
		((android.view.View) Screens.view(activity, "xlistview_footer_content").getParent()).performClick();
		Screens.settle();
		assertTrue(StubServer.last("act/rebate/cashList").params().contains("page=2"));
		String texts = Screens.texts(activity);
		// A row from the first page is still shown after the failed second page.
		assertTrue(texts, texts.contains("分享感冒灵赚2元"));
	}

	@Test
	public void aPageDetailWhoseReplyFailsShowsNoneOfTheDetail() {
		// The detail endpoint fails before the screen opens, so its first load gets apiStatus 1.
		StubServer.answer("h5/act/rebate/cashDetail", "{\"apiStatus\":1,\"apiMessage\":\"活动已结束\"}");
		BN_PromtionPage page = new BN_PromtionPage();
		page.setActId("R1");
		// createBundle takes the page bean and 0; only the act id is set on the bean.
		Activity detail = Screens.open(FG_PromotionPageDetail.class, FG_PromotionPageDetail.createBundle(page, 0));
		assertTrue(Screens.view(detail, "ll_no_data").isShown());
		// isShown is false when the view or any ancestor is not visible, so both the goods row and
		// the share button must be hidden.
		assertFalse(Screens.view(detail, "ll_goods").isShown() || Screens.view(detail, "btn_share").isShown());
	}

	@Test
	public void customersAndOrdersOfThePromotion() {
		Activity customers = Screens.open(FG_PromotionCustomer.class, null);
		String texts = Screens.texts(customers);
		assertTrue(texts, texts.contains("共2位会员") && texts.contains("李阿姨") && texts.contains("56岁") && texts.contains("张先生"));
		clickRow(customers, "xListView", 0);
		// The member detail is matched by the end of the started screen's name.
		assertTrue(Screens.nextScreen(customers).endsWith("FG_MemberDetail"));

		Activity orders = Screens.open(FG_PromotionOrder.class, FG_PromotionOrder.createBundle("U1"));
		assertTrue(StubServer.last("branch/queryOrderByEmpId").params().contains("U1"));
		texts = Screens.texts(orders);
		// The status text is compared with OrderEnum's description for status 1 rather than with a
		// literal.
		assertTrue(texts, texts.contains("李阿姨") && texts.contains("58.00") && texts.contains("下单时间：2026-12-10 09:30")
				&& texts.contains(OrderEnum.getDescByOrderStatus(1)));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void aCustomersMessageIconIsSeenOnAPhoneAndOpensTheMessage() {
		Activity customers = Screens.open(FG_PromotionCustomer.class, null);
		// unseenControls lists the controls the user cannot see; the send icon must not be among
		// them.
		String unseen = ScreensLayout.unseenControls(customers);
		assertFalse(unseen, unseen.contains("iv_send_msg"));
		ListView lv = (ListView) Screens.view(customers, "xListView");
		// Clicks the icon inside the first data row, which comes after the header views.
		lv.getChildAt(lv.getHeaderViewsCount()).findViewById(com.qw.qzforsaler.R.id.iv_send_msg).performClick();
		assertEquals(FG_SendWxMsg.class.getName(), Screens.nextScreen(customers));
	}

	@Test
	public void anActivitysPromotionDetailOffersTakingItOffline() {
		Activity detail = Screens.open(FG_PromotionActivityDetail.class, FG_PromotionActivityDetail.createBundle("A1", 1));
		String texts = Screens.texts(detail);
		assertTrue(texts, texts.contains("冬季进补 满99减20") && texts.contains("阿胶补血颗粒"));
		Screens.click(detail, "bt_act_offline");
		assertEquals(FG_WeishangActOffline.class.getName(), Screens.nextScreen(detail));
	}

	@Test
	public void aPromotionsDetailShowsItsUsesAndOpensItsProduct() {
		Bundle args = new Bundle();
		// The promotion id goes in under the key FG_PromotionDetail.PromotionId, and the queryById
		// request is checked to carry it.
		args.putString(FG_PromotionDetail.PromotionId, "pro001");
		Activity detail = Screens.open(FG_PromotionDetail.class, args);
		assertTrue(StubServer.last("promotion/queryById").params().contains("pro001"));
		String texts = Screens.texts(detail);
		assertTrue(texts, texts.contains("感冒药买二送一") && texts.contains("70次 （共100次）") && texts.contains("每人享受2次优惠")
				&& texts.contains("8家") && texts.contains("三九医药"));
		Screens.click(detail, "ll_product");
		assertEquals(FG_ProductDetail.class.getName(), Screens.nextScreen(detail));
	}
}
