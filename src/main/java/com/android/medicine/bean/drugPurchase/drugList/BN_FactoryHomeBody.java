/*
 * Response body for a supplier's home screen that bundles three parts: the supplier's details, its
 * banners and its purchase templates. Each part is a plain field behind a getter and setter and
 * stays null until it is set.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.medicine.bean.banner.BN_Banner;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseTemplte;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_FactoryHomeBody extends MedicineBaseModelBody {
	/**
	 * Supplier record shown at the top of the home screen.
	 */
	private BN_FactoryInfo dist;
	/**
	 * Banner entries; null means none were set, which is not the same as an empty list.
	 */
	private List<BN_Banner> banners;
	/**
	 * Layout templates; the type name is spelled BN_DrugPurchaseTemplte and must be used as
	 * spelled.
	 */
	private List<BN_DrugPurchaseTemplte> templates;

	public BN_FactoryInfo getDist() {
		return dist;
	}

	public void setDist(BN_FactoryInfo dist) {
		this.dist = dist;
	}

	public List<BN_Banner> getBanners() {
		return banners;
	}

	public void setBanners(List<BN_Banner> banners) {
		this.banners = banners;
	}

	public List<BN_DrugPurchaseTemplte> getTemplates() {
		return templates;
	}

	public void setTemplates(List<BN_DrugPurchaseTemplte> templates) {
		this.templates = templates;
	}
}
