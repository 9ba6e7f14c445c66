/*
 * Common base for the chat screens. It holds the list shown by AD_ChatMsg, sends text and
 * pictures, tracks each message's send state, and loads messages from the local store and the
 * server through the subclass's MessageDetailHandler. onCreate reads the createBundle arguments
 * and registers on EventBus. onCreateView binds the views, then calls initMessageHandler,
 * getLocalMessages and getAllData in that order. Outgoing messages get a UUID, are shown as
 * sending, and are matched back by that UUID in onEventMainThread(BN_SendMessageResult), which
 * stores successful ones locally.
 */
package com.android.medicineCommon.message.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.img.FG_PickPhoto;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.common.chat.AD_ChatMsg;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_SendMessageResult;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.medicineCommon.http.HttpFactory;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.medicine.activity.common.chat.FG_ImageShower;
import com.android.uiUtils.FG_Base;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 聊天页的公共部分（咨询 FG_ChatNewStore、P2P 会话 FG_ChatNewStoreP2P）：消息列表、输入框和发送、
 * “+” 里的图片与各种消息、发送中/已发出/失败的状态，以及从本机和服务器取消息（由子类的 MessageDetailHandler 做）。
 * 参数见 createBundle；子类给出取消息、发消息的方式。
 */
public abstract class FG_ChatNew extends FG_Base implements View.OnClickListener, OnKeyDownListenerForWebView {

	public static final String KEY_CUSTOMER_INDEX = "customerIndex";
	public static final String KEY_CONSULT_ID = "consultId";
	public static final String KEY_CUSTOMER_PASSPORT = "customerPassport";
	public static final String KEY_CONSULT_STATUS = "consultStatus";
	public static final String KEY_IS_RACING = "isRacing";

	/**
	 * Request code for the photo picker; onActivityResult acts only on this one.
	 */
	private static final int REQUEST_PICTURE = 0x210;

	/** 消息发送状态：失败、已发出、发送中（AD_ChatMsg 按它显示） */
	public static final String SEND_FAILED = "0";
	public static final String SEND_OK = "1";
	public static final String SEND_SENDING = "2";

	protected long consultId;
	protected int consultStatus;
	protected String customerIndex = "";
	protected String customerPassport = "";
	/**
	 * Read from preferences in onCreate; sendPicture sends it with each upload.
	 */
	protected String token = "";
	protected String userPassportId = "";
	protected String groupId = "";
	protected int unReadCount;
	/** 已抢到这个咨询（或无须抢答）才可发消息 */
	protected boolean isGetQuestionSuccessful = true;
	/** 已有一条回复发出 */
	protected boolean isSendReplySuccessful;
	protected Utils_SharedPreferences sharedPreferences;

	protected List<Messages> chatMsgs = new ArrayList<Messages>();
	protected List<String> deletingMsgIds = new ArrayList<String>();
	/** 图片还没上传成功的消息：uuid -> 本机图片路径 */
	private final HashMap<String, String> pendingUploadPaths = new HashMap<String, String>();
	protected AD_ChatMsg chatAdapter;
	protected MessageDetailHandler messageDetailHandler;

	protected XListView xListView;
	protected View xListViewFootView;
	protected PullRefreshLayout mRefreshLayout;
	protected EditText editMsg;
	protected LinearLayout viewInput;
	protected LinearLayout viewBottomQuestionStatus;
	protected Button btnPreGetQuestion;
	protected TextView tvQuestionClosed;
	protected TextView tvQuestionOutdate;
	protected FrameLayout flStoreMessageRemainTime;
	protected TextView tvStoreMessageRemainTime;
	protected LinearLayout ll_stretch_view;
	protected TextView tvStretchText;
	protected View viewMsgType;
	protected View viewSendStorePos;
	protected View viewSendHuaShu;
	protected View viewIMScondType;
	protected View viewSendDrugHelper;
	protected View viewSendMarketing;
	protected View viewCoupon;
	protected View viewSendPicture;

	/**
	 * 打开一个聊天的参数：customerIndex 对方的称呼，consultId 咨询或会话的 id，customerPassport 对方的账号（可空），
	 * consultStatus 咨询状态。
	 */
	public static Bundle createBundle(String customerIndex, long consultId, String customerPassport, int consultStatus) {
		// isRacing defaults to false, so the chat can be answered at once.
		return createBundle(customerIndex, consultId, customerPassport, consultStatus, false);
	}

