package com.android.medicineCommon.db.consultationPointToMe;

import android.content.Context;
import android.text.TextUtils;

import com.android.medicineCommon.db.JsonListStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的指定咨询会话，按药师账号（passport）分开；没给账号时用当前登录的账号。
 */
public class SendToMeMsgManager {

	private static SendToMeMsgManager instance;
	private final JsonListStore<BN_SendToMeMsgBodyData> store = new JsonListStore<BN_SendToMeMsgBodyData>(
			"consultation_to_me", BN_SendToMeMsgBodyData.class);

	public static synchronized SendToMeMsgManager getInstance() {
		if (instance == null) {
			instance = new SendToMeMsgManager();
		}
		return instance;
	}

	private static String account(Context context, String passport) {
		if (!TextUtils.isEmpty(passport)) {
			return passport;
		}
		return context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
	}

	public ArrayList<BN_SendToMeMsgBodyData> queryP2PConsultByPassportId(Context context, String passport) {
		return store.load(context, account(context, passport));
	}

	public List<BN_SendToMeMsgBodyData> queryP2PConsultBySessionId(Context context, String passport, long sessionId) {
		List<BN_SendToMeMsgBodyData> result = new ArrayList<BN_SendToMeMsgBodyData>();
		for (BN_SendToMeMsgBodyData d : store.load(context, account(context, passport))) {
			if (d.getSessionId() != null && d.getSessionId() == sessionId) {
				result.add(d);
			}
		}
		return result;
	}

	/** Stores the server's sessions, keeping the pin and the read state kept here. */
	public void saveSessions(Context context, String passport, List<BN_SendToMeMsgBodyData> sessions) {
		String acc = account(context, passport);
		List<BN_SendToMeMsgBodyData> old = store.load(context, acc);
		List<BN_SendToMeMsgBodyData> rows = new ArrayList<BN_SendToMeMsgBodyData>();
		if (sessions != null) {
			for (BN_SendToMeMsgBodyData s : sessions) {
				BN_SendToMeMsgBodyData kept = find(old, s.getSessionId());
				if (kept != null && s.getTop() == null) {
					s.setTop(kept.getTop());
				}
				s.setPassport(acc);
				rows.add(s);
			}
		}
		store.save(context, acc, rows);
	}

	/** Saves the given session over the stored one; an opened session has no unread messages. */
	public void updateMessage(Context context, BN_SendToMeMsgBodyData data) {
		String acc = account(context, data.getPassport());
		List<BN_SendToMeMsgBodyData> rows = store.load(context, acc);
		BN_SendToMeMsgBodyData kept = find(rows, data.getSessionId());
		data.setUnreadCounts(0);
		if (kept != null) {
			rows.set(rows.indexOf(kept), data);
		} else {
			rows.add(data);
		}
		store.save(context, acc, rows);
	}

	public void updateUnReadCounts(Context context, long sessionId, String passport) {
		String acc = account(context, passport);
		List<BN_SendToMeMsgBodyData> rows = store.load(context, acc);
		BN_SendToMeMsgBodyData kept = find(rows, sessionId);
		if (kept != null) {
			kept.setUnreadCounts(0);
			store.save(context, acc, rows);
		}
	}

	public void updateSessionTopStatus(Context context, String sessionId, String passport, String top) {
		String acc = account(context, passport);
		List<BN_SendToMeMsgBodyData> rows = store.load(context, acc);
		for (BN_SendToMeMsgBodyData d : rows) {
			// only one session is pinned at a time
			if ("Y".equals(top)) {
				d.setTop("N");
			}
			if (String.valueOf(d.getSessionId()).equals(sessionId)) {
				d.setTop(top);
			}
		}
		store.save(context, acc, rows);
	}

	public void deleteSpecifiedCustomerData(Context context, String passport, String customerPassportId) {
		String acc = account(context, passport);
		List<BN_SendToMeMsgBodyData> rows = store.load(context, acc);
		List<BN_SendToMeMsgBodyData> left = new ArrayList<BN_SendToMeMsgBodyData>();
		for (BN_SendToMeMsgBodyData d : rows) {
			if (customerPassportId == null || !customerPassportId.equals(d.getCustomerPassportId())) {
				left.add(d);
			}
		}
		store.save(context, acc, left);
	}

	private static BN_SendToMeMsgBodyData find(List<BN_SendToMeMsgBodyData> rows, Long sessionId) {
		for (BN_SendToMeMsgBodyData d : rows) {
			if (d.getSessionId() != null && d.getSessionId().equals(sessionId)) {
				return d;
			}
		}
		return null;
	}
}
