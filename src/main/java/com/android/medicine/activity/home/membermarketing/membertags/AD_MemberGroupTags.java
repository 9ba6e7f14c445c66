/*
 * Adapter for the label-group list: each BN_GMLabelGroupVo in its data list is bound to one
 * IV_MemberGroup_Tag row, and that row draws and handles the group's label chips.
 */
package com.android.medicine.activity.home.membermarketing.membertags;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelGroupVo;

public class AD_MemberGroupTags extends AD_MedicineBase<BN_GMLabelGroupVo> {

	private Context context;

	public AD_MemberGroupTags(Context ctx) {
		super(ctx);
		this.context = ctx;
	}

	@Override
	public BN_GMLabelGroupVo getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_MemberGroup_Tag iv_memberGroup_tag = null;
		// A recycled row is reused as is, because bind clears and redraws all of its chips; only a
		// missing row is built through the generated IV_MemberGroup_Tag_ builder.
		if (convertView == null) {
			iv_memberGroup_tag = IV_MemberGroup_Tag_.build(context);
		} else {
			iv_memberGroup_tag = (IV_MemberGroup_Tag) convertView;
		}
		iv_memberGroup_tag.bind(getItem(position));
		return iv_memberGroup_tag;
	}

}
