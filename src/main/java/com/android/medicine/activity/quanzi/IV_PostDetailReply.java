/*
 * Shows one reply row in a post's detail and turns its buttons into EventBus events. bind fills
 * the nickname, floor, text and date, sets the like state, and attaches listeners. Each listener
 * posts an ET_PostsDetailSpecial with the upvote, reply or delete-reply task id plus the row
 * position and the reply, and subscribers act on it. setUpStatus can be called alone to refresh
 * the like text after a change.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quanzi.BN_PostsDetailReply;
import com.android.medicine.bean.quanzi.ET_PostsDetailSpecial;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import de.greenrobot.event.EventBus;

/**
 * 帖子详情里的一条回复：回复人、楼层、内容、时间和赞数；点赞、回复、删除（自己的回复）交给帖子详情
 * （ET_PostsDetailSpecial，带这条回复的位置）。
 */
@EViewGroup(R.layout.item_postdetail_reply)
public class IV_PostDetailReply extends LinearLayout {

	@ViewById(R.id.tv_reply_nickname)
	TextView tv_reply_nickname;
	@ViewById(R.id.tv_reply_floor)
	TextView tv_reply_floor;
	@ViewById(R.id.tv_reply_text)
	TextView tv_reply_text;
	@ViewById(R.id.tv_reply_date)
	TextView tv_reply_date;
	@ViewById(R.id.tv_reply_upvote)
	TextView tv_reply_upvote;
	@ViewById(R.id.tv_reply_to)
	TextView tv_reply_to;
	@ViewById(R.id.tv_reply_del)
	TextView tv_reply_del;

	public IV_PostDetailReply(Context context) {
		super(context);
	}

	public void bind(final BN_PostsDetailReply reply, final int position, String passportId) {
		tv_reply_nickname.setText(reply.getNickName());
		// Floors count from 1, so position 0 shows as floor 1.
		tv_reply_floor.setText((position + 1) + "楼");
		tv_reply_text.setText(reply.getContent());
		tv_reply_date.setText(reply.getReplyStrDate());
		setUpStatus(reply);
		// The listeners capture position and reply at bind time; binding the view again replaces
		// all three listeners.
		tv_reply_upvote.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_UPVOTE, position, reply));
			}
		});
		tv_reply_to.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_REPLY, position, reply));
			}
		});
		// The delete button shows only when passportId equals the replier, and a null passportId
		// hides it. Its listener is attached either way.
		boolean mine = passportId != null && passportId.equals(reply.getReplier());
		tv_reply_del.setVisibility(mine ? View.VISIBLE : View.GONE);
		tv_reply_del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_DEL_REPLY, position, reply));
			}
		});
	}

	/** 赞的状态与赞数 */
	public void setUpStatus(BN_PostsDetailReply reply) {
		// The text is "已赞 " or "赞 " followed by the count, so a liked reply with 5 votes shows "已赞
		// 5". The selected state mirrors the like flag.
		tv_reply_upvote.setText((reply.isFlagZan() ? "已赞 " : "赞 ") + reply.getUpVoteCount());
		tv_reply_upvote.setSelected(reply.isFlagZan());
	}
}
