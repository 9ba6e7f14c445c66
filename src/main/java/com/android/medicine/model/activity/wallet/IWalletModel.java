/*
 * Contract for requesting wallet home data and the service phone.
 */
package com.android.medicine.model.activity.wallet;

public interface IWalletModel {

	/**
	 * 获取钱包主页
	 */
	void getWalletInfo();
	
	/**
	 * 获取药圈客服电话
	 */
	void getServiceTel();
}
