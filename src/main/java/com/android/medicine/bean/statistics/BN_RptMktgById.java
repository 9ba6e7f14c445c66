/*
 * Response body carrying two lists of the same BN_RptMktgByIdItem type, named charts and labels.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 营销统计(总量营销销量统计)
 */
public class BN_RptMktgById extends MedicineBaseModelBody {
	private List<BN_RptMktgByIdItem> charts;
	/**
	 * No rule here ties labels to charts. Their lengths and order are whatever the setters were
	 * given, so pairing them by index relies on the data source.
	 */
	private List<BN_RptMktgByIdItem> labels;

	public List<BN_RptMktgByIdItem> getCharts() {
		return charts;
	}

	public void setCharts(List<BN_RptMktgByIdItem> charts) {
		this.charts = charts;
	}

	public List<BN_RptMktgByIdItem> getLabels() {
		return labels;
	}

	public void setLabels(List<BN_RptMktgByIdItem> labels) {
		this.labels = labels;
	}

}
