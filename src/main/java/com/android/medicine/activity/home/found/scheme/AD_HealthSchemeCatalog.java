/*
 * List adapter for health scheme catalog entries. It reuses or builds an IV_HealthSchemeContent
 * row for each position and binds the entry held in the inherited ts list.
 */
package com.android.medicine.activity.home.found.scheme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.healthScheme.BN_HealthSchemeCatalogBodyData;

public class AD_HealthSchemeCatalog extends
		AD_MedicineBase<BN_HealthSchemeCatalogBodyData> {
	private Context context;
	
	public AD_HealthSchemeCatalog(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup arg2) {
		IV_HealthSchemeContent healthSchemeContent;
		if(convertView!=null){
			healthSchemeContent = (IV_HealthSchemeContent) convertView;
		}else{
			healthSchemeContent = IV_HealthSchemeContent_.build(context);
		}
		healthSchemeContent.bind(getItem(i));
		return healthSchemeContent;
	}
	@Override
	public BN_HealthSchemeCatalogBodyData getItem(int position) {
		return ts.get(position);
	}
	
	@Override
	public int getCount() {
		// A list that was never set counts as zero rows, so the ListView can be attached before
		// any data arrives.
		return ts==null?0:ts.size();
	}

}
