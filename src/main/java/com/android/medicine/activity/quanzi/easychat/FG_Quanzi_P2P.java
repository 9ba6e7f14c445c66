/*
 * Lists one-to-one chat sessions, newest first, and opens a chat for a tapped one. showSessions
 * reads the sessions from the P2PMsgListMgr singleton and sorts them by session time, descending.
 * It builds a two-line text row for each and toggles the empty view. It runs after the views are
 * bound, on every resume, and on a refresh event from EventBus. Tapping a row marks that session
 * read before opening the chat, with the session id passed as consultId.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.uiUtils.AC_Chat;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 轻问的“私聊”页：P2P 会话列表（EasyChatMsgListHandler 轮询取回，存在 P2PMsgListMgr），
 * 最新的在前，有未读的标出条数；点一项打开聊天。
 */
@EFragment(R.layout.fg_quanzi_p2p)
public class FG_Quanzi_P2P extends FG_MedicineBase {

	@ViewById(R.id.listview)
	ListView listview;
	@ViewById(R.id.tv_empty)
	TextView tv_empty;

	/** 与一个人的聊天页（common/chat/FG_ChatNewStoreP2P），参数见 FG_ChatNew.createBundle */
	private static final String CHAT_P2P = "com.android.medicine.activity.common.chat.FG_ChatNewStoreP2P";

	private ArrayAdapter<String> adapter;
	/**
	 * Kept in the same order as the adapter rows, so a row position indexes it.
	 */
	private List<BN_SendToMeMsgBodyData> sessions = new ArrayList<BN_SendToMeMsgBodyData>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		listview.setAdapter(adapter);
		showSessions();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped until afterViews has created the adapter.
		if (adapter != null) {
			showSessions();
		}
	}

	private void showSessions() {
		sessions = P2PMsgListMgr.getInstance().getSessions(getActivity(), null);
		// Collections.sort reorders the list object returned by getSessions itself.
		Collections.sort(sessions, new Comparator<BN_SendToMeMsgBodyData>() {
			@Override
			public int compare(BN_SendToMeMsgBodyData a, BN_SendToMeMsgBodyData b) {
				// Comparing b to a gives descending order; session times 100 and 200 end up as 200
				// then 100.
				return Long.valueOf(b.getSessionTime()).compareTo(a.getSessionTime());
			}
		});
		List<String> rows = new ArrayList<String>();
		for (BN_SendToMeMsgBodyData s : sessions) {
			StringBuilder sb = new StringBuilder();
			sb.append(s.getCustomerIndex() == null ? "" : s.getCustomerIndex());
			// Same row shape as the consult list: customer index, unread count in brackets when
			// above 0, then the last content and show time on a second line.
			if (s.getUnreadCounts() > 0) {
				sb.append("  (").append(s.getUnreadCounts()).append(")");
			}
			sb.append("\n").append(s.getContent() == null ? "" : s.getContent());
			if (s.getSessionFormatShowTime() != null) {
				sb.append("  ").append(s.getSessionFormatShowTime());
			}
			rows.add(sb.toString());
		}
		adapter.clear();
		adapter.addAll(rows);
		adapter.notifyDataSetChanged();
		tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void onEventMainThread(ET_GetAllSession result) {
		// The adapter check keeps a refresh event that arrives before the views are bound from
		// touching views that are still null.
		if (result.taskId == ET_GetAllSession.TASKID_GET_SESSION_REFRESH && adapter != null) {
			showSessions();
		}
	}

	@ItemClick(R.id.listview)
	void onItemClicked(int position) {
		BN_SendToMeMsgBodyData s = sessions.get(position);
		// A null session id becomes 0, both for marking the session read and in the chat bundle.
		long sessionId = s.getSessionId() == null ? 0 : s.getSessionId();
		P2PMsgListMgr.getInstance().setSessionRead(getActivity(), null, sessionId);
		Bundle b = new Bundle();
		b.putString("customerIndex", s.getCustomerIndex());
		b.putLong("consultId", sessionId);
		// consultStatus is fixed at 0 for private chats.
		b.putInt("consultStatus", 0);
		Intent in = AC_Chat.createIntent(getActivity(), CHAT_P2P, s.getCustomerIndex(), b, AC_Chat.class);
		startActivity(in);
	}
}
