/*
 * Tests the sales-activity detail and the voucher detail against StubServer. The first test opens
 * FG_SalesActDetail with promotion id PK1, checks that the detail and products requests were sent
 * and their texts shown, then taps the first voucher and reads the started intent's fragmentName.
 * The second scripts a coupon answer, opens FG_VoucherDetail with couponId CP2, checks the
 * suitable-products request, then taps rows: row 1 raises the no_product toast and row 0 starts
 * the good's detail. setUp seeds the signed-in preferences and resets the stub, and tearDown
 * resets it again.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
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
 * A sales activity's detail (FG_SalesActDetail: its text, goods and vouchers; a voucher opens
 * FG_VoucherDetail) and a voucher's affordable products (FG_AffordableProduct inside the voucher's
 * detail; a product opens the good's detail, one the store doesn't sell is told).
 */
@RunWith(RobolectricTestRunner.class)
public class SalesActDetailTest {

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
	public void showsTheActivityWithItsGoodsAndOpensAVoucher() {
		Bundle args = new Bundle();
		args.putString(FG_SalesActDetail.PromotionId, "PK1");
		Activity activity = Screens.open(FG_SalesActDetail.class, args);
		// last() gives the newest request matching the path, and its params must carry the id
		// passed in the bundle.
		assertTrue(StubServer.last("package/activity/detail").params().contains("packPromotionId=PK1"));
		assertTrue(StubServer.last("package/activity/products") != null);
		String texts = Screens.texts(activity);
		// texts is also the assertion message, so a failure prints everything the screen shows.
		assertTrue(texts, texts.contains("指定感冒药买两盒送一盒") && texts.contains("感冒灵颗粒") && texts.contains("三九医药")
				&& texts.contains("满50可用"));
		AdapterView<?> vouchers = (AdapterView<?>) Screens.view(activity, "voucher_listview");
		// A row view built by the adapter for position 0 is handed to performItemClick, so the
		// listener receives a real row.
		vouchers.performItemClick(vouchers.getAdapter().getView(0, null, vouchers), 0, 0);
		// getNextStartedActivity removes the intent it returns, so it is read once and checked by
		// its fragmentName extra.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FG_VoucherDetail.class.getName(), next.getStringExtra("fragmentName"));
	}

	@Test
	public void aVoucherListsItsAffordableProducts() {
		StubServer.answer("api/coupon/getOnlineCouponByBranch", "{\"apiStatus\":0,\"apiMessage\":\"\",\"couponId\":\"CP2\","
				+ "\"couponTitle\":\"感冒药满30减5\",\"couponValue\":\"5\",\"couponTag\":\"满30可用\",\"tag\":\"商品\",\"begin\":\"2026.12.01\","
				+ "\"end\":\"2026.12.31\",\"desc\":\"\",\"empty\":false,\"open\":true,\"scope\":6,\"suitableProductCount\":2,"
				+ "\"condition\":{\"conditions\":[\"指定商品可用\"]}}");
		Bundle args = new Bundle();
		args.putString("couponId", "CP2");
		Activity activity = Screens.open(FG_VoucherDetail.class, args);
		assertTrue(StubServer.last("coupon/product/suitableInBranch").params().contains("couponId=CP2"));
		String texts = Screens.texts(activity);
		// None of these product names or the price are in the scripted coupon answer, so they come
		// from the suitable-products reply.
		assertTrue(texts, texts.contains("感冒灵颗粒") && texts.contains("¥28.00") && texts.contains("板蓝根颗粒"));
		ListView list = (ListView) Screens.view(activity, "product_lv");
		assertFalse(list.getChildAt(0).findViewById(R.id.tv_time).isShown()); // an affordable product shows no time
		// Row 1 is a product the store doesn't sell, so tapping it only raises a toast; row 0 is
		// tapped afterwards and starts the good's detail.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(activity.getString(R.string.no_product), ShadowToast.getTextOfLatestToast());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(FG_ShoppingGoodDetail.class.getName(), Screens.nextScreen(activity));
	}
}
