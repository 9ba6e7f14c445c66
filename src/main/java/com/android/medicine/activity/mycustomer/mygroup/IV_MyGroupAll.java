/*
 * Inflated row view for a group list that shows one group's name and its member count.
 */
package com.android.medicine.activity.mycustomer.mygroup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.mycustomer.BN_GetAllGroupData;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_group_all)
public class IV_MyGroupAll extends LinearLayout {
	Context context;
	@ViewById(R.id.group_name)
	TextView group_name;

	@ViewById(R.id.count)
	TextView count;

	public IV_MyGroupAll(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Fills the row from one group record; a count of 5 is shown as "(5)".
	 */
	public void bind(BN_GetAllGroupData getAllGroupData) {
		group_name.setText(getAllGroupData.getName());
		count.setText("(" + getAllGroupData.getNum() + ")");
	}

}
