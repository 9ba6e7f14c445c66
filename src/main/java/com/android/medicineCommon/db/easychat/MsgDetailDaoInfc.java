/*
 * Stores group chat messages as one JSON list per logged-in account and session. Each write loads
 * that list, merges or removes messages by identity, and writes it back. saveAll sorts the list by
 * createTime, so reads come back oldest first. queryAll fills each message's typed content from
 * its JSON before returning it.
 */
package com.android.medicineCommon.db.easychat;

import android.content.Context;
import android.text.TextUtils;

import com.android.medicineCommon.db.JsonListStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The messages of each group chat session kept on the device (per user and session), in time
 * order; a message is one row by its uuid, or by its server id when it has no uuid.
 */
public class MsgDetailDaoInfc {

	private static MsgDetailDaoInfc instance;
	/**
	 * The typed content fields of MsgDetail are transient, so Gson stores only contentJson. That
	 * is why queryAll calls convertJson.
	 */
	private final JsonListStore<MsgDetail> store = new JsonListStore<MsgDetail>("group_chat", MsgDetail.class);

	public static synchronized MsgDetailDaoInfc getInstance() {
		if (instance == null) {
			instance = new MsgDetailDaoInfc();
		}
		return instance;
	}

	private static String account(Context context, long sessionId) {
		// Joins the logged-in account with the session id. For example, account "abc" and session
		// 12 give "abc_12", to which the store adds the table name.
		return context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "") + "_" + sessionId;
	}

	private static boolean same(MsgDetail a, MsgDetail b) {
		// uuid is tried first, then the server id. Two messages that lack both never match, so
		// each is added as a new row.
		if (!TextUtils.isEmpty(a.getUuid()) && a.getUuid().equals(b.getUuid())) {
			return true;
		}
		return !TextUtils.isEmpty(a.getDetailId()) && a.getDetailId().equals(b.getDetailId());
	}

	/** Saves the message (replacing its earlier row). */
	public void save(Context context, MsgDetail message) {
		List<MsgDetail> one = new ArrayList<MsgDetail>();
		one.add(message);
		// replace is false here, so the other stored rows stay.
		saveAll(context, message.getSessionId(), one, false);
	}

	public void updateMessage(Context context, MsgDetail message) {
		save(context, message);
	}

	/** Saves messages of a session; with replace the session keeps only its unsent own ones besides. */
	public synchronized void saveAll(Context context, long sessionId, List<MsgDetail> messages, boolean replace) {
		String account = account(context, sessionId);
		List<MsgDetail> rows = store.load(context, account);
		if (replace) {
			List<MsgDetail> kept = new ArrayList<MsgDetail>();
			for (MsgDetail row : rows) {
				// With replace, stored rows whose sendStatus is "0" are dropped before the merge,
				// and the incoming list supplies them again. Rows with any other status, or none,
				// remain.
				if (!"0".equals(row.getSendStatus())) {
					kept.add(row);
				}
			}
			rows = kept;
		}
		for (MsgDetail m : messages) {
			// Each message gets the session id of the list it is stored in.
			m.setSessionId(sessionId);
			boolean replaced = false;
			for (int i = 0; i < rows.size(); i++) {
				if (same(rows.get(i), m)) {
					rows.set(i, m);
					replaced = true;
					break;
				}
			}
			if (!replaced) {
				rows.add(m);
			}
		}
		Collections.sort(rows, new Comparator<MsgDetail>() {
			@Override
			public int compare(MsgDetail a, MsgDetail b) {
				// Compares the longs directly rather than subtracting, so no difference can
				// overflow an int. Collections.sort is stable, so equal times keep their merge
				// order.
				return a.getCreateTime() < b.getCreateTime() ? -1 : a.getCreateTime() == b.getCreateTime() ? 0 : 1;
			}
		});
		store.save(context, account, rows);
	}

	public synchronized void delete(Context context, MsgDetail message) {
		String account = account(context, message.getSessionId());
		List<MsgDetail> rows = store.load(context, account);
		for (int i = 0; i < rows.size(); i++) {
			if (same(rows.get(i), message)) {
				rows.remove(i);
				// Only the first matching row is removed, and the list is saved even when nothing
				// matched.
				break;
			}
		}
		store.save(context, account, rows);
	}

	public List<MsgDetail> queryAll(Context context, long sessionId) {
		List<MsgDetail> rows = store.load(context, account(context, sessionId));
		for (MsgDetail m : rows) {
			m.convertJson();
		}
		return rows;
	}

	public MsgDetail queryByUuid(Context context, long sessionId, String uuid) {
		for (MsgDetail m : queryAll(context, sessionId)) {
			// The given string is matched against either the uuid or the server id.
			if (uuid != null && (uuid.equals(m.getUuid()) || uuid.equals(m.getDetailId()))) {
				return m;
			}
		}
		return null;
	}
}
