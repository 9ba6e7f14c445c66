/*
 * Body of the sell-well products response: one page of BN_Product entries in list, plus pageSum,
 * the total page count used for paging.
 */
package com.android.medicine.activity.home.found;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_sellWellProductBody extends MedicineBaseModelBody{
	private List<BN_Product> list;
    private int pageSum; // 总页数
	public List<BN_Product> getList() {
		return list;
	}
	public void setList(List<BN_Product> list) {
		this.list = list;
	}
	

    public int getPageSum() {
        return pageSum;
    }

    public void setPageSum(int pageSum) {
        this.pageSum = pageSum;
    }
}
