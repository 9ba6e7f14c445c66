/*
 * Row layout for one health program entry, built through the generated
 * IV_HealthQueryHealthProgram_ builder so that the name TextView is in place before bind runs.
 */
package com.android.medicine.activity.home.found.healthindicator;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.healthindicator.BN_healthQueryHealthProgramBodyList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_health_indicator)
public class IV_HealthQueryHealthProgram extends LinearLayout {

	private Context mContext;
	
	@ViewById(R.id.name)
	TextView name;

	public IV_HealthQueryHealthProgram(Context context) {
		super(context);
		mContext = context;
	}

	public void bind(BN_healthQueryHealthProgramBodyList entity) {
		// Only the entry's name is displayed; its url is not used by the row.
		name.setText(entity.getName());
	}
}
