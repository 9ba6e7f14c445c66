/*
 * Builds a title bar that binds its child views once inflation finishes and falls back to a
 * default layout when the XML supplies none. Taps on those children go through one onClick switch
 * to a HeadViewEvent callback. Public setters change the title, the right-side icons, the custom
 * text button, the centre view and the colours, and most of them do nothing when the views were
 * never bound. The more button opens a ViewFlowPopupWindow built from a copy of otherItemMap and
 * coloured by isRed, and a pick in that popup comes back through onItemClick as onMessageForward.
 * titleAnimation puts the bar into a scroll-driven mode where the background and the floating back
 * and more icons fade with a value from 0 to 1.
 */
package com.android.medicine.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.qzforsaler.R;

import java.util.LinkedHashMap;

@SuppressLint("ResourceAsColor")
public class HeadViewRelativeLayout extends RelativeLayout implements
		ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener, View.OnClickListener {

	private RelativeLayout headViewLayout;
	private LinearLayout backLayout;
	private LinearLayout centerLayout;
	private HeadViewEvent headViewEvent;
	private TextView titleTv;
	private FrameLayout itemMoreLayout;
	private ImageView moreBtn;
	private Context context;
	private TextView customTextView;
	private ImageView iv_image_btn;
	private ImageView iv_image_btn1;
	/**
	 * Shown in place of backLayout by titleAnimation; tapping it raises onBackEvent just as the
	 * back area does.
	 */
	private ImageView animTitleImg;
	/**
	 * 是否显示信息Item true显示
	 */
	private boolean showMessageItem = false;
	/**
	 * Read on each tap of the more button, so a map set later applies to the next popup; null is
	 * passed on as an empty map.
	 */
	private LinkedHashMap<String, Integer> otherItemMap;
	/**
	 * 是否是客户订单消息
	 */
	private boolean isCustomerOrder = false;
	/**
	 * Set only by setRed and handed to every popup the more button opens after that.
	 */
	private boolean isRed = false;
	/**
	 * 是否静音
	 */
	private boolean isSilenced = false;
	private ImageView bottomLineView;

	public HeadViewRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public HeadViewRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public HeadViewRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public HeadViewEvent getHeadViewEvent() {
		return headViewEvent;
	}

	public void setHeadViewEvent(HeadViewEvent headViewEvent) {
		this.headViewEvent = headViewEvent;
	}

	public void setCustomerOrder(boolean isCustomerOrder) {
		this.isCustomerOrder = isCustomerOrder;
	}

	public LinkedHashMap<String, Integer> getOtherItemMap() {
		return otherItemMap;
	}

	public void setOtherItemMap(LinkedHashMap<String, Integer> otherItemMap) {
		this.otherItemMap = otherItemMap;
	}

	/**
	 * 在这里绑定布局后加载组件
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A layout that names the bar without its views gets the bar's own (view_head_default).
		if (findViewById(R.id.back_layout) == null) {
			inflate(getContext(), R.layout.view_head_default, this);
		}
		// Binding must follow the fallback inflate so that the lookups can find the default views.
		onCreate();
	};

	private void onCreate() {
		initsView();

	}

	public void setRed() {
		// Requires headViewLayout to be bound; the flag only affects popups opened after this
		// call.
		headViewLayout.setBackgroundResource(R.color.color_03);
		isRed = true;
	}

	public void setIsSilenced(boolean isSilenced) {
		this.isSilenced = isSilenced;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			if (headViewEvent != null) {
				headViewEvent.onBackEvent();
			}
			break;
		case R.id.center_layout:
			if (headViewEvent != null) {
				headViewEvent.onCenterEvent();
			}
			break;
		case R.id.custom_text:
			if (headViewEvent != null) {
				headViewEvent.onCustomTextEvent();
			}
			break;
		case R.id.iv_image_btn1:
			if (headViewEvent != null) {
				headViewEvent.onImage1Event();
			}
			break;
		case R.id.iv_image_btn:
			if (headViewEvent != null) {
				headViewEvent.onImageEvent();
			}
			break;
		case R.id.item_more_btn:
			// The popup opens before the callback runs, and it is anchored on the whole header
			// rather than on the button.
			showPopwindowItem(headViewLayout, this, otherItemMap, isRed);
			if (headViewEvent != null) {
				headViewEvent.onMoreBtnEvent();
			}
			break;
		case R.id.animation_title_img:
			if (headViewEvent != null) {
				headViewEvent.onBackEvent();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 自定义的方法
	 * 
	 * @param view
	 * @param listener
	 * @param otherItem
	 * @param isRed
	 */
	private void showPopwindowItem(View view,
			ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener listener,
			LinkedHashMap<String, Integer> otherItem, boolean isRed) {
		// The popup gets a copy, so later edits to otherItemMap do not reach an open popup; a null
		// map becomes an empty one.
		LinkedHashMap<String, Integer> maps = new LinkedHashMap<String, Integer>();
		if (otherItem != null) {
			maps.putAll(otherItem);
		}
		ViewFlowPopupWindow popupWindow = new ViewFlowPopupWindow(context,
				maps, listener, isRed);
		popupWindow.showAsRightBottom(view);
	}

	/**
	 * 加载组件
	 */
	private void initsView() {
		// The seven views given listeners below must exist in the layout; the other lookups are
		// used later by unguarded methods such as setRed and titleAnimation.
		bottomLineView = (ImageView) findViewById(R.id.bottom_line_view);
		itemMoreLayout = (FrameLayout) findViewById(R.id.item_more_layout);
		headViewLayout = (RelativeLayout) findViewById(R.id.custom_head_view);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		moreBtn = (ImageView) findViewById(R.id.item_more_btn);
		titleTv = (TextView) findViewById(R.id.chat_title);
		centerLayout = (LinearLayout) findViewById(R.id.center_layout);
		customTextView = (TextView) findViewById(R.id.custom_text);
		iv_image_btn = (ImageView) findViewById(R.id.iv_image_btn);
		iv_image_btn1 = (ImageView) findViewById(R.id.iv_image_btn1);
		animTitleImg = (ImageView) findViewById(R.id.animation_title_img);
		animTitleImg.setOnClickListener(this);
		moreBtn.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		customTextView.setOnClickListener(this);
		centerLayout.setOnClickListener(this);
		iv_image_btn.setOnClickListener(this);
		iv_image_btn1.setOnClickListener(this);

		try {
			// Caps the title at screen width minus 60 times getDensityDpi, e.g. a screen 1080 wide
			// with a value of 3.0 gives 900; any exception, including a missing title view, leaves
			// the width unchanged.
			titleTv.setMaxWidth(Utils_Screen.getScreenWidth(getContext())
					- (int) (Utils_Screen.getDensityDpi(getContext()) * 60));
		} catch (Exception e) {
			// 获取屏幕参数失败时保持默认宽度
		}

	}

	// 弹出框的item点击事件
	@Override
	public void onItemClick(int itemTextId, int itemImageId) {
		if (headViewEvent != null) {
			// Only the text id is forwarded; itemImageId is dropped.
			headViewEvent.onMessageForward(itemTextId);
		}
	}

	/**
	 * 设置聊天title
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// Does nothing when the views were never bound, as when this bar is built in code rather
		// than inflated from XML.
		if (titleTv != null) {
			titleTv.setText(title);
		}
	}

	public void showImageItem(int resid) {
		if (iv_image_btn != null) {
			iv_image_btn.setVisibility(VISIBLE);
			iv_image_btn.setImageResource(resid);
		}
	}

	public void showImageItem1(int resid) {
		if (iv_image_btn1 != null) {
			iv_image_btn1.setVisibility(VISIBLE);
			iv_image_btn1.setImageResource(resid);
		}
	}

	/**
	 * 显示右上角的按钮
	 * 
	 * @param visible
	 *            View.VISIBLE View.GONE
	 * @param resid
	 *            图标资源
	 */
	public void showImageItem(int visible, int resid) {
		if (iv_image_btn != null) {
			// Only VISIBLE and GONE act here; INVISIBLE or any other value leaves the button as it
			// is, and resid is applied only when showing.
			if (visible == VISIBLE) {
				iv_image_btn.setVisibility(VISIBLE);
				iv_image_btn.setImageResource(resid);
			} else if (visible == GONE) {
				iv_image_btn.setVisibility(GONE);
			}
		}
	}

	/**
	 * 显示右上角的按钮
	 */
	public void setMoreItemVisible(int visible) {
		if (itemMoreLayout != null) {
			itemMoreLayout.setVisibility(visible);
		}
	}

	/*
	 * 获取右上角更多键的可见性
	 */
	public int getMoreItemVisible() {
		if (itemMoreLayout != null) {
			return itemMoreLayout.getVisibility();
		}
		// Before binding, the more item reports GONE.
		return View.GONE;
	}

	/**
	 * 显示右上角的自定义文本按钮
	 */
	public void showCustomTextView(String content) {
		if (customTextView != null) {
			customTextView.setText(content);
			customTextView.setVisibility(VISIBLE);
		}
	}

	public void setCustomTextViewEnabled(boolean enabled) {
		if (customTextView != null) {
			customTextView.setEnabled(enabled);
		}
	}

	public boolean isCustomTextViewEnabled() {
		if (customTextView != null) {
			return customTextView.isEnabled();
		}
		return false;
	}

	/**
	 * 设置左边图标
	 * 
	 * @param drawableRes
	 */
	public void setTitleLeftDraw(int drawableRes) {
		// Unguarded: titleTv must be bound. The drawable replaces all four compound drawables,
		// which clears any top, right or bottom ones, and it is drawn at 100 by 100 pixels.
		Drawable draw = HeadViewRelativeLayout.this.getResources().getDrawable(
				drawableRes);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		draw.setBounds(0, 0, 100, 100);
		titleTv.setCompoundDrawables(draw, null, null, null);
	}

	/**
	 * 设置center View
	 * 
	 * @param centerView
	 */
	public void addCustomCenterLayoutView(View centerView) {
		// Replaces any earlier centre content so that only the given view remains; a click on the
		// layout itself still raises onCenterEvent.
		centerLayout.removeAllViews();
		centerLayout.addView(centerView);
	}

	/**
	 * 设置动画title
	 * 
	 * @param alpha
	 */
	public void titleAnimation(float alpha) {
		// A new listener is set on every call; returning true consumes touches that reach the bar
		// itself, so they do not fall through to views beneath it, while children still get their
		// touches first.
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		animTitleImg.setVisibility(View.VISIBLE);
		backLayout.setVisibility(View.INVISIBLE);
		// The white background's opacity follows alpha, e.g. 0.3 gives (int) 76.5 = 76 of 255.
		HeadViewRelativeLayout.this.setBackgroundColor(Color.argb(
				(int) (255 * alpha), 255, 255, 255));
		// At the 0.1 and 0.9 ends the icons snap fully opaque; between them the icons fade out
		// below 0.5 and fade back in above it with a different image set. At exactly 0.5 no branch
		// runs, so the icons keep whatever state the last call left.
		if (alpha <= 0.1f) {
			animTitleImg.setAlpha(1.0f);
			moreBtn.setAlpha(1.0f);
			animTitleImg.setBackgroundResource(R.drawable.bg_round_details);
			animTitleImg.setImageResource(R.drawable.arrow_return_details);
			moreBtn.setBackgroundResource(R.drawable.bg_round_details);
			moreBtn.setImageResource(R.drawable.icon_more_shoppin);
			bottomLineView.setVisibility(View.INVISIBLE);
		} else if (alpha >= 0.9f) {
			animTitleImg.setAlpha(1.0f);
			moreBtn.setAlpha(1.0f);
			animTitleImg.setBackgroundResource(R.color.transparent);
			animTitleImg.setImageResource(R.drawable.arrow_return_details_blue);
			moreBtn.setBackgroundResource(R.color.transparent);
			moreBtn.setImageResource(R.drawable.icon_more_slide_details);
			bottomLineView.setVisibility(View.VISIBLE);
		} else if (alpha > 0.0f && alpha < 0.5f) {
			// Falls from 1 toward 0 as alpha nears 0.5, e.g. 0.3 gives 0.4.
			animTitleImg.setAlpha(1 - alpha * 2);
			moreBtn.setAlpha(1 - alpha * 2);
			animTitleImg.setBackgroundResource(R.drawable.bg_round_details);
			animTitleImg.setImageResource(R.drawable.arrow_return_details);
			moreBtn.setBackgroundResource(R.drawable.bg_round_details);
			moreBtn.setImageResource(R.drawable.icon_more_shoppin);
			bottomLineView.setVisibility(View.INVISIBLE);
		} else if (alpha > 0.5f && alpha < 1.0f) {
			// Rises from 0 at 0.5, e.g. 0.7 gives 0.4.
			animTitleImg.setAlpha(alpha * 2 - 1);
			moreBtn.setAlpha(alpha * 2 - 1);
			animTitleImg.setBackgroundResource(R.color.transparent);
			animTitleImg.setImageResource(R.drawable.arrow_return_details_blue);
			moreBtn.setBackgroundResource(R.color.transparent);
			moreBtn.setImageResource(R.drawable.icon_more_slide_details);
			// The line stays hidden until alpha reaches 0.9.
			bottomLineView.setVisibility(View.INVISIBLE);
		}
	}

	public void setBlueTheme() {
		// Requires bound views; the left drawable is set through setTitleLeftDraw, so the back
		// icon sits beside the title text.
		headViewLayout.setBackgroundColor(getResources().getColor(
				R.color.color_01));
		setTitleLeftDraw(R.drawable.back_btn);
		titleTv.setTextColor(getResources().getColor(R.color.color_04));
		setCustomTextViewColor(getResources().getColor(R.color.color_04));
	}

	/**
	 * 设置自定义按钮的文字颜色
	 * 
	 * @param color
	 */
	public void setCustomTextViewColor(int color) {
		if (customTextView != null) {
			customTextView.setTextColor(color);
		}
	}

	/**
	 * headView 回调接口
	 * 
	 */
	public interface HeadViewEvent {
		/**
		 * Raised by both the back area and the animation back image.
		 */
		public void onBackEvent();

		public void onCenterEvent();

		public void onImageEvent();

		public void onImage1Event();

		public void onCustomTextEvent();

		public void onMoreBtnEvent();

		/**
		 * Receives the text id of the item picked in the more popup.
		 */
		public void onMessageForward(int itemTextId);
	}

	public void unregisterEventBus() {
		// Removes this view from the event bus through EventType.
		EventType.unRegisterEventBus(this);
	}

}
