/*
 * Seeds the consult table for user p1 with one consult, starts MessageBoxHandler's alarm task and
 * waits until a BN_ConsultCustomerBody arrives. It then compares the request, the stored consults
 * and the posted list. Both the handler and PollWorker singletons are cleared before and after the
 * test. tearDown stops the alarm task first so no poll runs into the next test.
 */
package com.android.medicineCommon.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.android.medicineCommon.bean.message.BN_ConsultCustomerBody;
import com.android.medicineCommon.db.ConsultPharmacist;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * The consult list polled by MessageBoxHandler (PollWorker task 1, every 10 s): the server's
 * consults are kept on the device for the user, one the server no longer lists is dropped, and the
 * kept list is posted to the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxPollTest {

	public static class Receiver {
		/**
		 * onEvent runs on the posting thread, which may not be the test's thread, hence the
		 * synchronized list.
		 */
		final List<BN_ConsultCustomerBody> got = Collections.synchronizedList(new ArrayList<BN_ConsultCustomerBody>());

		public void onEvent(BN_ConsultCustomerBody e) {
			got.add(e);
		}
	}

	private final Receiver receiver = new Receiver();
	private Application app;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		OfficialMessageTest.resetSingleton(MessageBoxHandler.class);
		// PollWorker is cleared too, so initAlarmTask starts the poll afresh.
		OfficialMessageTest.resetSingleton(PollWorker.class);
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
		EventBus.getDefault().register(receiver);
	}

	@After
	public void tearDown() throws Exception {
		MessageBoxHandler.getInstance(app).stopAlarmTask();
		EventBus.getDefault().unregister(receiver);
		OfficialMessageTest.resetSingleton(MessageBoxHandler.class);
		OfficialMessageTest.resetSingleton(PollWorker.class);
		StubServer.reset();
	}

	@Test
	public void polledConsultsAreKeptAndPosted() throws Exception {
		ConsultPharmacist gone = new ConsultPharmacist();
		gone.setConsultId(700L);
		gone.setConsultTitle("已不在服务器上的咨询");
		List<ConsultPharmacist> old = new ArrayList<ConsultPharmacist>();
		old.add(gone);
		// Consult 700 is stored before the poll, and the server's reply lists only 701.
		ConsultPharmacistManager.getInstance().savePharmacist(app, old, true, "p1");

		MessageBoxHandler.getInstance(app).initAlarmTask();
		OfficialMessageTest.until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return receiver.got.size() > 0;
			}
		});
		// The poll sends the S_USER_TOKEN value from the preferences.
		assertTrue(StubServer.last("consult/217/customer").params().contains("token=tk1"));
		List<ConsultPharmacist> kept = ConsultPharmacistManager.getInstance().queryConsultPharmacistsByPassprot(app, "p1");
		// 700 is gone and 701 is stored with the server's title, so the poll replaces the user's
		// list instead of adding to it.
		assertEquals(1, kept.size());
		assertEquals(701L, kept.get(0).getConsultId().longValue());
		assertEquals("血压药饭前吃还是饭后吃？", kept.get(0).getConsultTitle());
		// The posted list matches what was kept.
		List<ConsultPharmacist> posted = receiver.got.get(0).getConsults();
		assertEquals(1, posted.size());
		assertEquals(701L, posted.get(0).getConsultId().longValue());
	}
}
