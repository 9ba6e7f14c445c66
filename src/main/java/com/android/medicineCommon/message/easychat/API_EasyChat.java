package com.android.medicineCommon.message.easychat;

import android.content.Context;

import com.android.application.MApplication;
import com.android.devModel.HM_HttpTask;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatDetailBody;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatDetail;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 * The requests of a group chat session (type 2: a store's chat with its customers): its latest
 * page, an older page (point), and the new messages since the last one (the poll). The replies come
 * back as ET_GroupChatList with the task of each (im/groupChat/detail, the poll im/groupChat/newDetails).
 */
public class API_EasyChat {

	static String token() {
		// A missing token gives "", which is still sent.
		return MApplication.getContext().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
	}

	private static void detail(Context context, HM_GroupChatDetail hm, int taskId, String path) {
		// Overwrites the token of the caller's object.
		hm.token = token();
		HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW + path);
		task.httpParams = hm;
		// The task id is all that tells listeners which request a reply answers. Detail and
		// history share one path.
		task.etHttpResponse = new ET_GroupChatList(taskId, new BN_GroupChatDetailBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}

	public static void getGroupChatDetailSession(Context context, HM_GroupChatDetail hm, int type) {
		detail(context, hm, ET_GroupChatList.TASKID_GET_DETAIL_ALL, "im/groupChat/detail");
	}

	public static void getGroupChatDetailSessionHistory(Context context, HM_GroupChatDetail hm, int type) {
		detail(context, hm, ET_GroupChatList.TASKID_GET_DETAIL_ALL_HISTORY, "im/groupChat/detail");
	}

	public static void getGroupChatDetailSessionUpdate(Context context, HM_GroupChatDetail hm, int type) {
		detail(context, hm, ET_GroupChatList.TASKID_GET_DETAIL_UPDATE, "im/groupChat/newDetails");
	}
}
