/*
 * Tests the official chat screen against the stub server and the red point table. setUp starts the
 * stub server, resets the database through DbManager and stores the login values, so each test
 * starts from a fresh table. The first test inserts an official red point and opens the chat. It
 * checks the loaded messages and the cleared flag, and that a typed message is appended with the
 * id the stub answers. The second test opens the screen with no active network.
 */
package com.android.medicine.activity.home.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPoint;
import com.android.medicineCommon.db.redpoint.RedPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The official chat (message box → 药圈客服): it opens with the messages from the server, clears the
 * official red point, and a typed message is shown at once and sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialChatTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		DbManager.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	@Test
	public void opensWithServerMessagesClearsRedPointAndSendsTypedText() {
		BN_Store_RedPoint on = new BN_Store_RedPoint();
		on.setOfficial(true);
		// An official red point set beforehand lets the test see that opening the chat clears it.
		BN_RedPointDaoInfc.getInstance().insert(RuntimeEnvironment.getApplication(), on, RedPoint.official);

		Activity activity = Screens.open(FG_OfficialChat.class, null);
		ListView list = (ListView) Screens.view(activity, "offical_chat_refresh_list_view");
		android.widget.ListAdapter a = list.getAdapter();
		// The list may wrap its adapter for header views; unwrapping when needed gives the chat
		// adapter, whose count holds only messages.
		AD_OfficialChat adapter = (AD_OfficialChat) (a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a);
		assertEquals(2, adapter.getCount());
		assertEquals("欢迎使用全维药事，有问题请在这里留言。", ((BN_QueryOfficialMessageInfo) adapter.getItem(0)).getContent());
		// The first load must send view=-1.
		assertTrue(StubServer.last("im/selectQW").params().contains("view=-1"));
		// After the screen opens, the first red point row must read official false.
		assertFalse(BN_RedPointDaoInfc.getInstance().queryRedPoint(activity).get(0).getOfficial());

		((EditText) Screens.view(activity, "et_sendmessage")).setText("请问怎么上架新商品？");
		Screens.click(activity, "btn_send");
		// The typed message is appended at once, so the count goes from the two loaded messages to
		// three, with the new one at index 2 and fromTag 2.
		assertEquals(3, adapter.getCount());
		assertEquals(2, ((BN_QueryOfficialMessageInfo) adapter.getItem(2)).getFromTag());
		assertTrue(StubServer.last("im/addQW").params().contains("content="));
		// The id qw100 comes from the stub's answer to the add request and must be set on the
		// appended message.
		assertEquals("qw100", ((BN_QueryOfficialMessageInfo) adapter.getItem(2)).getId());
	}

	@Test
	public void openedOfflineItLeavesNoLoadingDialog() {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// Clearing the active network makes the screen see no connection; the earlier info is
		// restored in finally so other tests keep a network.
		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		try {
			Screens.open(FG_OfficialChat.class, null);
			// The latest dialog must not be left showing when the screen opens offline.
			assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		} finally {
			org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
		}
	}
}
