/*
 * Event carrying a wallet HTTP response; its task id is one of two random ids fixed at class load,
 * telling home replies from detail replies.
 */
package com.android.medicine.model.activity.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_WalletHome extends ET_Base {

	public ET_WalletHome(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	public static int walletHomeTask = UUID.randomUUID().hashCode();

	public static int walletDetailTask = UUID.randomUUID().hashCode();
}