	/** isRacing：待抢答的咨询，要先抢答才可回复 */
	public static Bundle createBundle(String customerIndex, long consultId, String customerPassport, int consultStatus,
			boolean isRacing) {
		Bundle b = new Bundle();
		b.putString(KEY_CUSTOMER_INDEX, customerIndex);
		b.putLong(KEY_CONSULT_ID, consultId);
		b.putString(KEY_CUSTOMER_PASSPORT, customerPassport);
		b.putInt(KEY_CONSULT_STATUS, consultStatus);
		b.putBoolean(KEY_IS_RACING, isRacing);
		return b;
	}

	/** 取这个聊天的消息（服务器） */
	protected abstract void getAllData();

	/** 取得（并设好）这个聊天的 MessageDetailHandler */
	protected abstract void initMessageHandler();

	/** 把一条消息发给服务器 */
	protected abstract void sendHttpMessage(Messages message);

	/** 一条消息发出后 */
	protected void messageSendSuccessful() {
	}

	/** 本机保存的消息（放进 chatMsgs） */
	protected void getLocalMessages() {
		// Returns the newest 15 stored messages, oldest first. messageDetailHandler must already
		// be set by initMessageHandler.
		chatMsgs = messageDetailHandler.queryPagerMessages(0, 15);
	}

	/** 删除一条消息 */
	protected void deleteMessage(String msgId) {
	}

	/** 最后一条消息的发送状态变了 */
	protected void updateLastMessageSendStatus(String lastMsgSendStatus) {
	}

	/** 离开聊天 */
	protected void finishSelf() {
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so send results arrive while the fragment
		// exists, even before its view does. refreshUI checks for a null adapter for that case.
		EventBus.getDefault().register(this);
		Bundle b = getArguments();
		if (b != null) {
			customerIndex = b.getString(KEY_CUSTOMER_INDEX, "");
			consultId = b.getLong(KEY_CONSULT_ID, 0);
			customerPassport = b.getString(KEY_CUSTOMER_PASSPORT, "");
			consultStatus = b.getInt(KEY_CONSULT_STATUS, 0);
			// A racing consult starts with isGetQuestionSuccessful false. Without arguments, it
			// stays true.
			isGetQuestionSuccessful = !b.getBoolean(KEY_IS_RACING, false);
		}
		sharedPreferences = new Utils_SharedPreferences(getActivity());
		token = sharedPreferences.getString("S_USER_TOKEN", "");
		userPassportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		groupId = sharedPreferences.getString("S_USER_GROUP_ID", "");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The handler is a shared singleton, so this also stops polling started through it by any
		// other screen.
		EventBus.getDefault().unregister(this);
		if (messageDetailHandler != null) {
			messageDetailHandler.stopAlarmTask();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_chat_new, container, false);
		xListView = (XListView) view.findViewById(R.id.chat_list_view);
		mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipe_container);
		// Pull to refresh starts disabled.
		mRefreshLayout.setEnabled(false);
		editMsg = (EditText) view.findViewById(R.id.et_sendmessage);
		viewInput = (LinearLayout) view.findViewById(R.id.ll_input);
		viewBottomQuestionStatus = (LinearLayout) view.findViewById(R.id.ll_bottom_question_status);
		btnPreGetQuestion = (Button) view.findViewById(R.id.coming_answer_btn);
		tvQuestionClosed = (TextView) view.findViewById(R.id.tv_question_closed);
		tvQuestionOutdate = (TextView) view.findViewById(R.id.tv_question_outdate);
		flStoreMessageRemainTime = (FrameLayout) view.findViewById(R.id.fl_store_message_remain_time);
		tvStoreMessageRemainTime = (TextView) view.findViewById(R.id.tv_store_message_remain_time);
		ll_stretch_view = (LinearLayout) view.findViewById(R.id.ll_stretch_view);
		tvStretchText = (TextView) view.findViewById(R.id.tv_stretch_text);
		viewMsgType = view.findViewById(R.id.ll_msg_type);
		viewSendStorePos = view.findViewById(R.id.store_address_layout);
		viewSendHuaShu = view.findViewById(R.id.ll_huashu);
		viewIMScondType = view.findViewById(R.id.ll_im_second_type);
		viewSendDrugHelper = view.findViewById(R.id.health_helper_btn);
		viewSendMarketing = view.findViewById(R.id.marketing_action_layout);
		viewCoupon = view.findViewById(R.id.store_coupon_layout);
		viewSendPicture = view.findViewById(R.id.tv_send_picture);

