/*
 * Lists the current user's fans with the shared FG_CircleList behaviour, requesting team/queryFans
 * under TASKID_MY_FANS. Unlike its sibling lists, it has no createIntent and its title is fixed.
 */
package com.android.medicine.activity.quanzi.my;


import com.android.medicine.activity.quanzi.FG_CircleList;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 我的粉丝
 */
@EFragment(R.layout.fg_quanzi_list)
public class FG_MyFansList extends FG_CircleList {

	@AfterViews
	void afterViews() {
		initList();
	}

	@Override
	protected String getTitle() {
		return "我的粉丝";
	}

	@Override
	protected String getPath() {
		return "team/queryFans";
	}

	@Override
	protected int getTaskId() {
		return ET_CircleList.TASKID_MY_FANS;
	}
}
