/*
 * Keeps one group chat session's messages in step with the server. poll finds where to resume from
 * the device's kept messages and asks API_EasyChat for newer ones. A send's reply comes back over
 * EventBus to onEventMainThread, which marks the kept message "0" (sent) or "3" (failed). Pictures
 * and voice first go through upload, whose result is moved onto the main thread, written into the
 * kept message and then sent. sessionId scopes every query, so it must be set before polling or
 * sending.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_UploadFile;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatSend;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatDetail;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatRely;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.db.easychat.MsgDetailDaoInfc;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.message.PollWorker;
import com.android.medicineCommon.utils.FinalDataBase;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * The messages of the group chat session on screen: polls its new messages, sends a message
 * (uploading its picture or voice first) and keeps its state on the device; when a send ends
 * (sent or failed) it posts EventType.ET_MessageSendFinished with the message's uuid.
 */
public class GroupChatDetailHandler {

	/**
	 * Created once by getInstance and kept for the life of the process, so it stays registered
	 * with EventBus.
	 */
	private static GroupChatDetailHandler instance;
	private final Context context;
	/**
	 * Handler on the main looper; upload uses it so the upload result is handled on the main
	 * thread, where onEventMainThread also runs.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());
	private long sessionId;
	private int type = 2;

	private GroupChatDetailHandler(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Registering is what routes BN_GroupChatSend replies to onEventMainThread.
		EventBus.getDefault().register(this);
	}

	/** The one handler; sessionId is its first session (setSessionId changes it). */
	public static synchronized GroupChatDetailHandler getInstance(Context context, long sessionId) {
		// Only the first call's sessionId is used; later calls return the same handler and ignore
		// theirs.
		if (instance == null) {
			instance = new GroupChatDetailHandler(context);
			instance.sessionId = sessionId;
		}
		return instance;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	/** Polls the session's new messages every 5 seconds. */
	public void initAlarmTask() {
		PollWorker.getInstance(context).startPollTask(PollWorker.TASK_GROUP_CHAT, 5);
	}

	public void stopAlarmTask() {
		PollWorker.getInstance(context).stopPollTask(PollWorker.TASK_GROUP_CHAT);
	}

	/** One poll: the messages after the latest one kept. */
	public void poll() {
		if (sessionId <= 0) {
			return;
		}
		HM_GroupChatDetail hm = new HM_GroupChatDetail(sessionId, 15);
		List<MsgDetail> kept = queryAllMsg();
		// Walks back from the end of the kept list to the last message with status "0" and resumes
		// from its createTime, skipping messages still sending or failed. If none is found,
		// lastTimestamp stays as HM_GroupChatDetail set it.
		for (int i = kept.size() - 1; i >= 0; i--) {
			if ("0".equals(kept.get(i).getSendStatus())) {
				hm.lastTimestamp = kept.get(i).getCreateTime();
				break;
			}
		}
		API_EasyChat.getGroupChatDetailSessionUpdate(null, hm, type);
	}

	public MsgDetail queryMessage(String msgId) {
		return MsgDetailDaoInfc.getInstance().queryByUuid(context, sessionId, msgId);
	}

	public List<MsgDetail> queryAllMsg() {
		return MsgDetailDaoInfc.getInstance().queryAll(context, sessionId);
	}

	/** Sends a message; the reply comes back to onEventMainThread(BN_GroupChatSend). */
	public void sendP2PMessage(HM_GroupChatRely hm, int type) {
		hm.token = API_EasyChat.token();
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.BASE_URL_NEW + "im/groupChat/reply", hm,
				new BN_GroupChatSend(hm.UUID), false, MedicineLogicInfc.HttpType.POST_KEY_VALUE);
	}

