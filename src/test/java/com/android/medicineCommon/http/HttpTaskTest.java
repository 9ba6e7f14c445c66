package com.android.medicineCommon.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devModel.HM_HttpTask;
import com.android.medicine.Screens;
import com.android.medicine.api.API_Domain;
import com.android.medicine.bean.domain.BN_QwConfigInfoBody;
import com.android.medicine.bean.domain.HM_QwConfigInfo;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.eventtype.ET_HttpError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * The HTTP layer as the screens use it: a task sent through HttpFactory reaches the server's
 * stand-in, and its reply comes back on EventBus as the task's event with the body parsed, or as
 * ET_HttpError carrying the server's message, or the network error when the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

	/** Receives what the HTTP layer posts, as a screen does. */
	public static class Receiver {
		/**
		 * Replies are kept in order of arrival, with ET_HttpError kept apart in errors.
		 */
		final List<ET_Base> replies = new ArrayList<ET_Base>();
		final List<ET_HttpError> errors = new ArrayList<ET_HttpError>();

		/**
		 * EventBus hands this one method every ET_Base posted, subclasses included, so errors are
		 * split out by type here.
		 */
		public void onEventMainThread(ET_Base et) {
			if (et instanceof ET_HttpError) {
				errors.add((ET_HttpError) et);
			} else {
				replies.add(et);
			}
		}
	}

	/** A reply model of the older requests (doHttpTask): the body and the result code. */
	public static class ConfigModel extends MedicineBaseModel {
		/**
		 * The test reads this only after the model arrives and expects it filled from the parsed
		 * reply when the result code is RESULT_OK.
		 */
		BN_QwConfigInfoBody body;

		/**
		 * The event type string is how the test tells its two models apart after they arrive.
		 */
		ConfigModel(String eventType) {
			super(eventType);
		}
	}

	/** Receives the models, as the older screens do. */
	public static class ModelReceiver {
		final List<ConfigModel> models = new ArrayList<ConfigModel>();

		public void onEventMainThread(ConfigModel model) {
			models.add(model);
		}
	}

	private final Receiver receiver = new Receiver();
	/**
	 * Matched against taskId in every reply and error, to show that each one came from the task
	 * the test started.
	 */
	private static final int TASK_ID = 4711;

	@Before
	public void setUp() throws Exception {
		com.android.medicine.Screens.unstickMainThreadPoster();
		StubServer.start();
		StubServer.reset();
		EventBus.getDefault().register(receiver);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(receiver);
		StubServer.reset();
		// the kept replies live in this test's database; the next test opens its own
		DbManager.reset();
	}

	@Test
	public void replyArrivesAsTheTasksEventWithItsBodyParsed() {
		// apiStatus 0 marks success; value is the one field the test reads back.
		StubServer.answer("api/system/qwConfigInfo", "{\"apiStatus\":0,\"apiMessage\":\"\",\"value\":\"Y\"}");

		API_Domain.getQwConfigInfo(RuntimeEnvironment.getApplication(), new HM_QwConfigInfo(),
				new ET_Base(TASK_ID, new BN_QwConfigInfoBody()));
		// settle lets the request finish and the main-thread post reach the receiver before the
		// checks run.
		Screens.settle();

		assertNotNull("the request reached the server", StubServer.last("system/qwConfigInfo"));
		// getQwConfigInfo sends a GET without the test naming a method.
		assertEquals("GET", StubServer.last("system/qwConfigInfo").method);
		assertEquals(1, receiver.replies.size());
		assertEquals(TASK_ID, receiver.replies.get(0).taskId);
		assertEquals("Y", ((BN_QwConfigInfoBody) receiver.replies.get(0).httpResponse).getValue());
		assertTrue(receiver.errors.isEmpty());
	}

	@Test
	public void serverErrorArrivesAsHttpErrorWithTheServersMessage() {
		// A non-zero apiStatus turns the reply into ET_HttpError carrying that code and the
		// apiMessage text, with no ET_Base reply.
		StubServer.answer("api/system/qwConfigInfo", "{\"apiStatus\":2001,\"apiMessage\":\"账号已在其他设备登录\"}");

		API_Domain.getQwConfigInfo(RuntimeEnvironment.getApplication(), new HM_QwConfigInfo(),
				new ET_Base(TASK_ID, new BN_QwConfigInfoBody()));
		Screens.settle();

		assertTrue(receiver.replies.isEmpty());
		assertEquals(1, receiver.errors.size());
		ET_HttpError error = receiver.errors.get(0);
		assertEquals(TASK_ID, error.taskId);
		assertEquals(2001, error.errorCode);
		assertEquals("账号已在其他设备登录", error.errorDescription);
	}

	@Test
	public void unreachableServerArrivesAsNetworkError() {
		// Port 1 on the loopback address refuses the connection, which the layer reports as
		// ERROR_NETWORK with the task's id.
		HM_HttpTask task = new HM_HttpTask(RuntimeEnvironment.getApplication(), HttpType.POST_KEY_VALUE,
				"http://127.0.0.1:1/api/system/qwConfigInfo", new HM_QwConfigInfo(), false, false,
				new ET_Base(TASK_ID, new BN_QwConfigInfoBody()), null, null, null);

		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
		Screens.settle();

		assertTrue(receiver.replies.isEmpty());
		assertEquals(1, receiver.errors.size());
		assertEquals(ET_HttpError.ERROR_NETWORK, receiver.errors.get(0).errorCode);
		assertEquals(TASK_ID, receiver.errors.get(0).taskId);
	}

	@Test
	public void modelRequestsGetTheBodyOrTheNetworkErrorCode() {
		ModelReceiver models = new ModelReceiver();
		// finally unregisters this receiver even when a request throws, so it cannot go on
		// collecting in later tests.
		EventBus.getDefault().register(models);
		try {
			StubServer.answer("api/system/qwConfigInfo", "{\"apiStatus\":0,\"apiMessage\":\"\",\"value\":\"N\"}");
			// The two replies may arrive in either order, so below each model is checked by its
			// event type, not by its position.
			HttpFactory.getInstance().getHttpInfc().doHttpTask(RuntimeEnvironment.getApplication(),
					com.android.medicineCommon.utils.FinalDataBase.BASE_URL_NEW + "system/qwConfigInfo", new HM_QwConfigInfo(), new ConfigModel("ok"), false,
					HttpType.GET);
			HttpFactory.getInstance().getHttpInfc().doHttpTask(RuntimeEnvironment.getApplication(),
					"http://127.0.0.1:1/api/system/qwConfigInfo", new HM_QwConfigInfo(), new ConfigModel("down"), false,
					HttpType.GET);
			Screens.settle();
		} finally {
			EventBus.getDefault().unregister(models);
		}

		assertEquals(2, models.models.size());
		for (ConfigModel m : models.models) {
			if ("ok".equals(m.getEventType())) {
				assertEquals(MedicineBaseModel.RESULT_OK, m.getResultCode());
				assertEquals("N", m.body.getValue());
			} else {
				// The "down" model, sent to the refused port, gets RESULT_NETWORK_ERROR.
				assertEquals(MedicineBaseModel.RESULT_NETWORK_ERROR, m.getResultCode());
			}
		}
	}

	@Test
	public void fileUploadSendsTheFileAndHandsBackTheReply() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "license.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		// Four bytes are enough, since the check is on the multipart filename, not on the image.
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 7, 7 });
		out.close();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", "4");
		params.put("file", picture);
		// An array and a latch are used because onComplete may run on another thread. await waits
		// for it for at most 10 s, and a failure is kept in reply as text for the assertion
		// message.
		final String[] reply = new String[1];
		final CountDownLatch done = new CountDownLatch(1);

		HttpFactory.getInstance().getUploadFileInfc().uploadFile(
				com.android.medicineCommon.utils.FinalDataBase.baseUrl_new_upload_file, params,
				new HttpProgressCallBack() {
					@Override
					public void onComplete(Exception e, String strResponse) {
						reply[0] = e == null ? strResponse : "error " + e;
						done.countDown();
					}

					@Override
					public void onLoading(int counter) {
					}
				});
		assertTrue(done.await(10, TimeUnit.SECONDS));

		StubServer.Request sent = StubServer.last("upload/uploadFile");
		assertNotNull(sent);
		assertEquals("POST", sent.method);
		// The multipart part carries the file's own name.
		assertTrue(sent.body.contains("filename=\"license.jpg\""));
		assertTrue(reply[0], reply[0].contains("\"url\""));
	}

	@Test
	public void keptReplyComesFirstAndMarksTheLaterError() {
		String url = com.android.medicineCommon.utils.FinalDataBase.BASE_URL_NEW + "system/qwConfigInfo";
		// Both tasks are built alike, with the true flag and an ET_DataBase. The first one,
		// answered with success, yields one ordinary reply.
		StubServer.answer("api/system/qwConfigInfo", "{\"apiStatus\":0,\"apiMessage\":\"\",\"value\":\"Y\"}");
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(RuntimeEnvironment.getApplication(),
				HttpType.GET, url, new HM_QwConfigInfo(), true, false, new ET_Base(TASK_ID, new BN_QwConfigInfoBody()),
				new ET_DataBase(), null, null));
		Screens.settle();
		assertEquals(1, receiver.replies.size());

		// the server fails now: the kept reply is posted first, and the error says the screen has it
		StubServer.answer("api/system/qwConfigInfo", "{\"apiStatus\":1,\"apiMessage\":\"系统繁忙\"}");
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(RuntimeEnvironment.getApplication(),
				HttpType.GET, url, new HM_QwConfigInfo(), true, false, new ET_Base(TASK_ID, new BN_QwConfigInfoBody()),
				new ET_DataBase(), null, null));
		Screens.settle();

		// The second ET_Base is the kept one: an ET_DataBase with the same taskId, holding Y from
		// the first reply.
		assertEquals(2, receiver.replies.size());
		ET_Base kept = receiver.replies.get(1);
		assertTrue(kept instanceof ET_DataBase);
		assertEquals(TASK_ID, kept.taskId);
		assertEquals("Y", ((BN_QwConfigInfoBody) kept.httpResponse).getValue());
		assertEquals(1, receiver.errors.size());
		assertTrue(receiver.errors.get(0).isUIGetDbData);
	}
}
