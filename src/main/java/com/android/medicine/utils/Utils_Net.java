package com.android.medicine.utils;

import android.content.Context;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

/**
 * Network checks for the screens: isNetWorkAvailable also tells the user when the network is down.
 */
public class Utils_Net {

	/** True when a network is connected; otherwise shows the no-network toast. */
	public static boolean isNetWorkAvailable(Context context) {
		return isNetWorkAvailable(context, true);
	}

	/** True when a network is connected; otherwise shows the no-network toast if asked to. */
	public static boolean isNetWorkAvailable(Context context, boolean showToast) {
		// There is one check; the toast shows only when the network is down and showToast is true.
		boolean available = NetworkUtils.isNetworkAvaiable(context);
		if (!available && showToast) {
			ToastUtil.toast(context, R.string.network_non_link);
		}
		return available;
	}

	/** True when a network is connected, without telling the user. */
	public static boolean isConnected(Context context) {
		// This is the same as isNetWorkAvailable(context, false).
		return NetworkUtils.isNetworkAvaiable(context);
	}
}
