/*
 * Shows the official chat channel: message history fetched from the server, plus text sent by the
 * user. When the views are ready, it clears the official red point and marks stored messages read
 * on a background thread, posts a zero new-message count and requests the latest 20 messages.
 * Sending appends a local message at once under a random UUID id. When the matching
 * BN_AddOfficialMessage event arrives, that id is replaced by the server's id and the message is
 * stored. Every BN_QueryOfficialMessageList response replaces the adapter data and marks
 * everything read again. This relies on the event bus enabled in onCreate.
 */
package com.android.medicine.activity.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.search.FG_ProductDetail;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.chat.BN_AddOfficialMessage;
import com.android.medicineCommon.bean.chat.BN_NewOfficialMessageCount;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageList;
import com.android.medicineCommon.bean.chat.params.HM_AddOfficialMessage;
import com.android.medicineCommon.bean.chat.params.HM_QueryOfficialMessage;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPoint;
import com.android.medicineCommon.db.redpoint.RedPoint;
import com.android.medicineCommon.message.MessageOfficialHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Keyboard;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 官方消息
 */
@EFragment(R.layout.fg_offical_chat)
public class FG_OfficialChat extends FG_MedicineBase implements XListView.IXListViewListener {

	// 录音
	@ViewById(R.id.btn_add)
	ImageButton btnAdd;// 要舍弃的
	@ViewById(R.id.btn_audioRecord)
	ImageButton btn_audioRecord;// 要舍弃的
	@ViewById(R.id.layout_chat)
	RelativeLayout layout_chat;
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	/**
	 * Holds the displayed messages. send and the add-message handler modify its collection
	 * directly.
	 */
	AD_OfficialChat adapter;
	// 编辑框输入文字
	@ViewById(R.id.et_sendmessage)
	EditText mEditTextContent;

