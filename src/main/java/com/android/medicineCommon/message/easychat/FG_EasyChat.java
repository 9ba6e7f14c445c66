/*
 * Drives one chat session screen and leaves its server work to a subclass through the abstract
 * methods. On view creation it shows what getLocalMessage puts in chatMsgs, then calls getAllData.
 * Pulling the PullRefreshLayout calls getHistoryData, and startPoll and stopPoll bracket the time
 * the fragment is resumed. Sending builds an own MsgDetail, stores it, shows it and hands it to
 * sendHttpMessage. chatMsgs is the one list the adapter shows, and refreshUI pushes it to
 * AD_GroupChatDetail.
 */
package com.android.medicineCommon.message.easychat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.db.easychat.MsgDetailDaoInfc;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.FG_Base;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The chat screen of an easy-chat session: the messages kept on the device shown at once, then the
 * latest page from the server, older pages by pulling down, new ones by polling while the screen
 * is shown; typing a text and sending it. A subclass gives the session's requests and handler.
 * Arguments: sessionId, consultTitle, and for a drug to offer isFromDrug with proId, drugName,
 * drugSpec, drugImgUrl, branchProId.
 */
public abstract class FG_EasyChat extends FG_Base implements View.OnClickListener, XListView.IXListViewListener {

	protected Utils_SharedPreferences sharedPreferences;
	protected long sessionId;
	protected String consultTitle;
	protected String headUrl;

	protected AD_GroupChatDetail chatAdapter;
	protected List<MsgDetail> chatMsgs = new ArrayList<MsgDetail>();

	protected XListView xListView;
	protected PullRefreshLayout mRefreshLayout;
	protected EditText editMsg;
	protected View viewMsgType;
	protected View viewSendHuaShu;
	protected View viewHealthHelper;
	protected NiftyDialogBuilder messageResendDialog;

