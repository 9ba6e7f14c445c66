/*
 * Lists the posts of the current user or another user, or the current user's collected posts,
 * reusing FG_CircleList. The type passed to createIntent decides the title and the path, and all
 * three cases share TASKID_MY_POSTS.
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
 * 我的帖子、他的帖子（userId）和我的收藏（type 2）
 */
@EFragment(R.layout.fg_quanzi_list)
public class FG_MySendingPosts extends FG_CircleList {
	/** type：0 自己的，1 别人的（userId），2 收藏 */
	public static Intent createIntent(Context context, int type, String userId) {
		return AC_NoActionBar.createAnotationIntent(context, FG_MySendingPosts.class.getName(), createArgs(type, userId));
	}

	@AfterViews
	void afterViews() {
		initList();
	}

	@Override
	protected String getTitle() {
		// pageType 2 means collection, 1 means another user's posts, and anything else means the
		// user's own posts.
		return pageType == 2 ? "我的收藏" : (pageType == 1 ? "他的帖子" : "我的帖子");
	}

	@Override
	protected String getPath() {
		// Only the collection uses its own path; types 0 and 1 share team/queryPostByMbr.
		return pageType == 2 ? "team/queryCollectionPost" : "team/queryPostByMbr";
	}

	@Override
	protected int getTaskId() {
		return ET_CircleList.TASKID_MY_POSTS;
	}
}
