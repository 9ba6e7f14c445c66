/*
 * Lists the replies made by the current user or by another user, reusing FG_CircleList.
 * createIntent passes type and userId through createArgs, and requests go to team/queryReplyByMbr
 * under TASKID_MY_REPLIES. pageType 1 switches both the title and the replyFrom value to the
 * other-person form.
 */
package com.android.medicine.activity.quanzi.my;

import android.content.Context;
import android.content.Intent;

import com.android.medicine.activity.quanzi.FG_CircleList;
import com.android.medicine.activity.quanzi.IV_Reply;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 我的回复、他的回复（userId）
 */
@EFragment(R.layout.fg_quanzi_list)
public class FG_MyReplyPosts extends FG_CircleList {
	/** type：0 自己的，1 别人的（userId），2 收藏 */
	public static Intent createIntent(Context context, int type, String userId) {
		return AC_NoActionBar.createAnotationIntent(context, FG_MyReplyPosts.class.getName(), createArgs(type, userId));
	}

	@AfterViews
	void afterViews() {
		initList();
	}

	@Override
	protected String getTitle() {
		return pageType == 1 ? "他的回复" : "我的回复";
	}

	@Override
	protected String getPath() {
		return "team/queryReplyByMbr";
	}

	@Override
	protected int getTaskId() {
		return ET_CircleList.TASKID_MY_REPLIES;
	}

	@Override
	protected int replyFrom() {
		// Returns IV_Reply.HIS_REPLY for pageType 1 and MY_REPLY for every other type, including
		// 2.
		return pageType == 1 ? IV_Reply.HIS_REPLY : IV_Reply.MY_REPLY;
	}
}
