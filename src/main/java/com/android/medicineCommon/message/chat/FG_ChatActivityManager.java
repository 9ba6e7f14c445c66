/*
 * Keeps one shared instance, created on the first getInstance call, that tracks a chat list and a
 * home list of activities. Adding an activity to either list first finishes and clears every
 * activity already in it, so right after an add that list holds just the new activity. The getters
 * return the stored lists themselves rather than copies.
 */
package com.android.medicineCommon.message.chat;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面管理者
 * 
 */

public class FG_ChatActivityManager {

	// chatActivity 堆栈
	private List<Activity> chatActivities = null;

	private static FG_ChatActivityManager instance;

	private FG_ChatActivityManager() {
		chatActivities = new ArrayList<Activity>(1);

		mainActivities = new ArrayList<Activity>(1);
	}

	public static FG_ChatActivityManager getInstance() {
		if (instance == null) {
			instance = new FG_ChatActivityManager();
		}
		return instance;
	}

	// 添加activity 到 堆栈
	public void addStack(Activity chatActivity) {
		int len = chatActivities.size();
		for (int i = 0; i < len; i++) {
			chatActivities.get(i).finish();
		}
		chatActivities.clear();
		chatActivities.add(chatActivity);
	}

	// 首页的 堆栈
	private List<Activity> mainActivities = null;

	// 添加activity 到 堆栈
	public void mainAddStack(Activity mainActivity) {
		int len = mainActivities.size();
		for (int i = 0; i < len; i++) {
			mainActivities.get(i).finish();
		}
		mainActivities.clear();
		mainActivities.add(mainActivity);
	}

	// 获取首页 堆栈
	public List<Activity> getMainActivities() {
		return mainActivities;
	}

	// 获取 聊天页面堆栈
	public List<Activity> getChatActivities() {
		return chatActivities;
	}
}
