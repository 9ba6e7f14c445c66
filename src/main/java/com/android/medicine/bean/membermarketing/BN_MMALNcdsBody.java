/*
 * Response body for the member marketing home tags, holding two separate counts (users bound
 * through WeChat and back-office members) together with the category list and the label list.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 会员营销首页标签
 */
public class BN_MMALNcdsBody extends MedicineBaseModelBody {

	/**
	 * 微信绑定的用户个数
	 */
	private int counts;
	/**
	 * 后台会员个数
	 */
	private int mktgCounts;

	/**
	 * 会员分类
	 */
	private List<BN_MMALNcd> ncds;
	/**
	 * 会员标签
	 */
	private List<BN_MemberLabel> labels;

	/**
	 * 获取会员标签
	 * 
	 * @return
	 */
	public List<BN_MemberLabel> getLabels() {
		return labels;
	}

	public void setLabels(List<BN_MemberLabel> labels) {
		this.labels = labels;
	}

	public List<BN_MMALNcd> getNcds() {
		return ncds;
	}

	public void setNcds(List<BN_MMALNcd> ncds) {
		this.ncds = ncds;
	}

	public int getMktgCounts() {
		return mktgCounts;
	}

	public void setMktgCounts(int mktgCounts) {
		this.mktgCounts = mktgCounts;
	}

	/**
	 * counts and mktgCounts are independent ints, both 0 by default, and neither is derived from
	 * the size of ncds or labels.
	 */
	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

}
