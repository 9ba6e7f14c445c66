/*
 * Event for the invoice and address selection steps of purchasing, carrying either a chosen
 * address with a task id or an HTTP response.
 */
package com.android.medicine.bean.my.purchasemessage;

import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 描述：采购地址
 */

public class ET_PurchaseMessage extends ET_Base {


	/**
	 * Hashes of random UUIDs fixed at class load, so these ids are only meaningful within one run.
	 */
	public static final int TASKID_QUERYINVOICE = UUID.randomUUID().hashCode();//发票信息
	public static final int TASKID_SAVEINVOICE = UUID.randomUUID().hashCode();//保存发票信息
	public static final int TASKID_SELECTADDRESS = UUID.randomUUID().hashCode();//选择已有地址
	public BN_Address bn_address;//选择地址

	public ET_PurchaseMessage(int taskId, BN_Address bn_address) {
		super();
		this.taskId = taskId;
		this.bn_address = bn_address;
	}

	/**
	 * Leaves bn_address null; only the other constructor fills it.
	 */
	public ET_PurchaseMessage(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}


}
