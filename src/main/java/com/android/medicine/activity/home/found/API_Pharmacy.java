/*
 * Sends the sell-well products request as a GET to BASE_URL_NEW plus drug/sellWellProducts, with
 * httpModel as the parameters and the given BN_SellWellProductAll as the object that receives the
 * result.
 */
package com.android.medicine.activity.home.found;

import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Pharmacy {
	public static void getSellWellProducts(HM_SellWellProduct httpModel,BN_SellWellProductAll response) {
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(null,FinalData.BASE_URL_NEW+"drug/sellWellProducts",
						httpModel, response, true, HttpType.GET);
	} 
}
