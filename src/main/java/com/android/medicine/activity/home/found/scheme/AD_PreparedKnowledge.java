/*
 * List adapter that shows prepared knowledge entries from the inherited ts list. It recycles or
 * builds IV_PreparedKnowledge rows and binds each one to its entry.
 */
package com.android.medicine.activity.home.found.scheme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.healthScheme.BN_PreparedKnowledgeBodyData;

public class AD_PreparedKnowledge extends AD_MedicineBase<BN_PreparedKnowledgeBodyData> {
	private Context context;

	public AD_PreparedKnowledge(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IV_PreparedKnowledge item;
		if(convertView!=null){
			item = (IV_PreparedKnowledge) convertView;
		}else{
			item=IV_PreparedKnowledge_.build(context);
		}
		item.bind(getItem(position));
		return item;
	}
	
	
	
	@Override
	public BN_PreparedKnowledgeBodyData getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// While no data has been set, ts is null and the adapter reports 0 rows instead of
		// failing.
		return ts==null?0:ts.size();
	}
}
