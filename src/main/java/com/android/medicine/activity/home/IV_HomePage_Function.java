/*
 * Fills one home-page function item with an icon, a name and a count badge taken from a
 * BN_HomePageFunction.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.storeComment.BN_HomePageFunction;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_homepage_functions)
public class IV_HomePage_Function extends LinearLayout {

	@ViewById
	ImageView iv_function;

	@ViewById
	TextView tv_function;

	@ViewById
	TextView tv_number_count;

	private Context mContext;

	public IV_HomePage_Function(Context context) {
		super(context);
		mContext = context;
	}

	public void bind(BN_HomePageFunction entity) {
		iv_function.setBackgroundResource(entity.getIcon_id());
		tv_function.setText(entity.getFunctionName());

		// The badge shows only for a positive count, e.g. 5 displays "5"; zero or a negative value
		// hides it and frees its space.
		if (entity.getNumb() > 0) {
			tv_number_count.setVisibility(View.VISIBLE);
			tv_number_count.setText(String.valueOf(entity.getNumb()));
		} else {
			tv_number_count.setVisibility(View.GONE);

		}

	}
}
