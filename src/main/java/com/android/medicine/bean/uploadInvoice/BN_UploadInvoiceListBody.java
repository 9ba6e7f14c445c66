/*
 * Response body that splits orders into those without an issued invoice and those with one, plus
 * three counts. The lists and the counts are stored separately. Nothing here keeps
 * noreceiptOrderCount equal to its list's size, or totalOrderCount equal to the sum of the other
 * two, so callers that need them to agree must check this themselves.
 */
package com.android.medicine.bean.uploadInvoice;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_UploadInvoiceListBody extends MedicineBaseModelBody {

//	noreceiptOrderList":[],//未开起发票的订单列表
	// "noreceiptOrderCount":0,//未开起发票的订单数
	// "receiptOrderCount":0,//已开发票的订单数
	// "receiptOrderList":[],//已开发票的订单列表
	// "totalOrderCount":0//  订单总数

	private List<BN_UploadInvoiceListBodyData> noreceiptOrderList;
	private List<BN_UploadInvoiceListBodyData> receiptOrderList;
	private int noreceiptOrderCount;
	private int receiptOrderCount;
	/**
	 * Each count defaults to 0 until set, so an absent value looks the same as an empty result.
	 */
	private int totalOrderCount;

	
	
	public int getTotalOrderCount() {
		return totalOrderCount;
	}

	public void setTotalOrderCount(int totalOrderCount) {
		this.totalOrderCount = totalOrderCount;
	}

	public int getNoreceiptOrderCount() {
		return noreceiptOrderCount;
	}

	public void setNoreceiptOrderCount(int noreceiptOrderCount) {
		this.noreceiptOrderCount = noreceiptOrderCount;
	}

	public int getReceiptOrderCount() {
		return receiptOrderCount;
	}

	public void setReceiptOrderCount(int receiptOrderCount) {
		this.receiptOrderCount = receiptOrderCount;
	}

	public void setNoreceiptOrderList(
			List<BN_UploadInvoiceListBodyData> noreceiptOrderList) {
		this.noreceiptOrderList = noreceiptOrderList;
	}

	public void setReceiptOrderList(
			List<BN_UploadInvoiceListBodyData> receiptOrderList) {
		this.receiptOrderList = receiptOrderList;
	}

	/**
	 * Returns the stored reference itself, which is null if never set, so guard before iterating.
	 */
	public List<BN_UploadInvoiceListBodyData> getNoreceiptOrderList() {
		return noreceiptOrderList;
	}

	public List<BN_UploadInvoiceListBodyData> getReceiptOrderList() {
		return receiptOrderList;
	}
}
