/*
 * Shows hot posts as a tab of the circle home page, using FG_CircleList with its own path and task
 * id.
 */
package com.android.medicine.activity.quanzi;

import android.view.View;

import com.android.medicine.bean.quanzi.ET_CircleList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 圈子首页的“热议”：热门帖子
 */
@EFragment(R.layout.fg_quanzi_list)
public class FG_HotTalk extends FG_CircleList {

	@AfterViews
	void afterViews() {
		initList();
		// 圈子首页的标签页：标题由首页的标签给出
		getView().findViewById(R.id.custom_head_view).setVisibility(View.GONE);
	}

	@Override
	protected String getTitle() {
		// Still set on the header by initList, which runs before afterViews hides the header.
		return "热议";
	}

	@Override
	protected String getPath() {
		return "team/queryHotPost";
	}

	@Override
	protected int getTaskId() {
		return ET_CircleList.TASKID_HOT_POSTS;
	}
}
