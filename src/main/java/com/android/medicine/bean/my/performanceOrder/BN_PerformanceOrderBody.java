/*
 * Wraps a response body that carries a whole-number total and a list of order items. Each item is
 * a BN_PerformanceOrderItem with its own nested goods list.
 */
package com.android.medicine.bean.my.performanceOrder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PerformanceOrderBody extends MedicineBaseModelBody {

	private int totalAmount;
	/**
	 * Null until set. The getter returns the stored list itself, so a caller's changes show
	 * through this object.
	 */
	private List<BN_PerformanceOrderItem> microMallShopOrderVOs;

	public int getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public List<BN_PerformanceOrderItem> getMicroMallShopOrderVOs() {
		return microMallShopOrderVOs;
	}

	public void setMicroMallShopOrderVOs(List<BN_PerformanceOrderItem> microMallShopOrderVOs) {
		this.microMallShopOrderVOs = microMallShopOrderVOs;
	}

}
