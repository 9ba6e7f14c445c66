/*
 * Event type extending ET_Base that forwards a task id and response body unchanged.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 上传认证信息
 */
public class ET_UploadCertInfo extends ET_Base {
	/**
	 * Random per process start, set once at class load. Compare against this constant only.
	 */
	public static final int TASKID_UPLOAD_CERT = UUID.randomUUID().hashCode();


	public ET_UploadCertInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
