/*
 * Polls two consult lists on the main thread every INTERVAL: the consults waiting for an answer
 * and those being answered. Each poll sends two GET requests whose reply beans carry
 * EVENT_WAIT_ANSWER or EVENT_ANSWERING. The single instance, registered on EventBus when built,
 * receives them in onEventMainThread, keeps the list and sets a badge flag in the qzspInfo
 * preferences. setAllWaitAnswerRead stores the ids now waiting as read, so only consults that
 * arrive later relight that badge. Listeners learn of each change through ET_Consult.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswerBody;
import com.android.medicineCommon.bean.message.easychat.BN_EasyChatConsults;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.httpParams.HM_MsgWaitAnswer;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.utils.FinalDataBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻问咨询轮询：定时取回待抢答（consult/racing）和解答中（consult/consulting）的咨询，
 * 有新的待抢答或未读的解答中咨询时置 quanzi_consult_waitanswer / quanzi_consult_answering，
 * 再发出 ET_Consult(TASKID_CONSULT_UPDATE)。
 */
public class ConsultHandler {
	/** 轮询间隔 */
	public static final long INTERVAL = 15 * 1000L;
	/**
	 * Tags on the reply beans that tell the two replies apart in onEventMainThread; they are not
	 * the preference keys of the flags.
	 */
	public static final String EVENT_WAIT_ANSWER = "easychat_consult_waitanswer";
	public static final String EVENT_ANSWERING = "easychat_consult_answering";
	private static final String PREFS = "qzspInfo";

	private static ConsultHandler instance;
	private Context context;
	/**
	 * Bound to the main looper, so each poll and its reschedule run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;
	private List<BN_MsgWaitAnswerBodyData> waitAnswer = new ArrayList<BN_MsgWaitAnswerBodyData>();
	private List<BN_MsgWaitAnswerBodyData> answering = new ArrayList<BN_MsgWaitAnswerBodyData>();

	/**
	 * Queries, then reposts itself, so polls repeat every INTERVAL until stopAlarmTask removes it.
	 */
	private final Runnable alarm = new Runnable() {
		@Override
		public void run() {
			queryConsults();
			handler.postDelayed(this, INTERVAL);
		}
	};

	private ConsultHandler(Context context) {
		this.context = context.getApplicationContext();
		// Registration happens once, in the only constructor call, so replies are delivered for
		// the life of the process.
		EventBus.getDefault().register(this);
	}

	public static synchronized ConsultHandler getInstance(Context context) {
		if (instance == null) {
			instance = new ConsultHandler(context);
		}
		// the context of the application that asks last
		instance.context = context.getApplicationContext();
		return instance;
	}

	/** 开始轮询（立即查询一次） */
	public void initAlarmTask() {
		// Removing pending runs first keeps a second call from starting a second loop of polls.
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

	public List<BN_MsgWaitAnswerBodyData> getWaitAnswer() {
		return waitAnswer;
	}

	public List<BN_MsgWaitAnswerBodyData> getAnswering() {
		return answering;
	}

	public void queryConsults() {
		String token = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
		// Without a token nothing is sent, but the alarm still reschedules, so polling resumes by
		// itself once a token is stored.
		if (TextUtils.isEmpty(token)) {
			return;
		}
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "consult/racing",
				new HM_MsgWaitAnswer(token, 0, 100, "2.1"), new BN_EasyChatConsults(EVENT_WAIT_ANSWER), false,
				MedicineLogicInfc.HttpType.GET);
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "consult/consulting",
				new HM_MsgWaitAnswer(token, 0, 100, "2.1"), new BN_EasyChatConsults(EVENT_ANSWERING), false,
				MedicineLogicInfc.HttpType.GET);
	}

	/** 待抢答的咨询全部看过：清掉待抢答红点 */
	public void setAllWaitAnswerRead() {
		// Saves the ids as one comma-joined string; for example, consults 12 and 7 give "12,7".
		// commit writes it before the flag is cleared.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("quanzi_consult_waitanswer_read", idsOf(waitAnswer)).commit();
		putFlag("quanzi_consult_waitanswer", false);
		// A null body tells listeners only that the flags changed.
		EventBus.getDefault().post(new ET_Consult(ET_Consult.TASKID_CONSULT_UPDATE, null));
	}

	public void onEventMainThread(BN_EasyChatConsults result) {
		BN_MsgWaitAnswerBody body = result.getBody();
		// A failed reply leaves the lists and flags as they were and posts nothing.
		if (body == null || result.getResultCode() != MedicineBaseModel.RESULT_OK || body.getApiStatus() != 0) {
			return;
		}
		List<BN_MsgWaitAnswerBodyData> list = body.getConsults() == null
				? new ArrayList<BN_MsgWaitAnswerBodyData>() : body.getConsults();
		if (EVENT_WAIT_ANSWER.equals(result.getEventType())) {
			waitAnswer = list;
			// 有没看过的待抢答咨询时亮红点
			String read = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
					.getString("quanzi_consult_waitanswer_read", "");
			boolean fresh = false;
			for (BN_MsgWaitAnswerBodyData d : list) {
				// Wrapping both sides in commas matches whole ids only. With read "12,7", id 2
				// looks for ",2," in ",12,7," and counts as new, while id 7 is found and does not.
				if (!("," + read + ",").contains("," + d.getConsultId() + ",")) {
					fresh = true;
				}
			}
			// An empty list turns the badge off.
			putFlag("quanzi_consult_waitanswer", fresh);
		} else if (EVENT_ANSWERING.equals(result.getEventType())) {
			answering = list;
			boolean unread = false;
			for (BN_MsgWaitAnswerBodyData d : list) {
				if (d.getUnreadCounts() > 0) {
					unread = true;
				}
			}
			putFlag("quanzi_consult_answering", unread);
		} else {
			// Replies with any other tag are ignored and post no update.
			return;
		}
		EventBus.getDefault().post(new ET_Consult(ET_Consult.TASKID_CONSULT_UPDATE, body));
	}

	private void putFlag(String key, boolean value) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	/**
	 * Joins the ids in list order, with no comma leading or trailing. An empty list gives an empty
	 * string, after which every waiting consult counts as new.
	 */
	private static String idsOf(List<BN_MsgWaitAnswerBodyData> list) {
		StringBuilder sb = new StringBuilder();
		for (BN_MsgWaitAnswerBodyData d : list) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(d.getConsultId());
		}
		return sb.toString();
	}
}
