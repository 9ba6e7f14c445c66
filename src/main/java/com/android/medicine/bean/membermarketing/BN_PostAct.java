/*
 * Request structure carrying the chosen activities as a list of BN_PostActItem, with no base
 * class.
 */
package com.android.medicine.bean.membermarketing;

import java.util.List;

/**
 * 微信端营销的时候选择活动传入后台用的结构体
 */
public class BN_PostAct{

	private List<BN_PostActItem> act;

	public List<BN_PostActItem> getAct() {
		return act;
	}

	public void setAct(List<BN_PostActItem> act) {
		this.act = act;
	}

}
