/*
 * Drives the three consultation lists and the tabs screen that holds them against StubServer. It
 * also checks what ConsultationManager and the red-point store keep on the device. setUp resets
 * the two message handler singletons, restarts the stub and stores a token and passport id. Those
 * two values must be in place before a screen opens, because the lists send the token and are
 * stored under the passport. The lists have a header row, so helpers unwrap the adapter for counts
 * and tap at position 1 for the first consult.
 */
package com.android.medicine.activity.home.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.activity.home.FG_MedicineAsk;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.android.medicineCommon.db.consultation.ConsultationManager;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPoint;
import com.android.medicineCommon.message.MessageAnsweringHandler;
import com.android.medicineCommon.message.MessageWaitAnswerHandler;
import com.android.medicineCommon.message.OfficialMessageTest;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * The pharmacist's consultations: waiting to be taken (待抢答: taking one opens its chat and keeps it
 * as answering; one another pharmacist took is dropped with the server's message; ignoring one tells
 * the server and reloads), being answered
 * (解答中), closed (已关闭), and the tabs screen holding them with the store's consultations first.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationTabsTest {

	@Before
	public void setUp() throws Exception {
		// The handlers are single instances per process, while each test gets a new application.
		// Resetting them stops a handler from keeping a previous test's context or data.
		OfficialMessageTest.resetSingleton(MessageAnsweringHandler.class);
		OfficialMessageTest.resetSingleton(MessageWaitAnswerHandler.class);
		StubServer.start();
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() throws Exception {
		OfficialMessageTest.resetSingleton(MessageAnsweringHandler.class);
		StubServer.reset();
	}

	/**
	 * A ListView with a header wraps its adapter. Unwrapping gives a count of consults only, so an
	 * empty list counts 0 and not 1.
	 */
	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** Taps the first consult of the list (the list has its header first). */
	private static Intent tapFirst(Activity activity, ListView list) {
		// Position 1 skips the header at position 0. The view argument may be null because only
		// the position and id are used by the click path.
		list.performItemClick(null, 1, 1);
		Screens.settle();
		// Returns null when the tap started nothing, which tests use to show that a consult was
		// dropped.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * A consult always opens the chat activity hosting the store chat fragment, with the consult's
	 * id passed as a long extra.
	 */
	private static void assertOpensChat(Intent next, long consultId) {
		assertEquals(AC_Chat.class.getName(), next.getComponent().getClassName());
		assertEquals(FG_ChatNewStore.class.getName(), next.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));
		assertEquals(consultId, next.getLongExtra("consultId", 0));
	}

	@Test
	public void takingAWaitingConsultOpensItsChat() {
		Activity activity = Screens.open(FG_To_Answer.class, null);
		ListView list = (ListView) Screens.view(activity, "list");
		assertTrue(StubServer.last("consult/racing").params().contains("token=tk1"));
		assertEquals(1, rows(list).getCount());
		assertTrue(Screens.texts(activity).contains("孩子咳嗽三天了吃什么药？"));

		// the row's 抢答
		View row = rows(list).getView(0, null, list);
		row.findViewById(com.qw.qzforsaler.R.id.ll_answer).performClick();
		Screens.settle();
		// Taking a consult makes two calls: one to take it and one to check its status, both
		// carrying the consult id.
		assertTrue(StubServer.last("consult/reply/first").params().contains("consultId=601"));
		assertTrue(StubServer.last("consult/checkStatusByPharWhenGettingDetailFromRacing").params().contains("consultId=601"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertOpensChat(next, 601L);
		// The chat is told it was opened by taking a consult.
		assertTrue(next.getBooleanExtra("isRacing", false));
		// A taken consult leaves the waiting list at once.
		assertEquals(0, rows(list).getCount());
		List<BN_MsgWaitAnswerBodyData> answering = ConsultationManager.getInstance()
				.queryAnsweringConsultByPassprot(activity, "p1");
		assertEquals(601L, answering.get(0).getConsultId().longValue());
		// The taken consult is now stored as an answering consult for the passport "p1", with
		// status 5.
		assertEquals(5, answering.get(0).getConsultStatus());
	}

	@Test
	public void consultTakenByAnotherIsDroppedWithTheServersMessage() {
		// A failing check reply stands for a consult another pharmacist already took.
		StubServer.answer("api/consult/checkStatusByPharWhenGettingDetailFromRacing",
				"{\"apiStatus\":100,\"apiMessage\":\"该咨询已被其他药师抢答\"}");
		Activity activity = Screens.open(FG_To_Answer.class, null);
		ListView list = (ListView) Screens.view(activity, "list");
		// No chat opens, the server's message shows as a toast, and the consult is removed from
		// the list.
		assertNull(tapFirst(activity, list));
		assertEquals("该咨询已被其他药师抢答", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(list).getCount());
	}

	@Test
	public void ignoringAWaitingConsultTellsTheServerAndReloads() {
		Activity activity = Screens.open(FG_To_Answer.class, null);
		ListView list = (ListView) Screens.view(activity, "list");
		// Forgets the first load's requests, so that a later racing request can only come from the
		// reload after ignoring.
		StubServer.reset();
		// the row's 忽略
		rows(list).getView(0, null, list).findViewById(com.qw.qzforsaler.R.id.ll_ignore).performClick();
		Screens.settle();
		StubServer.Request ignore = StubServer.last("consult/ignore");
		// Ignoring is sent as a PUT with the consult id.
		assertEquals("PUT", ignore.method);
		assertTrue(ignore.params().contains("consultId=601"));
		assertTrue(StubServer.last("consult/racing") != null);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void answeringConsultsKeptAndOneOpensItsChat() {
		Activity activity = Screens.open(FG_Answering.class, null);
		ListView list = (ListView) Screens.view(activity, "list");
		assertTrue(StubServer.last("consult/consulting").params().contains("token=tk1"));
		assertTrue(Screens.texts(activity).contains("布洛芬和对乙酰氨基酚能一起吃吗"));
		// The answering list loaded from the server is also stored on the device under the
		// passport.
		assertEquals(602L, ConsultationManager.getInstance().queryAnsweringConsultByPassprot(activity, "p1")
				.get(0).getConsultId().longValue());
		assertOpensChat(tapFirst(activity, list), 602L);
	}

	@Test
	public void closedConsultsShownAndOneOpensItsChat() {
		Activity activity = Screens.open(FG_Closed.class, null);
		ListView list = (ListView) Screens.view(activity, "list");
		assertTrue(StubServer.last("consult/closed").params().contains("token=tk1"));
		assertTrue(Screens.texts(activity).contains("维生素D每天吃多少合适"));
		assertOpensChat(tapFirst(activity, list), 603L);
	}

	@Test
	public void tabsHoldTheStoreConsultationsAndTheThreeLists() {
		Activity activity = Screens.open(FG_MedicineAsk.class, null);
		ViewPager pager = (ViewPager) Screens.view(activity, "viewpager");
		// Four pages: the store's consultations, then the three lists.
		assertEquals(4, pager.getAdapter().getCount());
		assertTrue(((AD_Advice) pager.getAdapter()).getItem(0) instanceof FG_StoreConsult);
		// opened on 待抢答: that page shows, and its red point is off
		assertEquals(1, pager.getCurrentItem());
		BN_Store_RedPoint point = BN_RedPointDaoInfc.getInstance().queryRedPoint(activity).get(0);
		assertEquals(false, point.getWaitAnswer());
		// the first page: the store's sessions
		Screens.click(activity, "tab0");
		assertTrue(StubServer.last("im/branch/p2p/sessions") != null);
		assertTrue(Screens.texts(activity).contains("张三"));

		Screens.click(activity, "tab3");
		// The last tab moves the pager to page 3 and loads the closed list there.
		assertEquals(3, pager.getCurrentItem());
		assertTrue(StubServer.last("consult/closed") != null);
		assertTrue(Screens.texts(activity).contains("维生素D每天吃多少合适"));
	}
}
