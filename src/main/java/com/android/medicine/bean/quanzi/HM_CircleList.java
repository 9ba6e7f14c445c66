/*
 * Request parameter model on HttpParamsModel shared by the paged list queries.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子列表查询：mbrId 为空时查自己的，page 从 1 开始
 */
public class HM_CircleList extends HttpParamsModel {

	public String token;
	public String mbrId;
	/** 圈子的专家列表用 */
	public String teamId;
	/** 圈子里帖子的分类（圈子详情的标签页序号） */
	public Integer type;
	/** 赞过的人的列表：帖子或回复的 id */
	public String objId;
	/**
	 * The page number and pageSize are stored as given, with no bounds check.
	 */
	public int page;
	public int pageSize;

	/**
	 * Sets only token, mbrId and paging; teamId, type and objId stay null unless assigned
	 * afterwards.
	 */
	public HM_CircleList(String token, String mbrId, int page, int pageSize) {
		this.token = token;
		this.mbrId = mbrId;
		this.page = page;
		this.pageSize = pageSize;
	}
}
