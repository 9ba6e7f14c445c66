/*
 * Adapter for purchase history rows. Row 0 is styled as the column header: colour color_06, 16sp
 * text and no divider. Every other row uses color_07, 14sp text and a visible divider. Any empty
 * date, name or quantity is shown as blank text.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.mycustomer.BN_PurchaseHistoryData;
import com.qw.qzforsaler.R;

/**
 * 查看购买记录
 */
public class AD_PurchaseHistoryList extends AD_MedicineBase<BN_PurchaseHistoryData> {

	Context context;

	public AD_PurchaseHistoryList(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_drug_purchase_history, null);
			holder = new ViewHolder();
			holder.drug_name = (TextView) convertView.findViewById(R.id.drug_name);
			holder.drug_date = (TextView) convertView.findViewById(R.id.drug_date);
			holder.drug_num = (TextView) convertView.findViewById(R.id.drug_num);
			holder.divide = convertView.findViewById(R.id.divide);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BN_PurchaseHistoryData drugHistoryItem = ts.get(position);

		// Both branches set colour and size, because a recycled view can move between position 0
		// and an ordinary row and would otherwise keep the other style.
		if (position == 0) {
			holder.drug_date.setTextColor(context.getResources().getColor(R.color.color_06));
			holder.drug_name.setTextColor(context.getResources().getColor(R.color.color_06));
			holder.drug_num.setTextColor(context.getResources().getColor(R.color.color_06));

			// setTextSize(float) uses sp units, so these sizes scale with the user's font setting.
			holder.drug_date.setTextSize(16);
			holder.drug_name.setTextSize(16);
			holder.drug_num.setTextSize(16);

		} else {

			holder.drug_date.setTextColor(context.getResources().getColor(R.color.color_07));
			holder.drug_name.setTextColor(context.getResources().getColor(R.color.color_07));
			holder.drug_num.setTextColor(context.getResources().getColor(R.color.color_07));

			holder.drug_date.setTextSize(14);
			holder.drug_name.setTextSize(14);
			holder.drug_num.setTextSize(14);
		}

		// Empty or null values clear the text, so a recycled view never shows the previous row's
		// date.
		if (!TextUtils.isEmpty(drugHistoryItem.getDate())) {
			holder.drug_date.setText(drugHistoryItem.getDate());
		} else {
			holder.drug_date.setText("");
		}

		if (!TextUtils.isEmpty(drugHistoryItem.getName())) {
			holder.drug_name.setText(drugHistoryItem.getName());
		} else {
			holder.drug_name.setText("");
		}

		if (!TextUtils.isEmpty(drugHistoryItem.getNum())) {
			holder.drug_num.setText(drugHistoryItem.getNum());
		} else {
			holder.drug_num.setText("");
		}

		// The divider is hidden only under the header row at position 0.
		if (position == 0) {
			holder.divide.setVisibility(View.GONE);
		} else {
			holder.divide.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {// 购买记录viewholder
		TextView drug_name; // 药品名称
		TextView drug_date; // 购买日期
		TextView drug_num;// 购买数量
		View divide;// 横线

	}

}
