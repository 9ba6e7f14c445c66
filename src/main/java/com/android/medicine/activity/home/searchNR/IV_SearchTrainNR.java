/*
 * Row view for a training search hit, built from the item_disease_search layout; bind copies the
 * item's title into its one text view.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.train.BN_TrainList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_disease_search)
public class IV_SearchTrainNR extends LinearLayout {
	@ViewById(R.id.textview)
	TextView textView;
	private Context context;

	public IV_SearchTrainNR(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The title is shown as given; textView must be bound from the layout before the first call.
	 */
	public void bind(BN_TrainList bn_useMedicineBody) {
		textView.setText(bn_useMedicineBody.getTitle());
	}

}
