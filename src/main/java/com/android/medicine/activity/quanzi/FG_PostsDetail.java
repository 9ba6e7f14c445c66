/*
 * Shows one circle post with its author, circle, body, praise and favourite state, plus a paged
 * list of replies. The data comes either from a network detail request or, right after posting,
 * from a PostInfo passed in the arguments while PostService sends it. The status argument picks
 * the mode: -1 loads from the server through loadData, while other values render the local copy
 * and limit clicks to resending or discarding it. Results of network calls and of reply-row
 * actions arrive through EventBus onEventMainThread handlers that update postsDetailBody and the
 * views. onCreate must therefore have read the arguments before AfterViews renders anything.
 */
package com.android.medicine.activity.quanzi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_PostsDetailBody;
import com.android.medicine.bean.quanzi.BN_PostsDetailItem;
import com.android.medicine.bean.quanzi.BN_PostsDetailReply;
import com.android.medicine.bean.quanzi.BN_QueryTopPostId;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_DelPostInfo;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.ET_PostsDetailSpecial;
import com.android.medicine.bean.quanzi.ET_ReportPostInfo;
import com.android.medicine.bean.quanzi.HM_AttentionTeam;
import com.android.medicine.bean.quanzi.HM_CancelCollection;
import com.android.medicine.bean.quanzi.HM_DelReply;
import com.android.medicine.bean.quanzi.HM_MbrCollection;
import com.android.medicine.bean.quanzi.HM_PostsDetail;
import com.android.medicine.bean.quanzi.HM_ReplyUpVote;
import com.android.medicine.bean.quanzi.HM_ReplyUpVoteRepeal;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.quanzi.HM_TopPost;
import com.android.medicine.bean.quanzi.HM_UpVote;
import com.android.medicine.bean.quanzi.HM_UpVoteRepeal;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.service.PostService;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.chat.CustomLinkMovementMethod;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.richeditor.LinkTextTag;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_postsdetail)
public class FG_PostsDetail extends FG_MedicineBase implements
		ActionSheet.ActionSheetListener, XScrollView.Callbacks, XScrollView.IXScrollViewListener {

	/**
	 * Random per-instance id passed to the edit screen in showInputDialog, so that an
	 * ET_EditPostInfo carrying this value is matched only by the instance that opened it.
	 */
	public final int TASKID_POST_EDIT = UUID.randomUUID().hashCode();
	/**
	 * Random per-instance task id for the detail request, so that detail results and errors meant
	 * for another instance of this screen do not match here.
	 */
	public final int TASKID_POSTDETAIL = UUID.randomUUID().hashCode();
	// 静态传发帖的活象给详情

	PostInfo sendPostInfo = new PostInfo();
	/**
	 * Current post model; replaced by each detail response, built locally in onCreate when a
	 * PostInfo is passed, and mutated in place by the praise, favourite and attention handlers.
	 */
	BN_PostsDetailBody postsDetailBody = new BN_PostsDetailBody();
	// 普通帖子正文信息
	List<BN_PostsDetailItem> listPostsContent = new ArrayList<BN_PostsDetailItem>();
	/**
	 * Container of the normal post view; toggled against exceptionRl and ll_post_del depending on
	 * whether the detail request succeeded.
	 */
	@ViewById(R.id.fl_post)
	FrameLayout fl_post;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.tv_del)
	TextView tv_del;
	// 缺省页
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;

	@ViewById(R.id.ll_post_del)
	LinearLayout ll_post_del;

	// 滚动条
	@ViewById(R.id.x_scrollveiw)
	XScrollView x_scrollveiw;
	@ViewById(R.id.title_indicator)
	LinearLayout title_indicator;
	/**
	 * Calls onScrollChanged on every layout pass so the indicator position is updated even when
	 * content height changes without a scroll; onScrollChanged removes and re-adds it.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
	@ViewById(R.id.place_holder)
	View place_holder;

	// 帖子详情
	@ViewById(R.id.civ_user)
	SketchImageView civ_user;
	@ViewById(R.id.tv_name)
	TextView tv_name;
	@ViewById(R.id.tv_pharmcy_name)
	TextView tv_pharmcy_name;
	@ViewById(R.id.tv_lv)
	TextView tv_lv;
	@ViewById(R.id.tv_source)
	TextView tv_source;
	@ViewById(R.id.tv_attention)
	TextView tv_attention;
	@ViewById(R.id.ll_attention)
	LinearLayout ll_attention;
	@ViewById(R.id.tv_posts_title)
	TextView tv_posts_title;
	@ViewById(R.id.tv_time)
	TextView tv_time;
	@ViewById(R.id.tv_readers)
	TextView tv_readers;
	@ViewById(R.id.tv_comment)
	TextView tv_comment;
	@ViewById(R.id.post_content)
	LinearLayout mPostContent;
	@ViewById(R.id.tv_branch_name)
	TextView tv_branch_name;

	// 点赞
	@ViewById(R.id.iv_collect)
	ImageView iv_collect;
	@ViewById(R.id.tv_praise_hint)
	TextView tv_praise_hint;
	@ViewById(R.id.tv_praise_num)
	TextView tv_praise_num;
	@ViewById(R.id.iv_praise_icon)
	ImageView iv_praise_icon;

	// 评论
	@ViewById(R.id.post_reply)
	LinearLayout post_reply;
	@ViewById(R.id.tv_to_comment)
	TextView tv_to_comment;

	/**
	 * Host activity captured in onCreate; used for API calls, dialogs and resources throughout.
	 */
	private Context context;
	/**
	 * Shared by showDelDialog and showTopTintDialog; the button listeners dismiss whichever dialog
	 * was created last.
	 */
	private NiftyDialogBuilder dialog;

	private static final String key_postId = "postId";
	private static final String key_status = "status";
	private static final String key_postinfo = "postInfo";
	private String postId;
	private int status;
	@ViewById(R.id.tv_louzhu)
	TextView tv_louzhu;

	/**
	 * 1-based reply page number; onLoadMore increments it, and reply or delete results reset it to
	 * 1 before reloading.
	 */
	private int page = 1;
	/**
	 * Replies requested per page; also the threshold below which the last page is taken as the end
	 * of the list and the multiplier for row indices when appending.
	 */
	private int pageSize = 10;
	// 已加载帖子评论
	private List<BN_PostsDetailReply> listReply = new ArrayList<BN_PostsDetailReply>();
	// 是否显示关注按钮
	private boolean isNeedAttention = true;
	/**
	 * Set by initPostLinkText once any item of content type 3 or 4 is rendered; initMoreBtn then
	 * leaves out the edit option for the poster.
	 */
	private boolean hasLinkText = false;
	// 获取所有的文本
	List<BN_PostsDetailItem> mLinkTextItems = new ArrayList<BN_PostsDetailItem>();
	// 删帖子的类型
	private int DIALOGTYPE_POSTS = 0;
	/**
	 * Dialog type passed to showDelDialog; DIALOGTYPE_POSTS deletes the post through PostService,
	 * while this one deletes a single reply through the API and needs a non-null reply.
	 */
	private int DIALOGTYPE_REPLY = 1;
	/** 上一个 偏移值 */
	int preOffset = -1;
	/**
	 * Counts onScrollChanged calls whose offset equals the previous one; reset to -1 only when the
	 * layout listener is re-added, and at 100 the listener is removed.
	 */
	int maxRepeatTimes = 0;
	/**
	 * True while onScrollChanged considers the layout listener attached; guards against re-adding
	 * it on every offset change.
	 */
	boolean ViewTreeObserverSeted = false;
	/**
	 * Top of place_holder recorded the first time it scrolls above the viewport; stays -1 until
	 * then, and the title_indicator click scrolls to it only when positive.
	 */
	int firstTop = -1;
	/**
	 * Index of the reply row whose praise was last toggled; shared between the row event and the
	 * later API result, and used as both a child index of post_reply and an index into listReply.
	 */
	private int replyPosotion;
	/**
	 * True between onResume and onPause. Task ids such as ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL
	 * are shared constants, and a type 3 link can stack another instance of this screen. This flag
	 * keeps a paused instance from applying results meant for the foreground one.
	 */
	private boolean isVisibile;

	/**
	 * 构建Intent
	 *
	 * @param postId
	 *            帖子id
	 */
	public static android.content.Intent createIntent(Context context, String postId) {
		// Status -1 and no PostInfo select the server-loading mode in onCreate and AfterViews.
		return createIntent(context, postId, -1, null);
	}

	/**
	 * 构建Intent
	 *
	 * @param postId
	 *            帖子id
	 */
	public static android.content.Intent createIntent(Context context, String postId, int status, PostInfo postInfo) {
		// The three values are read back in onCreate under the same keys; a null postInfo leaves
		// the fragment in server mode regardless of status.
		Bundle b = new Bundle();
		b.putString(key_postId, postId);
		b.putInt(key_status, status);
		b.putSerializable(key_postinfo, postInfo);
		android.content.Intent intent = AC_NoActionBar.createAnotationIntent(context,
				FG_PostsDetail.class.getName(),"", b);
		return  intent;
	}

	/**
	 * Reads the arguments. When a PostInfo is present, it builds a local postsDetailBody from it
	 * plus the user's cached circle profile in sharedPreferences, and hands the PostInfo to
	 * PostService with type 4098. The local copy replaces postId with the PostInfo's id and hides
	 * the attention button, since the viewer is the poster.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan mode moves the window instead of resizing it when the keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		context = getActivity();
		// Must be set before registration so the onEventMainThread handlers below receive results.
		setNeedEventBus(true);
		if (getArguments() != null) {
			postId = getArguments().getString(key_postId);
			status = getArguments().getInt(key_status);
			if (getArguments().getSerializable(key_postinfo) != null) {
				sendPostInfo = (PostInfo) getArguments().getSerializable(
						key_postinfo);
				// Profile fields fall back to the given defaults (empty strings, type and level 1)
				// when the cache holds nothing.
				BN_PostsDetailBody postsDetail = new BN_PostsDetailBody();
				postsDetail.setPostId(sendPostInfo.getPostId());
				postId = postsDetail.getPostId();
				postsDetail.setPosterId(PASSPORTID);
				postsDetail.setPostTitle(sendPostInfo.getPostTitle());
				postsDetail.setTeamName(sendPostInfo.getTeamName());
				postsDetail.setHeadUrl(sharedPreferences.getString(
						"circle_head_url", ""));
				postsDetail.setNickname(sharedPreferences.getString(
						"circle_nickname", ""));
				postsDetail.setPosterType(sharedPreferences.getInt(
						"circle_usertype", 1));
				postsDetail.setMbrLvl(sharedPreferences.getInt("circle_mbrlv", 1));
				postsDetail.setBrandName(sharedPreferences.getString(
						 "circle_groupname", ""));

				List<BN_PostsDetailItem> postContentList = new ArrayList<BN_PostsDetailItem>();
				for (PostContentData detailItem : sendPostInfo
						.getPostContentList()) {
					BN_PostsDetailItem contentData = new BN_PostsDetailItem();
					contentData.setPostContentType(detailItem.getContentType());
					contentData.setPostContentDesc(detailItem.getImgDesc());
					// Image items (type 2) prefer the local file path so a not yet uploaded
					// picture still shows; otherwise the stored content is used as the image
					// address.
					if (detailItem.getContentType() == 2) {
						String url = "";
						if (!TextUtils.isEmpty(detailItem.getImgLocalPath())) {
							url = detailItem.getImgLocalPath();
						} else {
							url = detailItem.getPostContent();
						}
						contentData.setPostContent(url);
					} else {
						contentData.setPostContent(detailItem.getPostContent());
					}
					contentData.setPostContentSort(detailItem.getSort());
					postContentList.add(contentData);
				}
				postsDetail.setPostContentList(postContentList);
				isNeedAttention = false;
				Intent postIntent = new Intent(getActivity(),
						PostService.class);
				postIntent
						.setAction("com.qw.android.services.IPostService");
				postIntent.putExtra("post_info",
						sendPostInfo);
				postIntent.putExtra("type",
						4098);
				// The service is started before the local body is assigned; its results come back
				// through the ET_EditPostInfo success event or an ET_HttpError with that task id.
				getActivity().startService(postIntent);
				postsDetailBody = postsDetail;

			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isVisibile = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isVisibile = false;
	}


	/**
	 * Runs after view injection. It configures the header and a scroll view that only loads more
	 * on pull, then wires the layout listener. With status -1 it starts the first request;
	 * otherwise it renders the body built in onCreate at once, without replies.
	 */
	@AfterViews
	void AfterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.posts_detail));
		headViewRelativeLayout.setHeadViewEvent(this);
		if (status == 2) {
			// 审核中时，隐藏掉更多按钮
			headViewRelativeLayout.setMoreItemVisible(View.GONE);
		} else {
			headViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
		}
		headViewRelativeLayout.setFocusable(true);
		headViewRelativeLayout.setFocusableInTouchMode(true);

		// Pull to refresh is off and loading more is manual; the footer stays visible so
		// onLoadMore can be triggered by the user.
		x_scrollveiw.setPullRefreshEnable(false);
		x_scrollveiw.setPullLoadEnable(true);
		x_scrollveiw.setAutoLoadEnable(false);
		x_scrollveiw.setFooterAlwaysShow(true);
		x_scrollveiw.setIXScrollViewListener(this);
		x_scrollveiw.setCallbacks(this);
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				onScrollChanged();
			}
		};
		// This first registration is not tracked by ViewTreeObserverSeted, which starts false, so
		// the first offset change in onScrollChanged registers the same listener again.
		x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(
				mOnGlobalLayoutListener);

		// Only server mode fetches; the local path also skips reply paging because no reply data
		// exists yet.
		if (status == -1) {
			loadData(true);
		} else {
			fl_post.setVisibility(View.VISIBLE);
			exceptionRl.setVisibility(View.GONE);
			ll_post_del.setVisibility(View.GONE);
			initPostsInfo();
			listPostsContent = postsDetailBody.getPostContentList();
			initPostContent(listPostsContent);
			initMoreBtn();
		}

	}

	/**
	 * Set by loadData; when false, initPostContent leaves the already built body untouched, so
	 * paging and reply refreshes rebuild only the replies.
	 */
	private boolean isRefreshContent = true;

	/**
	 * Rebuilds mPostContent from the item list. Runs of text (1) and link (3, 4) items are
	 * gathered in mLinkTextItems and flushed as one text block, and each image (2) first flushes
	 * the pending text so order is kept. Example: [text, link, image, text] gives a text block
	 * with the link, the image, then a text block. Items of other types are skipped.
	 */
	private void initPostContent(List<BN_PostsDetailItem> contentList) {
		if (isRefreshContent) {
			mPostContent.removeAllViews();
			for (BN_PostsDetailItem content : contentList) {
				if (content.getPostContentType() == 2) {
					// 先有文本后有图片的情况
					initPostLinkText();
					initPostImage(content);
				} else if (content.getPostContentType() == 1
						|| content.getPostContentType() == 3
						|| content.getPostContentType() == 4) {
					mLinkTextItems.add(content);
				}
			}
			initPostLinkText();
		}
	}

	/**
	 * 显示网址，动态生成内容
	 */
	private void initPostLinkText() {
		// Nothing pending, as when two images follow each other; no empty text block is added.
		if (mLinkTextItems.size() == 0) {
			return;
		}
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.item_postsdetail, null);
		TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
		RelativeLayout ll_content_picture = (RelativeLayout) layout
				.findViewById(R.id.ll_content_picture);
		List<LinkTextTag> mLinkList = new ArrayList<LinkTextTag>();
		StringBuilder stringBuilder = new StringBuilder();
		// Plain text is appended as is. A link is appended as a space plus its description, and
		// its span covers both: after "abc", a link "xy" gives start 3 and end 6, spanning " xy".
		for (BN_PostsDetailItem postItem : mLinkTextItems) {
			if (postItem.getPostContentType() == 1) {
				stringBuilder.append(postItem.getPostContent());
			} else {
				hasLinkText = true;
				int start = stringBuilder.length();
				stringBuilder.append(" ");
				stringBuilder.append(postItem.getPostContentDesc());
				int end = stringBuilder.length();
				LinkTextTag linkTextTag = new LinkTextTag(
						postItem.getPostContentDesc(), start, end,
						postItem.getPostContentType(),
						postItem.getPostContent());
				mLinkList.add(linkTextTag);
			}
		}

		// Emoji codes in the joined text are turned into images first, and the link spans are then
		// laid over the result using the offsets computed above.
		SpannableString postTXT = FaceConversionUtil.getInstace()
				.getExpressionString(12, 12, getActivity(),
						stringBuilder.toString());
		for (final LinkTextTag linkTextTag : mLinkList) {
			postTXT.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					// Type 3 links hold a post id and open another detail screen; type 4 links
					// hold a page address shown by the H5 forwarder with the description as title.
					if (linkTextTag.getType() == 3) {
						Intent intent = FG_PostsDetail.createIntent(getActivity(),
								linkTextTag.getContent());
						startActivity(intent);
					} else if (linkTextTag.getType() == 4) {
						H5_PageForward.h5ForwardToStaticPage(getActivity(),
								linkTextTag.getContent(), linkTextTag.getTitle(), false);
					}
					// Clears the selection highlight the link movement method leaves behind after
					// a tap.
					Spannable spannable = (Spannable) ((TextView) view)
							.getText();
					Selection.removeSelection(spannable);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);// 去掉下划线
				}
			}, linkTextTag.getStart(), linkTextTag.getEnd(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			postTXT.setSpan(
					new ForegroundColorSpan(Color.rgb(13, 123, 235)),
					linkTextTag.getStart(), linkTextTag.getEnd(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Clickable plus a link movement method is what makes the ClickableSpans respond to taps.
		tv_content.setClickable(true);
		tv_content.setFocusable(true);
		tv_content.setFocusableInTouchMode(true);
		tv_content.setText(postTXT);
		tv_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
		tv_content.setVisibility(View.VISIBLE);
		ll_content_picture.setVisibility(View.GONE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = Utils_Pix.px2dip(context, 36);
		mPostContent.addView(layout, params);
		// Emptying the buffer here is what lets the caller flush before each image without
		// repeating earlier text.
		mLinkTextItems.clear();
	}

	/**
	 * 展示图片 新增一个LinearLayout进行图片展示
	 **/
	private void initPostImage(BN_PostsDetailItem content) {
		// Each image gets its own inflated item with the text view hidden; the caption is shown
		// only when the description is non-empty.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.item_postsdetail, null);
		TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
		RelativeLayout ll_content_picture = (RelativeLayout) layout
				.findViewById(R.id.ll_content_picture);
		SketchImageView iv_picture = (SketchImageView) layout
				.findViewById(R.id.iv_picture);
		TextView tv_picture_intro = (TextView) layout
				.findViewById(R.id.tv_picture_intro);
		if (content.getPostContentType() == 2) {
			tv_content.setVisibility(View.GONE);
			ll_content_picture.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(content.getPostContentDesc())){
				tv_picture_intro.setVisibility(View.VISIBLE);
				tv_picture_intro.setText(content.getPostContentDesc());
			}else {
				tv_picture_intro.setVisibility(View.GONE);
			}

			// Loads the picture, capped at the view's maximum width; the content may be a local
			// path from onCreate or a remote address.
			ImageLoader.getInstance().displayImage(content.getPostContent(),
					iv_picture, OptionsType.DETAIL, SketchImageView.ImageShape.RECT,
					Utils_Bitmap.getViewMaxWidth(getActivity()));
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = Utils_Pix.px2dip(context, 36);
		mPostContent.addView(layout, params);
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * With status 1 or 7, set after a failed send, there is no server reply list, so the footer is
	 * just closed; otherwise the next page is requested without rebuilding the body.
	 */
	@Override
	public void onLoadMore() {
		if (status == 1 || status == 7){
			x_scrollveiw.loadFinish();
		}else {
			page = page + 1;
			loadData(false);
		}
	}

	/**
	 * 帖子信息
	 */
	void initPostsInfo() {
		// 用户信息
		if (postsDetailBody.isFlagAnon()) {
			// 如果是匿名
			civ_user.setImageResource(R.drawable.quanzi_ic_people);
			// Anonymous posts show a placeholder avatar and a fixed name instead of the poster's
			// profile.
			tv_name.setText(getString(R.string.circle_annon_name) );

		} else {
			ImageLoaderUtil.getInstance(context).imgDisplay(civ_user,
					postsDetailBody.getHeadUrl(),
					OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
			tv_name.setText(postsDetailBody.getNickname());
		}

		// Poster types 3 and 4 show a role label and the brand name, cut to the first 11
		// characters plus an ellipsis when longer than 10 and hidden when empty. Other types show
		// the level as "V" plus the member level.
		if (postsDetailBody.getPosterType() == 3) {// 药剂师
			tv_lv.setVisibility(View.GONE);
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setText(getActivity().getString(R.string.pharmacist));
			String brandName = postsDetailBody.getBrandName();
			if (brandName.length() > 10) {
				brandName = brandName.substring(0, 11) + "...";
			}
			if (!TextUtils.isEmpty(brandName)) {
				tv_branch_name.setVisibility(View.VISIBLE);
				tv_branch_name.setText(brandName);
			} else {
				tv_branch_name.setVisibility(View.GONE);
			}
		} else if (postsDetailBody.getPosterType() == 4) {// 营养师
			tv_lv.setVisibility(View.GONE);
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setText(getString(R.string.dietician));
			String brandName = postsDetailBody.getBrandName();
			if (brandName.length() > 10) {
				brandName = brandName.substring(0, 11) + "...";
			}
			if (!TextUtils.isEmpty(brandName)) {
				tv_branch_name.setVisibility(View.VISIBLE);
				tv_branch_name.setText(brandName);
			} else {
				tv_branch_name.setVisibility(View.GONE);
			}
		} else {// 正常用户
			tv_lv.setVisibility(View.VISIBLE);
			tv_lv.setText("V" + postsDetailBody.getMbrLvl());
			tv_pharmcy_name.setVisibility(View.GONE);
		}

		// 圈子信息
		tv_source.setText(postsDetailBody.getTeamName());
		// The attention button has three looks: circle master (text only, no click effect),
		// already following (cancel) and not following (follow). Its click passes 1 when currently
		// following and 0 otherwise, and the ET_AttentionCircle handler flips the flag on success.
		if (isNeedAttention) {
			ll_attention.setVisibility(View.VISIBLE);
			if (postsDetailBody.isFlagMaster()) {
				tv_attention.setTextColor(context.getResources().getColor(R.color.store_color_08));
				tv_attention.setText(R.string.circle_master);
				ll_attention.setBackgroundResource(0);
			} else if (postsDetailBody.isFlagAttn()) {
				tv_attention.setTextColor(context.getResources().getColor(R.color.store_color_04));
				tv_attention.setText(R.string.circle_cancel_attention);
				ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
			} else {
				tv_attention.setTextColor(context.getResources().getColor(R.color.store_color_04));
				tv_attention.setText(R.string.circle_attention);
				ll_attention
						.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
			}
			ll_attention.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!postsDetailBody.isFlagMaster()) {
						API_Circle.attentionTeam(getActivity(),
								new HM_AttentionTeam(postsDetailBody
										.getTeamId(), postsDetailBody
										.isFlagAttn() ? 1 : 0,
										getTOKEN()),
								ET_AttentionCircle.TASKID_ATTENTION_POSTSDETAIL);
					}
				}
			});

		} else {
			ll_attention.setVisibility(View.GONE);
		}

		// 帖子信息
		tv_posts_title.setText(postsDetailBody.getPostTitle());
		// In server mode the post date is shown; for a local copy the time field shows a sending
		// label, which the ET_HttpError edit handler later replaces with an error text.
		if (status == -1) {
			tv_time.setTextColor(getResources().getColor(R.color.store_color_07));
			tv_time.setText(postsDetailBody.getPostStrDate());
		} else {
			tv_time.setTextColor(getResources().getColor(R.color.store_color_02));
			tv_time.setText(R.string.circle_posts_sending);
		}

		tv_readers.setText(postsDetailBody.getReadCount()+"");
		tv_comment.setText(postsDetailBody.getReplyCount()+"");

		// 点赞和收藏
		initUp(postsDetailBody.getPosterType(), postsDetailBody.isFlagZan(),
				postsDetailBody.getUpVoteCount());
		iv_collect
				.setImageResource(postsDetailBody.isFlagFavorite() ? R.drawable.ic_collectionpressed
						: R.drawable.ic_collection);

	}

	/**
	 * 帖子赞 专家 需要区分点赞和赠花
	 **/
	void initUp(int postertype, boolean isFlagzan, int upNum) {
		// 如果是专家 需要显示赠花的信息
		if (postertype == 3 || postertype == 4) {
			// Types 3 and 4 use flower icons and labels in place of the thumbs-up; the icon picks
			// its pressed or plain state from isFlagzan, and the number shows upNum as given.
			tv_praise_hint.setText(getString(R.string.post_detail_praise_specialist));
			iv_praise_icon.setImageResource(isFlagzan ? R.drawable.post_img_flower_pressed : R.drawable.post_img_flower);
			tv_praise_num.setTextColor(getResources().getColor(R.color.store_color_03));
		} else {
			tv_praise_hint.setText(getString(R.string.post_detail_praise_user));
			iv_praise_icon.setImageResource(isFlagzan ? R.drawable.post_ic_zan_pressed : R.drawable.post_ic_zan);
			tv_praise_num.setTextColor(getResources().getColor(R.color.store_color_02));
		}
		tv_praise_num.setText(upNum+"");
	}

	/**
	 * Every request carries the current page; the flag controls whether the body is rebuilt when
	 * the response arrives, and the response is handled in onEventMainThread(ET_PostsDetail).
	 */
	void loadData(boolean isNeedRefreshContent) {
		isRefreshContent = isNeedRefreshContent;
		API_Circle.postDetails(context,
				new HM_PostsDetail(getTOKEN(), postId, Utils_Device.getDeviceId(context), page, pageSize),
				TASKID_POSTDETAIL);
	}
	/**
	 * Handles the header and body buttons. In server mode (status -1), share, circle, poster,
	 * praise, reply and favourite act on postsDetailBody. For a local copy only two clicks work:
	 * tapping the time resends when status is 1 or 7, and the delete label discards the local
	 * draft and closes the screen.
	 */
	@Click({ R.id.ll_poster, R.id.ll_bottom_name ,R.id.ll_praise, R.id.iv_collect,R.id.ll_circle,R.id.iv_share,R.id.title_indicator,R.id.tv_time,R.id.tv_del})
	void click(View view) {


		if(status == -1){
			switch (view.getId()) {
				case R.id.title_indicator:
					if(firstTop > 0){
						x_scrollveiw.smoothScrollTo(0,firstTop);
					}
					break;
				case R.id.iv_share:
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_fx, true);
					// A silenced user is sent to the appeal flow instead of sharing only when the
					// post is their own; others may still share.
					if (Utils_Constant.isSilenced(context) && postsDetailBody.getPosterId().equals
							(PASSPORTID)) {
						Utils_Constant.checkAppealStatus(getActivity());
						break;
					}
					// The share text uses the post content when present and falls back to the
					// title.
					String s = TextUtils.isEmpty(postsDetailBody.getPostContent())?
							postsDetailBody.getPostTitle() : postsDetailBody.getPostContent();
					Utils_Share.Builder builder = new Utils_Share.Builder(getActivity(),
							Utils_Share.ShareType.POSTS_DETAIL, postsDetailBody.getPostTitle(),
							s, postsDetailBody.getPostId());
					builder.setObjId(postsDetailBody.getPostId());
					builder.setImageUrl(postsDetailBody.getTeamLogo());
					Utils_Share.getInstance().startShare(builder);
					break;
				case R.id.ll_circle:
					Bundle b = FG_V4CircleDetail.createBundle(0,postsDetailBody.getTeamId(),postsDetailBody.getTeamName());
					Intent intent = AC_NoActionBar.createAnotationIntent(
							getActivity(), FG_V4CircleDetail.class.getName(),b);
					startActivity(intent);
					break;
				case R.id.ll_poster:
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_ftr, true);
					// 自己发的或匿名的帖子不跳转
					if (!PASSPORTID.equals(postsDetailBody.getPosterId()) && !postsDetailBody.isFlagAnon()) {
						gotoUserDetail(postsDetailBody.getPosterId(), postsDetailBody.getPosterType());
					}
					break;

				// 点赞
				case R.id.ll_praise:
					if (postsDetailBody.getPosterType() == 3 || postsDetailBody.getPosterType() == 4) {// 赠花
						Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_zjxh, true);
					} else {
						Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_tzdz, true);
					}
					// The call sent depends on the current flag; the state and count change only
					// when the matching success event arrives.
					if (postsDetailBody.isFlagZan()) {
						API_Circle.upVoteRepeal(context,
								new HM_UpVoteRepeal(getTOKEN(), postsDetailBody.getPosterId(),
										postsDetailBody.getPostTitle(), Utils_Device.getDeviceId(context), postsDetailBody.getPostId()));
					} else {
						API_Circle.upVote(context,
								new HM_UpVote(getTOKEN(), postsDetailBody.getPosterId(),
										postsDetailBody.getPostTitle(), Utils_Device.getDeviceId(context), postsDetailBody.getPostId()));
					}
					break;
				case R.id.ll_bottom_name:// 框
					if (Utils_Constant.isSilenced(context)) {
						Utils_Constant.checkAppealStatus(getActivity());
					} else {
						// Replying to the post itself passes an empty reply id and the poster
						// label as name.
						showInputDialog(getString(R.string.floor_master), "");
					}
					break;

				// 收藏
				case R.id.iv_collect:
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_sc, true);
					if (Utils_Constant.isSilenced(context) && postsDetailBody.getPosterId().equals
							(PASSPORTID)) {
						Utils_Constant.checkAppealStatus(getActivity());
						break;
					}
					if (postsDetailBody.isFlagFavorite()) {
						API_Circle.cancelCollection(context,
								new HM_CancelCollection(getTOKEN(), postsDetailBody.getPostId()));
					} else {
						API_Circle.mbrCollection(context,
								new HM_MbrCollection(getTOKEN(), postsDetailBody.getPostId(), 10));
					}
					break;
			}
		}else {
			switch (view.getId()) {
				case R.id.tv_time:
					if (status == 1 || status == 7) {
						Intent postIntent = new Intent(getActivity(),
								PostService.class);
						postIntent
								.setAction("com.qw.android.services.IPostService");
						postIntent.putExtra("post_info",
								sendPostInfo);
						postIntent.putExtra("type",
								4098);
						getActivity().startService(postIntent);
					} else {
						return;
					}
					break;
				case R.id.tv_del:
					// The local draft is removed by account and post id before the activity
					// closes.
					Post_Util.clearPost(context, getAccountID(), postsDetailBody.getPostId());
					getActivity().finish();
					break;
			}
		}



	}

	/**
	 * 去用户详情
	 * 
	 * @param posterId
	 * @param posterType
	 */
	private void gotoUserDetail(String posterId, int posterType) {
		// Poster types 3 and 4 open the specialist page keyed by expert_id; every other type opens
		// the user details screen.
		if (posterType == 3 || posterType == 4) {// 专家
			Bundle b = new Bundle();
			b.putString("expert_id", posterId);
			Intent intent = AC_NoActionBar.createAnotationIntent(context,
					FG_SpecialistHomePage.class.getName(), b);
			context.startActivity(intent);
		} else {// 正常用户
			android.content.Intent intent = FG_UserDetails.createIntent(context, posterId);
			context.startActivity(intent);
		}

	}

	/**
	 * Receives the ids of the header menu items put into otherItemMap by initMoreBtn. Editing and
	 * pinning are refused for silenced users, deletion asks for confirmation, and reporting opens
	 * the reason sheet.
	 */
	@Override
	public void onMessageForward(int itemTextId) {
		super.onMessageForward(itemTextId);
		if (itemTextId == R.string.edit_posts) {
			if (Utils_Constant.isSilenced(context)) {
				Utils_Constant.checkAppealStatus(getActivity());
			} else {
				editPost();
			}
		} else if (itemTextId == R.string.del_posts) {
			showDelDialog(DIALOGTYPE_POSTS, getString(R.string.del_posts_hint),
					null);

		} else if (itemTextId == R.string.report_posts) {
			showActionSheet();
		} else if (itemTextId == R.string.top_posts) {
			if (Utils_Constant.isSilenced(context)) {
				Utils_Constant.checkAppealStatus(getActivity());
			} else {
				API_Circle.queryTopPostId(context, new HM_Token(getTOKEN()));
			}
		}
	}

	/**
	 * Tapping the header centre scrolls back to the top.
	 */
	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		x_scrollveiw.smoothScrollTo(0, 0);
	}

	/**
	 * 修改帖子
	 */
	private void editPost() {
		// Converts the current body back into a PostInfo with every content item and its sort
		// order, sets status 3 and the anonymous flag as "Y"/"N", and hands it to PostService with
		// type 4099.
		if (postsDetailBody != null) {
			PostInfo mPostInfo = new PostInfo();
			mPostInfo.setPostId(postsDetailBody.getPostId());
			mPostInfo.setPostTitle(postsDetailBody.getPostTitle());
			mPostInfo.setTeamId(postsDetailBody.getTeamId());
			mPostInfo.setPoster(postsDetailBody.getPosterId());
			mPostInfo.setTeamName(postsDetailBody.getTeamName());
			mPostInfo.setAnonFlag(postsDetailBody.isFlagAnon() ? "Y" : "N");
			mPostInfo.setStatus(3);
			List<PostContentData> postContentList = new ArrayList<PostContentData>();
			for (BN_PostsDetailItem detailItem : postsDetailBody
					.getPostContentList()) {
				PostContentData contentData = new PostContentData();
				contentData.setContentType(detailItem.getPostContentType());
				contentData.setImgDesc(detailItem.getPostContentDesc());
				contentData.setPostContent(detailItem.getPostContent());
				contentData.setSort(detailItem.getPostContentSort());
				postContentList.add(contentData);
			}
			mPostInfo.setPostContentList(postContentList);
			Intent postDel = new Intent(getActivity(), PostService.class);
			postDel.setAction("com.qw.android.services.IPostService");
			postDel.putExtra("post_info", mPostInfo);
			postDel.putExtra("type",
					4099);
			getActivity().startService(postDel);
		}
	}

	/**
	 * Builds the shared confirmation dialog. The confirm button sends the post to PostService with
	 * type 4097, or deletes the given reply through the API; results arrive as ET_DelPostInfo or
	 * ET_PostsDetail TASKID_DEL_REPLY.
	 */
	void showDelDialog(final int dialogType, String dialogMsg, final BN_PostsDetailReply reply) {
		dialog = Utils_CustomDialog.getInstance(context).createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg, getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogType == DIALOGTYPE_POSTS) {// 删除帖子
					PostInfo mPostInfo = new PostInfo();
					mPostInfo.setPoster(postsDetailBody.getPosterId());
					mPostInfo.setPostId(postsDetailBody.getPostId());
					mPostInfo.setPostTitle(postsDetailBody.getPostTitle());
					mPostInfo.setTeamId(postsDetailBody.getTeamId());
					Intent postDel = new Intent(getActivity(),
							PostService.class);
					postDel.setAction("com.qw.android.services.IPostService");
					postDel.putExtra("post_info", mPostInfo);
					postDel.putExtra("type",
							4097);
					getActivity().startService(postDel);
				} else {// 删除回帖
					API_Circle.delReply(context, new HM_DelReply(getTOKEN(), reply.getId(), reply.getReplier(),
							postsDetailBody.getTeamId()
					));
				}
				dialog.dismiss();
			}

		});
		dialog.show();
	}

	/**
	 * Asked when another post is already pinned; confirming pins this post and passes the old id
	 * so the server can replace it.
	 */
	void showTopTintDialog(final String oldTopPostId) {
		dialog = Utils_CustomDialog.getInstance(context).createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, getString(R.string.top_change_posts_hint), getString(R.string.cancel), getString(R.string.top_posts_continue), null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				API_Circle.topPost(context, new HM_TopPost(getTOKEN(), postsDetailBody.getPostId(), oldTopPostId));
				dialog.dismiss();
			}

		});
		dialog.show();
	}


	/**
	 * Opens the edit screen with the post, the display name and the reply id (empty when replying
	 * to the post). The instance task id goes with them so the ET_EditPostInfo reply reloads this
	 * screen.
	 */
	void showInputDialog(String name, String replyId) {
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_fbpl, true);
		View viewInput = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
		EditText edt_input = (EditText) viewInput.findViewById(R.id.et_dialog);
		edt_input.setHint(getString(R.string.post_reply_who,name));

		Bundle b = FG_Post_Edit.createBudle(postsDetailBody, name, replyId, TASKID_POST_EDIT);
		android.content.Intent intent = AC_NoActionBar.createAnotationIntent(
				context, FG_Post_Edit.class.getName(), "", b);
		startActivity(intent);

	}

	/**
	 * Keeps title_indicator level with place_holder until it reaches the top, then pins it at 0.
	 * Example: holder top 800, scroll 300 gives offset 500 and the indicator moves down 500 px;
	 * scroll 900 gives -100 and it sits at 0. It also limits the work of the layout listener by
	 * removing it once offsets keep repeating.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onScrollChanged() {
		int holder_top = place_holder.getTop();
		int scroll_y = x_scrollveiw.getScrollY();
		int offset = holder_top - scroll_y;
		// The first time the placeholder goes above the viewport, its top is saved for the
		// title_indicator click.
		if(offset < 0 && firstTop < 0){
			firstTop = holder_top;
		}
		// When both the previous and the current offset are negative, the indicator is already
		// pinned at 0 and is not touched again.
		if (!(preOffset < 0 && offset < 0)) {
			title_indicator.setTranslationY(Math.max(0, offset));
		}
		if (offset == preOffset) {
			maxRepeatTimes++;
		}
		if (offset != preOffset && !ViewTreeObserverSeted) {
			x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(
					mOnGlobalLayoutListener);
			ViewTreeObserverSeted = true;
			maxRepeatTimes = -1;
		}
		// After 100 repeated offsets the layout listener is dropped, using the API 16 method name
		// or the older one below it; the next changed offset re-adds it.
		if (maxRepeatTimes >= 100) {
			if (Build.VERSION.SDK_INT >= 16) {
				x_scrollveiw.getViewTreeObserver().removeOnGlobalLayoutListener(
						mOnGlobalLayoutListener);
			} else {
				x_scrollveiw.getViewTreeObserver().removeGlobalOnLayoutListener(
						mOnGlobalLayoutListener);
			}
			ViewTreeObserverSeted = false;
		}
		preOffset = offset;

	}

	/**
	 * Report reasons loaded by showActionSheet; onOtherButtonClick indexes into it, so the sheet
	 * must be shown through that method.
	 */
	String[] funcs;

	/**
	 * Sends the chosen reason text with an empty remark and the post's poster, id and title to
	 * PostService with type 4100; success comes back as ET_ReportPostInfo.
	 */
	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		PostInfo mPostInfo = new PostInfo();
		mPostInfo.setPoster(postsDetailBody.getPosterId());
		mPostInfo.setPostId(postsDetailBody.getPostId());
		mPostInfo.setPostTitle(postsDetailBody.getPostTitle());
		Intent postReport = new Intent(getActivity(), PostService.class);
		postReport
				.setAction("com.qw.android.services.IPostService");
		postReport.putExtra("post_info", mPostInfo);
		postReport.putExtra("report_reason", funcs[index]);
		postReport.putExtra("report_reason_remark", "");
		postReport.putExtra("type",
				4100);
		getActivity().startService(postReport);
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

	}

	/**
	 * Loads the reasons into funcs before showing, so the button index maps directly to funcs.
	 */
	public void showActionSheet() {
		funcs = getResources().getStringArray(R.array.arrays_posts_detail_report_reson);
		ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
				.setCancelButtonTitle(getString(R.string.cancel))
				.setOtherButtonTitles(funcs).setCancelableOnTouchOutside(true)
				.setListener(this).show();
	}

	/**
	 * Fills the header menu. With status 1 the map stays empty. Otherwise the poster gets delete,
	 * plus edit only when the post has no links, and plus pin when the cached user type is 3 or 4.
	 * A circle master gets delete, and anyone else gets report. LinkedHashMap keeps this insertion
	 * order for the menu.
	 */
	private void initMoreBtn() {
		LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
		if (status != 1) {
			if (PASSPORTID.equals(postsDetailBody.getPosterId()) && !hasLinkText
					) {
				otherItemMap.put(String.valueOf(R.string.edit_posts), 0);
				otherItemMap.put(String.valueOf(R.string.del_posts), 0);
				int userType = sharedPreferences.getInt("circle_usertype", 0);
				if (userType == 3 || userType == 4) {
					otherItemMap.put(String.valueOf(R.string.top_posts), 0);
				}
			} else if (PASSPORTID.equals(postsDetailBody.getPosterId()) && hasLinkText){
				otherItemMap.put(String.valueOf(R.string.del_posts), 0);
				int userType = sharedPreferences.getInt("circle_usertype", 0);
				if (userType == 3 || userType == 4) {
					otherItemMap.put(String.valueOf(R.string.top_posts), 0);
				}
			} else if (postsDetailBody.isFlagMaster()) {
				otherItemMap.put(String.valueOf(R.string.del_posts), 0);
			} else {
				otherItemMap.put(String.valueOf(R.string.report_posts), 0);
			}
		}

		if (status == 2) {
			// 审核中时，隐藏掉更多按钮
			headViewRelativeLayout.setMoreItemVisible(View.GONE);
		} else {
			headViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
		}
		headViewRelativeLayout.setOtherItemMap(otherItemMap);
	}


	/**
	 * Applies results by task id. A detail result replaces postsDetailBody, redraws the header and
	 * body (the body only when isRefreshContent allows), and either rebuilds the replies for page
	 * 1 or appends them for later pages. The other branches apply praise, favourite, reply, delete
	 * and pin results to the current body, mostly only while the screen is visible.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(ET_PostsDetail result) {
		if (result.taskId == TASKID_POSTDETAIL) {
			postsDetailBody = (BN_PostsDetailBody) result.httpResponse;
			fl_post.setVisibility(View.VISIBLE);
			exceptionRl.setVisibility(View.GONE);
			ll_post_del.setVisibility(View.GONE);
			initPostsInfo();
			listPostsContent = postsDetailBody.getPostContentList();
			initPostContent(listPostsContent);
			initMoreBtn();
			// Page 1 clears both the rows and listReply so a refresh after a reply or deletion
			// does not duplicate earlier rows.
			if (page == 1) {
				post_reply.removeAllViews();// 删除所有的回帖 listView
				listReply.clear();// 清除已有数据,避免上拉加载数据重复

				for (int i = 0; i < postsDetailBody.getPostReplyList()
						.size(); i++) {
					IV_PostDetailReply postDetailReply = IV_PostDetailReply_
							.build(context);
					// 统一一个PASSPORTID
					postDetailReply.bind(
							postsDetailBody.getPostReplyList().get(i), i,
							PASSPORTID);
					post_reply.addView(postDetailReply);
				}
				// 初始化回复列表
				listReply = postsDetailBody.getPostReplyList();
				if (listReply.size() > 0) {
					x_scrollveiw.setPullLoadEnable(true);
				} else {
					x_scrollveiw.setPullLoadEnable(false);
				}
			} else { // 只在当前加载回复列表的下面加载更多,更改加载按钮
				for (int i = 0; i < postsDetailBody.getPostReplyList().size(); i++) {
					IV_PostDetailReply postDetailReply = IV_PostDetailReply_
							.build(context);
					// Rows on later pages continue the numbering: page 3 with pageSize 10 gives
					// the first new row index 20.
					postDetailReply.bind(
							postsDetailBody.getPostReplyList().get(i),
							(page - 1) * pageSize + i, PASSPORTID);
					post_reply.addView(postDetailReply);
				}
				listReply.addAll(postsDetailBody.getPostReplyList());
			}

			x_scrollveiw.loadFinish();
			// 判断有没有回复列表来控制底部是否显示评论按钮
			if (listReply.size() <= 0) {
				post_reply.setVisibility(View.GONE);
				tv_to_comment.setVisibility(View.VISIBLE);
			} else {
				post_reply.setVisibility(View.VISIBLE);
				tv_to_comment.setVisibility(View.GONE);
				// A page shorter than pageSize (say 7 of 10) marks the end of the list; a full
				// page leaves loading on.
				if (postsDetailBody.getPostReplyList().size() < pageSize) {
					x_scrollveiw.setNoMoreData(true);
				} else {
					x_scrollveiw.setNoMoreData(false);
				}
			}

		} else if (result.taskId == ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL) {
			if (isVisibile) {
				// The count shown and the stored count both move by one, so 5 becomes 6 and a
				// later cancel returns it to 5.
				initUp(postsDetailBody.getPosterType(), true, postsDetailBody.getUpVoteCount()+1);
				postsDetailBody.setFlagZan(true);
				postsDetailBody.setUpVoteCount(postsDetailBody.getUpVoteCount()+1);
			}
		} else if (result.taskId == ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL) {
			if (isVisibile) {
				initUp(postsDetailBody.getPosterType(), false, postsDetailBody.getUpVoteCount()-1);
				postsDetailBody.setFlagZan(false);
				postsDetailBody.setUpVoteCount(postsDetailBody.getUpVoteCount()-1);
			}
		} else if (result.taskId == ET_PostsDetail.TASKID_COLLECTION_POSTDETAIL) {
			if (isVisibile) {
				postsDetailBody.setFlagFavorite(true);
				iv_collect.setImageResource(R.drawable.ic_collectionpressed);
				ToastUtil.toast(context , getString(R.string.post_detail_collection_success));
			}
		} else if (result.taskId == ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL) {
			if (isVisibile) {
				postsDetailBody.setFlagFavorite(false);
				iv_collect.setImageResource(R.drawable.ic_collection);
				ToastUtil.toast(context ,getString(R.string.post_detail_collection_cancel));
			}
		} else if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
			if (isVisibile) {
				// 刷新回复列表
				page = 1;
				loadData(false);

				ToastUtil.toast(getActivity(),
						getString(R.string.quanzi_reply_success));
			}
		} else if (result.taskId == ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL_REPLY) {
			if (isVisibile) {
				// Row children and listReply are built in the same order, so replyPosotion selects
				// the same reply in both.
				IV_PostDetailReply postDetailReply = (IV_PostDetailReply) post_reply
						.getChildAt(replyPosotion);
				postDetailReply.setUpStatus(listReply.get(replyPosotion));
			}
		} else if (result.taskId == ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY) {
			if (isVisibile) {
				IV_PostDetailReply postDetailReply = (IV_PostDetailReply) post_reply
						.getChildAt(replyPosotion);
				postDetailReply.setUpStatus(listReply.get(replyPosotion));
			}
		} else if (result.taskId == ET_PostsDetail.TASKID_DEL_REPLY) {// 删除回复
			if (isVisibile) {
				// 刷新回复列表
				page = 1;
				loadData(false);
				ToastUtil.toast(context, R.string.del_reply_toast);
			}

		} else if (result.taskId == ET_PostsDetail.TASKID_QUERY_TOP_POSTS) {
			// 判断帖子是否已经是置顶的了
			BN_QueryTopPostId topPostId = (BN_QueryTopPostId) result.httpResponse;
			// An empty id means nothing is pinned, so the post is pinned at once; the same id
			// means it is already pinned; any other id asks before replacing it.
			String oldTopPostId = topPostId.getPostId();
			if (TextUtils.isEmpty(oldTopPostId)) {
				API_Circle.topPost(context, new HM_TopPost(getTOKEN(), postsDetailBody.getPostId(), ""));
			} else if (oldTopPostId.equals(postsDetailBody.getPostId())) {
				ToastUtil.toast(context,
						R.string.top_repeat_toast);
			} else {
				showTopTintDialog(oldTopPostId);
			}
		} else if (result.taskId == ET_PostsDetail.TASKID_TOP_POSTS) {
			ToastUtil.toast(context,
					R.string.top_success);
			// 置顶成功发消息到圈子首页
			EventBus.getDefault().post(new ET_PostsDetailSpecial(
					ET_PostsDetailSpecial.TASKID_TOP));
		}

	}

	/**
	 * Reply that sent the last praise or reply event from a row; held so the API call can read its
	 * ids.
	 */
	private BN_PostsDetailReply tmpReply;

	/**
	 * Handles row and screen events. Praising a reply remembers its position and calls the toggle
	 * API; replying opens the edit screen for that reply. An edit or delete completion closes this
	 * screen. Deleting a reply is offered only to the circle master or to the reply's own author
	 * when its status is 1.
	 */
	public void onEventMainThread(ET_PostsDetailSpecial result) {
		if (result.taskId == ET_PostsDetailSpecial.TASKID_UPVOTE) {// 点赞
			if (isVisibile) {
				replyPosotion = result.posotion;
				tmpReply = result.reply;
				if (tmpReply.isFlagZan()) {
					API_Circle.replyUpVoteRepeal(context,
							new HM_ReplyUpVoteRepeal(getTOKEN(), tmpReply.getReplier(),tmpReply.getPostTitle(), Utils_Device.getDeviceId(context), tmpReply.getPostId(), tmpReply.getId()));

				} else {
					API_Circle.replyUpVote(context,
							new HM_ReplyUpVote(getTOKEN(), tmpReply.getReplier(),tmpReply.getPostTitle(), Utils_Device.getDeviceId(context), tmpReply.getPostId(), tmpReply.getId()));
				}
			}

		} else if (result.taskId == ET_PostsDetailSpecial.TASKID_REPLY) {// 跟帖
			if (isVisibile) {
				replyPosotion = result.posotion;
				tmpReply = result.reply;
				showInputDialog(tmpReply.getNickName(), tmpReply.getId());
			}
		} else if (result.taskId == ET_PostsDetailSpecial.TASKID_EDIT_DEL) {
			Utils_Dialog.dismissProgressDialog();
			getActivity().finish();
		} else if (result.taskId == ET_PostsDetailSpecial.TASKID_DEL_REPLY) {
			if (isVisibile) {

				// 如果是楼主或者是回复本人可以删除
				if (postsDetailBody.isFlagMaster()
						|| (result.reply.getReplier().equals(PASSPORTID) && result.reply.getStatus() == 1)) {
					showDelDialog(DIALOGTYPE_REPLY, getString(R.string.del_reply_hint), result.reply);

				}
			}

		}

	}

	/**
	 * A finished send (TASKID_EDITPOSTINFO) switches the screen to server mode and reloads
	 * everything; an edit finished from this instance's own edit screen reloads page 1 with the
	 * body.
	 */
	public void onEventMainThread(ET_EditPostInfo result) {
		if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {
			// 请求帖子详情 ，编辑中
			status = -1;
			loadData(true);
			tv_del.setVisibility(View.GONE);
		} else if (result.taskId == TASKID_POST_EDIT) {
			// 发帖成功，刷新帖子详情
			page = 1;
			loadData(true);
		}
	}


	/**
	 * Flips the follow state and look on success, relying on the flag still holding the value sent
	 * with the request.
	 */
	public void onEventMainThread(ET_AttentionCircle result) {
		if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_POSTSDETAIL) {
			if (isVisibile) {
				if (postsDetailBody.isFlagAttn()) {
					// 取消关注
					tv_attention.setTextColor(context.getResources().getColor(
							R.color.store_color_04));
					tv_attention.setText(R.string.circle_attention);
					ll_attention
							.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
					postsDetailBody.setFlagAttn(false);
				} else {
					tv_attention.setTextColor(context.getResources().getColor(
							R.color.store_color_04));
					tv_attention.setText(R.string.circle_cancel_attention);
					ll_attention
							.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
					postsDetailBody.setFlagAttn(true);
				}
				ToastUtil.toast(getActivity(),result.httpResponse.apiMessage);
			}
		}

	}

	/**
	 * Closes any progress dialog, then shows the error for the matching task. A failed send sets
	 * status 7 for error code 7 and 1 otherwise, enabling resend and discard. A failed detail
	 * request shows the deleted view for code 1, the server message for code 2, and a generic
	 * server error for anything else.
	 */
	public void onEventMainThread(ET_HttpError result) {
		Utils_Dialog.dismissProgressDialog();
		if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_POSTSDETAIL) {
			ToastUtil.toast(getActivity(),result.httpResponse.apiMessage);
		} else if (result.taskId == ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL) {
			ToastUtil.toast(context , result.errorDescription);
		} else if (result.taskId == ET_PostsDetail.TASKID_COLLECTION_POSTDETAIL) {
			ToastUtil.toast(context , result.errorDescription);
		} else if (result.taskId == ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL) {
			ToastUtil.toast(context , result.errorDescription);
		} else if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {

			ToastUtil.toast(context , result.errorDescription);
		} else if (result.taskId == ET_DelPostInfo.TASKID_DELPOSTINFO) {// 删除帖子
			ToastUtil.toast(context , result.errorDescription);
		} else if (result.taskId == ET_PostsDetail.TASKID_DEL_REPLY) {// 删除回复
			ToastUtil.toast(context ,result.errorDescription);
		} else if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {
			tv_time.setTextColor(getResources().getColor(R.color.store_color_02));
			tv_time.setText(R.string.send_error_title_txt);
			tv_del.setVisibility(View.VISIBLE);
			if(result.errorCode == 7){
				status =7;
			}else{
				status = 1;
			}
			// Rebuilding the menu with the new status clears it when the status is 1.
			initMoreBtn();
		}else if (result.taskId == ET_PostsDetail.TASKID_TOP_POSTS) {
			ToastUtil.toast(context,result.errorDescription);
		} else if (result.taskId == TASKID_POSTDETAIL) {
			x_scrollveiw.loadFinish();
			// 展示异常页面
			if (result.errorCode == 1) {// 帖子已刪除
				fl_post.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.GONE);
				ll_post_del.setVisibility(View.VISIBLE);
			} else if (result.errorCode == 2) {// 帖子审核中
				fl_post.setVisibility(View.GONE);
				ll_post_del.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionRl.setBackgroundColor(getResources().getColor(R.color.store_color_11));
				exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(result.errorDescription);
			} else {
				fl_post.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				ll_post_del.setVisibility(View.GONE);
				exceptionRl.setBackgroundColor(getResources().getColor(R.color.store_color_11));
				exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}
		}

	}

	/**
	 * After deletion, the circle screens are told through TASKID_DEL before this screen closes.
	 */
	public void onEventMainThread(ET_DelPostInfo result) {
		if (result.taskId == ET_DelPostInfo.TASKID_DELPOSTINFO) {
			ToastUtil.toast(context ,getString(R.string.del_success));
			EventBus.getDefault().post(new ET_PostsDetailSpecial(
					ET_PostsDetailSpecial.TASKID_DEL));
			getActivity().finish();
		}
	}

	/**
	 * Only the toast is shown; the screen stays open after a report.
	 */
	public void onEventMainThread(ET_ReportPostInfo result) {
		if (result.taskId == ET_ReportPostInfo.TASKID_REPORTPOSTINFO) {
			ToastUtil.toast(context ,getString(R.string.report_success));
		}
	}

}