		// An empty, padded footer leaves a gap below the last message.
		TextView foot = new TextView(getActivity());
		foot.setPadding(0, 8, 0, 8);
		xListViewFootView = foot;
		xListView.addFooterView(foot);

		// onClick in this class acts only on btn_send, btn_add and tv_send_picture among these.
		int[] clickable = {R.id.btn_send, R.id.btn_add, R.id.tv_send_picture, R.id.store_address_layout, R.id.ll_huashu,
				R.id.health_helper_btn, R.id.marketing_action_layout, R.id.store_coupon_layout, R.id.coming_answer_btn};
		for (int id : clickable) {
			view.findViewById(id).setOnClickListener(this);
		}

		// Order matters: the handler must exist before getLocalMessages reads the store, and the
		// adapter wraps that list before getAllData asks the server.
		initMessageHandler();
		getLocalMessages();
		chatAdapter = new AD_ChatMsg(getActivity(), chatMsgs, (MedicineApplication) getActivity().getApplication());
		chatAdapter.setmHandler(uiHandler);
		chatAdapter.setConsultStatus(consultStatus);
		xListView.setAdapter(chatAdapter);
		// Scrolls to the newest local message without reloading from the store.
		refreshUI(false, false);
		getAllData();
		// Back-key handling is hooked only when the host activity is an AC_ContainFGBase.
		if (getActivity() instanceof AC_ContainFGBase) {
			((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
		}
		return view;
	}

	/** AD_ChatMsg 里的点击：MESSAGE_LONG_CLICK 删除，MSG_RESEND 重发，311 看大图（FG_ImageShower） */
	private final Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Utils_Constant.MESSAGE_LONG_CLICK && msg.obj instanceof Messages) {
				Messages m = (Messages) msg.obj;
				// The message leaves the screen at once. deleteMessage is empty here, so any
				// further removal depends on the subclass.
				chatMsgs.remove(m);
				deleteMessage(m.getDetailId());
				refreshUI(false, false);
			} else if (msg.what == Utils_Constant.MSG_RESEND && msg.obj instanceof Messages) {
				Messages m = (Messages) msg.obj;
				// A picture whose upload never finished is uploaded again from its file as a new
				// message with a new UUID, since it has no server URL. The old row is dropped.
				String localPath = pendingUploadPaths.remove(m.getUuid());
				if (localPath != null) {
					chatMsgs.remove(m);
					sendPicture(localPath);
					return;
				}
				// Other messages are resent unchanged, keeping their UUID, so the reply updates
				// the same row.
				m.setSendStatus(SEND_SENDING);
				refreshUI(false, false);
				sendHttpMessage(m);
			} else if (msg.what == 311 && msg.obj instanceof String) {
				Bundle b = new Bundle();
				b.putString("imgurl", (String) msg.obj);
				startActivity(AC_NoActionBar.createAnotationIntent(getActivity(), FG_ImageShower.class.getName(), b));
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_send) {
			String text = editMsg.getText().toString();
			// Whitespace-only text is rejected; the trimmed text is what gets sent.
			if (TextUtils.isEmpty(text.trim())) {
				ToastUtil.toast(getActivity(), R.string.chat_msg_empty);
				return;
			}
			BN_TextJson textJson = new BN_TextJson();
			textJson.setContent(text.trim());
			sendMessage(createSendMessage("TXT", textJson));
			editMsg.setText("");
		} else if (id == R.id.btn_add) {
			// Toggles the "+" panel.
			viewMsgType.setVisibility(viewMsgType.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (id == R.id.tv_send_picture) {
			viewMsgType.setVisibility(View.GONE);
			Bundle b = new Bundle();
			b.putBoolean("cropper", false);
			Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), "选照片", b);
			startActivityForResult(it, REQUEST_PICTURE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores cancels and missing data. The picked file's path comes back in photoPath.
		if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && data != null) {
			String path = data.getStringExtra("photoPath");
			if (!TextUtils.isEmpty(path)) {
				sendPicture(path);
			}
		}
	}

