/*
 * Renders one circle message row by showing one of four sections (comment, like, mention or
 * system), chosen from the message's class, then filling that section's texts and wiring its click
 * targets. bind is the entry point, and each init method first sets the four section roots so that
 * only its own is visible. Clicks do one of four things: open the post detail screen by source id,
 * open the like list or circle detail screen inside AC_NoActionBar, open the verification upload
 * screen, or post an ET_QuanziMsg on the default EventBus to ask for a reply. The @ViewById fields
 * are filled by the IV_QuanziMsgCategory_ subclass, so bind must run only after that subclass has
 * inflated the layout.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfityUpload;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Build instances through IV_QuanziMsgCategory_.build; a plain instance of this class never
 * inflates the layout, so every view field stays null and bind would fail.
 */
@EViewGroup(R.layout.item_quanzi_msg_category)
public class IV_QuanziMsgCategory extends LinearLayout {

    /**
     * Views of the comment section, which are filled only by initComment.
     */
    @ViewById(R.id.tv_new_comment)
    TextView tv_new_comment;
    @ViewById(R.id.tv_content_comment)
    TextView tv_content_comment;
    @ViewById(R.id.tv_time_comment)
    TextView tv_time_comment;
    @ViewById(R.id.tv_post_comment_title)
    TextView tv_post_comment_title;
    @ViewById(R.id.tv_reply_comment)
    TextView tv_reply_comment;

    /**
     * Views of the like section, which are filled only by initZan.
     */
    @ViewById(R.id.tv_content_zan)
    TextView tv_content_zan;
    @ViewById(R.id.tv_time_zan)
    TextView tv_time_zan;
    @ViewById(R.id.tv_post_zan_title)
    TextView tv_post_zan_title;
    @ViewById(R.id.tv_check_zan)
    TextView tv_check_zan;

    /**
     * Views of the mention section, which are filled only by initMention.
     */
    @ViewById(R.id.tv_username_mention)
    TextView tv_username_mention;
    @ViewById(R.id.tv_content_mention)
    TextView tv_content_mention;
    @ViewById(R.id.tv_time_mention)
    TextView tv_time_mention;
    @ViewById(R.id.tv_post_mention_title)
    TextView tv_post_mention_title;

    /**
     * Views of the system section; tv_system_upload and rl_further_system are shown or hidden per
     * message type by the switch at the end of initSystem.
     */
    @ViewById(R.id.tv_type_system)
    TextView tv_type_system;
    @ViewById(R.id.tv_time_system)
    TextView tv_time_system;
    @ViewById(R.id.tv_content_system)
    TextView tv_content_system;
    @ViewById(R.id.tv_further_system_title)
    TextView tv_further_system_title;
    @ViewById(R.id.tv_system_upload)
    TextView tv_system_upload;

    /**
     * Tappable post blocks; each one opens the post detail screen for the message's source id.
     */
    @ViewById(R.id.ll_post_comment)
    LinearLayout ll_post_comment;
    @ViewById(R.id.ll_post_zan)
    LinearLayout ll_post_zan;
    @ViewById(R.id.ll_post_mention)
    LinearLayout ll_post_mention;

    /**
     * Section roots; each init method sets all four, so only one section is visible after a
     * handled bind.
     */
    @ViewById(R.id.ll_root_comment)
    LinearLayout ll_root_comment;
    @ViewById(R.id.ll_root_zan)
    LinearLayout ll_root_zan;
    @ViewById(R.id.ll_root_mention)
    LinearLayout ll_root_mention;
    @ViewById(R.id.ll_root_system)
    LinearLayout ll_root_system;
    @ViewById(R.id.rl_further_system)
    RelativeLayout rl_further_system;

    /**
     * Context from the constructor, used for string resources, the face conversion and every
     * startActivity call in the listeners.
     */
    private Context mContext;

