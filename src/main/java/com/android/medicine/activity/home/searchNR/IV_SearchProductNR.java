/*
 * Result row for the product search list. Its layout also holds a catalog letter and a city hint,
 * which this row never shows.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.searchNR.BN_DiscoverSearchProductBodyList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_symptom_encyclopedia)
public class IV_SearchProductNR extends LinearLayout {

	@ViewById(R.id.title)
	TextView tvTitle;
	@ViewById(R.id.catalog)
	TextView tvLetter;
	@ViewById(R.id.had_open_city_hint_txt)
	TextView cityHint;
	
	private Context context;

	public IV_SearchProductNR(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Both extra views are hidden on every bind, so only the product name appears, even in a
	 * reused row.
	 */
	public void bind(BN_DiscoverSearchProductBodyList data) {
		cityHint.setVisibility(View.GONE);
		tvLetter.setVisibility(View.GONE);
		tvTitle.setText(data.getProdName());
	}
}
