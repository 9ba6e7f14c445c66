/*
 * Tests MessageOfficialHandler's poll, chat-history query and send against StubServer for user p1
 * with token tk1. The database and the handler singleton are reset before each test. Each action's
 * result reaches the Receiver as one of three event types. untilGot settles the main looper until
 * more events of a type have arrived than before, and point reads the stored red point.
 * resetSingleton and until are static, so the other message tests reuse them.
 */
package com.android.medicineCommon.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.android.medicine.Screens;
import com.android.medicineCommon.bean.chat.BN_AddOfficialMessage;
import com.android.medicineCommon.bean.chat.BN_NewOfficialMessageCount;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageList;
import com.android.medicineCommon.bean.chat.params.HM_AddOfficialMessage;
import com.android.medicineCommon.bean.chat.params.HM_QueryOfficialMessage;
import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * Official messages (the chat with the service): the poll stores new messages and sets the red point
 * and the unread count in the database; the chat's own requests come back as the message list (the
 * stored ones when the server fails); a sent message comes back with the server's id.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialMessageTest {

	public static class Receiver {
		/**
		 * Every event of the three types, in arrival order.
		 */
		final List<Object> got = new ArrayList<Object>();

		public void onEventMainThread(BN_NewOfficialMessageCount e) {
			got.add(e);
		}

		public void onEventMainThread(BN_QueryOfficialMessageList e) {
			got.add(e);
		}

		public void onEventMainThread(BN_AddOfficialMessage e) {
			got.add(e);
		}

		/**
		 * The scan runs from the end, so it returns the newest event of that type, or null if
		 * there is none.
		 */
		@SuppressWarnings("unchecked")
		<T> T last(Class<T> c) {
			for (int i = got.size() - 1; i >= 0; i--) {
				if (c.isInstance(got.get(i))) return (T) got.get(i);
			}
			return null;
		}
	}

	private final Receiver receiver = new Receiver();
	private Application app;

	/**
	 * Reads the class's static field named instance by reflection, so that field must exist. The
	 * held object is unregistered from EventBus before the field is set to null; otherwise the
	 * dropped handler would keep receiving events.
	 */
	public static void resetSingleton(Class<?> c) throws Exception {
		Field f = c.getDeclaredField("instance");
		f.setAccessible(true);
		Object o = f.get(null);
		if (o != null && EventBus.getDefault().isRegistered(o)) EventBus.getDefault().unregister(o);
		f.set(null, null);
	}

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		DbManager.reset();
		resetSingleton(MessageOfficialHandler.class);
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
		EventBus.getDefault().register(receiver);
	}

	@After
	public void tearDown() throws Exception {
		EventBus.getDefault().unregister(receiver);
		resetSingleton(MessageOfficialHandler.class);
		StubServer.reset();
	}

	/** Lets the main looper run until the condition holds (at most about 20 s). */
	static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// Each round calls Screens.settle. After 30 rounds it returns without error, leaving any
		// failure to the caller's assertions.
		for (int i = 0; i < 30 && !condition.call(); i++) {
			Screens.settle();
		}
	}

	/**
	 * before is how many events of the type the caller has already seen. Each poll posts one count
	 * event, so the poll test passes 0, 1 and 2 in turn.
	 */
	private void untilGot(final Class<?> c, final int before) throws Exception {
		until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				int n = 0;
				for (Object o : receiver.got) if (c.isInstance(o)) n++;
				return n > before;
			}
		});
	}

	private int count(Class<?> c) {
		int n = 0;
		for (Object o : receiver.got) if (c.isInstance(o)) n++;
		return n;
	}

	/**
	 * Returns the first row for the current user; if queryRedPoint returns no rows, get(0) throws.
	 */
	private BN_Store_RedPoint point() {
		return BN_RedPointDaoInfc.getInstance().queryRedPoint(app).get(0);
	}

	@Test
	public void pollStoresNewMessagesAndSetsRedPointAndUnreadCount() throws Exception {
		MessageOfficialHandler.getInstance(app, 7).poll();
		untilGot(BN_NewOfficialMessageCount.class, 0);

		StubServer.Request req = StubServer.last("im/selectQW");
		assertNotNull(req);
		// The params are passed as the failure message so a missing one shows the whole query.
		assertTrue(req.params(), req.params().contains("view=1") && req.params().contains("bizType=2") && req.params().contains("token=tk1"));
		// The reply holds 2 new messages, so the count event and the stored red point both read 2.
		assertEquals(2, receiver.last(BN_NewOfficialMessageCount.class).getNewMsgCount());
		assertTrue(point().getOfficial());
		assertEquals(2, point().getOfficialCount().intValue());

		// the same messages again are not counted twice
		MessageOfficialHandler.getInstance(app, 7).poll();
		untilGot(BN_NewOfficialMessageCount.class, 1);
		assertEquals(2, receiver.last(BN_NewOfficialMessageCount.class).getNewMsgCount());

		// once read (the chat opened), the next poll clears the point
		OfficialMessageDaoInfc.getInstance().setAllRead(app);
		MessageOfficialHandler.getInstance(app, 7).poll();
		untilGot(BN_NewOfficialMessageCount.class, 2);
		// After setAllRead nothing is unread: the count is 0 and the point is off.
		assertEquals(0, receiver.last(BN_NewOfficialMessageCount.class).getNewMsgCount());
		assertFalse(point().getOfficial());
	}

	@Test
	public void pollWithoutLoginSendsNothing() {
		// With an empty token, poll sends no request.
		app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("S_USER_TOKEN", "").commit();
		MessageOfficialHandler.getInstance(app, 7).poll();
		// settle runs first so a request, had one been sent, would be recorded before the check.
		Screens.settle();
		assertEquals(null, StubServer.last("im/selectQW"));
	}

	@Test
	public void chatHistoryComesBackAsListAndFromStoreWhenServerFails() throws Exception {
		// The server answers this first query, and its messages are stored. The stored copy is
		// what the failing second query returns.
		MessageOfficialHandler.getInstance(app, 7).imSelectQw(new HM_QueryOfficialMessage(2, "tk1", "", -1, 20, 3, ""), -1, "chat");
		untilGot(BN_QueryOfficialMessageList.class, 0);
		BN_QueryOfficialMessageList list = receiver.last(BN_QueryOfficialMessageList.class);
		assertEquals(2, list.getOfficialMessageList().size());
		// The second message is qw2, with its tag's title parsed.
		assertEquals("qw2", list.getOfficialMessageList().get(1).getId());
		assertEquals("维生素C咀嚼片", list.getOfficialMessageList().get(1).getTags().get(0).getTitle());

		// Clearing got lets untilGot with 0 wait for the new list instead of counting the earlier
		// one.
		receiver.got.clear();
		StubServer.answer("api/im/selectQW", "{\"apiStatus\":1,\"apiMessage\":\"系统繁忙\"}");
		MessageOfficialHandler.getInstance(app, 7).imSelectQw(new HM_QueryOfficialMessage(2, "tk1", "", -1, 20, 3, ""), -1, "chat");
		untilGot(BN_QueryOfficialMessageList.class, 0);
		assertEquals("the stored messages are shown", 2, receiver.last(BN_QueryOfficialMessageList.class).getOfficialMessageList().size());
	}

	@Test
	public void sentMessageComesBackWithItsTemporaryIdAndTheServersId() throws Exception {
		// uid-1 goes into the request as UUID and comes back as the reply's event type; the body
		// carries the server's id, qw100.
		MessageOfficialHandler.getInstance(app, 7).addQWOfficialMsg(new HM_AddOfficialMessage("tk1", 0, "uid-1", "请问怎么上架商品", ""), "uid-1");
		untilGot(BN_AddOfficialMessage.class, 0);
		StubServer.Request req = StubServer.last("im/addQW");
		assertEquals("POST", req.method);
		assertTrue(req.params().contains("UUID=uid-1"));
		BN_AddOfficialMessage re = receiver.last(BN_AddOfficialMessage.class);
		assertEquals("uid-1", re.getEventType());
		assertEquals("qw100", re.getBody().getId());
	}
}
