/*
 * Renders an official-account chat thread, choosing a left or right bubble for each message and
 * drawing its text according to the message source. Each row is inflated anew, filled through a
 * ViewHolder and given click handlers that report to the Handler passed to the constructor. For
 * sources 8 and 9, the first tag's target goes through forwardToProductOrGuidePage, which posts a
 * Message carrying the tag id and, for tagVal 2, the tagged text. Own messages show a head image
 * URL read from shared preferences at construction, which setMyHeadUrl can replace.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageTag;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_Time;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_OfficialChat extends BaseAdapter{
	/**
	 * Receives every click result from the rows: 5001 or 5002 from the avatar, and 101 or 102 from
	 * tags.
	 */
	private Handler mHandler;
	/**
	 * Starts as an empty list so getCount works before setDatas. setDatas and setColl replace it
	 * with the caller's list, which must not be null because getCount calls size on it.
	 */
	private List<BN_QueryOfficialMessageInfo> coll = new ArrayList<BN_QueryOfficialMessageInfo>();
	private Context context;

	private LayoutInflater mInflater;

	private String myHeadUrl;

	public String getMyHeadUrl() {
		return myHeadUrl;
	}

	public void setMyHeadUrl(String myHeadUrl) {
		this.myHeadUrl = myHeadUrl;
	}

	public interface IMsgViewType {
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}

	public AD_OfficialChat(Context context, Handler parentHandler) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		mHandler = parentHandler;
		// Reads the head image URL once; a missing key yields an empty string.
		Utils_SharedPreferences utils_SharedPreferences = new Utils_SharedPreferences(
				context, "qzspInfo");
		myHeadUrl = utils_SharedPreferences.getString("headImageUrl", "");
	}

	public void setDatas(List<BN_QueryOfficialMessageInfo> coll) {
		this.coll = coll;
	}

	public List<BN_QueryOfficialMessageInfo> getColl() {
		return coll;
	}

	public void setColl(List<BN_QueryOfficialMessageInfo> coll) {
		this.coll = coll;
	}

	public int getCount() {
		return coll.size();
	}

	public Object getItem(int position) {
		return coll.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BN_QueryOfficialMessageInfo chatMsgEntity = coll.get(position);
		// FromTag 为2时是自己发送的消息

		boolean isComMsg = true;
		// Only fromTag 2 selects the right-hand layout; any other value is drawn as a received
		// message.
		if (chatMsgEntity.getFromTag() == 2) {
			isComMsg = false;
		}
		// Copied into a final local so that the avatar click listener below can capture it.
		final boolean comMsg = isComMsg;
		ViewHolder viewHolder = null;
		// 左右两种布局不同，每次都重新创建
		if (isComMsg) {
			convertView = mInflater.inflate(
					R.layout.chatting_item_msg_text_left, null);
		} else {
			convertView = mInflater.inflate(
					R.layout.chatting_item_msg_text_right, null);
		}
		viewHolder = new AD_OfficialChat.ViewHolder();
		viewHolder.chatContentLayout = (FrameLayout) convertView
				.findViewById(R.id.chat_content_layout);
		viewHolder.messageType8Layout = (LinearLayout) convertView
				.findViewById(R.id.message_type_8_layout);
		viewHolder.messageType8Title = (TextView) convertView
				.findViewById(R.id.message_type_8_chattitle);
		viewHolder.messageType8Content = (TextView) convertView
				.findViewById(R.id.message_type_8_chatcontent);
		viewHolder.pushMessageHint = (TextView) convertView
				.findViewById(R.id.guide_push_hint_txt);

		viewHolder.tvSendTime = (TextView) convertView
				.findViewById(R.id.tv_sendtime);
		viewHolder.tvContent = (TextView) convertView
				.findViewById(R.id.tv_chatcontent);
		viewHolder.isComMsg = isComMsg;
		viewHolder.iconImageView = (SketchImageView) convertView
				.findViewById(R.id.iv_userhead);
		// Own messages load myHeadUrl as a rounded image that falls back to user_default_icon;
		// received ones show official_icon.
		if (!isComMsg) {
			ImageLoader.getInstance().displayImage(
					myHeadUrl,
					viewHolder.iconImageView,
					ImageLoaderUtil.getInstance(context).createRoundedOptions(
							R.drawable.user_default_icon, 5),// 如果此图片未加载出来那么会加载这张图片
					SketchImageView.ImageShape.ROUNDED_RECT);
		} else {
			viewHolder.iconImageView
					.setImageResource(R.drawable.official_icon);
		}
		if (isComMsg) {
			viewHolder.chatContentLayout
					.setBackgroundResource(R.drawable.chatfrom_bg);
		} else {
			viewHolder.chatContentLayout
					.setBackgroundResource(R.drawable.chatto_bg);
		}
		convertView.setTag(viewHolder);

		viewHolder.tvSendTime.setText(Utils_Time.chatMessageFormat(chatMsgEntity.getTime()));
		viewHolder.tvContent.setVisibility(View.VISIBLE);
		List<BN_QueryOfficialMessageTag> tags = chatMsgEntity.getTags();
		// Emoticon codes are converted first, so the source 9 spans below are laid over this
		// converted string.
		SpannableString ss = FaceConversionUtil.getInstace().getExpressionString(
				context, chatMsgEntity.getContent());
		// Sources 0 and 1 are plain text; LinkMovementMethod keeps any spans in ss clickable.
		if(chatMsgEntity.getSource()==0 || chatMsgEntity.getSource()==1){
			viewHolder.tvContent.setVisibility(View.VISIBLE);
			viewHolder.messageType8Layout.setVisibility(View.GONE);
			viewHolder.tvContent.setText(ss);
			viewHolder.tvContent.setMovementMethod(LinkMovementMethod
					.getInstance());
		}else if (chatMsgEntity.getSource() == 8) {

			// Only the first tag is used; when there are no tags, the card layout still shows, but
			// its title, content and hint keep their layout defaults.
			if (tags!=null && tags.size() > 0) {
				BN_QueryOfficialMessageTag tag = tags.get(0);
				final String title = tag.getTitle();

				final int start = tag.getStart();
				// The tag covers start to start plus length; for start 4 and length 3, end is 7,
				// which covers characters 4, 5 and 6.
				final int end = start + tag.getLength();
				final int tagVal = tag.getTag();
				final String tagId = tag.getTagId();
				viewHolder.messageType8Content.setText(ss);

				viewHolder.messageType8Content
						.setMovementMethod(LinkMovementMethod.getInstance());
				// The hint shows the tag title, and a tap on it forwards to the tag target, while
				// the card title shows the same title in blue.
				viewHolder.pushMessageHint.setText(title);
				viewHolder.pushMessageHint
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								forwardToProductOrGuidePage(tagVal, tagId,
										start, end, chatMsgEntity);
							}
						});
				viewHolder.messageType8Title.setText(title);
				viewHolder.messageType8Title
						.setTextColor(Color.rgb(0, 122, 255));
			}
			viewHolder.tvContent.setVisibility(View.GONE);
			viewHolder.messageType8Layout.setVisibility(View.VISIBLE);
		} else if (chatMsgEntity.getSource() == 9) {
			if (tags!=null && tags.size() > 0) {
				BN_QueryOfficialMessageTag tag = tags.get(0);
				final int start = tag.getStart();
				final int end = start + tag.getLength();
				final int tagVal = tag.getTag();
				final String tagId = tag.getTagId();
				ClickableSpan clickSpan = new ClickableSpan() {

					@Override
					public void onClick(View arg0) {
						forwardToProductOrGuidePage(tagVal, tagId, start, end,
								chatMsgEntity);
					}
				};
				// The clickable span and the colour span share one range, so exactly the tagged
				// text is blue and tappable; end must not exceed the length of ss.
				ss.setSpan(clickSpan, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.rgb(0, 122, 255)),
						start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// 可点击
			}

			viewHolder.tvContent.setVisibility(View.VISIBLE);
			viewHolder.messageType8Layout.setVisibility(View.GONE);
			viewHolder.tvContent.setText(ss);
			viewHolder.tvContent
					.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// The avatar click sends 5001 for a received message and 5002 for an own message, with no
		// data attached.
		viewHolder.iconImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (comMsg) {
					mHandler.sendEmptyMessage(5001);
				} else {
					mHandler.sendEmptyMessage(5002);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		public SketchImageView iconImageView;
		public LinearLayout messageType8Layout;
		public TextView messageType8Title;
		public TextView messageType8Content;
		public TextView pushMessageHint;
		public FrameLayout chatContentLayout;
		public TextView tvSendTime;
		public TextView tvContent;
		public LinearLayout messageType9Layout;
		public boolean isComMsg = true;
	}

	class Clickable extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener l) {
			mListener = l;
		}

		@Override
		public void onClick(View v) {
			mListener.onClick(v);
		}
	}

	/**
	 * tagVal 1 posts what 101 with tagId as obj; tagVal 2 posts what 102 with a list of tagId
	 * followed by the tagged text; other values post nothing.
	 */
	private void forwardToProductOrGuidePage(int tagVal, String tagId,
			int start, int end, BN_QueryOfficialMessageInfo chatMsgEntity) {
		if (tagVal == 1) { // 跳转商品页面。

			Message msg = new Message();
			msg.what = 101;
			msg.obj = tagId;
			mHandler.sendMessage(msg);
		} else if (tagVal == 2) {// 跳转指南页面。

			String content = chatMsgEntity.getContent();
			// start and end index the raw content, so they must lie within it or substring throws;
			// for content "Read Cold Guide" with start 5 and end 9, the name is "Cold".
			String guideName = content.substring(start, end);
			List<String> tagInfo = new ArrayList<String>();
			tagInfo.add(tagId);
			tagInfo.add(guideName);
			Message msg = new Message();
			msg.what = 102;
			msg.obj = tagInfo;
			mHandler.sendMessage(msg);
		}
	}
}
