/*
 * Turns a list of BN_DrugInfoBody entries into IV_DrugList rows. Rows are reused through
 * convertView, and each row is re-bound to the entry at its position.
 */
package com.android.medicine.activity.drugPurchase.drugList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugInfoBody;

public class AD_DrugList extends AD_MedicineBase<BN_DrugInfoBody> {


	public interface OnClickContentListener {
		public void addToCart(BN_DrugInfoBody drugInfoBody, ImageView addCartImg, int[] addCartImgLocation);
	}
	
	private OnClickContentListener listener;
	
	private Context context;
	
	public AD_DrugList(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	public BN_DrugInfoBody getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_DrugList iv_DrugList;
		if (convertView == null) {

			// The click listener reaches a row only when the row is first built.
			// setOnClickContentListener must therefore be called before rows are created, because
			// rows built earlier keep the listener they got.
			iv_DrugList = IV_DrugList_.build(context,listener);

		} else {
			iv_DrugList = (IV_DrugList) convertView;

		}

		iv_DrugList.bind(getItem(position));
		
		return iv_DrugList;
	}

	public void setOnClickContentListener(OnClickContentListener listener) {
		this.listener = listener;
	}
	
}
