/*
 * Lists manufacturers and marks the one whose name matches the text currently shown in the outside
 * nameTv. Each row is inflated anew, and the match is checked against trimmed text at bind time,
 * so the mark follows nameTv whenever the list is redrawn.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_ProductFactoryData;
import com.qw.qzforsaler.R;

public class AD_ProductFactory extends AD_MedicineBase<BN_ProductFactoryData> {
	private Context context;
	private TextView nameTv;

	public AD_ProductFactory(Context context, TextView nameTv) {
		super(context);
		this.context = context;
		this.nameTv = nameTv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a fresh row, and no highlight color can
		// carry over from a recycled row.
		convertView = inflater.inflate(R.layout.item_makeplace, null);
		TextView mNameTv = (TextView) convertView.findViewById(R.id.name_tv);
		mNameTv.setText(ts.get(position).getFactory());
		ImageView selectedImg = (ImageView) convertView.findViewById(R.id.selected_icon_img);
		// Both sides are trimmed first, so " Factory A" matches "Factory A ". A match turns the
		// name to color_01 and shows the tick icon. Otherwise the icon is hidden and the text
		// keeps the layout's default color.
		if (mNameTv.getText().toString().trim().equals(nameTv.getText().toString().trim())) {
			mNameTv.setTextColor(context.getResources().getColor(R.color.color_01));
			selectedImg.setVisibility(View.VISIBLE);
		} else {
			selectedImg.setVisibility(View.GONE);
		}

		return convertView;
	}

}
