/*
 * Tests the message box list: the notices it loads with the stored token, taps on a notice kind by
 * title, and the refusal a salesperson gets. setUp stores the token and passport id in qzspInfo
 * and starts the stub server. tap finds a notice row by its title rather than by position, so the
 * tests do not depend on row order.
 */
package com.android.medicine.activity.home.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The message box (home → 消息箱): its notices from the server, a notice kind opening its list (order
 * notices, medicine reminders), and a salesperson refused the order notices.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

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
	 * Walks every adapter position, headers included, and taps the first BN_BranchNotice whose
	 * title matches, passing the index as both position and id. If nothing matches it throws an
	 * AssertionError naming the title, so a missing kind shows as that message rather than as a
	 * wrong screen.
	 */
	private static void tap(Activity activity, String title) {
		ListView list = (ListView) Screens.view(activity, "x_list_view");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof com.android.medicine.bean.message.BN_BranchNotice
					&& title.equals(((com.android.medicine.bean.message.BN_BranchNotice) item).getTitle())) {
				list.performItemClick(null, i, i);
				Screens.settle();
				return;
			}
		}
		throw new AssertionError("no notice " + title);
	}

	@Test
	public void noticesShownAndAKindOpensItsList() {
		Activity activity = Screens.open(FG_MessageBoxList.class, null);
		// The token stored in setUp must be sent with the notice index request.
		assertTrue(StubServer.last("notice/branch/index").params().contains("token=tk1"));
		assertTrue(Screens.texts(activity).contains("您有一笔新订单待处理"));
		ListView list = (ListView) Screens.view(activity, "x_list_view");
		// Seven notice rows remain once header and footer views are taken out of the adapter
		// count.
		assertEquals(7, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		tap(activity, "订单消息");
		assertEquals(FG_OrderNotiList.class.getName(), Screens.nextScreen(activity));
		// The box stays open after the first tap, so a second kind can be tapped on the same
		// activity.
		tap(activity, "用药提醒");
		assertEquals(FG_MeditionRemindList.class.getName(), Screens.nextScreen(activity));
	}

	@Test
	public void orderNoticesAndRemindersShowWhatTheServerSent() {
		Activity orders = Screens.open(FG_OrderNotiList.class, null);
		assertTrue(Screens.texts(orders).contains("顾客张三下单：维生素C咀嚼片 x2"));
		Activity reminders = Screens.open(FG_MeditionRemindList.class, null);
		assertTrue(Screens.texts(reminders).contains("今日有3位会员需要用药提醒"));
	}

	@Test
	public void salespersonIsRefusedTheOrderNotices() {
		// salerFlag true with type 2 sets up the salesperson case; tapping the order notices must
		// then start nothing and show a dialog instead.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putBoolean("salerFlag", true).putInt("type", 2).commit();
		Activity activity = Screens.open(FG_MessageBoxList.class, null);
		tap(activity, "订单消息");
		assertEquals(null, Screens.nextScreen(activity));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(d.getWindow().getDecorView()).contains("您没有权限"));
	}
}
