/*
 * Paging parameters for the wallet detail request; page and pageSize are passed through with no
 * range checks.
 */
package com.android.medicine.bean.wallet;

import com.android.devModel.HttpParamsModel;

/**
 * 钱包明细
 */
public class HM_WalletDetail extends HttpParamsModel {

	public HM_WalletDetail(int page, int pageSize) {
		super();
		this.page = page;
		this.pageSize = pageSize;
	}

	public int page;
	public int pageSize;
}
