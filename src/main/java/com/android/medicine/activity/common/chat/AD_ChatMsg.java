/*
 * Binds a list of chat Messages to ListView rows. Each row uses a left layout for received
 * messages (type "CB") or a right layout for all others, and shows one of text, marketing,
 * location or image content inside it. getView reuses inflated rows through ViewHolder tags and
 * sets the time label by comparing each message's createTime with the row before it. It attaches
 * listeners that report taps, long presses and resend requests to the Handler given through
 * setmHandler, as Message objects carrying the entity and position. Image upload progress comes
 * from the application's send-picture map, and each image row's progress TextView is recorded in
 * sendPictureViewMap under the message's detail id.
 */
package com.android.medicine.activity.common.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.MedicineApplication;
import com.android.medicine.utils.DialogUtil;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.utils.Utils_Image;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AD_ChatMsg extends BaseAdapter {

	/**
	 * Reads the local user's head image URL from private shared preferences, defaulting to an
	 * empty string, and caches the screen density for sizing pictures. It also builds photo
	 * options with 8-pixel rounded corners, in-sample scaling and RGB_565 bitmaps; getView
	 * rebuilds photoOptions before each image load.
	 */
	public AD_ChatMsg(Context context, List<Messages> coll, MedicineApplication application) {
		this.coll = coll;
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.localUserIcon = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("headImageUrl",
				"");
		defaultBitmap = context.getResources().getDrawable(R.drawable.user_default_icon);
		imageLoader = ImageLoader.getInstance();
		this.application = application;
		dpiVal = context.getResources().getDisplayMetrics().density;

		photoOptions = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(8))// RoundedBitmapDisplayer设置圆角
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.image_im_default)
				.showImageOnFail(R.drawable.image_im_default)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** 对方的账号 */
	private String otherPassportId;

	public void setOtherPassportId(String otherPassportId) {
		this.otherPassportId = otherPassportId;
	}

	/**
	 * The value decides whether tapping a received message's avatar notifies the handler: only 2
	 * or 4 do, and the default -1 never does.
	 */
	public int getConsultStatus() {
		return consultStatus;
	}

	public void setConsultStatus(int consultStatus) {
		this.consultStatus = consultStatus;
	}

	public String getLocalUserIcon() {
		return localUserIcon;
	}

	public void setLocalUserIcon(String localUserIcon) {
		this.localUserIcon = localUserIcon;
	}

	/**
	 * Returns the live map that getView fills with progress TextViews, keyed by message detail id.
	 */
	public HashMap<String, TextView> getSendPictureViewMap() {
		return sendPictureViewMap;
	}

	public void setSendPictureViewMap(HashMap<String, TextView> sendPictureViewMap) {
		this.sendPictureViewMap = sendPictureViewMap;
	}

	/**
	 * Density passed to Utils_Image.setIconLayoutParams whenever a chat picture finishes loading.
	 */
	public float getDpiVal() {
		return dpiVal;
	}

	public void setDpiVal(float dpiVal) {
		this.dpiVal = dpiVal;
	}

	public String getFriendIcon() {
		return friendIcon;
	}

	/**
	 * Avatar URL for received messages, read again on every getView call.
	 */
	public void setFriendIcon(String friendIcon) {
		this.friendIcon = friendIcon;
	}

	public Handler getmHandler() {
		return mHandler;
	}

	/**
	 * The avatar listener and the popup delete buttons send to this handler without a null check,
	 * so it must be set before rows can be touched; the other listeners skip sending when it is
	 * null.
	 */
	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public List<Messages> getColl() {
		return coll;
	}

	/**
	 * Replaces the backing list by reference; the list view redraws only after
	 * notifyDataSetChanged is called on this adapter.
	 */
	public void setColl(List<Messages> coll) {
		this.coll = coll;
	}

	/**
	 * Positions index straight into this list, and getView also reads position - 1 to compare send
	 * times.
	 */
	private List<Messages> coll = new ArrayList<Messages>();

	private LayoutInflater mInflater;

	private Context context;

	private MedicineApplication application;

	private ImageLoader imageLoader;

	private Handler mHandler;

	private Drawable defaultBitmap;

	private Bitmap iconBitmap;

	/**
	 * Reassigned inside getView for every image row, picking options by message side.
	 */
	private DisplayImageOptions photoOptions;

	private float dpiVal;

	/**
	 * Scratch value set per row just before the avatar is loaded.
	 */
	private String headUrl, localUserIcon;

	/**
	 * Values match what getItemViewType returns: 0 for a received message, 1 for any other.
	 */
	public interface IMsgViewType {
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}

	/**
	 * Only the first TextView seen for a detail id is stored; later binds for the same id leave
	 * the entry unchanged.
	 */
	private HashMap<String, TextView> sendPictureViewMap = new HashMap<String, TextView>();

	private String friendIcon;

	/**
	 * Compared with the pressed view's window y in pixels. For example, y 120 puts the popup below
	 * the view, while y 400 puts it above.
	 */
	private int TITLE_HEIGHT = 150;// 标题区域高度，用于决定弹出窗口的位置

	/**
	 * Both constants are compared only against consultStatus in the avatar click handler.
	 */
	private int consultStatus = -1;
	private static final int CONSULT_HAS_CLOSED = 2;
	private static final int CONSULT_CANCEL = 4;

	public int getCount() {
		return coll.size();
	}

	public Object getItem(int position) {
		return coll.get(position);
	}

	/**
	 * The position serves as the id, so ids are not stable when messages are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	/*
	 * 重写此方法根据数据源的特定位置返回在那个列表中显示项，如果是0返回一个布局，如果是1则返回另一个布. getViewTypeCount - 表示有多少种布局渲染. 我们这里有两种渲染布局。一个是来的布局，另外一个是去的布局
	 * 我们这里返回的是 0 or 1.
	 */
	public int getItemViewType(int position) {
		// Must agree with getView's layout choice so that a recycled convertView always matches
		// its row's side.
		Messages entity = coll.get(position);
		// 类型为CB（收到的消息）时返回0，否则返回1
		return entity.getType().equals("CB") ? 0 : 1;

	}

	/*
	 * 上面的函数返回了两种布局，这里必须写 2.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Inflates or reuses the row, then sets the time label, bubble background, the content section
	 * for the content type, send-state indicators and the avatar. Every listener is attached again
	 * on each call because recycled rows otherwise keep callbacks bound to an older entity and
	 * position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		Messages entity = coll.get(position);
		boolean isComMsg = false;
		if (entity.getType().equals("CB")) {
			isComMsg = true;
		} else {
			isComMsg = false;
		}

		ViewHolder viewHolder = null;
		// Inflated with a null parent; both layouts must contain every id looked up below, because
		// the holder does not tell them apart.
		if (convertView == null) {
			if (isComMsg) {
				convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
			} else {
				convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
			}

			viewHolder = new ViewHolder();
			viewHolder.photoLayout = (FrameLayout) convertView.findViewById(R.id.photo_layout);
			viewHolder.photoProgressTv = (TextView) convertView.findViewById(R.id.photo_upload_progress);
			viewHolder.photoProgressLayout = (RelativeLayout) convertView.findViewById(R.id.photo_progress_layout);
			viewHolder.photoIcon = (ImageView) convertView.findViewById(R.id.photo_icon);

			viewHolder.locationLayout = (LinearLayout) convertView.findViewById(R.id.location_layout);
			viewHolder.locationContent = (TextView) convertView.findViewById(R.id.location_content);
			viewHolder.locationIcon = (ImageView) convertView.findViewById(R.id.location_icon);

			viewHolder.sendingProgressBar = (ProgressBar) convertView.findViewById(R.id.sending_progress);
			viewHolder.chatContentLayout = (FrameLayout) convertView.findViewById(R.id.chat_content_layout);
			viewHolder.marketingActionLayout = (LinearLayout) convertView.findViewById(R.id.marketing_action_layout);
			viewHolder.marketingActionContent = (TextView) convertView.findViewById(R.id.marketing_action_content);
			viewHolder.marketingActionIcon = (ImageView) convertView.findViewById(R.id.marketing_action_icon);
			viewHolder.marketingActionTitle = (TextView) convertView.findViewById(R.id.marketing_action_title);

			viewHolder.messageType8Layout = (LinearLayout) convertView.findViewById(R.id.message_type_8_layout);
			viewHolder.messageType8Title = (TextView) convertView.findViewById(R.id.message_type_8_chattitle);
			viewHolder.messageType8Content = (TextView) convertView.findViewById(R.id.message_type_8_chatcontent);

			viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			viewHolder.iconImageView = (ImageView) convertView.findViewById(R.id.iv_userhead);
			viewHolder.sendErrorImg = (ImageView) convertView.findViewById(R.id.send_error_img);
			// The tag lets recycled rows skip the findViewById lookups on later binds.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final boolean isComMsgFinal = isComMsg;

		// A received avatar sends what=900 only while consultStatus is 2 or 4, while a sent avatar
		// always sends what=901.
		viewHolder.iconImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message msg = new Message();
				if (isComMsgFinal) {
					if (consultStatus == CONSULT_CANCEL || consultStatus == CONSULT_HAS_CLOSED) {
						msg.what = 900;
						mHandler.sendMessage(msg);
					}
				} else {
					msg.what = 901;
					mHandler.sendMessage(msg);
				}
			}
		});

		// The first row is compared with the current time, and each other row with the previous
		// message's createTime. Both times are parsed as longs, so createTime must be a numeric
		// string. For example, rows at 1000 and 61000 pass those two values to the formatter.
		if (position == 0) {
			Utils_Constant.setChatTimeFormatChatActivity(new Date().getTime(), Long.parseLong(entity.getCreateTime()),
					viewHolder.tvSendTime);
		} else {
			Messages lastEntity = coll.get(position - 1);
			Utils_Constant.setChatTimeFormatChatActivity(Long.parseLong(lastEntity.getCreateTime()),
					Long.parseLong(entity.getCreateTime()), viewHolder.tvSendTime);
		}

		// Base bubble for the side; the ACT, located POS and IMG branches below override it.
		if (!isComMsg) {
			viewHolder.chatContentLayout.setBackgroundResource(R.drawable.chatto_bg);
		} else {
			viewHolder.chatContentLayout.setBackgroundResource(R.drawable.chatfrom_bg);
		}

		// A null content type is shown as text. Each branch sets the visibility of the sections it
		// uses because a recycled row keeps the state of its previous message.
		if (entity.getContentType() == null || entity.getContentType().equals("TXT")) {
			viewHolder.photoLayout.setVisibility(View.GONE);
			viewHolder.tvContent.setVisibility(View.VISIBLE);
			viewHolder.locationLayout.setVisibility(View.GONE);
			viewHolder.marketingActionLayout.setVisibility(View.GONE);
			viewHolder.messageType8Layout.setVisibility(View.GONE);
			BN_TextJson textJson = entity.getTextJson();

			if (textJson != null) {
				// Converts the raw content into a spannable with emoticon spans before display.
				SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(context,
						textJson.getContent());

				viewHolder.tvContent.setText(spannableString);

			}
		} else {
			if (entity.getContentType().equals("ACT")) {
				viewHolder.photoLayout.setVisibility(View.GONE);
				viewHolder.marketingActionLayout.setVisibility(View.VISIBLE);
				viewHolder.messageType8Layout.setVisibility(View.GONE);
				viewHolder.tvContent.setVisibility(View.GONE);
				viewHolder.locationLayout.setVisibility(View.GONE);
				viewHolder.chatContentLayout.setBackgroundResource(R.drawable.marketing_right_bg);
				BN_MarketJson marketJson = entity.getMarketJson();

				if (!isComMsg) {// 是自己发送时才填充营销内容
					viewHolder.marketingActionContent.setText(marketJson.getActContent());
					viewHolder.marketingActionTitle.setText(marketJson.getActTitle());
					// A null or empty image URL hides the marketing icon instead of leaving a
					// stale picture.
					if (marketJson.getActImgUrl() != null && !marketJson.getActImgUrl().equals("")) {
						viewHolder.marketingActionIcon.setVisibility(View.VISIBLE);
						com.android.imageLoaderUtil.ImageLoader.getInstance().displayImage(marketJson.getActImgUrl(), viewHolder.marketingActionIcon,
								ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
										R.drawable.img_default_bg));
					} else {
						viewHolder.marketingActionIcon.setVisibility(View.GONE);
					}
				}
			} else if (entity.getContentType().equals("POS")) {
				viewHolder.locationLayout.setVisibility(View.VISIBLE);
				BN_LocationJson locationJson = entity.getLocationJson();

				// Without both latitude and longitude the description is shown as plain text; with
				// both it gets the map-style location card. The click listener below checks the
				// same condition before reporting a tap.
				if (TextUtils.isEmpty(locationJson.getLat()) || TextUtils.isEmpty(locationJson.getLon())) {
					viewHolder.tvContent.setVisibility(View.VISIBLE);
					viewHolder.marketingActionLayout.setVisibility(View.GONE);
					viewHolder.tvContent.setText(locationJson.getDesc());
					viewHolder.locationIcon.setVisibility(View.GONE);
					viewHolder.photoLayout.setVisibility(View.GONE);
				} else {
					viewHolder.tvContent.setVisibility(View.GONE);
					viewHolder.marketingActionLayout.setVisibility(View.GONE);
					viewHolder.photoLayout.setVisibility(View.GONE);
					viewHolder.locationContent.setText(locationJson.getDesc());
					viewHolder.locationIcon.setVisibility(View.VISIBLE);
					viewHolder.locationIcon.setImageResource(R.drawable.address_map_bg);
					viewHolder.chatContentLayout.setBackgroundResource(R.drawable.marketing_right_bg);
				}

			} else if (entity.getContentType().equals("IMG")) {

				if (sendPictureViewMap.get(entity.getDetailId()) == null) {
					// Lets code outside the adapter find this row's progress label by detail id.
					sendPictureViewMap.put(entity.getDetailId(), viewHolder.photoProgressTv);
				}

				// A transparent background lets the picture stand alone without a bubble.
				viewHolder.chatContentLayout.setBackgroundColor(Color.TRANSPARENT);

				Integer progressResult = (Integer) application.getSendPictureHashMap().get(entity.getDetailId());

				// Checked in order. A send status of "1" hides the overlay whatever the progress
				// is. With no progress record the overlay shows 0%. A record of 100 hides it, and
				// any other record such as 45 shows "45%".
				if (entity.getSendStatus().equals("1")) {// 成功
					viewHolder.photoProgressLayout.setVisibility(View.GONE);
				} else if (progressResult == null) {// 没有进度记录
					entity.setPhotoProgress(0);
					viewHolder.photoProgressTv.setText(entity.getPhotoProgress() + "%");
					viewHolder.photoProgressLayout.setVisibility(View.VISIBLE);
				} else {
					if (progressResult == 100) {
						viewHolder.photoProgressLayout.setVisibility(View.GONE);
					} else {// 发送中
						viewHolder.photoProgressLayout.setVisibility(View.VISIBLE);
						entity.setPhotoProgress(progressResult);
						viewHolder.photoProgressTv.setText(entity.getPhotoProgress() + "%");
					}
				}

				viewHolder.locationLayout.setVisibility(View.GONE);
				viewHolder.tvContent.setVisibility(View.GONE);
				viewHolder.marketingActionLayout.setVisibility(View.GONE);
				viewHolder.photoLayout.setVisibility(View.VISIBLE);

				// The two option sets differ only in that received images also show the default
				// picture while loading.
				if (isComMsg) {
					photoOptions = new DisplayImageOptions.Builder()// 图片左侧
							.displayer(new RoundedBitmapDisplayer(8))// RoundedBitmapDisplayer设置圆角
							.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.showImageForEmptyUri(R.drawable.image_im_default)
							.showImageOnLoading(R.drawable.image_im_default)
							.showImageOnFail(R.drawable.image_im_default).cacheInMemory(true).cacheOnDisk(true).build();
				} else {

					photoOptions = new DisplayImageOptions.Builder()// 图片右侧
					.displayer(new RoundedBitmapDisplayer(8))// RoundedBitmapDisplayer设置圆角
							.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.showImageForEmptyUri(R.drawable.image_im_default)
							.showImageOnFail(R.drawable.image_im_default).cacheInMemory(true).cacheOnDisk(true).build();
				}

				final BN_ImageJson imageJson = entity.getImageJson();

				// 缩略图的点击事件（直接放大）
				viewHolder.photoIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Sends what=311 with the image URL so the handler can show it enlarged.
						if (mHandler != null) {

							Message msg = new Message();
							msg.what = 311;
							msg.obj = imageJson.getImgUrl();
							mHandler.sendMessage(msg);
						}

					}
				});

				if (imageJson != null && (!TextUtils.isEmpty(imageJson.getImgUrl()))) {// 有图片地址

					final ViewHolder holder = viewHolder;

					// A finished transfer or a URL containing "http" is loaded as given with
					// progress tracking; anything else is treated as a local file path.
					if ((entity.getPhotoProgress() == 100) || imageJson.getImgUrl().contains("http")) {
						ImageLoader.getInstance().displayImage(imageJson.getImgUrl(), viewHolder.photoIcon,
								photoOptions, new SimpleImageLoadingListener() {
									@Override
									public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
										super.onLoadingComplete(imageUri, view, loadedImage);
										// A loaded bitmap gets a coloured background as a border
										// and hides the overlay; a null bitmap keeps the overlay
										// visible. In both cases the view is then sized from the
										// bitmap and density.
										if (loadedImage != null) {
											holder.photoIcon.setBackgroundColor(context.getResources().getColor(
													R.color.uploading_img_color));// 使图片显示有边框
											holder.photoProgressLayout.setVisibility(View.GONE);
										} else {
											holder.photoIcon.setBackgroundColor(Color.TRANSPARENT);
											holder.photoProgressLayout.setVisibility(View.VISIBLE);
										}
										Utils_Image.setIconLayoutParams(loadedImage, holder.photoIcon, getDpiVal());
									}
								}, new ImageLoadingProgressListener() {
									@Override
									public void onProgressUpdate(String imageUri, View view, int current, int total) {
										// Float math avoids integer division truncating to 0. For
										// example, 30720 of 102400 bytes gives (int)(0.3 * 100) =
										// 30.
										int progress = (int) (1.0f * current / total * 100);
										System.out.println("progress is " + progress);
										entity.setPhotoProgress(progress);
										holder.photoProgressTv.setText(entity.getPhotoProgress() + "%");
										holder.photoProgressTv.invalidate();

										// When the URL contains "http" this is always true, so the
										// overlay is hidden on each update; the else branch only
										// runs for other URLs still loading.
										if ((entity.getPhotoProgress() == 100) || imageJson.getImgUrl().contains("http")) {
											holder.photoIcon.setBackgroundColor(Color.TRANSPARENT);
											holder.photoProgressLayout.setVisibility(View.GONE);
											holder.photoIcon.setEnabled(true);
										} else {
											holder.photoIcon.setBackgroundColor(context.getResources().getColor(
													R.color.uploading_img_color));// 使图片显示有边框
											holder.photoIcon.setEnabled(false);
											holder.photoProgressLayout.setVisibility(View.VISIBLE);
											holder.photoProgressTv.setText(entity.getPhotoProgress() + "%");
										}
									}
								});
					} else {

						if (imageJson.getImgUrl() != null) {// 本地文件

							// Wraps the path in the file scheme so the image loader reads it from
							// local storage.
							ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imageJson.getImgUrl()),
									viewHolder.photoIcon, photoOptions, new SimpleImageLoadingListener() {
										@Override
										public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
											super.onLoadingComplete(imageUri, view, loadedImage);
											Utils_Image.setIconLayoutParams(loadedImage, holder.photoIcon, getDpiVal());
										}
									});
							viewHolder.photoIcon.setEnabled(true);
						}
					}
				}
			}
		}

		viewHolder.locationLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BN_LocationJson locationJson = entity.getLocationJson();

				// Only a message with both coordinates is reported, passing the whole entity to
				// the handler.
				if (!TextUtils.isEmpty(locationJson.getLat()) && (!TextUtils.isEmpty(locationJson.getLon()))) {

					if (mHandler != null) {

						Message msg = new Message();
						msg.what = Utils_Constant.MESSAGE_LOCATION_ACTION_CLICK;
						msg.obj = entity;
						mHandler.sendMessage(msg);
					}

				}

			}
		});

		viewHolder.marketingActionLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reports only ACT rows, because a recycled row may carry this listener while its
				// layout is hidden.
				if (entity.getContentType().equals("ACT")) {// 营销活动

					if (mHandler != null) {
						Message msg = new Message();
						msg.what = Utils_Constant.MESSAGE_MARKETING_ACTION_CLICK;
						msg.obj = entity;
						mHandler.sendMessage(msg);
					}
				}

			}
		});

		final ViewHolder holder = viewHolder;// 使用再外部new的holder
		// A long press on a picture opens the popup without copy, passing the row position so the
		// handler can find the message.
		viewHolder.photoIcon.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				if (mHandler != null) {
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.photoIcon
							.getLayoutParams();

					showPopupWindowNoCopy(holder.photoIcon, entity, position);
				}

				return true;
			}
		});

		// Text rows get the popup with copy; the same tvContent also shows location descriptions
		// when coordinates are missing.
		viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				if (mHandler != null) {
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.tvContent
							.getLayoutParams();

					showPopupWindowWithCopy(holder.tvContent, entity, position);
				}
				return true;
			}
		});

		viewHolder.marketingActionLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				if (mHandler != null) {
					showPopupWindowNoCopy(holder.marketingActionLayout, entity, position);
				}

				return true;
			}
		});

		// A new listener is created on each bind so it captures the current position, entity and
		// views.
		viewHolder.sendErrorImg.setOnClickListener(new ErrorSendClick(viewHolder.sendingProgressBar, position, entity,
				viewHolder.sendErrorImg));

		// Status "0" shows the error icon and hides the spinner, and image rows also hide their
		// upload overlay. Status "2" shows the spinner. Any other status shows neither, and
		// INVISIBLE keeps the error icon's space in the layout.
		if ("0".equals(entity.getSendStatus())) {
			if ("IMG".equals(entity.getContentType())) {
				viewHolder.photoProgressLayout.setVisibility(View.GONE);
			} else {
				viewHolder.photoProgressLayout.setVisibility(View.VISIBLE);
			}
			viewHolder.sendErrorImg.setVisibility(View.VISIBLE);
			viewHolder.sendingProgressBar.setVisibility(View.GONE);
		} else {
			if ("2".equals(entity.getSendStatus())) {
				viewHolder.sendingProgressBar.setVisibility(View.VISIBLE);
			} else {
				viewHolder.sendingProgressBar.setVisibility(View.GONE);
			}

			viewHolder.sendErrorImg.setVisibility(View.INVISIBLE);
		}

		// Received rows use friendIcon with the user placeholder, and sent rows use localUserIcon
		// with the pharmacy placeholder. Both use a corner radius of 5.
		if (isComMsg) {
			headUrl = friendIcon;
		} else {
			headUrl = localUserIcon;
		}

		// 图片加载
		if (isComMsg) {
			com.android.imageLoaderUtil.ImageLoader.getInstance().displayImage(headUrl, viewHolder.iconImageView,
					ImageLoaderUtil.getInstance(context).createRoundedOptions(R.drawable.user_default_icon, 5));
		} else {
			com.android.imageLoaderUtil.ImageLoader.getInstance().displayImage(headUrl, viewHolder.iconImageView,
					ImageLoaderUtil.getInstance(context).createRoundedOptions(R.drawable.pharmacy_icon, 5));
		}

		// 每个convertView都会有一个tag,此处时ViewHolder
		return convertView;
	}

	/**
	 * One holder per inflated row, stored as its tag; the fields cover every content section of
	 * both layouts.
	 */
	static class ViewHolder {

		public TextView tvSendTime;

		public TextView locationContent;

		public ImageView locationIcon;
		public LinearLayout locationLayout;

		public TextView marketingActionContent;
		public ImageView marketingActionIcon;
		public LinearLayout marketingActionLayout;
		public TextView marketingActionTitle;

		private LinearLayout messageType8Layout;
		private TextView messageType8Title;
		private TextView messageType8Content;

		public ImageView photoIcon;
		public FrameLayout photoLayout;
		public TextView photoProgressTv;
		public RelativeLayout photoProgressLayout;

		public TextView tvContent;

		public ImageView iconImageView;
		public ImageView sendErrorImg;
		private ProgressBar sendingProgressBar;
		public FrameLayout chatContentLayout;

	}

	/**
	 * Trims the text before placing it on the clipboard, so content must not be null.
	 */
	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		android.text.ClipboardManager cmb = (android.text.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content.trim());
	}

	/**
	 * Long click on a text message.
	 */

	private void showPopupWindowWithCopy(final View view, final Object obj, final int position) {// 带复制，发生在长按文字消息时

		// Gets the view's window position, whose y picks both the layout (arrow up or down) and
		// the vertical offset.
		int[] location = new int[2];
		view.getLocationInWindow(location);// 当前视图在窗口中的位置保存在location中

		View contentView;

		// 视图位于标题区域内时，使用向下弹出的布局
		if (location[1] <= TITLE_HEIGHT) {

			contentView = LayoutInflater.from(application).inflate(R.layout.popupwindow_top_long_click, null);
		} else {
			contentView = LayoutInflater.from(application).inflate(R.layout.popupwindow_long_click, null);
		}

		// 测量contentView
		contentView.measure(0, 0);
		// measure(0, 0) gives the layout its natural size, which is then given to the PopupWindow
		// explicitly.
		int popupHeight = contentView.getMeasuredHeight();// 获取视图的高度
		int popupWidth = contentView.getMeasuredWidth();// 获取宽度

		final PopupWindow popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);

		Button copy = (Button) contentView.findViewById(R.id.btn_copy);
		copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The cast holds because only tvContent is passed to this method.
				TextView tv = (TextView) view;

				String text = tv.getText().toString();
				copy(text, application);

				Toast.makeText(application, "文本已复制到粘贴板", Toast.LENGTH_SHORT).show();

				popupWindow.dismiss();
			}
		});

		Button delete = (Button) contentView.findViewById(R.id.btn_delete);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reports what=MESSAGE_LONG_CLICK with the entity and its position, and the
				// handler acts on it.
				Message msg = new Message();
				msg.what = Utils_Constant.MESSAGE_LONG_CLICK;
				msg.obj = obj;
				msg.arg1 = position;
				mHandler.sendMessage(msg);

				popupWindow.dismiss();
			}
		});

		// A background drawable together with outside-touchable and focusable lets taps outside
		// the popup or the back key dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();

		// ###showAsDropDown方法的偏移量是基于参照物（view），而非屏幕
		int xOffset = -(popupWidth / 2 - view.getWidth() / 2);// 弹出窗口相对参照视图水平居中
		int yoff;

		// Near the top the popup drops below the view. Otherwise it moves up by its own height
		// plus the view's height; for example, a popup 80 high and a view 120 high give -200, so
		// its bottom meets the view's top.
		if (location[1] < TITLE_HEIGHT) {

			yoff = 0;
		} else {
			yoff = -popupHeight - view.getHeight();// 显示在参照视图上方
		}

		popupWindow.showAsDropDown(view, xOffset, yoff);
	}

	/**
	 * Places its popup the same way as the copy version, but the popup offers only delete, for
	 * pictures and marketing messages.
	 */
	private void showPopupWindowNoCopy(final View view, final Object obj, final int position) {// 不带复制，发生在长按图片或营销消息时

		int[] location = new int[2];
		view.getLocationInWindow(location);// 当前视图在窗口中的位置保存在location中

		View contentView;

		if (location[1] < TITLE_HEIGHT) {
			contentView = LayoutInflater.from(application).inflate(R.layout.popupwindow_top_no_copy, null);
		} else {
			contentView = LayoutInflater.from(application).inflate(R.layout.popupwindow_no_copy, null);
		}

		contentView.measure(0, 0);
		int popupHeight = contentView.getMeasuredHeight();
		int popupWidth = contentView.getMeasuredWidth();

		// Sized from the measured layout in the same way as the copy popup.
		final PopupWindow popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);

		Button delete = (Button) contentView.findViewById(R.id.btn_delete);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Message msg = new Message();
				msg.what = Utils_Constant.MESSAGE_LONG_CLICK;
				msg.obj = obj;
				msg.arg1 = position;
				mHandler.sendMessage(msg);

				popupWindow.dismiss();
			}
		});

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		// Same centring and above-or-below offsets as showPopupWindowWithCopy.
		int xOffset = -(popupWidth / 2 - view.getWidth() / 2);
		int yoff;

		if (location[1] < TITLE_HEIGHT) {

			yoff = 0;
		} else {
			yoff = -popupHeight - view.getHeight();
		}

		popupWindow.showAsDropDown(view, xOffset, yoff);
	}

	/* 消息发送失败时，点击感叹号重新发送，显示messageBox（AlertDialog） */
	class ErrorSendClick implements View.OnClickListener {

		private ProgressBar progressBar;
		private int position;
		private Messages entity;
		private ImageView sendErrorImg;

		/**
		 * Holds the row's views and message as they were at bind time, so a confirmed resend
		 * updates those views.
		 */
		public ErrorSendClick(ProgressBar mProgressBar, int position, Messages entity, ImageView sendErrorImg) {
			this.progressBar = mProgressBar;
			this.position = position;
			this.entity = entity;
			this.sendErrorImg = sendErrorImg;
		}

		@Override
		public void onClick(View arg0) {

			AlertDialog alertDialog = DialogUtil.getAlertDialogBuilder(context).setTitle(R.string.send_error_title_txt)
					.setMessage(R.string.send_error_content_hint_txt)
					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.dismiss();
						}
					}).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

							// Shows the spinner at once, then sends MSG_RESEND with the entity and
							// position so the handler can send the message again.
							sendErrorImg.setVisibility(View.GONE);
							progressBar.setVisibility(View.VISIBLE);

							Message msg = new Message();
							msg.what = Utils_Constant.MSG_RESEND;
							msg.obj = entity;
							msg.arg1 = position;
							mHandler.sendMessage(msg);
						}
					}).create();

			alertDialog.show();
		}
	}

}
