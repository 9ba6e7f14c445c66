/*
 * Request parameters for a product sale check: the constructor stores a store number and a group
 * product ID in public fields of an HttpParamsModel.
 */
package com.android.medicine.bean.consultation.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 商品销售检查
 * 
 */
public class HM_ProductSaleCheckV430 extends HttpParamsModel {
	public String branchId;//门店号
	public String groupProId;//集团商品ID，唯一集团运营后台生成

	public HM_ProductSaleCheckV430(String branchId, String groupProId) {
		this.branchId = branchId;
		this.groupProId = groupProId;
	}

}
