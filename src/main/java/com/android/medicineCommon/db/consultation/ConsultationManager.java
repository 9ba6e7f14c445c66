/*
 * Keeps the consultations a pharmacist is answering as one JSON list per account in JsonListStore.
 * Each method loads the whole list, changes it in memory and saves it back. Some methods take the
 * account as an argument, and others read the logged-in account through currentPassport. Both must
 * name the same account for a row to be found. Rows are matched by consultId only.
 */
package com.android.medicineCommon.db.consultation;

import android.content.Context;

import com.android.medicineCommon.db.JsonListStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的解答中咨询，按药师账号（passport）分开。
 */
public class ConsultationManager {

	/**
	 * The one shared instance, created on the first getInstance call.
	 */
	private static ConsultationManager instance;
	private final JsonListStore<BN_MsgWaitAnswerBodyData> store = new JsonListStore<BN_MsgWaitAnswerBodyData>(
			"consultation_answering", BN_MsgWaitAnswerBodyData.class);

	public static synchronized ConsultationManager getInstance() {
		if (instance == null) {
			instance = new ConsultationManager();
		}
		return instance;
	}

	public List<BN_MsgWaitAnswerBodyData> queryAnsweringConsultByPassprot(Context context, String passport) {
		return store.load(context, passport);
	}

	/** Replaces the stored answering consults of this account with the server's list. */
	public void saveAnsweringConsults(Context context, String passport, List<BN_MsgWaitAnswerBodyData> consults) {
		// The old rows are read only to carry sendStatus over; any consult missing from the server
		// list is dropped.
		List<BN_MsgWaitAnswerBodyData> old = store.load(context, passport);
		List<BN_MsgWaitAnswerBodyData> rows = new ArrayList<BN_MsgWaitAnswerBodyData>();
		if (consults != null) {
			for (BN_MsgWaitAnswerBodyData c : consults) {
				BN_MsgWaitAnswerBodyData kept = find(old, c.getConsultId());
				// A server row that has its own sendStatus keeps it. For example, stored "0" and
				// server null saves the row with "0".
				if (kept != null && c.getSendStatus() == null) {
					c.setSendStatus(kept.getSendStatus());
				}
				c.setPassport(passport);
				rows.add(c);
			}
		}
		store.save(context, passport, rows);
	}

	/** A consult that was just taken (status 5) is added to the answering list. */
	public void insertConsultation(Context context, BN_MsgWaitAnswerBodyData data, String passport, String customerPassportId) {
		List<BN_MsgWaitAnswerBodyData> rows = store.load(context, passport);
		BN_MsgWaitAnswerBodyData kept = find(rows, data.getConsultId());
		if (kept != null) {
			rows.remove(kept);
		}
		data.setPassport(passport);
		data.setCustomerPassportId(customerPassportId);
		// Any earlier row with this id is removed first, so the consult appears once, at the head
		// of the list.
		rows.add(0, data);
		store.save(context, passport, rows);
	}

	/** The unread messages of the answering consults of one customer. */
	public int getAnsweringConsultUnreadCount(Context context, String customerPassport) {
		int count = 0;
		// Uses the logged-in account, not an argument. A null customer gives 0. For example, two
		// consults of one customer with 2 and 3 unread give 5.
		for (BN_MsgWaitAnswerBodyData c : store.load(context, currentPassport(context))) {
			if (customerPassport != null && customerPassport.equals(c.getCustomerPassportId())) {
				count += c.getUnreadCounts();
			}
		}
		return count;
	}

	public void setConsultRead(Context context, String passport, long consultId) {
		List<BN_MsgWaitAnswerBodyData> rows = store.load(context, passport);
		BN_MsgWaitAnswerBodyData c = find(rows, consultId);
		if (c != null) {
			c.setUnreadCounts(0);
			// Saves only when the consult exists, so an unknown id writes nothing.
			store.save(context, passport, rows);
		}
	}

	public void updateConsultationStatus(Context context, long consultId, int status) {
		List<BN_MsgWaitAnswerBodyData> rows = store.load(context, currentPassport(context));
		BN_MsgWaitAnswerBodyData c = find(rows, consultId);
		if (c != null) {
			c.setConsultStatus(status);
			// The list is written back under the logged-in account read from preferences.
			store.save(context, currentPassport(context), rows);
		}
	}

	public void delAnsweringConsult(Context context, String passport, String consultId) {
		List<BN_MsgWaitAnswerBodyData> rows = store.load(context, passport);
		// An id that is not a number becomes -1, so nothing is removed unless a row has that id.
		BN_MsgWaitAnswerBodyData c = find(rows, parse(consultId));
		if (c != null) {
			rows.remove(c);
			store.save(context, passport, rows);
		}
	}

	public void updateConsultSendStatus(Context context, String consultId, String sendStatus, String passport) {
		List<BN_MsgWaitAnswerBodyData> rows = store.load(context, passport);
		BN_MsgWaitAnswerBodyData c = find(rows, parse(consultId));
		if (c != null) {
			c.setSendStatus(sendStatus);
			store.save(context, passport, rows);
		}
	}

	/** Closed consults leave the answering list. */
	public void deleteClosedConsults(Context context, List<BN_MsgWaitAnswerBodyData> closed) {
		// A null or empty list returns before anything is read.
		if (closed == null || closed.isEmpty()) {
			return;
		}
		List<BN_MsgWaitAnswerBodyData> rows = store.load(context, currentPassport(context));
		boolean changed = false;
		for (BN_MsgWaitAnswerBodyData c : closed) {
			BN_MsgWaitAnswerBodyData kept = find(rows, c.getConsultId());
			if (kept != null) {
				rows.remove(kept);
				changed = true;
			}
		}
		// The list is written only when at least one of the closed consults was stored.
		if (changed) {
			store.save(context, currentPassport(context), rows);
		}
	}

	/** The logged-in account, for the calls that name none. */
	private static String currentPassport(Context context) {
		// A missing key gives an empty string, so rows with no logged-in account are read and
		// written under the empty account.
		return context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
	}

	private static long parse(String id) {
		try {
			return Long.parseLong(id);
		} catch (NumberFormatException e) {
			// -1 stands for an id that cannot be parsed.
			return -1;
		}
	}

	private static BN_MsgWaitAnswerBodyData find(List<BN_MsgWaitAnswerBodyData> rows, long consultId) {
		for (BN_MsgWaitAnswerBodyData c : rows) {
			// The row's Long is unboxed and compared by value with the argument.
			if (c.getConsultId() == consultId) {
				return c;
			}
		}
		return null;
	}
}
