/*
 * Type-based search that turns a string type argument into the index its base class reads, then
 * lets FG_SearchTypeNR run the query and show the results.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;

import com.android.medicine.activity.home.searchNR.FG_SearchTypeNR;
import com.android.medicine.utils.FinalData;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EFragment;

/**
 * 按类搜索（参数 type 为字符串："disease" 疾病、"symptom" 症状、"product" 药品、"qa" 问答、"train" 培训），
 * 由 FG_SearchTypeNR 按类的序号（0 至 4）查询与显示。
 */
@EFragment(R.layout.fg_searchtype)
public class FG_Search extends FG_SearchTypeNR {

	/**
	 * The array order gives the index: a type string equal to TYPES[i] becomes i.
	 */
	static final String[] TYPES = { FinalData.DISEASE_SEARCH, FinalData.SYMPTOM_SEARCH, FinalData.PRODUCT_SEARCH, "qa", "train" };

	/** 把字符串的 type 换成 FG_SearchTypeNR 读的序号，没有关键字时从空关键字开始。 */
	static Bundle toTypeArguments(Bundle bundle) {
		Bundle b = bundle == null ? new Bundle() : bundle;
		Object type = b.get("type");
		if (type instanceof String) {
			// An unknown string falls back to 2, the PRODUCT_SEARCH slot. A type that is missing
			// or not a string is left unchanged.
			int index = 2;
			for (int i = 0; i < TYPES.length; i++) {
				if (TYPES[i].equals(type)) {
					index = i;
				}
			}
			b.putInt("type", index);
		}
		if (b.getString("keyword") == null) {
			b.putString("keyword", "");
		}
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are rewritten before super.onCreate, so the base class already sees an int
		// type and a non-null keyword.
		if (getArguments() == null) {
			setArguments(toTypeArguments(null));
		} else {
			toTypeArguments(getArguments());
		}
		super.onCreate(savedInstanceState);
	}
}
