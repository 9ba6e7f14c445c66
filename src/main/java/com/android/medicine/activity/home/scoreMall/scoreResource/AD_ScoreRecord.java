/*
 * An adapter for score records. Each row shows a record's description, date and score.
 */
package com.android.medicine.activity.home.scoreMall.scoreResource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.scoreMall.BN_EmpScoreRecord;
import com.qw.qzforsaler.R;

import java.util.List;

/**
 * 积分收支记录列表
 */
public class AD_ScoreRecord extends AD_MedicineBase<BN_EmpScoreRecord> {

	public AD_ScoreRecord(Context context) {
		super(context);
	}

	/**
	 * Returns the adapter's own list rather than a copy.
	 */
	public List<BN_EmpScoreRecord> getList() {
		return ts;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is none to recycle. Its text views are looked up again
		// on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_score_record, null);
		}
		BN_EmpScoreRecord record = ts.get(position);
		((TextView) convertView.findViewById(R.id.tv_score_desc)).setText(record.getDesc());
		((TextView) convertView.findViewById(R.id.tv_score_date)).setText(record.getDate());
		((TextView) convertView.findViewById(R.id.tv_score_num)).setText(String.valueOf(record.getScore()));
		return convertView;
	}
}
