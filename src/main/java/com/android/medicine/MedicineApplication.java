package com.android.medicine;

import android.content.Context;

import com.android.application.MApplication;

import java.util.HashMap;
import java.util.UUID;

/**
 * The program's application: the manifest names it, and the screens reach it through
 * getInstance() and getContext(). It keeps what the screens share while the program runs: whether
 * the login screen is open, whether this is the first main screen of the run (for the update
 * check), whether a location is being sought, and the progress of pictures being sent in chats.
 */
public class MedicineApplication extends MApplication {

	/** The task id of the store-type request made before the main screen (Utils_Constant). */
	public static final int initBranchTaskId = UUID.randomUUID().hashCode();

	private static MedicineApplication instance;

	private boolean isLoginCreated;
	private boolean firstEnterApp = true;
	private boolean locating;
	private final HashMap<String, Object> sendPictureHashMap = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MedicineApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return MApplication.getContext();
	}

	public boolean isLoginCreated() {
		return isLoginCreated;
	}

	public void setIsLoginCreated(boolean isLoginCreated) {
		this.isLoginCreated = isLoginCreated;
	}

	public boolean isFirstEnterApp() {
		return firstEnterApp;
	}

	public void setFirstEnterApp(boolean firstEnterApp) {
		this.firstEnterApp = firstEnterApp;
	}

	public boolean isLocating() {
		return locating;
	}

	public void setLocating(boolean locating) {
		this.locating = locating;
	}

	/** Chat picture uploads in progress: message id to percent sent. */
	public HashMap<String, Object> getSendPictureHashMap() {
		return sendPictureHashMap;
	}
}
