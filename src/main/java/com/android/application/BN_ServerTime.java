package com.android.application;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * The server's clock: time in milliseconds since 1970.
 */
public class BN_ServerTime extends MedicineBaseModelBody {

	/**
	 * Milliseconds since 1970. MApplication ignores a value of zero or less.
	 */
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
