/*
 * Drives MessageCouponNotiHandler against StubServer for user p1. Each test clears the handler
 * singleton and polls with httpGetAll. It then waits with OfficialMessageTest.until, either for a
 * BN_CouponNotiBody to reach the receiver or for the server to record the requests. The first poll
 * gets the server's answer after reset and the second an answer the test sets, so the two posted
 * lists show what is stored across polls.
 */
package com.android.medicineCommon.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.android.medicine.Screens;
import com.android.medicineCommon.bean.message.httpParams.HM_ConsultPharmacistNoti;
import com.android.medicineCommon.bean.messagebox.BN_CouponNotiBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * Coupon notices polled by MessageCouponNotiHandler: new ones are stored per user without
 * duplicates and the whole stored list is posted; an empty or failed reply posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponNotiTest {

	public static class Receiver {
		final List<BN_CouponNotiBody> got = new ArrayList<BN_CouponNotiBody>();

		public void onEventMainThread(BN_CouponNotiBody e) {
			got.add(e);
		}
	}

	private final Receiver receiver = new Receiver();
	private Application app;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		// Clears the handler singleton and its EventBus registration so no handler from an earlier
		// test is reused.
		OfficialMessageTest.resetSingleton(MessageCouponNotiHandler.class);
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("S_USER_PASSPORTID", "p1").commit();
		EventBus.getDefault().register(receiver);
	}

	@After
	public void tearDown() throws Exception {
		EventBus.getDefault().unregister(receiver);
		OfficialMessageTest.resetSingleton(MessageCouponNotiHandler.class);
		StubServer.reset();
	}

	@Test
	public void newNoticesAreStoredAndTheWholeListPosted() throws Exception {
		MessageCouponNotiHandler.getInstance(app).httpGetAll(new HM_ConsultPharmacistNoti("tk1"));
		// until gives up silently after its rounds; the assertions that follow then fail.
		OfficialMessageTest.until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return receiver.got.size() > 0;
			}
		});
		// The token in the params comes from the HM_ConsultPharmacistNoti argument.
		assertTrue(StubServer.last("message/coupon/query").params().contains("token=tk1"));
		// The first poll's list holds one notice.
		assertEquals(1, receiver.got.get(receiver.got.size() - 1).getMessages().size());

		// This answer sends c1 again plus a new c2. The posted list is the whole stored list of 2
		// notices: not 3, and not only the new one.
		StubServer.answer("api/message/coupon/query", "{\"apiStatus\":0,\"messages\":[{\"id\":\"c1\",\"title\":\"优惠券通知\"},{\"id\":\"c2\",\"title\":\"优惠券过期提醒\"}]}");
		MessageCouponNotiHandler.getInstance(app).httpGetAll(new HM_ConsultPharmacistNoti("tk1"));
		OfficialMessageTest.until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return receiver.got.size() > 1;
			}
		});
		BN_CouponNotiBody last = receiver.got.get(receiver.got.size() - 1);
		assertEquals("c1 kept once, c2 added", 2, last.getMessages().size());
	}

	@Test
	public void failedOrEmptyReplyPostsNothing() throws Exception {
		// apiStatus 1 is a failure; the next answer succeeds but with an empty list.
		StubServer.answer("api/message/coupon/query", "{\"apiStatus\":1,\"apiMessage\":\"token失效\"}");
		MessageCouponNotiHandler.getInstance(app).httpGetAll(new HM_ConsultPharmacistNoti("tk1"));
		Screens.settle();
		StubServer.answer("api/message/coupon/query", "{\"apiStatus\":0,\"messages\":[]}");
		MessageCouponNotiHandler.getInstance(app).httpGetAll(new HM_ConsultPharmacistNoti("tk1"));
		// Waiting for both requests to reach the server and then settling once more gives any post
		// a chance to arrive before the check that none did.
		OfficialMessageTest.until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return StubServer.requests().size() >= 2;
			}
		});
		Screens.settle();
		assertTrue(receiver.got.isEmpty());
	}
}
