/*
 * Response body for a branch's certificate images, holding a list of BN_BranchNewCertifiVO that
 * may be null if never set.
 */
package com.android.medicine.bean.certifications;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 分店展示图片信息Body实体
 *
 */
public class BN_BranchCertificationsBody extends MedicineBaseModelBody {
	
	private List<BN_BranchNewCertifiVO> list;

	public List<BN_BranchNewCertifiVO> getList() {
		return list;
	}

	public void setList(List<BN_BranchNewCertifiVO> list) {
		this.list = list;
	}
}
