/*
 * Adapter that turns each BN_TrainList in the base class's ts list into an IV_Train row. It reuses
 * convertView when the list supplies one and builds a new row otherwise.
 */
package com.android.medicine.activity.home.train;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.train.BN_TrainList;

public class AD_Train extends AD_MedicineBase<BN_TrainList> {
	private Context mContext;

	public AD_Train(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

    IV_Train iv_train;

		if (convertView == null) {

			iv_train =  IV_Train_.build(mContext);
		} else {
			// The cast assumes every recycled view came from this adapter.
			iv_train = (IV_Train) convertView;
		}

    iv_train.bind(getItem(position));
		return iv_train;
	}

  @Override
  public BN_TrainList getItem(int position) {
    return ts.get(position);
  }

  @Override
  public int getCount() {
    // A null ts counts as zero rows.
    return ts == null ? 0 : ts.size();
  }
}
