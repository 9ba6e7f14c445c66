/*
 * Drives the coupon list and coupon detail screens under Robolectric against StubServer, then
 * reads each request back with last(path).params() to see what a screen sent. Before any screen
 * opens, setUp starts the stub, clears it and writes a token and a passport id into the "qzspInfo"
 * preferences. The first query is checked for token=tk1, so these values must be in place first.
 * The two private helpers click the first data row and pick a row of the newest popup menu. Both
 * end with Screens.settle so the screen's queued work finishes before the asserts run.
 */
package com.android.medicine.activity.home.storepromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.activity.home.storeactivity.salesact.FG_VoucherDetail;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import server.StubServer;

/**
 * The store's coupons (FG_StoreCouponList): the server's coupons; a coupon opens its detail
 * (FG_VoucherDetail), which shows it with its rules; picked from a chat, the coupon is handed back
 * and the list closes, and the chat previews it and sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCouponListTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// Clearing right after start means last() in this test cannot return a request left over
		// from an earlier test.
		StubServer.reset();
		// commit writes synchronously, unlike apply, so the token is stored before Screens.open
		// reads it on the test's first line.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		// Clearing after each test keeps the coupon answers and requests of one test out of the
		// next.
		StubServer.reset();
	}

	private static void clickFirst(Activity activity) {
		ListView list = (ListView) Screens.view(activity, "xListView");
		// Header views take the first adapter positions, so with one header the first coupon is at
		// position 1 and is also child 1 of the list.
		int first = list.getHeaderViewsCount();
		// The row view, its position and id 0 are passed as a real tap would pass them, so the
		// screen's item listener sees the coupon row.
		list.performItemClick(list.getChildAt(first), first, 0);
		Screens.settle();
	}

	@Test
	public void theListGetsThePageRoom() {
		Activity activity = Screens.open(FG_StoreCouponList.class, null);
		View root = activity.findViewById(android.R.id.content);
		// An exact 480 by 800 measure and a layout pass give every view a real size, which
		// Robolectric does not otherwise compute; a zero height would mean the list was squeezed
		// out by the rows around it.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		assertTrue(Screens.view(activity, "xListView").getHeight() > 0);
	}

	@Test
	public void showsTheCouponsAndOpensADetailWithItsRules() {
		Activity activity = Screens.open(FG_StoreCouponList.class, null);
		// The list's first request must carry the token stored in setUp, which shows it reads the
		// preferences when it opens.
		assertTrue(StubServer.last("api/coupon/queryAllByBranch").params().contains("token=tk1"));
		String texts = Screens.texts(activity);
		assertTrue(texts, texts.contains("满50减10元") && texts.contains("满50可用"));
		clickFirst(activity);
		// The click starts a container activity that names the fragment to host in the
		// "fragmentName" extra, so the detail screen is identified by that string.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FG_VoucherDetail.class.getName(), next.getStringExtra("fragmentName"));

		// The detail is built from the very intent the list started, so it receives the same
		// extras the list put in.
		Activity detail = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
		Screens.settle();
		// The coupon id CP1 of the clicked row travels through the intent into the detail's query.
		assertTrue(StubServer.last("coupon/getOnlineCouponByBranch").params().contains("couponId=CP1"));
		String shown = Screens.texts(detail);
		assertTrue(shown, shown.contains("满50元可用") && shown.contains("不与其他优惠同享"));
	}

	@Test
	public void theTypeAndStatusRowsOpenTheirMenusAndAChoiceAsksTheListAgain() {
		Activity activity = Screens.open(FG_StoreCouponList.class, null);
		// The type row shows 全部类型 before any choice, and no scope filter has been picked yet.
		assertEquals("全部类型", ((TextView) Screens.view(activity, "tv_type")).getText().toString());
		Screens.click(activity, "ll_all_type");
		// Row 1 of the type menu sets the label to 通用券 and adds scope=1 to the next list query.
		choose(1);
		assertEquals("通用券", ((TextView) Screens.view(activity, "tv_type")).getText().toString());
		assertTrue(StubServer.last("api/coupon/queryAllByBranch").params().contains("scope=1"));

		Screens.click(activity, "ll_pickStatus");
		// Row 2 of the status menu sets the label to 已领完 and adds pickStatus=2.
		choose(2);
		assertEquals("已领完", ((TextView) Screens.view(activity, "tv_pickStatus")).getText().toString());
		assertTrue(StubServer.last("api/coupon/queryAllByBranch").params().contains("pickStatus=2"));
	}

	private static void choose(int position) {
		// The menu is the most recent popup the application showed, so choose must run right after
		// the click that opened it.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		ListView menu = (ListView) window.getContentView().findViewById(R.id.lv_hook_popwindow);
		// A null view is passed with position and id equal, which is enough for a listener that
		// reads only the position.
		menu.performItemClick(null, position, position);
		Screens.settle();
	}

	@Test
	public void pickedFromAChatTheCouponIsHandedBack() {
		Bundle args = new Bundle();
		// With fromPage set, a row click stores the coupon in the static
		// Utils_Constant.bn_RptCouponQueryList and finishes the list, and no detail is opened.
		args.putBoolean("fromPage", true);
		Activity activity = Screens.open(FG_StoreCouponList.class, args);
		clickFirst(activity);
		assertEquals("CP1", Utils_Constant.bn_RptCouponQueryList.getCouponId());
		assertTrue(activity.isFinishing());

		// The chat previews the handed-back coupon and sends it.
		Screens.open(FG_ChatNewStore.class, FG_ChatNew.createBundle("顾客 138****1234", 701L, "c701", 2));
		// Clearing the stub here means the replyFirst check below can only match the chat's send.
		StubServer.reset();
		// The chat reacts to the "im_coupon_result" string event by reading the static coupon set
		// by the list earlier in this test, so it needs no arguments of its own.
		EventBus.getDefault().post("im_coupon_result");
		Screens.settle();
		View preview = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		String texts = Screens.texts(preview);
		assertTrue(texts, texts.contains(Utils_Constant.bn_RptCouponQueryList.getCouponValue()) && texts.contains("取消"));
		// 发送 in the preview dialog sends the coupon, and the sent parameters must contain its id
		// CP1.
		Screens.withText(preview, "发送").performClick();
		Screens.settle();
		assertTrue(StubServer.last("consult/replyFirst").params().contains("CP1"));
	}
}
