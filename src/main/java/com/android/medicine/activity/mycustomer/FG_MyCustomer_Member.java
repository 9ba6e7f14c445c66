/*
 * Member-marketing home fragment laid out from fg_my_member; newInstance lazily creates one
 * generated FG_MyCustomer_Member_, keeps it in a static field, and returns that same object on
 * later calls.
 */
package com.android.medicine.activity.mycustomer;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EFragment;

/**
 * 会员营销首页
 * 
 */
@EFragment(R.layout.fg_my_member)
public class FG_MyCustomer_Member extends FG_MedicineBase {

	private static FG_MyCustomer_Member_ instance = null;

	public static FG_MyCustomer_Member_ newInstance() {
		if (instance == null) {
			instance = new FG_MyCustomer_Member_();
		}
		return instance;
	}
}
