/*
 * Shows an expert's replies as a tab of the expert home page. It keeps FG_CircleDetailPager's
 * paging and resizing, but asks a different path with the expert id and shows each entry as an
 * IV_Reply row.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.medicine.bean.quanzi.BN_PostInfo;
import com.android.medicine.bean.quanzi.BN_Reply;

import com.android.medicine.bean.quanzi.HM_CircleList;

/**
 * 专家主页的“回复”页：他的回复（expertId），排在专家主页的滚动视图里
 */
public class FG_HisComment extends FG_CircleDetailPager {

	private String expertId = "";
	private FG_SpecialistHomePage homePage;

	public FG_HisComment() {
	}

	public FG_HisComment(ViewPager parentPager, int index, FG_SpecialistHomePage homePage, String expertId) {
		super(parentPager, index, "");
		this.homePage = homePage;
		this.expertId = expertId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The expert id is saved and restored alongside the index and team id kept by the base
			// class.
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
		return "team/queryReplyByMbr";
	}

	@Override
	protected HM_CircleList buildParams(int page, int pageSize) {
		// Only the token, expert id, page and size are sent; the team id and category set by the
		// base class are not.
		return new HM_CircleList(token(), expertId, page, pageSize);
	}

	/** 从第 1 页重新取 */
	public void loadData() {
		initData(1, pageSize);
	}

	/** 取下一页 */
	public void LoadMore() {
		// initData stores the next page number at once, and its response is appended to the posts
		// because it is not page 1.
		initData(page + 1, pageSize);
	}

	/** 他的回复一行为 IV_Reply（HIS_REPLY：不能长按复制、删除） */
	@Override
	protected View rowOf(BN_PostInfo p) {
		BN_Reply reply = new BN_Reply();
		reply.setPostId(p.getPostId());
		reply.setPostTitle(p.getPostTitle());
		reply.setContent(p.getReplyContent());
		reply.setCreateDate(p.getCreateDate());
		IV_Reply row = IV_Reply_.build(getActivity());
		row.bind(reply, IV_Reply.HIS_REPLY);
		return row;
	}
}
