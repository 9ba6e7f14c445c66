package com.android.medicine;

import android.content.Context;

import com.android.application.MApplication;
import com.android.medicine.bean.storeComment.BN_InitBranchBody;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;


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

	/**
	 * Set in onCreate; it is null before that.
	 */
	private static MedicineApplication instance;

	private boolean isLoginCreated;
	/**
	 * Stays true until the first AC_Main runs the update check and clears it.
	 */
	private boolean firstEnterApp = true;
	private boolean locating;
	/**
	 * Keyed by message id. The value is the percent sent so far.
	 */
	private final HashMap<String, Object> sendPictureHashMap = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set right after super.onCreate, so getInstance() works for everything started later.
		instance = this;
		// the chat rows and picture screens call the image loader directly
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * (MApplication registers the application on the EventBus.)
	 * The reply of the store-type request (Utils_Constant.jump2FirstActivity, after a login or for a
	 * stored login): the store's type is kept with the account and the main screen opens.
	 */
	public void onEventMainThread(ET_Base result) {
		// EventBus also hands an ET_HttpError to this ET_Base method. It is skipped here and
		// handled by the overload below, so a failed request never opens the main screen.
		if (result.taskId != initBranchTaskId || result instanceof ET_HttpError) {
			return;
		}
		// The store type is kept only when the body has the expected type. The main screen opens
		// either way.
		if (result.httpResponse instanceof BN_InitBranchBody) {
			new Utils_SharedPreferences(this, "qzspInfo").put("S_STORE_TYPE", ((BN_InitBranchBody) result.httpResponse).getType());
		}
		Utils_Constant.jump2FirstActivityAfterInitBranch(this);
	}

	public void onEventMainThread(ET_HttpError result) {
		// Only errors of the store-type request are shown. The user stays on the current screen.
		if (result.taskId == initBranchTaskId) {
			ToastUtil.toast(this, result.errorDescription);
		}
	}

	/**
	 * Null until the application's onCreate has run.
	 */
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
