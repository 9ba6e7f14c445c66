/*
 * Tests the notice lists that the message box opens. setUp starts and resets the stub server and
 * stores a token and passport id. tapFirst taps the first data row of x_list_view and returns the
 * intent that tap started. Each test checks that intent for the fragment name and the ids the next
 * screen needs. One test binds a list row view directly in a plain activity to see how it hides
 * text when reused for a different notice kind.
 */
package com.android.medicine.activity.home.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_PurchaseOrderDetaile;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The notice lists of the message box: purchase order and purchase refund notices opening their
 * purchase order, integral notices (the list is marked read once), the message centre's notice
 * marked read and opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListsTest {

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

	/** Taps the first notice of the list and returns what it starts. */
	private static Intent tapFirst(Activity activity) {
		ListView list = (ListView) Screens.view(activity, "x_list_view");
		// The first data row follows the header views, so its position is the header count.
		int first = list.getHeaderViewsCount();
		list.performItemClick(null, first, first);
		Screens.settle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void purchaseOrderAndRefundNoticesOpenTheirOrder() {
		Activity orders = Screens.open(FG_DistOrderNotiList.class, null);
		assertTrue(StubServer.last("notice/branch/queryDistOrderDelivery").params().contains("token=tk1"));
		assertTrue(Screens.texts(orders).contains("您的采购单DO20261212001已发货，请注意查收"));
		Intent next = tapFirst(orders);
		assertEquals(FG_PurchaseOrderDetaile.class.getName(), next.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));
		// The notice's order id is passed to the purchase order detail under orderId.
		assertEquals("DO20261212001", next.getStringExtra("orderId"));

		Activity refunds = Screens.open(FG_DistRefundOrderNotiList.class, null);
		assertTrue(Screens.texts(refunds).contains("退单RO20261211002已同意，货款将原路退回"));
		next = tapFirst(refunds);
		assertEquals(FG_PurchaseOrderDetaile.class.getName(), next.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));
		// Refund notices open the same detail screen, keyed by the refund order's id.
		assertEquals("RO20261211002", next.getStringExtra("orderId"));
	}

	@Test
	public void integralNoticesShownAndMarkedReadOnce() {
		Activity activity = Screens.open(FG_IntegralNotiList.class, null);
		assertTrue(Screens.texts(activity).contains("本周学习计划得分：86分，获得积分20"));
		// Every recorded clear request is counted, not only the latest, because the list must mark
		// the notices read exactly once when it loads, and each clear must carry type 3.
		int clears = 0;
		for (StubServer.Request r : StubServer.requests()) {
			if (r.path.endsWith("notice/branch/clear")) {
				clears++;
				assertTrue(r.params().contains("type=3"));
			}
		}
		assertEquals(1, clears);
	}

	@Test
	public void aWalletNoticeInARecycledRowHidesThePlainText() {
		// A bare activity hosts the row view so it can be bound without a list or an adapter.
		Activity host = Robolectric.setupActivity(Activity.class);
		IV_IntegralNotiList row = IV_IntegralNotiList_.build(host);
		host.setContentView(row);
		BN_MessageNew notice = new BN_MessageNew();
		notice.setContent("完成培训课程《感冒用药》，获得积分10");
		// A plain integral notice must leave the content text shown.
		row.bind(notice);
		assertTrue(row.tvContent.isShown());
		// Rebinding the same object after setting objType 41 and an amount acts like a recycled
		// row showing a wallet notice; the content text must then be hidden rather than keep its
		// earlier visibility.
		notice.setObjType(41);
		notice.setAmount("20.00");
		row.bind(notice);
		assertFalse(row.tvContent.isShown());
	}

	@Test
	public void messageCentreNoticeIsReadAndOpensItsDetail() {
		Activity activity = Screens.open(FG_MessageNotiList.class, null);
		assertTrue(Screens.texts(activity).contains("12月15日起门店营业时间调整为8:00-22:00"));
		Intent next = tapFirst(activity);
		// The read request must name message id 201 of the tapped notice.
		assertTrue(StubServer.last("message/order/read").params().contains("messageId=201"));
		assertEquals(FG_MessageDetail.class.getName(), next.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));

		// The started intent is replayed into AC_NoActionBar, so the detail fragment named in it
		// is built with the arguments it carries.
		Activity detail = Robolectric.buildActivity(AC_NoActionBar.class, next).setup().get();
		Screens.settle();
		String shown = Screens.texts(detail);
		assertTrue(shown.contains("门店通知"));
		assertTrue(shown.contains("12-10"));
		assertTrue(shown.contains("12月15日起门店营业时间调整为8:00-22:00"));
	}

	@Test
	public void allReadClearsTheNoticesAndReloads() {
		Activity activity = Screens.open(FG_MessageNotiList.class, null);
		// Resetting here drops the requests of the first load, so the clear and the reload checked
		// below can only come from the menu action.
		StubServer.reset();
		// the head view's menu item 全部已读
		((com.android.medicine.widget.HeadViewRelativeLayout) Screens.view(activity, "custom_head_view"))
				.onItemClick(com.qw.qzforsaler.R.string.noti_all_read, 0);
		Screens.settle();
		// The clear for this list carries type 1, and the list must then ask the server for its
		// notices again.
		assertTrue(StubServer.last("notice/branch/clear").params().contains("type=1"));
		assertNotNull(StubServer.last("notice/branch/queryNoNotices"));
	}
}
