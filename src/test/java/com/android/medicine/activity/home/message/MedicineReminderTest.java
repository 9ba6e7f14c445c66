/*
 * Tests the medicine reminder flow on a 360 by 640 dp screen: the day list, the read request a tap
 * sends, and the day's member list built from the date argument. setUp starts and resets the stub
 * server and stores a token and passport id in qzspInfo before any screen opens. The second test
 * opens the member list directly with a date. It checks that every control is visible at this
 * size, then taps a row's call control.
 */
package com.android.medicine.activity.home.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.bean.message.BN_Medition_Remind_List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Medicine reminders (message box → 用药提醒): tapping a day's reminder marks it read and opens that
 * day's list of members to remind, which shows what the server sent for the day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MedicineReminderTest {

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
	public void aDaysReminderOpensItsMembers() {
		Activity activity = Screens.open(FG_MeditionRemindList.class, null);
		ListView list = (ListView) Screens.view(activity, "x_list_view");
		int first = list.getHeaderViewsCount();
		// performItemClick with a null view and the first data position acts as a tap on the first
		// reminder; the same number is passed as the id.
		list.performItemClick(null, first, first);
		Screens.settle();
		// The read request must name the notice id 401 of the tapped reminder.
		assertTrue(StubServer.last("message/order/read").params().contains("401"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		// The date may sit in a fragmentArgs bundle or directly in the extras; taking whichever
		// exists lets the test read it either way.
		Bundle args = next.getBundleExtra("fragmentArgs") != null ? next.getBundleExtra("fragmentArgs") : next.getExtras();
		assertEquals("2026-12-13", args.getString("date"));

		// The member list is opened with the very arguments the tap produced, so the date chains
		// through to the notice query as day.
		Activity members = Screens.open(FG_MeditionRemindDetaileList.class, args);
		assertTrue(StubServer.last("customer/medicationRemindNotice").params().contains("day=2026-12-13"));
		ListView ml = (ListView) Screens.view(members, "x_list_view");
		ListAdapter a = ml.getAdapter();
		// The adapter count includes header and footer views; subtracting both leaves the member
		// rows, two here.
		int n = a.getCount() - ml.getHeaderViewsCount() - ml.getFooterViewsCount();
		assertEquals(2, n);
		assertEquals("李四", ((BN_Medition_Remind_List) a.getItem(ml.getHeaderViewsCount())).getNickName());
	}

	@Test
	public void aMembersRowOffersTheCallOnAPhoneScreen() {
		Bundle args = new Bundle();
		args.putString("date", "2026-12-13");
		Activity members = Screens.open(FG_MeditionRemindDetaileList.class, args);
		ScreensLayout.shownTexts(members);
		// An empty result from unseenControls is the pass condition for this screen size.
		assertEquals("", ScreensLayout.unseenControls(members));

		ListView ml = (ListView) Screens.view(members, "x_list_view");
		// getChildAt takes an index among the visible children, so the first data position is
		// shifted by getFirstVisiblePosition; with no scroll that index is the header count.
		android.view.View row = ml.getChildAt(ml.getHeaderViewsCount() - ml.getFirstVisiblePosition());
		// The call control is looked up by resource name inside that row, so the click hits the
		// first member's button and not another row's.
		row.findViewById(members.getResources().getIdentifier("tv_to_call", "id", members.getPackageName())).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(call.isShowing());
		// The call dialog must be showing and must contain that member's phone number from the
		// stub's answer.
		assertTrue(Screens.texts(call.getWindow().getDecorView()).contains("13800000001"));
	}
}
