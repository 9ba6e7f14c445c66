/*
 * Shows each prescription formula of one disease as a button in a list. getView reuses rows
 * through a ViewHold tag and sets the formula name. On click it opens FG_DiseaseFormulaProductList
 * in the shared container activity, passing the disease id and that formula's id in a bundle and
 * using the formula name as the title.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.disease.BN_DiseaseFormulaDetailData;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

/**
 * 适应症的处方adapter
 * 
 * 
 */
public class AD_FG_DiseaseFormulaDetail extends AD_MedicineBase<BN_DiseaseFormulaDetailData> {

	private Context context;
	/**
	 * Set once in the constructor and sent along with every formula click.
	 */
	private String diseaseId;

	public AD_FG_DiseaseFormulaDetail(Context context, String diseaseId) {
		super(context);
		this.context = context;
		this.diseaseId = diseaseId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fg_disease_detail_treatrule, null);
			vh = new ViewHold();
			vh.btn = (Button) convertView.findViewById(R.id.btn);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		vh.btn.setText(ts.get(position).getFormulaName());
		// A new listener is set on every bind, so a recycled row opens the formula at its current
		// position, not the one it was first created for.
		vh.btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("diseaseId", diseaseId);
				bundle.putString("formulaId", ts.get(position).getFormulaId());

				Intent intent = AC_ContainFGBase.createIntent(context, FG_DiseaseFormulaProductList.class.getName(),
						ts.get(position).getFormulaName(), bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	final class ViewHold {
		public Button btn;
	}
}
