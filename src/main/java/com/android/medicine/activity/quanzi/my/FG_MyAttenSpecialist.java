/*
 * Lists the experts a user follows, reusing FG_CircleList. createIntent passes type and userId
 * through createArgs. pageType 1 gives the other-person title; every other type, including 2,
 * gives the own-list title. Requests go to team/queryAttnExpert under TASKID_MY_EXPERTS.
 */
package com.android.medicine.activity.quanzi.my;

import android.content.Context;
import android.content.Intent;

import com.android.medicine.activity.quanzi.FG_CircleList;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 关注的专家（自己的或 userId 的）
 */
@EFragment(R.layout.fg_quanzi_list)
public class FG_MyAttenSpecialist extends FG_CircleList {
	/** type：0 自己的，1 别人的（userId），2 收藏 */
	public static Intent createIntent(Context context, int type, String userId) {
		return AC_NoActionBar.createAnotationIntent(context, FG_MyAttenSpecialist.class.getName(), createArgs(type, userId));
	}

	@AfterViews
	void afterViews() {
		initList();
	}

	@Override
	protected String getTitle() {
		return pageType == 1 ? "他关注的专家" : "我关注的专家";
	}

	@Override
	protected String getPath() {
		return "team/queryAttnExpert";
	}

	@Override
	protected int getTaskId() {
		return ET_CircleList.TASKID_MY_EXPERTS;
	}
}