	/** 发一张图片：先上传，拿到地址后作为 IMG 消息发出 */
	protected void sendPicture(String path) {
		BN_ImageJson imageJson = new BN_ImageJson();
		// Shows the local path until the upload finishes; onComplete then replaces it with the
		// server URL.
		imageJson.setImgUrl(path);
		final Messages msg = createSendMessage("IMG", imageJson);
		// Kept under the UUID so a failed upload can be retried from the file.
		pendingUploadPaths.put(msg.getUuid(), path);
		msg.setSendStatus(SEND_SENDING);
		chatMsgs.add(msg);
		refreshUI(false, false);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", "4");
		params.put("token", token);
		params.put("file", new File(path));
		HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalDataBase.baseUrl_new_upload_file, params,
				new HttpProgressCallBack() {
					@Override
					public void onLoading(int progress) {
						// Progress is only stored on the message; nothing is refreshed here.
						msg.setPhotoProgress(progress);
					}

					@Override
					public void onComplete(Exception e, final String strResponse) {
						// Moves to uiHandler's thread before touching the list and views.
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								// The exception itself is not checked; any failure shows up as no
								// URL.
								String url = urlOf(strResponse);
								// The path stays in pendingUploadPaths, so a resend uploads the
								// file again.
								if (url == null) {
									msg.setSendStatus(SEND_FAILED);
									refreshUI(false, false);
									return;
								}
								BN_ImageJson uploaded = new BN_ImageJson();
								uploaded.setImgUrl(url);
								// Swaps the local path for the server URL before the message is
								// sent.
								msg.setContentJson(new Gson().toJson(uploaded));
								pendingUploadPaths.remove(msg.getUuid());
								msg.setPhotoProgress(100);
								sendHttpMessage(msg);
							}
						});
					}
				});
	}

	private static String urlOf(String response) {
		if (response == null) {
			return null;
		}
		try {
			// Expects a reply like {"body":{"url":"..."}}. A missing body or url, an empty url, or
			// bad JSON all give null.
			JSONObject body = new JSONObject(response).optJSONObject("body");
			String url = body == null ? null : body.optString("url", null);
			return TextUtils.isEmpty(url) ? null : url;
		} catch (Exception e) {
			return null;
		}
	}

	/** 一条要发出的消息：本店发的（GC），内容为 content 的 JSON，本机 id 为新的 UUID */
	protected Messages createSendMessage(String contentType, Object content) {
		Messages msg = new Messages();
		String uuid = UUID.randomUUID().toString();
		msg.setUuid(uuid);
		// detailId starts as the UUID, so saveMessages and contains() can key the message before
		// it has any other id.
		msg.setDetailId(uuid);
		msg.setType("GC");
		msg.setContentType(contentType);
		msg.setContentJson(new Gson().toJson(content));
		// Creation time in milliseconds, kept as a string; timeOf parses it back for sorting.
		msg.setCreateTime(String.valueOf(System.currentTimeMillis()));
		msg.setSendStatus(SEND_SENDING);
		return msg;
	}

	/** 显示并发出一条消息 */
	protected void sendMessage(Messages msg) {
		msg.setSendStatus(SEND_SENDING);
		chatMsgs.add(msg);
		refreshUI(false, false);
		sendHttpMessage(msg);
	}

	public void onEventMainThread(BN_SendMessageResult result) {
		// Finds the message whose UUID equals the reply's event type. Replies with no matching
		// message are ignored, and only the first match is updated.
		for (Messages m : chatMsgs) {
			if (m.getUuid() != null && m.getUuid().equals(result.getEventType())) {
				// Success needs RESULT_OK, a body and apiStatus 0.
				boolean ok = result.getResultCode() == MedicineBaseModel.RESULT_OK && result.getBody() != null && result.getBody().getApiStatus() == 0;
				m.setSendStatus(ok ? SEND_OK : SEND_FAILED);
				m.setIsSent(ok);
				if (ok) {
					List<Messages> one = new ArrayList<Messages>();
					one.add(m);
					// Only sent messages are stored locally. A failed one lives only in chatMsgs,
					// and a reload keeps it as unsent.
					messageDetailHandler.saveMessages(one);
					messageSendSuccessful();
					isSendReplySuccessful = true;
				} else if (result.getBody() != null && !TextUtils.isEmpty(result.getBody().getApiMessage())) {
					ToastUtil.toast(getActivity(), result.getBody().getApiMessage());
				}
				// Called with this message's status, whatever its position in the list.
				updateLastMessageSendStatus(m.getSendStatus());
				refreshUI(false, false);
				return;
			}
		}
	}

	/** 把服务器来的消息存入本机（refreshUI(true, …) 再从本机读回列表） */
	protected void insertMessages(List<Messages> messages) {
		for (Messages m : messages) {
			// Server messages without a status count as sent, so refreshUI(true, …) does not
			// re-add a duplicate of them from chatMsgs.
			if (m.getSendStatus() == null) {
				m.setSendStatus(SEND_OK);
			}
		}
		messageDetailHandler.saveMessages(messages);
	}

	/**
	 * A null or unparseable time gives 0, so that message sorts first.
	 */
	private static long timeOf(Messages m) {
		try {
			return Long.parseLong(m.getCreateTime());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * 刷新列表。reload 为 true 时从本机保存的消息重读列表（还没发出的消息留在列表里），并滚到最新的一条。
	 */
	protected void refreshUI(boolean reload, boolean keepPosition) {
		if (chatAdapter == null) {
			return;
		}
		// Rebuilds the list from the full store plus every unsent (sending or failed) message
		// whose detailId is not stored, then sorts by time. For example, stored times 100 and 300
		// plus a failed local message at 200 give 100, 200, 300.
		if (reload) {
			List<Messages> all = new ArrayList<Messages>(messageDetailHandler.queryAllMessages());
			for (Messages m : chatMsgs) {
				if (!SEND_OK.equals(m.getSendStatus()) && !contains(all, m)) {
					all.add(m);
				}
			}
			// The sort is stable, so messages with equal times keep their order.
			Collections.sort(all, new Comparator<Messages>() {
				@Override
				public int compare(Messages a, Messages b) {
					return Long.valueOf(timeOf(a)).compareTo(timeOf(b));
				}
			});
			chatMsgs = all;
		}
		chatAdapter.setColl(chatMsgs);
		chatAdapter.notifyDataSetChanged();
		// keepPosition true leaves the scroll position unchanged.
		if (!keepPosition && chatMsgs.size() > 0) {
			xListView.setSelection(chatMsgs.size() - 1);
		}
	}

	private static boolean contains(List<Messages> list, Messages m) {
		for (Messages o : list) {
			// Matches by detailId only; a stored message with a null detailId never matches.
			if (o.getDetailId() != null && o.getDetailId().equals(m.getDetailId())) {
				return true;
			}
		}
		return false;
	}

	/** 对方的头像 */
	protected void setOtherAvatar(String url) {
		if (chatAdapter != null) {
			chatAdapter.setFriendIcon(url);
		}
	}

	/** 倒数提示的文字 */
	protected void setStretchViewText(String text) {
		// Needs the view, since tvStretchText is bound in onCreateView.
		tvStretchText.setText(text);
	}

	/** 倒数提示条的位置（从屏幕右边滑入） */
	protected void calculateTranslationX() {
		if (ll_stretch_view != null) {
			// Here the bar is simply placed at offset 0.
			ll_stretch_view.setTranslationX(0);
		}
	}

	/** 下拉刷新结束 */
	protected void loadFinish() {
		if (mRefreshLayout != null) {
			mRefreshLayout.setRefreshing(false);
		}
	}

	/** 开始轮询新消息 */
	protected void startPoll() {
		// Starts the shared handler's timer. The first poll comes one INTERVAL later and repeats
		// whatever query was last set on that handler.
		messageDetailHandler.initAlarmTask();
	}

	/** 返回键：交给 finishSelf */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes to finishSelf and is consumed; other keys pass through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishSelf();
			return true;
		}
		return false;
	}
}
