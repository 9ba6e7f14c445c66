/*
 * Turns BN_MemberLabel items into read-only rows showing the label name and its member count, and
 * reuses rows through a ViewHolder stored as the view's tag.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.bean.membermarketing.BN_MemberLabel;
import com.android.uiUtils.AD_Base;
import com.qw.qzforsaler.R;

public class AD_MemberLabel extends AD_Base<BN_MemberLabel> {

	private Context mContext;

	public AD_MemberLabel(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// The two findViewById lookups run only when a row is first inflated; recycled rows take
		// the holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mm_label_home, null);
			viewHolder = new ViewHolder();
			viewHolder.memberLabelName = (TextView) convertView.findViewById(R.id.tv_label_name);
			viewHolder.medicalCountView = (TextView) convertView.findViewById(R.id.tv_label_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.memberLabelName.setText(ts.get(position).getLabelName());
		// The count gets the suffix 人, so a label with 12 users reads "12人".
		viewHolder.medicalCountView.setText(ts.get(position).getUserCounts() + "人");

		return convertView;
	}

	class ViewHolder {
		TextView memberLabelName;
		TextView medicalCountView;
	}

}