	public void onEventMainThread(BN_GroupChatSend result) {
		// The reply model was built with the message's uuid (see sendP2PMessage), so getEventType
		// carries that uuid back.
		MsgDetail message = queryMessage(result.getEventType());
		if (message == null) {
			return;
		}
		// Sent only when the request succeeded, a body came back and its apiStatus is 0; anything
		// else, a missing body included, marks the message failed.
		boolean sent = result.getResultCode() == MedicineBaseModel.RESULT_OK && result.getBody() != null && result.getBody().getApiStatus() == 0;
		message.setSendStatus(sent ? "0" : "3");
		if (sent) {
			// Server values replace the local ones only when given: an empty detailId, or a
			// createTime of 0 or less, keeps what the device had.
			if (!TextUtils.isEmpty(result.getBody().getDetailId())) {
				message.setDetailId(result.getBody().getDetailId());
			}
			if (result.getBody().getCreateTime() > 0) {
				message.setCreateTime(result.getBody().getCreateTime());
			}
		}
		MsgDetailDaoInfc.getInstance().updateMessage(context, message);
		EventBus.getDefault().post(new EventType.ET_MessageSendFinished(message.getUuid()));
	}

	public void uploadPIC(String path, String uuid, int degree) {
		uploadPIC(path, uuid);
	}

	public void uploadPIC(String path, String uuid) {
		upload(path, uuid, "2");
	}

	public void uploadAudio(String path, String uuid) {
		upload(path, uuid, "3");
	}

	/** Uploads the file, puts its address into the message and sends it; a failed upload fails the message. */
	private void upload(String path, final String uuid, String fileType) {
		new MedicineFileUpLoadImpl().uploadFile(FinalDataBase.baseUrl_new_upload_file,
				new BN_UploadFile(API_EasyChat.token(), fileType, new File(path)), new com.android.devHttpUtil.HttpControl(false),
				new HttpProgressCallBack() {
					@Override
					public void onLoading(int progress) {
					}

					@Override
					public void onComplete(final Exception e, final String reply) {
						// Posting to main puts uploaded, with its database and EventBus work, on
						// the main looper whatever thread onComplete runs on; an exception passes
						// a null url.
						main.post(new Runnable() {
							@Override
							public void run() {
								uploaded(uuid, e == null ? urlOf(reply) : null);
							}
						});
					}
				});
	}

	private static String urlOf(String reply) {
		try {
			JSONObject o = new JSONObject(reply);
			// A missing apiStatus counts as 0. Any other status, a missing or empty url, or a
			// reply that is not JSON gives null, so {"apiStatus":0,"url":""} fails the message.
			if (o.optInt("apiStatus", 0) != 0) {
				return null;
			}
			String url = o.optString("url", "");
			return TextUtils.isEmpty(url) ? null : url;
		} catch (Exception e) {
			return null;
		}
	}

	private void uploaded(String uuid, String url) {
		MsgDetail message = queryMessage(uuid);
		// A uuid with no kept message in this session is dropped without an event.
		if (message == null) {
			return;
		}
		// Takes the same path as a failed send: status "3", saved, then ET_MessageSendFinished.
		if (url == null) {
			message.setSendStatus("3");
			MsgDetailDaoInfc.getInstance().updateMessage(context, message);
			EventBus.getDefault().post(new EventType.ET_MessageSendFinished(uuid));
			return;
		}
		// A picture message takes the url before a voice one; a message with neither is sent with
		// its content unchanged.
		if (message.getImageJson() != null) {
			message.getImageJson().setImgUrl(url);
			message.setContent("IMG", message.getImageJson());
		} else if (message.getSpeJson() != null) {
			message.getSpeJson().setSpeUrl(url);
			message.setContent("SPE", message.getSpeJson());
		}
		// Saved before sending, so the kept message already holds the url when the reply arrives.
		MsgDetailDaoInfc.getInstance().updateMessage(context, message);
		sendP2PMessage(new HM_GroupChatRely(message.getSessionId(), message.getContentType(), message.getContentJson(), uuid), type);
	}
}
