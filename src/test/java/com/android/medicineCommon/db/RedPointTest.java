/*
 * Exercises the red-point DAO and the message-box tab manager against a database that is reset
 * before every test. The current user is taken from the passport id in the qzspInfo preferences.
 * login rewrites that id, so switching users between calls shows which rows belong to whom.
 */
package com.android.medicineCommon.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.android.medicineCommon.db.messageBoxTab.MessageBoxTabManager;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPoint;
import com.android.medicineCommon.db.redpoint.RedPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Red points and unread counts kept in the database: a point of one kind changes only that kind,
 * each user has his own row, and the message box keeps its tab and unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPointTest {

	private Application app;

	@Before
	public void setUp() {
		// The reset comes first so that rows from an earlier test never show up in queryRedPoint.
		DbManager.reset();
		app = RuntimeEnvironment.getApplication();
		login("p1");
	}

	/**
	 * Only the stored passport id changes; nothing else is signed in or out.
	 */
	private void login(String passport) {
		app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("S_USER_PASSPORTID", passport).commit();
	}

	@Test
	public void aPointOfOneKindKeepsTheOthers() {
		BN_Store_RedPoint waiting = new BN_Store_RedPoint();
		waiting.setWaitAnswer(true);
		waiting.setWaitAnswerCount(3);
		// Three writes of three different kinds go to one row. Each write sets only its own kind,
		// and the later writes keep the earlier values.
		BN_RedPointDaoInfc.getInstance().insert(app, waiting, RedPoint.waitAnswer);

		BN_Store_RedPoint official = new BN_Store_RedPoint();
		official.setOfficial(false);
		BN_RedPointDaoInfc.getInstance().insert(app, official, RedPoint.official);
		BN_RedPointDaoInfc.getInstance().updateCount(app, 5, RedPoint.p2p);

		List<BN_Store_RedPoint> rows = BN_RedPointDaoInfc.getInstance().queryRedPoint(app);
		// There is one row per user, not one per write.
		assertEquals(1, rows.size());
		BN_Store_RedPoint row = rows.get(0);
		assertTrue(row.getWaitAnswer());
		assertEquals(3, row.getWaitAnswerCount().intValue());
		assertFalse(row.getOfficial());
		assertFalse("a new row starts with the points off", row.getP2P());
		assertEquals(5, row.getP2PCount().intValue());
		assertFalse(row.getAnswering());
	}

	@Test
	public void eachUserHasHisOwnPoints() {
		// This count is written while p1 is the user. p2 then sees no row at all, and p1 finds the
		// count 4 again.
		BN_RedPointDaoInfc.getInstance().updateCount(app, 4, RedPoint.answering);
		login("p2");
		assertTrue(BN_RedPointDaoInfc.getInstance().queryRedPoint(app).isEmpty());
		login("p1");
		assertEquals(4, BN_RedPointDaoInfc.getInstance().queryRedPoint(app).get(0).getAnsweringCount().intValue());
	}

	@Test
	public void messageBoxKeepsItsTabAndSumsUnreadCounts() {
		MessageBoxTabManager m = MessageBoxTabManager.getInstance();
		assertEquals(0, m.getTotalUnReadCount(app, "p1"));
		// no row yet: only the tab is kept, the count starts at 0
		m.saveConsultStatus(app, "p1", 1, true, 9);
		assertEquals(1, m.getCurrentTabIndex(app, "p1"));
		assertEquals(0, m.getTotalUnReadCount(app, "p1"));
		m.saveConsultStatus(app, "p1", 0, true, 2);
		m.saveConsultStatus(app, "p1", 2, true, 4);
		// The 6 is 2 + 4 from the two later calls; the 9 from the first call was never counted.
		assertEquals(6, m.getTotalUnReadCount(app, "p1"));
		// The current tab follows the last save, index 2.
		assertEquals(2, m.getCurrentTabIndex(app, "p1"));
		// without a user nothing is read or kept
		assertEquals(0, m.getTotalUnReadCount(app, ""));
	}
}
