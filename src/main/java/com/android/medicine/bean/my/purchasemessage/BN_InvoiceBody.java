/*
 * Response body with an int invoice type plus invoice text and a title string, passed through
 * unchanged.
 */
package com.android.medicine.bean.my.purchasemessage;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_InvoiceBody extends MedicineBaseModelBody {

	/**
	 * invoiceType reads 0 when unset, and this class gives no meaning to any value.
	 */
	private int invoiceType;
	private String invoice;
	private String invoiceTitle;

	public int getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

}
