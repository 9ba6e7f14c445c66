/*
 * Row view for one second-level category: a title plus a grid of its third-level children. Each
 * bind gives the grid a new AD_ProductThreeCategory and a click listener that opens the drug list
 * for the tapped item. That request carries the tapped item itself, the id of its second-level
 * parent and the id of the first-level category selected in FG_ProClassify.
 */
package com.android.medicine.activity.drugPurchase.drugClassify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyInfo;
import com.android.medicine.widget.MyGridView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_second_catagory)
public class IV_SecondCategory extends LinearLayout {

	@ViewById(R.id.nameTv)
	TextView nameTv;
	@ViewById(R.id.gv_three_catagory)
	MyGridView gv_three_catagory;
	private Context mContext;

	public IV_SecondCategory(Context context) {
		super(context);
		mContext=context;
	}

	/**
	 * Runs on every reuse of the row, so the grid's adapter and listener are replaced each time
	 * and point at the current entity.
	 */
	public void bind(final BN_DrugClassifyInfo entity) {
		nameTv.setText(entity.getClassName());
		AD_ProductThreeCategory ad_productThreeCategory = new AD_ProductThreeCategory(getContext());
		gv_three_catagory.setAdapter(ad_productThreeCategory);
		ad_productThreeCategory.setDatas(entity.getChildren());
		gv_three_catagory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped third-level item is taken from the grid's adapter and passed on whole
				// as "pro_classify".
				BN_DrugClassifyInfo info = (BN_DrugClassifyInfo) parent
						.getItemAtPosition(position);

				Bundle bundle = new Bundle();
				bundle.putString("from", "DRUG_CLASSIFY");
				bundle.putSerializable("pro_classify", info);
				bundle.putString("second_classifyId", entity.getClassId());
				// Read from the static field at tap time, so it gives the first-level row selected
				// at that moment.
				bundle.putString("first_classifyId", FG_ProClassify.productClassifyInfo.getClassId());
				Intent intent;
				intent = AC_NoActionBar.createAnotationIntent(mContext, FG_DrugList.class.getName(), "", bundle);
				mContext.startActivity(intent);
			}
		});

	}

}
