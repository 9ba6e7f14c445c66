/*
 * One tab of posts in the newer circle detail screen. getInstance stores index and teamId both in
 * fields and in the arguments, so onCreate can restore them after recreation. Once posts are
 * shown, the parent FG_V4CircleDetail resizes its pager.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;

/**
 * 新版圈子详情里的一页帖子（0 全部，1 专家，2 热门，3 关注）：加载后让圈子详情调整页高
 */
public class FG_V4CircleDetailPager extends FG_CircleDetailPager {

	public static FG_V4CircleDetailPager getInstance(int index, String teamId) {
		FG_V4CircleDetailPager fg = new FG_V4CircleDetailPager();
		fg.index = index;
		fg.teamId = teamId;
		Bundle b = new Bundle();
		b.putInt("index", index);
		b.putString("teamId", teamId);
		fg.setArguments(b);
		return fg;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			index = getArguments().getInt("index", 0);
			teamId = getArguments().getString("teamId", "");
		}
	}

	/** refresh 为 true 时从第 1 页重新取，否则取下一页 */
	public void initData(boolean refresh) {
		// Paging example: with page at 3, initData(false) asks for page 4 with the same pageSize.
		initData(refresh ? 1 : page + 1, pageSize);
	}

	@Override
	protected void onPostsShown() {
		if (getParentFragment() instanceof FG_V4CircleDetail) {
			((FG_V4CircleDetail) getParentFragment()).resizeViewPagerHeight();
		}
	}
}
