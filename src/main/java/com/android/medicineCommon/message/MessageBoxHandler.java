/*
 * Keeps the signed-in user's consultation list in the local database in step with server
 * responses, and raises system notifications for consultations that changed. The singleton
 * registers itself on EventBus when it is built. doGetAll sends the full-list request with a
 * BN_ConsultCustomerList tagged "all", and BN_ConsultCustomerList events arrive in
 * onEventMainThread, which moves the database work to a background task. The "all" tag replaces
 * the stored set with the server set. Any other tag merges updates into the stored rows and posts
 * notifications back through the shared Handler. Either way the result goes out as a
 * BN_ConsultCustomerBody event.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.bean.message.BN_ConsultCustomerBody;
import com.android.medicineCommon.bean.message.BN_ConsultCustomerList;
import com.android.medicineCommon.bean.message.httpParams.HM_ConsultCustomer;
import com.android.medicineCommon.db.ConsultPharmacist;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_MessageBox;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MessageBoxHandler {
	private Context context;
	private static MessageBoxHandler instance;
	private String passprotId;
	private String token;
	private String systemTimestamp = "";
	private String httpBaseUrl = null;
	private Utils_SharedPreferences sharedPreferences;

	/**
	 * Bound to the Looper of the thread that builds the singleton; the background task posts its
	 * notification work here.
	 */
	private Handler handler = new Handler();

	/**
	 * Unregistering first means that a second register call for the same object does not fail in
	 * EventBus.
	 */
	private MessageBoxHandler(Context context) {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().register(this);
		this.context = context;

		int versionId = context.getResources().getIdentifier(
				"new_app_api_server_url", "string",
				MApplication.getContext().getPackageName());
		// The name was looked up first; the address itself comes from FinalDataBase (setting qz.server).
		httpBaseUrl = FinalDataBase.baseUrl_new;
		sharedPreferences = new Utils_SharedPreferences(context);
	}

	/**
	 * Double-checked creation: the context passed on the first call is kept for the life of the
	 * singleton, and the argument of later calls is ignored.
	 */
	public static MessageBoxHandler getInstance(Context context) {
		if (instance == null) {
			synchronized (MessageBoxHandler.class) {
				if (instance == null) {
					instance = new MessageBoxHandler(context);
				}
			}
		}
		return instance;
	}

	public void initAlarmTask() {
		// Starts the repeating poll under PollWorker's TASK_MESSAGE_BOX key with 10 as its
		// interval argument; stopAlarmTask cancels the same key.
		PollWorker.getInstance(context).startPollTask(PollWorker.TASK_MESSAGE_BOX, 10);
	}

	public void stopAlarmTask() {
		PollWorker.getInstance(context).stopPollTask(PollWorker.TASK_MESSAGE_BOX);
	}

	public void onEventMainThread(final BN_ConsultCustomerList customerList) {
		// The passport id is read again on every event, so the database queries below follow
		// whoever is signed in now; it is empty when no one is.
		passprotId = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
		final BN_ConsultCustomerBody body = customerList.getBody();
		// With no body, the stored list for the user is posted as-is, and there is no sync and no
		// notification.
		if (body == null) {
			BN_ConsultCustomerBody newbody = new BN_ConsultCustomerBody();
			newbody.setConsults(ConsultPharmacistManager.getInstance()
					.queryConsultPharmacistsByPassprot(context, passprotId));
			EventBus.getDefault().post(newbody);
			return;
		}
		final List<ConsultPharmacist> consults = body.getConsults();
		// Collects the server items that match a stored row, so that only unmatched ones are
		// appended after the merge.
		final List<ConsultPharmacist> consultsTamp = new ArrayList<ConsultPharmacist>();
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				// Full sync. For example, stored ids {1,2,3} and server ids {2,3,4} give existData
				// {2,3}, so row 1 is deleted, then {2,3,4} are saved and reread into the body.
				if (customerList.getEventType().equals("all")) {
					if (consults != null) {
						List<ConsultPharmacist> dataFromDB = ConsultPharmacistManager
								.getInstance().queryConsultPharmacistsByPassprot(context,
										passprotId);
						List<ConsultPharmacist> existData = new ArrayList<ConsultPharmacist>();
						for (ConsultPharmacist consultPharmacist : consults) {
							for (ConsultPharmacist data : dataFromDB) {
								if (consultPharmacist.getConsultId().longValue() == data.getConsultId().longValue()) {
									existData.add(data);
									break;
								}
							}
						}
						// After this, dataFromDB holds only the stored rows the server no longer
						// returns.
						dataFromDB.removeAll(existData);
						ConsultPharmacistManager.getInstance().deleteConsultList(context, passprotId, dataFromDB);
						ConsultPharmacistManager.getInstance().savePharmacist(
								context, consults, false, passprotId);
						body.setConsults(ConsultPharmacistManager.getInstance()
								.queryConsultPharmacistsByPassprot(context, passprotId));
					}
					// Posted even when the server list is null; in that case the body's consult
					// list stays null.
					EventBus.getDefault().post(
							body);
				} else {
					// A copy of the stored rows, used both to look up notification flags and as
					// the target of the merge below.
					LinkedList<ConsultPharmacist> dbConsults = new LinkedList<ConsultPharmacist>();
					dbConsults.addAll(ConsultPharmacistManager.getInstance()
							.queryConsultPharmacistsByPassprot(context, passprotId));
					// 更新本地数据的状态
					if (consults != null && consults.size() > 0) {
						systemTimestamp = customerList.getBody()
								.getLastTimestamp();

						for (int j = 0, lenJ = consults.size(); j < lenJ; j++) {
							final ConsultPharmacist newBean = consults.get(j);
							// Status 3 or 4 raises a notification that opens AC_MessageBox; status
							// 3 swaps in the msgoutdate text instead of the formatted msgclosed
							// text.
							if (newBean.getConsultStatus() == 3
									|| newBean.getConsultStatus() == 4) {
								String imFgFullName = Utils_ReadAssertFile
										.getValue(context,
												"im_fragment_fullname");
								// If the asset value im_fragment_fullname is empty, no
								// notification is built for this item.
								if (!TextUtils.isEmpty(imFgFullName)) {
									Bundle b = new Bundle();
									b.putString("fromPage",
											"im_from_push_notification");
									b.putLong("consultId",
											newBean.getConsultId());
									b.putInt("type", newBean.getPharType());
									final Intent intent2 = AC_MessageBox
											.createIntent(
													context,
													imFgFullName,
													context.getString(R.string.new_nitification_title_msgbox),
													b, AC_MessageBox.class);
									intent2.setAction("_#QZSP#_");
									handler.post(new Runnable() {
										@Override
										public void run() {
											String notificationContent = context.getString(R.string.new_nitification_content_msgclosed);
											if (!TextUtils
													.isEmpty(newBean
															.getPharShortName())) {
												notificationContent = String
														.format(Locale
																.getDefault(),
																notificationContent,
																newBean.getPharShortName());
											} else {
												// Formatting with an empty string fills the
												// placeholder, so the raw format specifier never
												// shows.
												notificationContent = String
														.format(Locale
																.getDefault(),
																notificationContent,
																"");
											}
											if (newBean.getConsultStatus() == 3) {
												notificationContent = context.getString(R.string.new_nitification_content_msgoutdate);
											}
											Utils_Notification
													.getInstance(context)
													.showNotification(
															Utils_Notification.tag_im,
															context.getString(R.string.app_name),
															notificationContent,
															intent2);
										}
									});
								}

							} else if (newBean.getConsultStatus() == 1
									&& newBean.getIsSpred() == 1) {
								// The value stays 0 if reading the preference throws; -1 is
								// returned when the key is absent.
								long chatId = 0;
								try {
									chatId = sharedPreferences.getLong(
											"chating_consultId", -1);
								} catch (Exception e) {
									e.printStackTrace();
								}
								// A negative id, such as the -1 default, stops the message-detail
								// alarm through Utils_UMengPush.
								if (chatId < 0) {
									Utils_UMengPush
											.stopMessageDetailAlerm(context);
								}
								// No notification for the consultation whose id is stored under
								// chating_consultId.
								if (newBean.getConsultId() != chatId) {
									// Defaults to true. A stored row with a non-null flag
									// overrides it, so setting false below, which the merge copies
									// into the stored row and saves, keeps later polls silent for
									// this consultation.
									boolean needNotification = true;
									for (ConsultPharmacist dbBean : dbConsults) {
										if (newBean.getConsultId().longValue() == dbBean
												.getConsultId().longValue()) {
											if (dbBean
													.getIsNeedNtotification() != null) {
												needNotification = dbBean
														.getIsNeedNtotification();
											}
											break;
										}
									}
									if (needNotification) {
										// 不在当前聊天页时发通知
										newBean.setIsNeedNtotification(false);
										String imFgFullName = Utils_ReadAssertFile
												.getValue(context,
														"im_fragment_fullname");
										if (!TextUtils.isEmpty(imFgFullName)) {
											Bundle b = new Bundle();
											b.putString("fromPage",
													"im_from_push_notification");
											b.putLong("consultId",
													newBean.getConsultId());
											b.putInt("type",
													newBean.getPharType());
											final Intent intent2 = AC_Chat
													.createIntent(
															context,
															imFgFullName,
															context.getString(R.string.new_nitification_title_detail),
															b, AC_Chat.class);
											intent2.setAction("_#QZSP#_");
											handler.post(new Runnable() {
												@Override
												public void run() {
													// The kuosan2 text, which takes the short name,
													// replaces the plain kuosan text only when a name is
													// present.
													String notificationContent = context.getString(R.string.new_nitification_content_msgkuosan);
													if (!TextUtils
															.isEmpty(newBean
																	.getPharShortName())) {
														notificationContent = String
																.format(Locale
																		.getDefault(),
																		context.getString(R.string.new_nitification_content_msgkuosan2),
																		newBean.getPharShortName());
													}
													Utils_Notification
															.getInstance(
																	context)
															.showNotification(
																	Utils_Notification.tag_im,
																	context.getString(R.string.app_name),
																	notificationContent,
																	intent2);
												}
											});
										}
									}
								}
							} else if (newBean.getConsultStatus() == 2
									&& newBean.getUnreadCounts() > 0) {
								// Status 2 with unread messages notifies on every batch that
								// carries it, with no stored flag to check, unless that chat is
								// open.
								long chatId = 0;
								try {
									chatId = sharedPreferences.getLong(
											"chating_consultId", -1);
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (newBean.getConsultId() != chatId) {
									// 不在当前聊天页时发通知
									String imFgFullName = Utils_ReadAssertFile
											.getValue(context,
													"im_fragment_fullname");
									if (!TextUtils.isEmpty(imFgFullName)) {
										Bundle b = new Bundle();
										b.putString("fromPage",
												"im_from_push_notification");
										b.putLong("consultId",
												newBean.getConsultId());
										b.putInt("type", newBean.getPharType());
										final Intent intent2 = AC_Chat
												.createIntent(
														context,
														imFgFullName,
														context.getString(R.string.new_nitification_title_detail),
														b, AC_Chat.class);
										handler.post(new Runnable() {
											@Override
											public void run() {
												String notificationContent = context.getString(R.string.new_nitification_content_msg);
												if (!TextUtils
														.isEmpty(newBean
																.getPharShortName())) {
													notificationContent = String
															.format(Locale
																	.getDefault(),
																	notificationContent,
																	newBean.getPharShortName());
												} else {
													notificationContent = String
															.format(Locale
																	.getDefault(),
																	notificationContent,
																	"");
												}
												Utils_Notification
														.getInstance(context)
														.showNotification(
																Utils_Notification.tag_im,
																context.getString(R.string.app_name),
																notificationContent,
																intent2);
											}
										});
									}
								}

							}
						}

						// Merges server fields into each stored row with the same id. Name and
						// avatar are replaced only when non-empty, and unread counts add up:
						// stored 2 plus server 3 gives 5. The notification flag is copied only
						// when the server bean has one.
						int len = dbConsults.size();
						for (int i = 0; i < len; i++) {
							ConsultPharmacist dbBean = dbConsults.get(i);
							for (int j = 0, lenJ = consults.size(); j < lenJ; j++) {
								ConsultPharmacist newBean = consults.get(j);
								if (dbBean.getConsultId().longValue() == newBean
										.getConsultId().longValue()) {
									int dbUnreadCount = dbBean.getUnreadCounts();
									dbBean.setConsultStatus(newBean
											.getConsultStatus());
									dbBean.setConsultLatestTime(newBean
											.getConsultLatestTime());
									dbBean.setConsultFormatShowTime(newBean
											.getConsultFormatShowTime());
									if (!TextUtils.isEmpty(newBean
											.getPharShortName())) {
										dbBean.setPharShortName(newBean
												.getPharShortName());
									}
									if (!TextUtils.isEmpty(newBean
											.getPharAvatarUrl())) {
										dbBean.setPharAvatarUrl(newBean
												.getPharAvatarUrl());
									}
									dbBean.setPharType(newBean.getPharType());
									dbBean.setUnreadCounts(newBean
											.getUnreadCounts() + dbUnreadCount);
									if (newBean.getIsNeedNtotification() != null) {
										dbBean.setIsNeedNtotification(newBean
												.getIsNeedNtotification());
									}
									consultsTamp.add(consults.get(j));
									// Removing and re-inserting at i keeps the row's position, and
									// the size stays the same, so len and i remain valid.
									dbConsults.remove(i);
									dbConsults.add(i, dbBean);
									break;
								}
							}
						}
						// Leaves only consultations not yet stored, which go to the end. Stored
						// {1,2} with server {2,5} becomes {1,2,5}.
						consults.removeAll(consultsTamp);
						if (consults.size() > 0) {
							dbConsults.addAll(consults);
						}
						// Saves the merged list with true where the full sync passes false.
						ConsultPharmacistManager.getInstance().savePharmacist(
								context, dbConsults, true, passprotId);
						body.setConsults(dbConsults);
						EventBus.getDefault()
								.post(body);
						// Posted after the body so that listeners refresh their item markers on
						// the updated data.
						EventBus.getDefault().post(new BN_RefreshItemPoint());
					} else {
						// An empty body is posted when the batch has no consultations, and the
						// stored rows are left untouched.
						EventBus.getDefault().post(
								new BN_ConsultCustomerBody());
					}
				}
			}
		});
	}

	public void doGetAll() {
		// Read on each call; without a token no request is sent.
		token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
		if (!TextUtils.isEmpty(token)) {
			// GET on the consult customer path with the token as its parameters; the "all" tag
			// selects the full-sync branch of onEventMainThread.
			HttpFactory
					.getInstance()
					.getHttpInfc()
					.doHttpTask(
							null,
							httpBaseUrl + "consult/217/customer",
							new HM_ConsultCustomer(token),
							new BN_ConsultCustomerList(
									"all"), true,
							MedicineLogicInfc.HttpType.GET);
		}
	}
}
