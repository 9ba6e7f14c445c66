/*
 * Stores the P2P session list per account as JSON. A blank passport argument falls back to the
 * logged-in account from preferences. saveSessions replaces the whole list, setSessionRead clears
 * one session's unread count, and getP2PRedPoint looks for any session with unread messages.
 */
package com.android.medicineCommon.db.easychat;

import android.content.Context;
import android.text.TextUtils;

import com.android.medicineCommon.db.JsonListStore;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻问 P2P 会话列表，按账号（passport）保存在本机；有未读消息的会话让轻问标签显示红点。
 */
public class P2PMsgListMgr {

	private static P2PMsgListMgr instance;
	private final JsonListStore<BN_SendToMeMsgBodyData> store = new JsonListStore<BN_SendToMeMsgBodyData>(
			"easychat_p2p", BN_SendToMeMsgBodyData.class);

	public static synchronized P2PMsgListMgr getInstance() {
		if (instance == null) {
			instance = new P2PMsgListMgr();
		}
		return instance;
	}

	private static String account(Context context, String passport) {
		if (!TextUtils.isEmpty(passport)) {
			return passport;
		}
		// A missing key gives an empty string, so rows go under the empty account.
		return context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
	}

	public ArrayList<BN_SendToMeMsgBodyData> getSessions(Context context, String passport) {
		return store.load(context, account(context, passport));
	}

	public void saveSessions(Context context, String passport, List<BN_SendToMeMsgBodyData> sessions) {
		String acc = account(context, passport);
		List<BN_SendToMeMsgBodyData> rows = new ArrayList<BN_SendToMeMsgBodyData>();
		if (sessions != null) {
			for (BN_SendToMeMsgBodyData s : sessions) {
				// Each session is given the resolved account, so a list saved with a blank
				// passport carries the logged-in one.
				s.setPassport(acc);
				rows.add(s);
			}
		}
		store.save(context, acc, rows);
	}

	/** 会话已读：清掉它的未读数 */
	public void setSessionRead(Context context, String passport, long sessionId) {
		String acc = account(context, passport);
		List<BN_SendToMeMsgBodyData> rows = store.load(context, acc);
		for (BN_SendToMeMsgBodyData s : rows) {
			// A null id is skipped before it is unboxed. Every row with the id is cleared, and the
			// list is saved even when none matched.
			if (s.getSessionId() != null && s.getSessionId() == sessionId) {
				s.setUnreadCounts(0);
			}
		}
		store.save(context, acc, rows);
	}

	/** 有一个会话有未读消息即为 true */
	public boolean getP2PRedPoint(Context context, String passport) {
		for (BN_SendToMeMsgBodyData s : store.load(context, account(context, passport))) {
			// Only a positive count sets the dot. For example, counts 0, 0 and 2 give true.
			if (s.getUnreadCounts() > 0) {
				return true;
			}
		}
		return false;
	}
}
