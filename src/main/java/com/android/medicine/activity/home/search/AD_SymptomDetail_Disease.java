/*
 * Shows the diseases linked to a symptom as ranked rows, each with a name and a description.
 * getView reuses rows through a ViewHold tag and, for each position, picks a badge color and a
 * two-digit rank before filling in the text from the item.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_AssociationDiseaseBodyData;
import com.qw.qzforsaler.R;

/**
 * 适应症adapter
 * 
 */
public class AD_SymptomDetail_Disease extends AD_MedicineBase<BN_AssociationDiseaseBodyData> {

	public AD_SymptomDetail_Disease(Context context) {
		super(context);
	}

	float textSizeScale = 1;

	public void setTextSizeScale(float textSizeScale) {
		this.textSizeScale = textSizeScale;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHold vh;
		if (convertView == null) {
			vh = new ViewHold();
			convertView = inflater.inflate(R.layout.item_symptom, null);

			vh.image = (TextView) convertView.findViewById(R.id.image);
			vh.title = (TextView) convertView.findViewById(R.id.title);
			vh.content = (TextView) convertView.findViewById(R.id.content);

			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		// The first three ranks get red, blue and yellow badges, and every later row is gray. Each
		// branch sets a background, so a recycled row never keeps its old color.
		if (position == 0) {
			vh.image.setBackgroundResource(R.drawable.q_red);
		} else if (position == 1) {
			vh.image.setBackgroundResource(R.drawable.q_blue);
		} else if (position == 2) {
			vh.image.setBackgroundResource(R.drawable.q_yellow);
		} else {
			vh.image.setBackgroundResource(R.drawable.q_hui);
		}

		// Ranks below 10 get a leading zero: position 0 shows "01", position 8 shows "09",
		// position 9 shows "10" and position 99 shows "100".
		if (position < 9) {
			vh.image.setText("0" + (position + 1));
		} else {
			vh.image.setText((position + 1) + "");
		}

		BN_AssociationDiseaseBodyData bn = ts.get(position);
		vh.title.setText(bn.getName());
		vh.content.setText(bn.getDesc());

		return convertView;
	}

	static final class ViewHold {
		public TextView image;
		public TextView title;
		public TextView content;
	}
}
