/*
 * Handles the messages of one chat at a time, chosen by the taskId and consultId held in the
 * shared singleton. It fetches them from the server once or by polling, sends, marks read,
 * deletes, and keeps a local copy under an account key. Every request goes through http with no
 * dialog, and replies arrive on EventBus as the model objects created here. Polling runs on the
 * main looper every INTERVAL and repeats whichever of pollConsult or pollP2P was last set, so one
 * of the getStore methods must run before initAlarmTask for a poll to fetch anything.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_P2PMessageStore;
import com.android.medicineCommon.bean.chat.BN_SendMessageResult;
import com.android.medicineCommon.bean.chat.BN_StoreMessageDetail;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDelete;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDetail;
import com.android.medicineCommon.bean.chat.params.HM_ConsultSetReadStatus;
import com.android.medicineCommon.bean.chat.params.HM_P2PQueryMessages;
import com.android.medicineCommon.bean.chat.params.HM_QueryConsultDetail;
import com.android.medicineCommon.db.JsonListStore;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.utils.FinalDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个聊天（taskId 5 咨询，9 P2P 会话；consultId 为咨询或会话的 id）的消息：从服务器取（整页或轮询），
 * 发消息、设已读、删消息，并把消息存在本机（按聊天分开，按时间排）。回复以 BN_StoreMessageDetail（咨询）、
 * BN_P2PMessageStore（P2P）和 BN_SendMessageResult（发消息，eventType 为消息的 UUID）发到 EventBus。
 */
public class MessageDetailHandler {

	/** 轮询间隔 */
	public static final long INTERVAL = 5 * 1000L;

	private static MessageDetailHandler instance;
	/**
	 * Shared by every chat; each chat's list is kept under its own account() key in the
	 * chat_messages store.
	 */
	private static final JsonListStore<Messages> store = new JsonListStore<Messages>("chat_messages", Messages.class);

	private Context context;
	/**
	 * Bound to the main looper, so poll and its rescheduling run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int taskId;
	private long consultId;
	private HM_QueryConsultDetail pollConsult;
	private HM_P2PQueryMessages pollP2P;

	/**
	 * Reschedules itself: each run polls, then posts itself again after INTERVAL, until
	 * stopAlarmTask removes it.
	 */
	private final Runnable alarm = new Runnable() {
		@Override
		public void run() {
			poll();
			handler.postDelayed(this, INTERVAL);
		}
	};

