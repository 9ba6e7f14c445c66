/*
 * Shows an expert's posts as a tab of the expert home page. It reuses FG_CircleDetailPager's
 * paging, rows and pager resizing with its own path and expert-id parameters.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.medicine.bean.quanzi.HM_CircleList;

/**
 * 专家主页的“帖子”页：他发的帖子（expertId），排在专家主页的滚动视图里
 */
public class FG_HisPost extends FG_CircleDetailPager {

	private String expertId = "";
	private FG_SpecialistHomePage homePage;

	public FG_HisPost() {
	}

	public FG_HisPost(ViewPager parentPager, int index, FG_SpecialistHomePage homePage, String expertId) {
		super(parentPager, index, "");
		this.homePage = homePage;
		this.expertId = expertId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			expertId = savedInstanceState.getString("expertId", expertId);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("expertId", expertId);
	}

	@Override
	protected String getPath() {
		return "team/queryPostByMbr";
	}

	@Override
	protected HM_CircleList buildParams(int page, int pageSize) {
		// Unlike the base parameters, no team id or category is set.
		return new HM_CircleList(token(), expertId, page, pageSize);
	}

	/** 从第 1 页重新取 */
	public void loadData() {
		initData(1, pageSize);
	}

	/** 取下一页 */
	public void LoadMore() {
		// The response to any page above 1 is appended, and a short page sets noMoreData.
		initData(page + 1, pageSize);
	}
}
