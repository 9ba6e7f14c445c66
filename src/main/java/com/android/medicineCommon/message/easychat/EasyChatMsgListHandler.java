/*
 * Polls the P2P session list every INTERVAL on the main thread while started. Each successful
 * reply is stored through P2PMsgListMgr, and ET_GetAllSession(TASKID_GET_SESSION_REFRESH) is
 * posted with the reply body. The single instance registers on EventBus when built and tells its
 * own replies apart by the EVENT tag on the reply bean.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.httpParams.HM_ConsultCustomer;
import com.android.medicineCommon.bean.message.easychat.BN_EasyChatSessions;
import com.android.medicineCommon.bean.message.store.BN_StoreMsgP2PBody;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.utils.FinalDataBase;

import de.greenrobot.event.EventBus;

/**
 * 轻问 P2P 会话列表轮询：定时取回会话，存入 P2PMsgListMgr，再发出 ET_GetAllSession(TASKID_GET_SESSION_REFRESH)。
 */
public class EasyChatMsgListHandler {
	/** 轮询间隔 */
	public static final long INTERVAL = 15 * 1000L;
	private static final String EVENT = "easychat_p2p_sessions";

	private static EasyChatMsgListHandler instance;
	private Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;

	private final Runnable alarm = new Runnable() {
		@Override
		public void run() {
			// Fetches first, then reschedules, so the loop keeps running even while there is no
			// token.
			getAllSession();
			handler.postDelayed(this, INTERVAL);
		}
	};

	private EasyChatMsgListHandler(Context context) {
		this.context = context.getApplicationContext();
		EventBus.getDefault().register(this);
	}

	public static synchronized EasyChatMsgListHandler getInstance(Context context) {
		if (instance == null) {
			instance = new EasyChatMsgListHandler(context);
		}
		// the context of the application that asks last
		instance.context = context.getApplicationContext();
		return instance;
	}

	/** 开始轮询（立即查询一次） */
	public void initAlarmTask() {
		// Clearing pending runs first means repeated calls keep a single loop, with one immediate
		// query.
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

	public void getAllSession() {
		String token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
		if (TextUtils.isEmpty(token)) {
			return;
		}
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "im/mbr/p2p/sessions",
				new HM_ConsultCustomer(token), new BN_EasyChatSessions(EVENT), false, MedicineLogicInfc.HttpType.GET);
	}

	public void onEventMainThread(BN_EasyChatSessions result) {
		// Replies tagged for anything else are ignored here.
		if (!EVENT.equals(result.getEventType())) {
			return;
		}
		BN_StoreMsgP2PBody body = result.getBody();
		// Sessions are stored only for a reply that succeeded with API status 0.
		if (body != null && result.getResultCode() == MedicineBaseModel.RESULT_OK && body.getApiStatus() == 0) {
			P2PMsgListMgr.getInstance().saveSessions(context, null, body.getSessions());
		}
		// Posted on failure too, with the body as received, which may be null.
		EventBus.getDefault().post(new ET_GetAllSession(ET_GetAllSession.TASKID_GET_SESSION_REFRESH, body));
	}
}
