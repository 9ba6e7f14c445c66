package com.android.medicine.bean.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * Body of the catalog response. The entry list is null until setList is called, so readers must
 * allow for a missing list.
 */
public class BN_HealthSchemeCatalogBody extends MedicineBaseModelBody {
	
	private List<BN_HealthSchemeCatalogBodyData> list;

	public List<BN_HealthSchemeCatalogBodyData> getList() {
		return list;
	}

	public void setList(List<BN_HealthSchemeCatalogBodyData> list) {
		this.list = list;
	}
	
	
}
