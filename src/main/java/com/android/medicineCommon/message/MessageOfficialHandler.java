/*
 * Fetches official messages from im/selectQW and sends new ones to im/addQW, both through the
 * shared HTTP interface, with replies on EventBus. After initAlarmTask, PollWorker runs poll every
 * 30 seconds, and poll tags its request TAG_POLL. onEventMainThread saves any good reply in a
 * background task. For polls it then stores the unread count as the official red point and posts
 * BN_NewOfficialMessageCount. For other tags it posts the list, falling back to the locally stored
 * messages when the request failed.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.text.TextUtils;

import com.android.devHttpUtil.HttpUtils;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_AddOfficialMessage;
import com.android.medicineCommon.bean.chat.BN_NewOfficialMessageCount;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessage;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageList;
import com.android.medicineCommon.bean.chat.params.HM_AddOfficialMessage;
import com.android.medicineCommon.bean.chat.params.HM_QueryOfficialMessage;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPoint;
import com.android.medicineCommon.db.redpoint.RedPoint;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.utils.FinalDataBase;

import de.greenrobot.event.EventBus;

/**
 * 官方消息(联系药圈客服)：取消息(页面要的历史，或每隔一会儿取新的)、发消息。收到的消息存在本地；
 * 取新消息后发出未读条数(BN_NewOfficialMessageCount)并设官方消息的红点；页面要的消息以
 * BN_QueryOfficialMessageList 发给页面，取不到时发本地存的。
 */
public class MessageOfficialHandler {
	static final String TAG_POLL = "poll";
	private static final int BIZ_TYPE = 2;

	private static MessageOfficialHandler instance;
	private final Context context;
	private int imType;

	private MessageOfficialHandler(Context context) {
		// Falls back to the given context when getApplicationContext returns null.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		EventBus.getDefault().register(this);
	}

	public static synchronized MessageOfficialHandler getInstance(Context context, int imType) {
		if (instance == null) {
			instance = new MessageOfficialHandler(context);
		}
		// Every call overwrites imType on the single shared instance.
		instance.imType = imType;
		return instance;
	}

	private String token() {
		return context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
	}

	/** Polls new official messages every 30 seconds. */
	public void initAlarmTask() {
		// PollWorker runs the first poll at once, then every 30 seconds. Calling this again
		// restarts the timer.
		PollWorker.getInstance(context).startPollTask(PollWorker.TASK_OFFICIAL_MESSAGE, 30);
	}

	public void stopAlarmTask() {
		PollWorker.getInstance(context).stopPollTask(PollWorker.TASK_OFFICIAL_MESSAGE);
	}

	/** One poll for new messages; nothing without a stored token. */
	public void poll() {
		String token = token();
		if (!TextUtils.isEmpty(token)) {
			// Fixed query values with view 1, tagged TAG_POLL so the reply takes the unread-count
			// path.
			imSelectQw(new HM_QueryOfficialMessage(BIZ_TYPE, token, "", 1, 20, 3, ""), 1, TAG_POLL);
		}
	}

	/** Fetches messages; the reply comes back to onEventMainThread(BN_QueryOfficialMessage) under tag. */
	public void imSelectQw(HM_QueryOfficialMessage hm, int view, String tag) {
		// view overrides whatever the caller had set on hm.
		hm.view = view;
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "im/selectQW", hm,
				new BN_QueryOfficialMessage(tag), false, MedicineLogicInfc.HttpType.GET);
	}

	/** Sends a message; the reply is posted as BN_AddOfficialMessage with the message's temporary id uid. */
	public void addQWOfficialMsg(HM_AddOfficialMessage hm, String uid) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "im/addQW", hm,
				new BN_AddOfficialMessage(uid), false, MedicineLogicInfc.HttpType.POST_KEY_VALUE);
	}

	public void onEventMainThread(final BN_QueryOfficialMessage result) {
		final BN_QueryOfficialMessageList body = result.getBody();
		// A reply counts as good only with RESULT_OK, a body, apiStatus 0 and a non-null list.
		// Anything else takes the failure path.
		final boolean ok = result.getResultCode() == MedicineBaseModel.RESULT_OK && body != null && body.getApiStatus() == 0
				&& body.getOfficialMessageList() != null;
		final boolean poll = TAG_POLL.equals(result.getEventType());
		// Database work runs off the main thread, so the EventBus posts below are made from that
		// background thread.
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				OfficialMessageDaoInfc dao = OfficialMessageDaoInfc.getInstance();
				if (ok) {
					dao.save(context, body.getOfficialMessageList(), false);
				}
				if (poll) {
					// A failed poll changes nothing: there is no red-point update and no count
					// event.
					if (!ok) {
						return;
					}
					// Counted after the save above.
					long unread = dao.getUnreadCount(context);
					BN_Store_RedPoint point = new BN_Store_RedPoint();
					point.setOfficial(unread > 0);
					// Narrowed to int for the red point; the event keeps the long value.
					point.setOfficialCount((int) unread);
					BN_RedPointDaoInfc.getInstance().insert(context, point, RedPoint.official);
					EventBus.getDefault().post(new BN_NewOfficialMessageCount(unread));
				} else {
					BN_QueryOfficialMessageList list = body;
					// A failed page request still posts a list, built from all locally stored
					// messages, so the page gets an answer either way.
					if (!ok) {
						list = new BN_QueryOfficialMessageList();
						list.setOfficialMessageList(dao.queryAll(context));
					}
					EventBus.getDefault().post(list);
				}
			}
		});
	}
}
