/*
 * Lists the experts of one circle under a fixed title. load reads teamId from the arguments and
 * requests team/queryTeamExpert under TASKID_SPECIALISTS.
 */
package com.android.medicine.activity.quanzi;

import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.android.medicine.bean.quanzi.HM_CircleList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 圈子的专家列表（teamId）
 */
@EFragment(R.layout.fg_quanzi_list)
public class FG_V4SpecialList extends FG_CircleList {

	@AfterViews
	void afterViews() {
		initList();
	}

	@Override
	protected String getTitle() {
		return "专家";
	}

	@Override
	protected void load() {
		HM_CircleList params = new HM_CircleList(getTOKEN(), "", 1, 20);
		// Missing arguments or a missing key give an empty teamId rather than null.
		params.teamId = getArguments() == null ? "" : getArguments().getString("teamId", "");
		API_Circle.circleList(getActivity(), getPath(), params, getTaskId());
	}

	@Override
	protected String getPath() {
		return "team/queryTeamExpert";
	}

	@Override
	protected int getTaskId() {
		return ET_CircleList.TASKID_SPECIALISTS;
	}
}
