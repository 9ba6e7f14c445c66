/*
 * Composes a post for a circle, or edits an existing post or draft passed in as a PostInfo.
 * createBundle supplies the title, team, store flag and optional PostInfo, and onCreate reads them
 * back; a silenced user is sent to the appeal check. afterViews fills the header and, when
 * editing, the title and text fields. On either button, buildPost copies the form into a PostInfo.
 * A draft is stored locally with status 0 and the screen closes; sending needs non-blank content,
 * sets status 1 and hands the post to the post detail screen before closing.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 发帖（或编辑帖子、草稿）：标题必填，正文为文字。发表时打开帖子详情，由它交给 PostService 发送。
 */
@EFragment(R.layout.fg_post)
public class FG_Post extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;
	@ViewById(R.id.tv_team_name)
	TextView tv_team_name;
	@ViewById(R.id.et_post_title)
	EditText et_post_title;
	@ViewById(R.id.et_post_content)
	EditText et_post_content;

	private String title;
	private String teamId;
	private String teamName;
	private boolean storeCircle;
	/**
	 * Null for a new post. When editing, buildPost updates this same object instead of creating
	 * one, so its postId is kept.
	 */
	private PostInfo postInfo;

	/**
	 * Shorthand for a new post with no PostInfo.
	 */
	public static Bundle createBundle(String title, String teamId, String teamName, boolean storeCircle) {
		return createBundle(title, teamId, teamName, storeCircle, null);
	}

	public static Bundle createBundle(String title, String teamId, String teamName, boolean storeCircle, PostInfo postInfo) {
		Bundle b = new Bundle();
		b.putString("title", title);
		b.putString("teamId", teamId);
		b.putString("teamName", teamName);
		b.putBoolean("storeCircle", storeCircle);
		// A null PostInfo is stored as null, so onCreate leaves postInfo null and the form starts
		// empty.
		b.putSerializable("postInfo", postInfo);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			title = b.getString("title", "");
			teamId = b.getString("teamId", "");
			teamName = b.getString("teamName", "");
			storeCircle = b.getBoolean("storeCircle", false);
			postInfo = (PostInfo) b.getSerializable("postInfo");
		}
		// 被禁言时不能发帖：打开申诉（或申诉中）的对话框
		if (Utils_Constant.isSilenced(getActivity())) {
			Utils_Constant.checkAppealStatus(getActivity());
		}
	}

	@AfterViews
	void afterViews() {
		// An empty or missing title falls back to the default header text.
		custom_head_view.setTitle(TextUtils.isEmpty(title) ? "发帖" : title);
		custom_head_view.setHeadViewEvent(this);
		tv_team_name.setText(teamName == null ? "" : teamName);
		if (postInfo != null) {
			et_post_title.setText(postInfo.getPostTitle());
			StringBuilder sb = new StringBuilder();
			// Only type-1 items with non-null content are kept, and they are joined with no
			// separator; two text items "ab" and "cd" appear as "abcd" in the editor.
			for (PostContentData d : postInfo.getPostContentList()) {
				if (d.getContentType() == 1 && d.getPostContent() != null) {
					sb.append(d.getPostContent());
				}
			}
			et_post_content.setText(sb.toString());
		}
	}

	/**
	 * A post without an id gets a random UUID. Content becomes at most one type-1 item with sort 0
	 * holding the untrimmed text. An empty content field gives an empty list, which replaces any
	 * content list the edited post had.
	 */
	private PostInfo buildPost() {
		PostInfo p = postInfo == null ? new PostInfo() : postInfo;
		if (TextUtils.isEmpty(p.getPostId())) {
			p.setPostId(UUID.randomUUID().toString());
		}
		// The title is trimmed, matching the blank check in click.
		p.setPostTitle(et_post_title.getText().toString().trim());
		p.setTeamId(teamId);
		p.setTeamName(teamName);
		p.setPoster(PASSPORTID);
		List<PostContentData> list = new ArrayList<PostContentData>();
		String content = et_post_content.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			PostContentData d = new PostContentData();
			d.setContentType(1);
			d.setPostContent(content);
			d.setSort(0);
			list.add(d);
		}
		p.setPostContentList(list);
		return p;
	}

	@Click({R.id.btn_send_post, R.id.btn_save_draft})
	void click(View v) {
		// Both buttons need a title; a title of only spaces counts as empty and nothing is built.
		if (TextUtils.isEmpty(et_post_title.getText().toString().trim())) {
			ToastUtil.toast(getActivity(), R.string.post_title_empty);
			return;
		}
		PostInfo p = buildPost();
		// The draft branch comes before the content check, so a draft may be saved with empty
		// content.
		if (v.getId() == R.id.btn_save_draft) {
			p.setStatus(0);
			// Drafts are stored under the passport id from the S_USER_PASSPORTID preference, or an
			// empty string if it is absent.
			Post_Util.storePost(getActivity(), sharedPreferences.getString("S_USER_PASSPORTID", ""), p);
			ToastUtil.toast(getActivity(), R.string.post_draft_saved);
			finishActivity();
			return;
		}
		if (TextUtils.isEmpty(et_post_content.getText().toString().trim())) {
			ToastUtil.toast(getActivity(), R.string.post_content_empty);
			return;
		}
		// The detail screen receives both the post id and the whole PostInfo with status 1.
		p.setStatus(1);
		Intent intent = FG_PostsDetail.createIntent(getActivity(), p.getPostId(), 1, p);
		startActivity(intent);
		finishActivity();
	}
}
