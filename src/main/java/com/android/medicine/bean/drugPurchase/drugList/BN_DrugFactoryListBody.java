/*
 * Response body holding a list of supplier entries under distributorInfos; the field stays null
 * until setDistributorInfos is called, so readers should check for null.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 供应商列表
 */
public class BN_DrugFactoryListBody extends MedicineBaseModelBody {
	private List<BN_FactoryInfo> distributorInfos;

	public List<BN_FactoryInfo> getDistributorInfos() {
		return distributorInfos;
	}

	public void setDistributorInfos(List<BN_FactoryInfo> distributorInfos) {
		this.distributorInfos = distributorInfos;
	}
}