	protected boolean isFromDrug;
	protected boolean needInsertDrug;
	protected String proId;
	protected String drugName;
	protected String drugSpec;
	protected String drugImgUrl;
	protected String branchProId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences = new Utils_SharedPreferences(getActivity());
		headUrl = sharedPreferences.getString("S_MY_HEAD_URL", "");
		Bundle b = getArguments();
		if (b != null) {
			sessionId = b.getLong("sessionId", 0);
			consultTitle = b.getString("consultTitle");
			isFromDrug = b.getBoolean("isFromDrug", false);
			needInsertDrug = isFromDrug;
			proId = b.getString("proId");
			drugName = b.getString("drugName");
			drugSpec = b.getString("drugSpec");
			drugImgUrl = b.getString("drugImgUrl");
			branchProId = b.getString("branchProId");
		}
		// The check keeps a repeated onCreate from registering twice, which greenrobot EventBus
		// rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_easy_chat, container, false);
		mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipe_container);
		xListView = (XListView) view.findViewById(R.id.easy_chat_list);
		editMsg = (EditText) view.findViewById(R.id.et_sendmessage);
		viewMsgType = view.findViewById(R.id.ll_msg_type);
		viewSendHuaShu = view.findViewById(R.id.ll_huashu);
		viewHealthHelper = view.findViewById(R.id.ll_health_helper);
		view.findViewById(R.id.btn_send).setOnClickListener(this);
		view.findViewById(R.id.btn_msg_type).setOnClickListener(this);
		viewSendHuaShu.setOnClickListener(this);
		viewHealthHelper.setOnClickListener(this);

		// XListView's own pull modes are off; older pages load through mRefreshLayout instead.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(this);
		// The adapter outlives a recreated view, so it is built once per fragment and reattached.
		if (chatAdapter == null) {
			chatAdapter = new AD_GroupChatDetail(getActivity());
		}
		xListView.setAdapter(chatAdapter);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getHistoryData();
			}
		});

		// Local messages are loaded and shown before getAllData asks the server, so the screen is
		// filled at once.
		initMessageHandler();
		setMessageHandler();
		getLocalMessage();
		refreshUI(false, true);
		getAllData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Polling runs only while the fragment is resumed; onPause stops it.
		startPoll();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopPoll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the guarded register in onCreate.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send) {
			String text = editMsg.getText().toString();
			// Text made only of whitespace is ignored; any other text is sent as typed, untrimmed.
			if (TextUtils.isEmpty(text.trim())) {
				return;
			}
			BN_TextJson textJson = new BN_TextJson();
			textJson.setContent(text);
			sendMessage(createSendMessage("TXT", textJson));
			editMsg.setText("");
		} else if (v.getId() == R.id.btn_msg_type) {
			viewMsgType.setVisibility(viewMsgType.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	/** A new own message of the type given, to be sent. */
	protected MsgDetail createSendMessage(String msgType, Object obj) {
		MsgDetail msg = new MsgDetail();
		// A fresh random uuid identifies the message; the adapter posts this value in
		// ET_MessageReSend.
		msg.setUuid(UUID.randomUUID().toString());
		msg.setSessionId(sessionId);
		// Direction 1 marks an own message, shown on the right by AD_GroupChatDetail, and status
		// "2" shows it as sending.
		msg.setDirection(1);
		msg.setCreateTime(System.currentTimeMillis());
		msg.setSendStatus("2");
		msg.setContent(msgType, obj);
		return msg;
	}

	protected void sendMessage(MsgDetail message) {
		sendMessage(message, true);
	}

	/** Sends the message; a new one is kept and shown first (isNew), a resent one is only sent. */
	protected void sendMessage(MsgDetail message, boolean isNew) {
		message.setSendStatus("2");
		// Saved before the request, so the message is kept on the device even when sending fails.
		MsgDetailDaoInfc.getInstance().save(getActivity(), message);
		// A resent message is already in chatMsgs, so only a new one is added, and only a new one
		// scrolls the list to the end.
		if (isNew) {
			chatMsgs.add(message);
		}
		refreshUI(false, isNew);
		sendHttpMessage(message);
	}

	/** Reads the content of each message into its typed field. */
	protected void convertMessageJson(List<MsgDetail> messages) {
		for (MsgDetail m : messages) {
			m.convertJson();
		}
	}

	/** Keeps the messages from the server; all: they are the latest page, and the list shows what is kept. */
	protected void insertMessage(List<MsgDetail> messages, boolean all) {
		// When all is false, the list on screen is left as it is.
		MsgDetailDaoInfc.getInstance().saveAll(getActivity(), sessionId, messages, all);
		if (all) {
			getLocalMessage();
			refreshUI(false, true);
		}
	}

	/** Removes the drug cards that were shown here but never sent. */
	protected void deleteNoSendDrug() {
		// Walks backwards so remove(i) does not shift an unchecked item into the current index.
		for (int i = chatMsgs.size() - 1; i >= 0; i--) {
			MsgDetail m = chatMsgs.get(i);
			BN_DrugNewJson drug = m.getDrugNewJson();
			// Status "1" with the drug's not-sent mark is a card that was never sent; it is
			// dropped from the screen and from storage.
			if ("1".equals(m.getSendStatus()) && drug != null && drug.isNotSendMessage()) {
				chatMsgs.remove(i);
				MsgDetailDaoInfc.getInstance().delete(getActivity(), m);
			}
		}
	}

	protected void refreshUI(boolean keepPosition, boolean toEnd) {
		chatAdapter.setData(chatMsgs);
		// Jumps to the last row, the newest message; an empty list is left alone.
		if (toEnd && chatMsgs.size() > 0) {
			xListView.setSelection(chatMsgs.size() - 1);
		}
	}

	protected void loadFinish() {
		// Ends both the pull-down indicator and the list's load indicator.
		mRefreshLayout.setRefreshing(false);
		xListView.loadFinish();
	}

	/**
	 * Receives the ET_MessageReSend the adapter posts for a tapped failed message; it does nothing
	 * unless a subclass overrides it.
	 */
	public void onEventMainThread(EventType.ET_MessageReSend messageResend) {
	}

	public void onEventMainThread(EventType.ET_MessageSendFinished msgSendFinished) {
	}

	protected abstract void initMessageHandler();

	protected abstract void setMessageHandler();

	protected abstract void startPoll();

	protected abstract void stopPoll();

	protected abstract void getAllData();

	protected abstract void getHistoryData();

	protected abstract void getLocalMessage();

	protected abstract void sendHttpMessage(MsgDetail message);

	protected abstract void uploadPic(String imgPath);

	protected abstract void uploadAudio(String filePath, String uuid);

	protected abstract MsgDetail getMsgDetailByHandler(String msgId);
}
