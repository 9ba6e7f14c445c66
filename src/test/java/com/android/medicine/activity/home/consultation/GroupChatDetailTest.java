/*
 * Opens the store group chat for a customer session and drives it through StubServer: the initial
 * load, text and picture replies, a refused reply, the polling for new messages and the helper
 * dialog. Each message is a MsgDetail in the list's adapter, and the tests read the last one to
 * see a reply's state. Work finishes only after queued tasks run, so until settles up to 30 times
 * while a condition is false. A send status of "0" stands for sent and "3" for failed.
 */
package com.android.medicine.activity.home.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicineCommon.db.easychat.MsgDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * A store's group chat with a customer (store consultations → a session): it opens with the
 * session's messages; a typed reply is sent with the session and shows as sent; a reply the server
 * refuses shows as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailTest {

	@Before
	public void setUp() throws Exception {
		// the handler is one per process; each test has its own application
		com.android.medicineCommon.message.OfficialMessageTest.resetSingleton(
				com.android.medicineCommon.message.easychat.GroupChatDetailHandler.class);
		// The stub must be started before the chat opens, because the chat loads its session as it
		// starts.
		StubServer.start();
		StubServer.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tk1").putString("S_USER_PASSPORTID", "p1").commit();
	}

	@After
	public void tearDown() {
		StubServer.reset();
	}

	private static ListAdapter adapter(Activity activity) {
		ListAdapter a = ((ListView) Screens.view(activity, "easy_chat_list")).getAdapter();
		// Unwraps a header-wrapped adapter so that counts and the last item cover messages only.
		return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/**
	 * Gives up silently after 30 tries. The assertions that follow report what actually happened.
	 */
	private static void until(java.util.concurrent.Callable<Boolean> c) throws Exception {
		for (int i = 0; i < 30 && !c.call(); i++) {
			Screens.settle();
		}
	}

	private static MsgDetail last(Activity activity) {
		ListAdapter a = adapter(activity);
		// Reads the newest message, which is the last adapter entry, so callers need at least one
		// message in the list.
		return (MsgDetail) a.getItem(a.getCount() - 1);
	}

	@Test
	public void opensWithTheSessionAndSendsAReply() throws Exception {
		// The session id 5 passed in the bundle is the one sent with the detail request.
		final Activity activity = Screens.open(FG_GroupChatDetail.class, FG_GroupChatDetail.createBundle("张三", 5L));
		until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return adapter(activity).getCount() >= 2;
			}
		});
		assertTrue(StubServer.last("groupChat/detail").params().contains("sessionId=5"));
		// The default detail reply holds two messages.
		assertEquals(2, adapter(activity).getCount());

		((EditText) Screens.view(activity, "et_sendmessage")).setText("好的，已为您预留");
		Screens.click(activity, "btn_send");
		until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				// A sent reply is added at once, and the loop waits for its status to turn to "0".
				return "0".equals(last(activity).getSendStatus());
			}
		});
		StubServer.Request sent = StubServer.last("groupChat/reply");
		assertTrue(sent.params().contains("sessionId=5"));
		// A typed reply goes out with the session and the content type TXT.
		assertTrue(sent.params().contains("contentType=TXT"));
		assertEquals(3, adapter(activity).getCount());
		assertEquals("好的，已为您预留", last(activity).getTextJson().getContent());
		assertEquals("0", last(activity).getSendStatus());
		// Once sent, the reply carries the detail id from the server's answer.
		assertEquals("d100", last(activity).getDetailId());
	}

	@Test
	public void drugHelperOffersItsChoicesAndTheSearchOpens() {
		Activity activity = Screens.open(FG_GroupChatDetail.class, FG_GroupChatDetail.createBundle("张三", 8L));
		Screens.click(activity, "ll_health_helper");
		android.app.Dialog helper = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		String choices = Screens.texts(helper.getWindow().getDecorView());
		assertTrue(choices, choices.contains("商品搜索") && choices.contains("健康助手") && choices.contains("优势品搜索"));
		// The drug-search choice opens the IM drug search screen.
		helper.findViewById(com.qw.qzforsaler.R.id.helper_drug_tv).performClick();
		assertEquals(com.android.medicine.activity.home.search.FG_ImDrugSearch.class.getName(), Screens.nextScreen(activity));
	}

	@Test
	public void refusedReplyShowsAsFailed() throws Exception {
		// A failing reply to the send stands for a session the server will no longer take replies
		// on.
		StubServer.answer("api/im/groupChat/reply", "{\"apiStatus\":1,\"apiMessage\":\"会话已结束\"}");
		final Activity activity = Screens.open(FG_GroupChatDetail.class, FG_GroupChatDetail.createBundle("张三", 6L));
		((EditText) Screens.view(activity, "et_sendmessage")).setText("在吗");
		Screens.click(activity, "btn_send");
		until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return "3".equals(last(activity).getSendStatus());
			}
		});
		// The refused message stays in the list, marked "3".
		assertEquals("3", last(activity).getSendStatus());
	}

	@Test
	public void pictureIsUploadedThenSentWithItsAddress() throws Exception {
		final Activity activity = Screens.open(FG_GroupChatDetail.class, FG_GroupChatDetail.createBundle("张三", 7L));
		java.io.File picture = java.io.File.createTempFile("chat", ".jpg");
		// A tiny four-byte file, enough for the upload to carry a named file.
		java.nio.file.Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
		FG_GroupChatDetail chat = (FG_GroupChatDetail) ((android.support.v4.app.FragmentActivity) activity)
				.getSupportFragmentManager().findFragmentById(com.qw.qzforsaler.R.id.fl_container);
		// Calling uploadPic directly skips picking a picture from the gallery. The fragment is
		// found in the container the activity hosts it in.
		chat.uploadPic(picture.getPath());
		until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return "0".equals(last(activity).getSendStatus());
			}
		});
		StubServer.Request upload = StubServer.last("upload/uploadFile");
		assertEquals("POST", upload.method);
		// The upload is a POST whose body carries the file's name.
		assertTrue(upload.body.contains(picture.getName()));
		// The reply parameters are URL-decoded first, so the uploaded file's address can be
		// matched with its slashes intact.
		String sent = java.net.URLDecoder.decode(StubServer.last("groupChat/reply").params(), "UTF-8");
		assertTrue(sent.contains("contentType=IMG"));
		// The picture is sent as an IMG reply holding the address the upload returned.
		assertTrue(sent.contains("img/upload/sample.jpg"));
		assertEquals("0", last(activity).getSendStatus());
	}

	@Test
	public void pollAddsTheSessionsNewMessages() throws Exception {
		// The poll reply carries one text message whose content is itself JSON, escaped inside the
		// outer JSON string.
		StubServer.answer("api/im/groupChat/newDetails", "{\"apiStatus\":0,\"apiMessage\":\"\",\"details\":["
				+ "{\"detailId\":\"d3\",\"type\":\"GC\",\"contentType\":\"TXT\",\"contentJson\":\"{\\\"content\\\":\\\"那我下午去拿\\\"}\","
				+ "\"createTime\":1765500180000,\"direction\":0,\"joinerName\":\"张三\"}]}");
		final Activity activity = Screens.open(FG_GroupChatDetail.class, FG_GroupChatDetail.createBundle("张三", 8L));
		until(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				// Two messages from the initial load plus one from the poll make three.
				return adapter(activity).getCount() >= 3;
			}
		});
		assertTrue(StubServer.last("groupChat/newDetails").params().contains("sessionId=8"));
		assertEquals(3, adapter(activity).getCount());
		assertEquals("那我下午去拿", last(activity).getTextJson().getContent());
	}
}
