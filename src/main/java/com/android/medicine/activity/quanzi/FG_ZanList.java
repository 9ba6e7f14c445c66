/*
 * Lists the people who gave flowers to one post or reply. load reads obj_id from the arguments
 * into objId and requests team/queryZanList under TASKID_ZAN_LIST.
 */
package com.android.medicine.activity.quanzi;

import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.android.medicine.bean.quanzi.HM_CircleList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 赞过（送花给）一个帖子或回复（obj_id）的人
 */
@EFragment(R.layout.fg_quanzi_list)
public class FG_ZanList extends FG_CircleList {

	@AfterViews
	void afterViews() {
		initList();
	}

	@Override
	protected String getTitle() {
		return "送花的人";
	}

	@Override
	protected String getPath() {
		return "team/queryZanList";
	}

	@Override
	protected int getTaskId() {
		return ET_CircleList.TASKID_ZAN_LIST;
	}

	@Override
	protected void load() {
		HM_CircleList params = new HM_CircleList(getTOKEN(), "", 1, 20);
		// The key here is obj_id, not teamId as in the circle lists; without arguments objId is
		// empty.
		params.objId = getArguments() == null ? "" : getArguments().getString("obj_id", "");
		API_Circle.circleList(getActivity(), getPath(), params, getTaskId());
	}
}
