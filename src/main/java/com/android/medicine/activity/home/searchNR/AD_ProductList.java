/*
 * Adapter that shows BN_ProductData rows as IV_ProductList views. It reuses a recycled row when
 * the list offers one and builds one through IV_ProductList_.build otherwise.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.home.search.IV_ProductList;
import com.android.medicine.activity.home.search.IV_ProductList_;
import com.android.medicine.bean.search.BN_ProductData;

public class AD_ProductList extends AD_MedicineBase<BN_ProductData>  {

	private Context mContext;
	public AD_ProductList(Context ctx) {
		super(ctx);
		mContext = ctx;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		IV_ProductList itemViewProductList;
		if (view != null) {
			itemViewProductList = (IV_ProductList) view;
		} else {
			itemViewProductList = IV_ProductList_.build(mContext);
		}
		// Unlike the sibling adapters, bind receives ts and the position instead of the single
		// item from getItem.
		itemViewProductList.bind(ts,position);
		return itemViewProductList;
	}


}