    public IV_QuanziMsgCategory(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * msgClass selects the section: 1 comment, 2 like, 3 mention, 99 system. Any other value
     * matches no case and changes no view.
     */
    public void bind(BN_QZMsgInfo msgInfo) {
        switch (msgInfo.getMsgClass()) {
            case 1:
                initComment(msgInfo);
                break;
            case 2:
                initZan(msgInfo);
                break;
            case 3:
                initMention(msgInfo);
                break;
            case 99:
                initSystem(msgInfo);
                break;
        }
    }

    private void initComment(final BN_QZMsgInfo msgInfo) {
        ll_root_comment.setVisibility(VISIBLE);
        ll_root_zan.setVisibility(GONE);
        ll_root_mention.setVisibility(GONE);
        ll_root_system.setVisibility(GONE);

        // Within the comment section, msgType 2 gets the new-reply heading and every other type
        // gets the new-comment heading.
        if (msgInfo.getMsgType() == 2) {
            tv_new_comment.setText(mContext.getString(R.string.new_reply));
        } else {
            tv_new_comment.setText(mContext.getString(R.string.new_comment));
        }

        // Only the comment section passes its content through FaceConversionUtil to get a
        // SpannableString; the other sections set the raw content as plain text.
        SpannableString msgStr = FaceConversionUtil.getInstace()
                .getExpressionString(12, 16, mContext, msgInfo.getMsgContent());
        tv_time_comment.setText(msgInfo.getCreateDate());
        tv_content_comment.setText(msgStr);
        // The source title is inserted into the msg_post_title format string, and the same pattern
        // is used for the like and mention titles.
        tv_post_comment_title.setText(
                mContext.getString(R.string.msg_post_title, msgInfo.getSourceTitle()));

        // A silenced user only triggers the appeal-status check. Otherwise the post id and reply
        // id travel in a Bundle on a TASKID_COMMENT_REPLY event, and whichever EventBus subscriber
        // receives it opens the reply input; this view opens nothing itself.
        tv_reply_comment.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (Utils_Constant.isSilenced(mContext)) {
                    Utils_Constant.checkAppealStatus(mContext);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", msgInfo.getSourceId());
                    bundle.putString("reply_id", msgInfo.getReplyId());
                    EventBus.getDefault()
                            .post(new ET_QuanziMsg(ET_QuanziMsg.TASKID_COMMENT_REPLY, bundle));
                }
            }
        });

        ll_post_comment.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Intent intentHot =
                        FG_PostsDetail.createIntent(mContext, msgInfo.getSourceId());
                mContext.startActivity(intentHot);
            }
        });

        // The reply button is set visible on every comment bind.
        tv_reply_comment.setVisibility(View.VISIBLE);
    }

    private void initZan(final BN_QZMsgInfo msgInfo) {
        ll_root_comment.setVisibility(GONE);
        ll_root_zan.setVisibility(VISIBLE);
        ll_root_mention.setVisibility(GONE);
        ll_root_system.setVisibility(GONE);

        tv_time_zan.setText(msgInfo.getCreateDate());
        tv_content_zan.setText(msgInfo.getMsgContent());
        tv_post_zan_title.setText(
                mContext.getString(R.string.msg_post_title, msgInfo.getSourceTitle()));

        // Opens FG_ZanList in an AC_NoActionBar host, passing the target as obj_id.
        tv_check_zan.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                //2个类型消息  评论的赞和 帖子赞
                Bundle b = new Bundle();
                // A non-empty reply id means the like is on a comment, so that id is used;
                // otherwise the post's source id is used. For example, a replyId of null or ""
                // makes TextUtils.isEmpty true, and obj_id becomes the source id.
                if (!TextUtils.isEmpty(msgInfo.getReplyId())) {
                    b.putString("obj_id", msgInfo.getReplyId());
                } else {
                    b.putString("obj_id", msgInfo.getSourceId());
                }

                Intent in = AC_NoActionBar.createAnotationIntent(mContext,
                        FG_ZanList.class.getName(),b);
                mContext.startActivity(in);
            }
        });
        ll_post_zan.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Intent intentHot =
                        FG_PostsDetail.createIntent(mContext, msgInfo.getSourceId());
                mContext.startActivity(intentHot);
            }
        });
    }

    private void initMention(final BN_QZMsgInfo msgInfo) {
        ll_root_comment.setVisibility(GONE);
        ll_root_zan.setVisibility(GONE);
        ll_root_mention.setVisibility(VISIBLE);
        ll_root_system.setVisibility(GONE);

        // The mention line shows the source owner as the user name.
        tv_username_mention.setText(msgInfo.getSourceOwner());
        tv_time_mention.setText(msgInfo.getCreateDate());
        tv_content_mention.setText(msgInfo.getMsgContent());
        tv_post_mention_title.setText(
                mContext.getString(R.string.msg_post_title, msgInfo.getSourceTitle()));

        ll_post_mention.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Intent intentHot =
                        FG_PostsDetail.createIntent(mContext, msgInfo.getSourceId());
                mContext.startActivity(intentHot);
            }
        });
    }

    private void initSystem(final BN_QZMsgInfo msgInfo) {
        ll_root_comment.setVisibility(GONE);
        ll_root_zan.setVisibility(GONE);
        ll_root_mention.setVisibility(GONE);
        ll_root_system.setVisibility(VISIBLE);

        tv_time_system.setText(msgInfo.getCreateDate());
        tv_content_system.setText(msgInfo.getMsgContent());
        // Types 11 and 12 refer to a circle, so their title uses msg_quanzi_title; all other
        // system types use msg_post_title.
        if (msgInfo.getMsgType() == 11 || msgInfo.getMsgType() == 12) {
            tv_further_system_title.setText(
                    mContext.getString(R.string.msg_quanzi_title, msgInfo.getSourceTitle()));
        } else {
            tv_further_system_title.setText(
                    mContext.getString(R.string.msg_post_title, msgInfo.getSourceTitle()));
        }

        rl_further_system.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                //已同意或已拒绝  和圈子帖子操作提示
                if (msgInfo.getMsgType() == 11 || msgInfo.getMsgType() == 12){
					//跳转圈子
                    Bundle b = FG_V4CircleDetail.createBundle(0, msgInfo.getSourceId(),
                            msgInfo.getSourceTitle());
                    // The circle detail fragment runs inside AC_NoActionBar, with its arguments
                    // built by FG_V4CircleDetail.createBundle.
                    Intent intent = AC_NoActionBar.createAnotationIntent(mContext,
                            FG_V4CircleDetail.class.getName(), b);
                    mContext.startActivity(intent);
                    //圈子  帖子 帖子复原  帖子移动圈子
                }else {//跳转帖子
                    Intent intentHot =
                            FG_PostsDetail.createIntent(mContext, msgInfo.getSourceId());
                    mContext.startActivity(intentHot);
                }

            }
        });

        // The listener is attached for every system type, but the button can only be tapped for
        // type 9, the one case in the switch below that makes it visible.
        tv_system_upload.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the verification upload screen with an empty string as its second
                // argument.
                Intent in = FG_SpecialistVerfityUpload.creatIntent(mContext, "");
                mContext.startActivity(in);
            }
        });

        // Sets the type label and the visibility of the two action views. Only type 9 shows the
        // upload button, and only types 7, 8, 11, 20 and 24 show the further row. Types 10 and 11
        // share the msg_check_done label. A type with no case keeps the label and visibility from
        // the previous bind.
        switch (msgInfo.getMsgType()) {
            case 6:
                tv_type_system.setText(mContext.getString(R.string.msg_del_post));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 7:
                tv_type_system.setText(mContext.getString(R.string.msg_del_comment));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 8:
                tv_type_system.setText(mContext.getString(R.string.msg_report));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 9:
                tv_type_system.setText(mContext.getString(R.string.msg_account_security));
                tv_system_upload.setVisibility(VISIBLE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 10:
                tv_type_system.setText(mContext.getString(R.string.msg_check_done));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 11:
                tv_type_system.setText(mContext.getString(R.string.msg_check_done));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 12:
                tv_type_system.setText(mContext.getString(R.string.msg_check_undo));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 13:
                tv_type_system.setText(mContext.getString(R.string.msg_quanzhu_remove));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 14:
                tv_type_system.setText(mContext.getString(R.string.msg_quanzi_offline));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 15:
                tv_type_system.setText(mContext.getString(R.string.msg_quanzi_online));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 16:
                tv_type_system.setText(mContext.getString(R.string.msg_user_block));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 17:
                tv_type_system.setText(mContext.getString(R.string.msg_user_free));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 18:
                tv_type_system.setText(mContext.getString(R.string.msg_expert_block));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 19:
                tv_type_system.setText(mContext.getString(R.string.msg_expert_free));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 20:
                tv_type_system.setText(mContext.getString(R.string.msg_post_recover));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 21:
                tv_type_system.setText(mContext.getString(R.string.msg_auth_failure));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 22:
                tv_type_system.setText(mContext.getString(R.string.msg_quanzhu_assign));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 23:
                tv_type_system.setText(mContext.getString(R.string.msg_feedback));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 24:
                tv_type_system.setText(mContext.getString(R.string.msg_move_post));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 25:
                tv_type_system.setText(mContext.getString(R.string.msg_block_feedback));
                tv_system_upload.setVisibility(GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
        }
    }
}
