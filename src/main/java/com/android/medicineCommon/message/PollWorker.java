package com.android.medicineCommon.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Repeats a polling task every few seconds on the main thread until it is stopped. Task 1 is the
 * message box's consult list (MessageBoxHandler.doGetAll), task 2 the new official messages
 * (MessageOfficialHandler.poll), task 3 the group chat on screen (GroupChatDetailHandler.poll).
 */
public class PollWorker {
	public static final int TASK_MESSAGE_BOX = 1;
	public static final int TASK_OFFICIAL_MESSAGE = 2;
	public static final int TASK_GROUP_CHAT = 3;

	private static PollWorker instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final SparseArray<Runnable> running = new SparseArray<Runnable>();

	private PollWorker(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PollWorker getInstance(Context context) {
		if (instance == null) {
			instance = new PollWorker(context);
		}
		return instance;
	}

	/**
	 * Restarting a task replaces its runnable. The first run is at once, then one every seconds.
	 * With 0 seconds it reposts with no delay.
	 */
	public void startPollTask(final int taskId, final int seconds) {
		stopPollTask(taskId);
		Runnable r = new Runnable() {
			@Override
			public void run() {
				runTask(taskId);
				handler.postDelayed(this, seconds * 1000L);
			}
		};
		// Kept by taskId so that stopPollTask can remove this exact runnable.
		running.put(taskId, r);
		handler.post(r);
	}

	public void stopPollTask(int taskId) {
		Runnable r = running.get(taskId);
		if (r != null) {
			handler.removeCallbacks(r);
			running.remove(taskId);
		}
	}

	private void runTask(int taskId) {
		// An unknown taskId runs nothing but keeps being rescheduled.
		if (taskId == TASK_MESSAGE_BOX) {
			MessageBoxHandler.getInstance(context).doGetAll();
		} else if (taskId == TASK_OFFICIAL_MESSAGE) {
			// Each run sets MessageOfficialHandler's imType to 7.
			MessageOfficialHandler.getInstance(context, 7).poll();
		} else if (taskId == TASK_GROUP_CHAT) {
			com.android.medicineCommon.message.easychat.GroupChatDetailHandler.getInstance(context, -1).poll();
		}
	}
}
