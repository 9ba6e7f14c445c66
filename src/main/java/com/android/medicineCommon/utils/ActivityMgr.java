package com.android.medicineCommon.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's open activities, oldest first; the application registers it (register), so each
 * activity is added when made and removed when destroyed.
 */
public class ActivityMgr implements Application.ActivityLifecycleCallbacks {

	/**
	 * Compared by class name, so renaming the chat screen's class stops finishChatActivity from
	 * finding it.
	 */
	private static final String CHAT_ACTIVITY = "com.android.uiUtils.AC_Chat";

	private static ActivityMgr instance;
	private final List<Activity> stack = new ArrayList<Activity>();

	public static synchronized ActivityMgr getInstance() {
		if (instance == null) {
			instance = new ActivityMgr();
		}
		return instance;
	}

	public void register(Application application) {
		application.registerActivityLifecycleCallbacks(this);
	}

	/** The open activities, oldest first. */
	public List<Activity> getStack() {
		// The live list, not a copy; what callers change here changes the stack.
		return stack;
	}

	/**
	 * By position, oldest at 0; an index out of range throws.
	 */
	public Activity remove(int index) {
		return stack.remove(index);
	}

	/** Finishes every open activity but the given one. */
	public void finishAllExcept(Activity keep) {
		// Finishing leads to onActivityDestroyed, which removes from stack, so the loop runs over
		// a copy.
		for (Activity a : new ArrayList<Activity>(stack)) {
			if (a != keep) {
				a.finish();
			}
		}
	}

	/** Finishes the open chat screens. */
	public void finishChatActivity() {
		for (Activity a : new ArrayList<Activity>(stack)) {
			if (CHAT_ACTIVITY.equals(a.getClass().getName())) {
				a.finish();
			}
		}
	}

	/** Finishes every open activity; with killProcess the program's process ends too. */
	public void AppExit(boolean killProcess) {
		for (Activity a : new ArrayList<Activity>(stack)) {
			a.finish();
		}
		// Cleared at once, since destruction comes later; the later removals then find nothing and
		// do nothing.
		stack.clear();
		if (killProcess) {
			// Ends the process at once, before the finished activities are destroyed.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		stack.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		stack.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