	// 发送按钮
	@ViewById(R.id.btn_send)
	Button mBtnSend;
	@ViewById(R.id.offical_chat_refresh_list_view)
	XListView xListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.d("---onActivityCreated----");
		setHasOptionsMenu(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@AfterViews
	void afterView() {
		// The database writes run off the main thread. The count event and progress dialog are
		// shown immediately, without waiting for them.
		new Thread() {

			@Override
			public void run() {
				BN_Store_RedPoint store_RedPoint = new BN_Store_RedPoint();
				store_RedPoint.setOfficial(false);
				BN_RedPointDaoInfc.getInstance().insert(getActivity(), store_RedPoint, RedPoint.official);
				OfficialMessageDaoInfc.getInstance().setAllRead(getActivity());
			}

		}.start();
		BN_NewOfficialMessageCount newMsgCount = new BN_NewOfficialMessageCount(0L);
		EventBus.getDefault().post(newMsgCount);
		Utils_Dialog.showProgressDialog(getActivity());
		// An empty point asks for the newest page. The response closes the progress dialog in
		// onEventMainThread(BN_QueryOfficialMessageList).
		loadData("", 20);

		btnAdd.setVisibility(View.GONE);
		btn_audioRecord.setVisibility(View.GONE);
		getActivity().getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// XListView's own pull gestures are disabled; history paging goes through mRefreshLayout
		// instead.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime(getTime());

		// The handler lets the adapter trigger navigation, such as opening product detail through
		// message 101.
		adapter = new AD_OfficialChat(getActivity(), mHandler);
		xListView.setAdapter(adapter);

		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				// With an empty list, the request point is the current time. Otherwise it is the
				// first (oldest shown) message's time converted to milliseconds, so older history
				// before it is requested.
				String point = System.currentTimeMillis() + "";

				if (adapter.getColl().size() > 0) {
					point = Utils_Date.getMillisTime(adapter.getColl().get(0).getTime()) + "";
					DebugLog.d("point = " + point);
				}
				loadData(point, 20);
			}
		});

		// 发送文字
		mEditTextContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// 如果edittext里面什么都没有，发送按钮就不启用
				if (arg0.toString().trim().length() > 0) {
					mBtnSend.setEnabled(true);
					mBtnSend.setBackgroundResource(R.drawable.download_item_selector_round);
				} else {
					mBtnSend.setEnabled(false);
					mBtnSend.setBackgroundResource(R.drawable.download_item_bottom_round_pressed);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		Utils_Keyboard.setKeyboardListener(layout_chat, new Utils_Keyboard.OnKeyboardVisibilityListener() {
			@Override
			public void onVisibilityChanged(boolean visible) {// 键盘高度变化回调监听
				// The selection is posted with a 100 ms delay instead of being set inside the
				// keyboard callback itself.
				xListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						xListView.setSelection(130);
					}
				}, 100);
			}
		});
	}

	/**
	 * 获取历史消息
	 * 
	 * @param point
	 * @param loadCount
	 */
	private void loadData(String point, int loadCount) {
		// When offline, no response event will come, so both refresh indicators and the progress
		// dialog are stopped here, and an error is shown.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			HM_QueryOfficialMessage hm = new HM_QueryOfficialMessage(BIZ_TYPE, getTOKEN(), point, -1, loadCount, 3, "");
			MessageOfficialHandler.getInstance(getActivity(), NET_IM_TYPE).imSelectQw(hm, -1, FG_OfficialChat.class.getName());

		} else {
			xListView.loadFinish();
			mRefreshLayout.setRefreshing(false);
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), getString(R.string.network_error));
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		sharedPreferences.put("official_chat_on_top", true);
	}

	@Override
	public void onPause() {
		super.onPause();
		sharedPreferences.put("official_chat_on_top", false);
	}

	private void startRollHttpReq() {

		HM_QueryOfficialMessage hm = new HM_QueryOfficialMessage(BIZ_TYPE, getTOKEN(), "", 1, 20, 3, "");

		MessageOfficialHandler.getInstance(getActivity(), NET_IM_TYPE).imSelectQw(hm, 1, FG_OfficialChat.class.getName());

	}

	/**
	 * Shared by every request this class builds, so history and sends use the same business and IM
	 * type.
	 */
	private static final int BIZ_TYPE = 2;
	private static final int NET_IM_TYPE = 7;

	@Click(R.id.btn_send)
	void onSendClick() {
		// Without a network, the tap does nothing and the typed text stays in the box.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			send();
		}
	}

	public void onEventMainThread(BN_AddOfficialMessage re) {

		// The search runs from the end because new sends are appended last. The event type carries
		// the local UUID given to addQWOfficialMsg, and only the first match is updated.
		for (int i = adapter.getColl().size() - 1; i >= 0; i--) {

			final BN_QueryOfficialMessageInfo info = adapter.getColl().get(i);
			if (re.getEventType().equals(info.getId())) {
				info.setId(re.getBody().getId());
				new Thread() {

					@Override
					public void run() {
						// The message is stored only after the server id has replaced the local
						// UUID.
						OfficialMessageDaoInfc.getInstance().insert(getActivity(), info);
					}

				}.start();
				break;
			}
		}
	}

	private void send() {

		String contString = mEditTextContent.getText().toString();
		if (contString.length() > 0) {
			// 只有文字内容发送
			String uid = UUID.randomUUID().toString();
			HM_AddOfficialMessage newMessage = new HM_AddOfficialMessage(getTOKEN(), 0, uid, contString, "");
			MessageOfficialHandler.getInstance(getActivity(), NET_IM_TYPE).addQWOfficialMsg(newMessage, uid);

			BN_QueryOfficialMessageInfo info = new BN_QueryOfficialMessageInfo();
			info.setId(uid);
			info.setContent(contString);
			// The time is stored as formatted text. Pull-refresh later converts it back with
			// Utils_Date.getMillisTime to build the history point.
			info.setTime(Utils_Date.timeFormatYYYYMMdd(new Date()));
			info.setFromTag(2);
			info.setSource(1);

			adapter.getColl().add(info);
			adapter.notifyDataSetChanged();

			mEditTextContent.setText("");
			// The list scrolls to the new last row so the sent message is visible.
			int position = adapter.getColl().size() - 1;
			xListView.setSelection(position);

		}

	}

	public void onEventMainThread(BN_QueryOfficialMessageList response) {
		loadFinish();
		Utils_Dialog.dismissProgressDialog();
		// The response replaces the adapter data. This includes pull-refresh responses, not only
		// the first load.
		adapter.setDatas(response.getOfficialMessageList());
		adapter.notifyDataSetChanged();
		new Thread() {

			@Override
			public void run() {
				OfficialMessageDaoInfc.getInstance().setAllRead(getActivity());
			}

		}.start();
	}

	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 101:// 产品详情
				Bundle bundle = msg.getData();
				String productName = bundle.getString("productName");
				// The product name from the bundle is used as the screen title, and the same
				// bundle is passed on to the detail screen.
				Intent productin = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductDetail.class.getName(), productName, bundle);
				startActivity(productin);
				break;
			case 102:// 图文详情
				Bundle bundle2 = msg.getData();
				String guideName = bundle2.getString("guideName");
				break;
			case 3001:
				Bundle bundle0 = new Bundle();
				bundle0.putBoolean("isFromTab", false);
				break;
			default:
				break;
			}
		}
	};

	private String getTime() {
		// The current time, formatted for the list's "last refreshed" label.
		return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
	}

	private void loadFinish() {
		// This stops both refresh indicators and stamps the list with the current time.
		xListView.loadFinish(getTime());
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

}
