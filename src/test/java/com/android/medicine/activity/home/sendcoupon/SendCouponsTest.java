/*
 * Checks FG_Send_Coupons against the StubServer. The store's coupons are asked with the stored
 * token and shown with their texts. The first coupon's face-to-face button asks for its QR code
 * and shows a dialog, and its remote button starts FG_Selectmembers. An empty coupon list shows
 * the no-data panel.
 */
package com.android.medicine.activity.home.sendcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.membermarketing.FG_Selectmembers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Sending coupons (FG_Send_Coupons, 发券): the store's coupons from the server; 当面送券 asks the
 * coupon's QR code and shows it; 远程送券 opens choosing the members; no coupons shows no-data.
 */
@RunWith(RobolectricTestRunner.class)
public class SendCouponsTest {

	@Before
	public void setUp() throws Exception {
		// Reset right after start so that last(...) sees only this test's requests.
		StubServer.start();
		StubServer.reset();
		// Both the token and the passport id are written; the coupon request is checked for the
		// token.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	@Test
	public void showsTheCouponsAndSendsOne() {
		Activity activity = Screens.open(FG_Send_Coupons.class, null);
		assertTrue(StubServer.last("coupon/queryAllByBranch").params().contains("token=tk1"));
		String texts = Screens.texts(activity);
		// Title, condition and count of the default coupon are all on screen.
		assertTrue(texts, texts.contains("满50减10元") && texts.contains("满50可用") && texts.contains("88"));

		// Child 0 is the first visible row, which holds coupon CP1 while the list is at its top.
		View row = ((ListView) Screens.view(activity, "lv_coupons")).getChildAt(0);
		// The button id is looked up by name at runtime and searched inside that row, so it is the
		// first coupon's own button.
		row.findViewById(activity.getResources().getIdentifier("tv_dmsq", "id", activity.getPackageName())).performClick();
		// Lets the QR code request finish before it is checked.
		Screens.settle();
		assertTrue(StubServer.last("coupon/getCouponQrcode").params().contains("couponId=CP1"));
		assertNotNull(ShadowDialog.getLatestDialog());
		// The latest dialog must be showing, not merely created.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		row.findViewById(activity.getResources().getIdentifier("tv_ycsq", "id", activity.getPackageName())).performClick();
		// The remote-send button of the same row opens choosing the members.
		assertEquals(FG_Selectmembers.class.getName(), Screens.nextScreen(activity));
	}

	@Test
	public void noCouponsShowsNoData() {
		// A successful answer with no coupons.
		StubServer.answer("h5/coupon/queryAllByBranch", "{\"apiStatus\":0,\"apiMessage\":\"\",\"coupons\":[]}");
		Activity activity = Screens.open(FG_Send_Coupons.class, null);
		assertEquals(View.VISIBLE, Screens.view(activity, "ll_no_data").getVisibility());
	}
}
