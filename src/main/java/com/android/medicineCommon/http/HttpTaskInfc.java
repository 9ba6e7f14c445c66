package com.android.medicineCommon.http;

import com.android.devModel.HM_HttpTask;

/**
 * Sends an HM_HttpTask; its reply comes back on the event bus as the task's event or as
 * ET_HttpError.
 */
public interface HttpTaskInfc {

	void doTask(HM_HttpTask task);
}
