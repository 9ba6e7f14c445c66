/*
 * Response body for the home page wiki, holding entries grouped into lists under string keys, plus
 * the current page number.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;
import java.util.TreeMap;

/**
 * 首页wiki
 * 
 *
 */
public class BN_DiseaseWikiBody extends MedicineBaseModelBody {
	/**
	 * TreeMap keeps keys in natural String order, so iteration is by code point and not by arrival
	 * order. For example, keys "b", "A" and "Z" come out as "A", "Z", "b", because uppercase
	 * letters sort before lowercase ones.
	 */
	private TreeMap<String, List<BN_DiseaseWikiBodyData>> data;
	private int currPage;

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

	public TreeMap<String, List<BN_DiseaseWikiBodyData>> getData() {
		return data;
	}

	public void setData(TreeMap<String, List<BN_DiseaseWikiBodyData>> data) {
		this.data = data;
	}

}
