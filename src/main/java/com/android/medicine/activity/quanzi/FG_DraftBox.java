/*
 * Lists the drafts saved on this device for the current passport id through the FG_CircleList
 * machinery, with no network request. load turns each saved post into a row and hands a built
 * response straight to the list handler. Tapping a row opens the post editor with the matching
 * draft.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;

import com.android.medicine.bean.quanzi.BN_CircleListBody;
import com.android.medicine.bean.quanzi.BN_PostInfo;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱：本机保存的帖子（草稿、没发出去的帖子），点一项接着编辑
 */
@EFragment(R.layout.fg_quanzi_list)
public class FG_DraftBox extends FG_CircleList {

	private List<PostInfo> drafts = new ArrayList<PostInfo>();

	@AfterViews
	void afterViews() {
		initList();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (listview != null) {
			// Reloads each time the screen resumes, so drafts saved or removed elsewhere show up;
			// the check skips this before initList has found the views.
			load();
		}
	}

	@Override
	protected String getTitle() {
		return "草稿箱";
	}

	@Override
	protected String getPath() {
		return "";
	}

	@Override
	protected int getTaskId() {
		return ET_CircleList.TASKID_DRAFTS;
	}

	@Override
	protected void load() {
		drafts = Post_Util.getPosts(getActivity(), sharedPreferences.getString("S_USER_PASSPORTID", ""));
		BN_CircleListBody body = new BN_CircleListBody();
		List<BN_PostInfo> rows = new ArrayList<BN_PostInfo>();
		for (PostInfo p : drafts) {
			BN_PostInfo row = new BN_PostInfo();
			row.setPostId(p.getPostId());
			row.setPostTitle(p.getPostTitle());
			row.setTeamName(p.getTeamName());
			rows.add(row);
		}
		body.setPostInfoList(rows);
		// Goes through the same handler as a server response, so the task id must match getTaskId
		// for the rows to appear.
		onEventMainThread(new ET_CircleList(getTaskId(), body));
	}

	@Override
	protected void onItemClicked(Object item) {
		for (PostInfo p : drafts) {
			// Rows are matched back to drafts by post id; a draft without one cannot be opened
			// from here.
			if (p.getPostId() != null && p.getPostId().equals(((BN_PostInfo) item).getPostId())) {
				Intent in = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Post.class.getName(),
						FG_Post.createBundle("编辑草稿", p.getTeamId(), p.getTeamName(), false, p));
				startActivity(in);
				return;
			}
		}
	}
}
