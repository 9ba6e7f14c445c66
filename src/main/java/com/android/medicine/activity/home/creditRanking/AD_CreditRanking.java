/*
 * List adapter that builds one ranking row view per entry, reusing the recycled row the list
 * passes back when there is one, and binding the entry together with its position to that row.
 */
package com.android.medicine.activity.home.creditRanking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.creditRanking.BN_EmpScoreRankVo;

public class AD_CreditRanking extends AD_MedicineBase<BN_EmpScoreRankVo>{

	private Context mContext;
	
	public AD_CreditRanking(Context context) {
		super(context);
		
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		IV_CreditRanking iv_creditRanking;
		
		if(convertView==null){
			iv_creditRanking = IV_CreditRanking_.build(mContext);
		}else{
			iv_creditRanking = (IV_CreditRanking) convertView;
		}
		
		iv_creditRanking.bind(getItem(position), position);
		
		return iv_creditRanking;
	}

	@Override
	public BN_EmpScoreRankVo getItem(int position) {
		return  ts.get(position); 
	}

	@Override
	public int getCount() {
		
		// A null backing list counts as empty, so getView and getItem are only asked for positions
		// below this count.
		return ts == null ? 0 : ts.size();
	}

}
