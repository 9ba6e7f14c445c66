/*
 * Response body that adds a list of certificate entries to the common base body fields.
 */
package com.android.medicine.bean.my.certifiinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_BranchCertifiQueryAllBody extends MedicineBaseModelBody {

	/**
	 * Stays null until setCertifis is called, so readers must handle a null list as well as an
	 * empty one.
	 */
	private List<BN_BranchCertifiQueryAllBodyCertifis> certifis;

	public List<BN_BranchCertifiQueryAllBodyCertifis> getCertifis() {
		return certifis;
	}

	public void setCertifis(
			List<BN_BranchCertifiQueryAllBodyCertifis> certifis) {
		this.certifis = certifis;
	}

}
