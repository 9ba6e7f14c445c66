/*
 * Opens the store's consultation list against StubServer, waits for its sessions to load and then
 * taps the first one. setUp starts the stub and stores the token and passport id that the list
 * needs before it opens. The list may have header and footer rows, so counts and positions are
 * worked out from getHeaderViewsCount and getFooterViewsCount. Tapping a session must start the
 * group chat for that session's id.
 */
package com.android.medicine.activity.home.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The store's consultations (home → 咨询): the sessions from the server, kept on the device; tapping
 * one opens its group chat.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreConsultTest {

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
	public void sessionsShownAndOneOpensItsChat() throws Exception {
		Activity activity = Screens.open(FG_StoreConsult.class, null);
		ListView list = (ListView) Screens.view(activity, "listview");
		// Waits up to 30 settles until two sessions show, counting rows without header and footer.
		// The loop stops early if the list has no adapter yet.
		for (int i = 0; i < 30 && list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2; i++) {
			Screens.settle();
		}
		assertTrue(StubServer.last("im/branch/p2p/sessions") != null);
		ListAdapter a = list.getAdapter();
		// The first session sits right after the header rows. With one header, it is at position
		// 1.
		int first = list.getHeaderViewsCount();
		assertEquals(2, a.getCount() - first - list.getFooterViewsCount());
		// Items are the session beans, and the first one belongs to the customer the stub names
		// first.
		assertEquals("张三", ((BN_SendToMeMsgBodyData) a.getItem(first)).getCustomerIndex());

		list.performItemClick(null, first, first);
		Screens.settle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FG_GroupChatDetail.class.getName(), next.getStringExtra("fragmentName"));
		// The session id is passed to the chat as a long extra. 5 is the id of the first session
		// in the stub's reply.
		assertEquals(5L, next.getLongExtra("sessionId", 0));
	}
}
