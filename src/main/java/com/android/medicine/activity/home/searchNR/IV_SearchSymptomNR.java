/*
 * Row view for a symptom search hit, built from the item_symptom_encyclopedia layout. Its bind
 * shows only the symptom name and hides the catalog letter and city hint that the same layout also
 * holds.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.searchNR.BN_DiscoverSearchSpmBodyList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_symptom_encyclopedia)
public class IV_SearchSymptomNR extends LinearLayout {
	@ViewById(R.id.title)
	TextView tvTitle;
	@ViewById(R.id.catalog)
	TextView tvLetter;
	@ViewById(R.id.had_open_city_hint_txt)
	TextView cityHint;
	private Context context;

	public IV_SearchSymptomNR(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(BN_DiscoverSearchSpmBodyList data) {

		cityHint.setVisibility(View.GONE);
		tvLetter.setVisibility(View.GONE);
        tvTitle.setText(data.getSpmName());
	}

}
