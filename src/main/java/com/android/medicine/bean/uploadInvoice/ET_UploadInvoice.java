/*
 * Event type for invoice upload and lookup tasks; it passes a task id and response body to its
 * base class.
 */
package com.android.medicine.bean.uploadInvoice;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** 上传、查看发票 */
public class ET_UploadInvoice extends ET_Base {

	public ET_UploadInvoice(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Each id is the hash of a random UUID taken once at class load, so it stays fixed within one
	 * run but changes between runs.
	 */
	public static final int uploadInvoiceTaskId = UUID.randomUUID().hashCode();
	public static final int orderUploadInvoiceTaskId = UUID.randomUUID()
			.hashCode();
	public static final int queryOrderDetailId = UUID.randomUUID().hashCode();
	public static final int getExchangeGoodsId = UUID.randomUUID().hashCode();

}
