/*
 * Model that wraps an invoice list body; the event type goes to the base constructor, and the body
 * stays null until setBody is called.
 */
package com.android.medicine.bean.uploadInvoice;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_UploadInvoiceList extends MedicineBaseModel {

	public BN_UploadInvoiceList(String eventType) {
		super(eventType);
	}

	private BN_UploadInvoiceListBody body;

	public BN_UploadInvoiceListBody getBody() {
		return body;
	}

	public void setBody(BN_UploadInvoiceListBody body) {
		this.body = body;
	}

}
