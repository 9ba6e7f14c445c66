/*
 * Polls team/newMsgFlag with the stored token every INTERVAL on the main looper while running, and
 * turns the reply into four boolean flags in shared preferences. Replies come back as
 * ET_QuanziMsgHandle, and only those carrying TASKID_QUERY_NEW_MSG are handled. Each handled reply
 * sets the flag for every kind reported as new, then posts a TASKID_MSG_UPDATE event so screens
 * can reread the flags.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.devModel.HM_HttpTask;
import com.android.medicineCommon.bean.quanzi.BN_QZNewMsgBody;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.bean.quanzi.HM_QZNewMsg;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.event.EventBus;

import java.util.UUID;

/**
 * 圈子消息轮询：定时查询评论、鲜花、@我、系统四类新消息，记入 quanzi_msg_* 标记并发出 TASKID_MSG_UPDATE
 */
public class MessageQuanziHandler {
	/** 轮询间隔 */
	public static final long INTERVAL = 30 * 1000L;
	/**
	 * Hash of a random UUID, so it differs on every start and must not be persisted. It only tells
	 * this class's replies apart from other ET_QuanziMsgHandle events.
	 */
	public static final int TASKID_QUERY_NEW_MSG = UUID.randomUUID().hashCode();

	private static MessageQuanziHandler instance;
	private Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;

	private final Runnable alarm = new Runnable() {
		@Override
		public void run() {
			queryNewMsg();
			handler.postDelayed(this, INTERVAL);
		}
	};

	private MessageQuanziHandler(Context context) {
		this.context = context.getApplicationContext();
		EventBus.getDefault().register(this);
	}

	public static synchronized MessageQuanziHandler getInstance(Context context) {
		if (instance == null) {
			instance = new MessageQuanziHandler(context);
		}
		// the context of the application that asks last
		instance.context = context.getApplicationContext();
		return instance;
	}

	/** 开始轮询（立即查询一次） */
	public void initAlarmTask() {
		// Removing first keeps repeated calls from stacking loops. Unlike MessageDetailHandler,
		// the first query runs immediately.
		handler.removeCallbacks(alarm);
		running = true;
		handler.post(alarm);
	}

	public void stopAlarmTask() {
		handler.removeCallbacks(alarm);
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	private void queryNewMsg() {
		String token = new Utils_SharedPreferences(context).getString("S_USER_TOKEN", "");
		// Without a token, the query is skipped but the loop keeps running, so polling starts
		// working once a token is stored.
		if (TextUtils.isEmpty(token)) {
			return;
		}
		HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW + "team/newMsgFlag");
		task.httpParams = new HM_QZNewMsg(token);
		task.etHttpResponse = new ET_QuanziMsgHandle(TASKID_QUERY_NEW_MSG, new BN_QZNewMsgBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}

	public void onEventMainThread(ET_QuanziMsgHandle result) {
		if (result.taskId != TASKID_QUERY_NEW_MSG) {
			return;
		}
		// Relies on replies with this task id carrying a BN_QZNewMsgBody.
		BN_QZNewMsgBody body = (BN_QZNewMsgBody) result.httpResponse;
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context);
		// 只记录新到的消息，已读由消息页清除
		if (body.isComment()) {
			sp.put("quanzi_msg_comment", true);
		}
		if (body.isZan()) {
			sp.put("quanzi_msg_zan", true);
		}
		if (body.isMention()) {
			sp.put("quanzi_msg_mention", true);
		}
		if (body.isSystem()) {
			sp.put("quanzi_msg_system", true);
		}
		// Posted after every handled reply, even when no flag changed. This handler also receives
		// it and drops it unless its id equals TASKID_QUERY_NEW_MSG.
		EventBus.getDefault().post(new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_UPDATE, null));
	}
}
