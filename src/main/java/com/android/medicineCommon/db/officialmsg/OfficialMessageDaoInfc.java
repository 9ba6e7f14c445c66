package com.android.medicineCommon.db.officialmsg;

import android.content.Context;

import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.db.JsonListStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的官方消息，按账号分开，同一 id 只存一条；收到的消息未读，自己发的已读。
 */
public class OfficialMessageDaoInfc {

	private static OfficialMessageDaoInfc instance;
	private final JsonListStore<OfficialMessage> store = new JsonListStore<OfficialMessage>("official_message", OfficialMessage.class);

	public static synchronized OfficialMessageDaoInfc getInstance() {
		if (instance == null) {
			instance = new OfficialMessageDaoInfc();
		}
		return instance;
	}

	private static String passportId(Context context) {
		return context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
	}

	/** Saves one message (a sent one, read). */
	public void insert(Context context, BN_QueryOfficialMessageInfo info) {
		List<BN_QueryOfficialMessageInfo> one = new ArrayList<BN_QueryOfficialMessageInfo>();
		one.add(info);
		save(context, one, true);
	}

	/** Saves the messages not kept yet; incoming ones (fromTag not 2) unread unless read is true. */
	public synchronized int save(Context context, List<BN_QueryOfficialMessageInfo> infos, boolean read) {
		String account = passportId(context);
		List<OfficialMessage> rows = store.load(context, account);
		int added = 0;
		for (BN_QueryOfficialMessageInfo info : infos) {
			if (indexOf(rows, info.getId()) >= 0) {
				continue;
			}
			OfficialMessage row = new OfficialMessage();
			row.setId(info.getId());
			row.setContent(info.getContent());
			row.setTime(info.getTime());
			row.setFromTag(info.getFromTag());
			row.setSource(info.getSource());
			row.setTags(info.getTags());
			row.setRead(read || info.getFromTag() == 2);
			rows.add(row);
			added++;
		}
		store.save(context, account, rows);
		return added;
	}

	private static int indexOf(List<OfficialMessage> rows, String id) {
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getId() != null && rows.get(i).getId().equals(id)) {
				return i;
			}
		}
		return -1;
	}

	public synchronized void setAllRead(Context context) {
		String account = passportId(context);
		List<OfficialMessage> rows = store.load(context, account);
		for (OfficialMessage row : rows) {
			row.setRead(true);
		}
		store.save(context, account, rows);
	}

	public synchronized long getUnreadCount(Context context) {
		long count = 0;
		for (OfficialMessage row : store.load(context, passportId(context))) {
			if (!row.isRead()) {
				count++;
			}
		}
		return count;
	}

	public List<BN_QueryOfficialMessageInfo> queryAll(Context context) {
		return new ArrayList<BN_QueryOfficialMessageInfo>(store.load(context, passportId(context)));
	}
}
