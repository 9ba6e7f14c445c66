/*
 * Robolectric tests of FG_Verify_Coupon_Detail, opened with a BN_BaseScanBody parsed from JSON
 * just as a scanned order would supply it. The scope and the count of suitable products decide the
 * path. A plain coupon, or a chronic one with no suitable goods, completes at once. Otherwise the
 * purchased-goods list is opened, a good is picked in FG_ProductSearch, and a total is checked
 * against the coupon's minimum of 50. Each step of the list is opened from the Intent captured
 * from the previous screen, and StubServer's last request for each endpoint holds the parameters
 * that were sent.
 */
package com.android.medicine.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.bean.scan.BN_BaseScanBody;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/**
 * Verifying a coupon (FG_Verify_Coupon_Detail, opened with the scanned order as FG_Verify opens
 * it): a plain coupon is used at once; a chronic-disease coupon first needs its purchased goods
 * (FG_Purchased_Goods_List with the coupon's suitable goods, a good found by the product search
 * FG_ProductSearch, the total checked against the coupon's minimum), then is used with them.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyCouponTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		// commit writes synchronously, so the token tk1 is in place before the first request that
		// is expected to carry it.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	/**
	 * scope and suitable are the only inputs that vary. limitConsume 50 is the minimum against
	 * which the later totals are checked, so 30 is refused and 60 accepted.
	 */
	private static Activity openCoupon(int scope, int suitable) {
		String json = "{\"scope\":1,\"coupon\":{\"orderId\":\"O1\",\"couponId\":\"CP7\",\"scope\":" + scope
				+ ",\"suitableProductCounts\":" + suitable + ",\"limitConsume\":50,\"couponTitle\":\"满50减10元\","
				+ "\"couponTag\":\"满50可用\",\"begin\":\"2026.12.01\",\"end\":\"2026.12.31\",\"tag\":\"通用\","
				+ "\"condition\":{\"conditions\":[\"满50元可用\",\"限指定商品\"]}}}";
		Bundle args = new Bundle();
		args.putSerializable("BaseScanBody", new Gson().fromJson(json, BN_BaseScanBody.class));
		return Screens.open(FG_Verify_Coupon_Detail.class, args);
	}

	/**
	 * Asserts which fragment the captured Intent names, then builds an AC_ContainFGBase from it
	 * and settles so the new screen's first requests have run.
	 */
	private static Activity openNext(Activity from, Class<?> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getStringExtra("fragmentName"));
		Activity activity = Robolectric.buildActivity(AC_ContainFGBase.class, next).setup().get();
		Screens.settle();
		return activity;
	}

	@Test
	public void aPlainCouponIsUsedAtOnce() {
		Activity detail = openCoupon(1, 0);
		String texts = Screens.texts(detail);
		assertTrue(texts, texts.contains("满50元可用") && texts.contains("限指定商品"));
		Screens.click(detail, "tv_complete");
		String sent = StubServer.last("coupon/order/complete").params();
		assertTrue(sent, sent.contains("orderId=O1") && sent.contains("token=tk1"));
		// The success toast uses a custom view, so its text is read from that view's tv_text
		// rather than from getTextOfLatestToast.
		TextView told = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_text);
		assertEquals(detail.getString(R.string.comfirm_success), told.getText().toString());
	}

	@Test
	public void aChronicCouponWithoutSuitableGoodsIsUsedAtOnce() {
		// Scope 5 with zero suitable goods must complete at once, just like the plain coupon.
		Activity detail = openCoupon(5, 0);
		Screens.click(detail, "tv_complete");
		String sent = StubServer.last("coupon/order/complete").params();
		assertTrue(sent, sent.contains("orderId=O1") && sent.contains("token=tk1"));
	}

	@Test
	public void aChronicCouponNeedsItsPurchasedGoodsFirst() {
		// Scope 2 with two suitable goods: completion is refused with a toast, and nothing is
		// sent, until goods have been added.
		Activity detail = openCoupon(2, 2);
		Screens.click(detail, "tv_complete");
		assertEquals(detail.getString(R.string.add_purchased_goods_chronic), ShadowToast.getTextOfLatestToast());
		assertNull(StubServer.last("coupon/order/complete"));

		Screens.click(detail, "rl_purchased_goods");
		Activity goods = openNext(detail, FG_Purchased_Goods_List.class);
		// The purchased-goods list asks for the suitable goods using the coupon id CP7.
		assertTrue(StubServer.last("coupon/product/suitable").params().contains("CP7"));
		ListView listed = (ListView) Screens.view(goods, "lv_purchased_goods");
		assertEquals(2, listed.getAdapter().getCount());
		assertTrue(Screens.texts(goods).contains("二甲双胍片"));

		// a good found by the product search is handed to the list
		Activity search = Screens.open(FG_ProductSearch.class, null);
		((EditText) Screens.view(search, "search_et")).setText("二甲双胍");
		// 300 ms of main-looper time passes after typing, so the search sent after the text
		// changes has run before the request is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Screens.settle();
		assertTrue(StubServer.last("drug/queryProductByKeyword") != null);
		ListView found = (ListView) Screens.view(search, "lv_product");
		// The first product row comes after any header views. With the list scrolled to the top,
		// its child index and its position are the same.
		int first = found.getHeaderViewsCount();
		found.performItemClick(found.getChildAt(first), first, 0);
		Screens.settle();
		assertTrue(search.isFinishing());

		// A total of 30 is below the minimum of 50 and brings the shortage toast. A total of 60 is
		// accepted and finishes the list.
		EditText total = (EditText) Screens.view(goods, "et_total_amount");
		total.setText("30");
		Screens.click(goods, "tv_complete");
		assertEquals(goods.getString(R.string.amount_shortage), ShadowToast.getTextOfLatestToast());
		total.setText("60");
		Screens.click(goods, "tv_complete");
		assertTrue(goods.isFinishing());

		// Once goods and total are accepted, the detail screen's complete button is enabled and
		// the request carries amount=60 and the picked good P801.
		assertTrue(Screens.view(detail, "tv_complete").isEnabled());
		Screens.click(detail, "tv_complete");
		String sent = StubServer.last("coupon/order/complete").params();
		assertTrue(sent, sent.contains("orderId=O1") && sent.contains("amount=60") && sent.contains("P801"));
	}

	@Test
	public void aPurchasedGoodsCountTypedBeyondTheIntRangeIsCutShort() {
		Activity detail = openCoupon(2, 2);
		Screens.click(detail, "rl_purchased_goods");
		Activity goods = openNext(detail, FG_Purchased_Goods_List.class);
		EditText count = (EditText) Screens.view(goods, "et_count");
		// Eleven typed digits are cut to the first nine. Nine nines still fit in an int, whose
		// largest value is 2147483647.
		count.setText("99999999999");
		assertEquals("999999999", count.getText().toString());
	}

	@Test
	public void aTotalOfOnlyAPointIsAskedForAgainAndLeavingTheGoodsKeepsTheCouponUp() {
		Activity detail = openCoupon(2, 2);
		Screens.click(detail, "rl_purchased_goods");
		// The controller is kept so the goods screen can later be driven through pause, stop and
		// destroy.
		ActivityController<AC_ContainFGBase> goods = Robolectric.buildActivity(AC_ContainFGBase.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		Screens.settle();
		((EditText) Screens.view(goods.get(), "et_total_amount")).setText(".");
		Screens.click(goods.get(), "tv_complete");
		assertEquals(goods.get().getString(R.string.input_total_amount), ShadowToast.getTextOfLatestToast());
		// Leaving the goods screen without completing it keeps the detail's complete button
		// disabled.
		goods.pause().stop().destroy();
		Screens.settle();
		assertFalse(Screens.view(detail, "tv_complete").isEnabled());
	}
}