	private MessageDetailHandler(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Each call retargets the one shared instance to taskId and consultId, so a later call also
	 * switches which chat the local store reads and writes for any earlier caller.
	 */
	public static synchronized MessageDetailHandler getInstance(Context context, int taskId, long consultId) {
		if (instance == null) {
			instance = new MessageDetailHandler(context);
		}
		// the context of the application that asks last
		instance.context = context.getApplicationContext();
		instance.taskId = taskId;
		instance.consultId = consultId;
		return instance;
	}

	public void setTaskID(int taskId) {
		this.taskId = taskId;
	}

	public void setConsultId(long consultId) {
		this.consultId = consultId;
	}

	/**
	 * Local store key: passport "p1", taskId 5 and consultId 42 give "p1_5_42".
	 */
	private String account() {
		String passport = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
		return passport + "_" + taskId + "_" + consultId;
	}

	private void http(String path, com.android.devModel.HttpParamsModel params, MedicineBaseModel model, MedicineLogicInfc.HttpType type) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + path, params, model, false, type);
	}

	/** 开始轮询（间隔 INTERVAL） */
	public void initAlarmTask() {
		// Removing first keeps a second call from starting a second loop. The first poll comes
		// after one INTERVAL, not at once.
		handler.removeCallbacks(alarm);
		handler.postDelayed(alarm, INTERVAL);
	}

	public void stopAlarmTask() {
		handler.removeCallbacks(alarm);
	}

	private void poll() {
		// pollConsult is checked first. Each getStore method nulls the other field, so at most one
		// of the two is set.
		if (pollConsult != null) {
			http("consult/detail", pollConsult, new BN_StoreMessageDetail("POLL"), MedicineLogicInfc.HttpType.GET);
		} else if (pollP2P != null) {
			http("im/mbr/p2p/detail", pollP2P, new BN_P2PMessageStore("P2PPOLL"), MedicineLogicInfc.HttpType.GET);
		}
	}

	/** 取一个咨询的消息；poll 为 true 时之后轮询它 */
	public void getStoreAllDataOrPoll(HM_QueryConsultDetail params, boolean poll) {
		// Switches polling away from any P2P chat. With poll false, a previously set pollConsult
		// is kept.
		pollP2P = null;
		if (poll) {
			pollConsult = params;
		}
		// The event type "POLL" or "ALL" lets the subscriber tell a poll reply from a full load.
		http("consult/detail", params, new BN_StoreMessageDetail(poll ? "POLL" : "ALL"), MedicineLogicInfc.HttpType.GET);
	}

	/** 取一个 P2P 会话的消息（eventType 给回复用；poll 为 true 时回复算轮询结果），之后轮询它 */
	public void getStoreP2PAllDataOrPoll(String eventType, HM_P2PQueryMessages params, boolean poll) {
		pollConsult = null;
		// Polls use the fixed values 0L, 15 and 1 and keep only the caller's customer and token.
		// Unlike the consult case, polling is armed even when poll is false.
		pollP2P = new HM_P2PQueryMessages(params.customerPassport, params.token, 0L, 15, 1);
		// With poll true, the reply carries "P2PPOLL", the same tag as timed polls, and the
		// caller's eventType is ignored.
		http("im/mbr/p2p/detail", params, new BN_P2PMessageStore(poll ? "P2PPOLL" : eventType), MedicineLogicInfc.HttpType.GET);
	}

	/** 咨询里发消息 */
	public void sendMessage(HM_ConsultDetail params) {
		// The message UUID becomes the reply's event type, which FG_ChatNew matches to set that
		// message's send status.
		http("consult/reply", params, new BN_SendMessageResult(params.UUID), MedicineLogicInfc.HttpType.POST_KEY_VALUE);
	}

	/** 抢答后的第一条回复 */
	public void storeSendFirstMessage(HM_ConsultDetail params) {
		http("consult/replyFirst", params, new BN_SendMessageResult(params.UUID), MedicineLogicInfc.HttpType.POST_KEY_VALUE);
	}

	/** P2P 会话里发消息 */
	public void sendP2PMessage(HM_ConsultDetail params) {
		http("im/mbr/p2p/reply", params, new BN_SendMessageResult(params.UUID), MedicineLogicInfc.HttpType.POST_KEY_VALUE);
	}

	public void readedMessage(HM_ConsultSetReadStatus params) {
		http("consult/setReaded", params, new MedicineBaseModel("readed"), MedicineLogicInfc.HttpType.PUT);
	}

	public void readedP2PMessage(HM_ConsultSetReadStatus params) {
		http("im/mbr/p2p/setReaded", params, new MedicineBaseModel("readed"), MedicineLogicInfc.HttpType.PUT);
	}

	public void deleteP2PMessage(HM_ConsultDelete params) {
		// params.detailId must not be null, since equals is called on it. The row is removed
		// locally before the server call, so it disappears even if the remote removal fails.
		List<Messages> rows = store.load(context, account());
		List<Messages> kept = new ArrayList<Messages>();
		for (Messages m : rows) {
			if (!params.detailId.equals(m.getDetailId())) {
				kept.add(m);
			}
		}
		store.save(context, account(), kept);
		http("im/mbr/p2p/remove", params, new MedicineBaseModel("p2p_remove"), MedicineLogicInfc.HttpType.PUT);
	}

	/** 本机保存的这个聊天的全部消息（按时间） */
	public List<Messages> queryAllMessages() {
		return store.load(context, account());
	}

	/** 本机保存的消息里，从最新往前跳过 offset 条后的 count 条（按时间） */
	public List<Messages> queryPagerMessages(int offset, int count) {
		// Counts back from the newest. With 40 stored, offset 0 and count 15 give end 40 and start
		// 25, which is the last 15. Offset 35 gives end 5 and start 0, so only 5 come back. An
		// offset beyond the size yields an empty list.
		List<Messages> all = store.load(context, account());
		int end = Math.max(0, all.size() - offset);
		int start = Math.max(0, end - count);
		// Copied because subList is only a view of the loaded list.
		return new ArrayList<Messages>(all.subList(start, end));
	}

	/** 存入（或更新，按 detailId）消息 */
	public void saveMessages(List<Messages> messages) {
		// Upserts by detailId. A match replaces the stored row in place; otherwise the message is
		// appended at the end, and no sorting happens here. A message with an empty detailId is
		// always appended, even if it repeats an earlier one.
		List<Messages> rows = store.load(context, account());
		for (Messages m : messages) {
			boolean found = false;
			for (int i = 0; i < rows.size(); i++) {
				Messages r = rows.get(i);
				if (!TextUtils.isEmpty(m.getDetailId()) && m.getDetailId().equals(r.getDetailId())) {
					rows.set(i, m);
					found = true;
					break;
				}
			}
			if (!found) {
				rows.add(m);
			}
		}
		store.save(context, account(), rows);
	}
}
