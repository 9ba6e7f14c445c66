/*
 * Coupon card that fills its two halves, tag, status stamp and selection icon from one of three
 * coupon beans. Views are bound in onFinishInflate, either from children declared in the including
 * XML or from view_coupon_default. Every show method and setter therefore needs the card to have
 * been inflated from XML; a card created only through a constructor has no bound views. The
 * showCouponView overloads set texts, while the remaining setters change only visuals.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.promotion.BN_VoucherDetail;
import com.android.medicine.bean.scan.BN_CouponInfo;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.qw.qzforsaler.R;

/**
 * 优惠券界面
 */
public class CouponView extends RelativeLayout {
	private TextView tv_left01, tv_left02, tv_right01, tv_right02, tv_right03,
			tv_tag;
	private SplitView split_view;
	private LinearLayout ll_left, ll_right;
	private View v_overdue;
	private ImageView iv_status, iv_select_icon;// 已完结等显示

	public CouponView(Context context) {
		super(context);
	}

	public CouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A layout that names the card without its views gets the card's own (view_coupon_default).
		if (findViewById(R.id.ll_left) == null) {
			inflate(getContext(), R.layout.view_coupon_default, this);
		}
		// Runs after the possible default inflation, so the lookups find either the declared
		// children or the default ones.
		bindViews();
	}

	private void bindViews() {
		tv_left01 = (TextView) findViewById(R.id.tv_left01);
		tv_left02 = (TextView) findViewById(R.id.tv_left02);
		tv_right01 = (TextView) findViewById(R.id.tv_right01);
		tv_right02 = (TextView) findViewById(R.id.tv_right02);
		tv_right03 = (TextView) findViewById(R.id.tv_right03);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
		iv_status = (ImageView) findViewById(R.id.iv_status);
		v_overdue = findViewById(R.id.v_overdue);
		split_view = (SplitView) findViewById(R.id.split_view);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		iv_select_icon = (ImageView) findViewById(R.id.iv_select_icon);
	}

	public void showCouponView(BN_RptCouponQueryList coupon) {
		tv_left01.setText(coupon.getCouponHead());
		tv_left02.setText(coupon.getCouponTag());
		tv_right01.setText(coupon.getCouponTitle());
		tv_right02.setText(getAvailableProductStr(coupon.getAvailableProduct()));
		tv_right03.setText(coupon.getValidAct());
		tv_tag.setText(text2vertical(coupon.getTag()));
	}

	public void showCouponView(BN_VoucherDetail coupon) {
		tv_left01.setText(coupon.getCouponHead());
		tv_left02.setText(coupon.getCouponTag());
		tv_right01.setText(coupon.getCouponTitle());
		tv_right02.setText(getAvailableProductStr(coupon.getAvailableProduct()));
		tv_right03.setText(coupon.getValidAct());
		tv_tag.setText(text2vertical(coupon.getTag()));
	}

	/**
	 * Unlike the other overloads, the validity line is built as begin, a dash and end; for
	 * example, begin A and end B give "A-B".
	 */
	public void showCouponView(BN_CouponInfo coupon) {
		tv_left01.setText(coupon.getCouponHead());
		tv_left02.setText(coupon.getCouponTag());
		tv_right01.setText(coupon.getCouponTitle());
		tv_right02.setText(getAvailableProductStr(coupon.getAvailableProduct()));
		tv_right03.setText(coupon.getBegin() + "-" + coupon.getEnd());
		tv_tag.setText(text2vertical(coupon.getTag()));
	}

	/**
	 * 字符串转竖版
	 * 
	 * @param text
	 * @return
	 */
	public static String text2vertical(String text) {
		// Null or empty input returns null, which makes setText show nothing.
		String verticalText = null;
		if (!TextUtils.isEmpty(text)) {
			verticalText = "";
			// Splitting on the empty regex gives one element per char, so "AB" becomes "A" and "B"
			// and then "A\nB". The trim below removes any outer whitespace, including a newline
			// left by a leading empty element.
			String[] textArray = text.split("");
			int len = textArray.length;
			for (int i = 0; i < len; i++) {
				verticalText += textArray[i];
				if (i < len - 1) {
					verticalText += "\n";
				}
			}
			verticalText = verticalText.trim();
		}
		return verticalText;
	}

	/**
	 * 设置为小尺寸布局
	 */
	public void setSmallLayout() {
		// The cast needs the card's parent to be a LinearLayout; other parents' params throw
		// ClassCastException. setMargins takes raw pixels, so the on-screen gap varies with
		// density.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this
				.getLayoutParams();
		layoutParams.setMargins(14, 0, 14, 16);
		this.setBackgroundResource(android.R.color.transparent);
		this.setLayoutParams(layoutParams);

	}

	/**
	 * 设置优惠券状态(已完结)
	 * 
	 * @param status
	 */
	public void setCouponStatus(int status) {
		// Hidden first, so any status other than 0 or 1 leaves no stamp.
		iv_status.setVisibility(View.GONE);
		switch (status) {
		case 0:
			iv_status.setVisibility(View.GONE);

			break;
		case 1:
			iv_status.setVisibility(View.VISIBLE);
			iv_status.setImageResource(R.drawable.img_bg_finish_small);

			break;
		default:
			break;
		}
	}

	/**
	 * 设置优惠券是否过期
	 * 
	 * @param isOverDue
	 */
	public void setOverDue(boolean isOverDue) {
		if (isOverDue) {
			v_overdue.setVisibility(View.VISIBLE);
		} else {
			v_overdue.setVisibility(View.GONE);
		}
	}

	/**
	 * Overrides View.setSelected without calling super, so only the icon, the two half backgrounds
	 * and split_view change, while the card's own selected state stays as it was. The selected
	 * backgrounds are the _stoke_2dp variants of the plain ones.
	 */
	@Override
	public void setSelected(boolean isSelected) {
		if (isSelected) {
			this.iv_select_icon.setVisibility(View.VISIBLE);

			ll_left.setBackgroundResource(R.drawable.bg_shape_solid_color01_left_corner_05dp_stoke_2dp);
			ll_right.setBackgroundResource(R.drawable.bg_shape_solid_color04_right_corner_05dp_stoke_2dp);
			split_view.setSelected(true);
		} else {
			this.iv_select_icon.setVisibility(View.GONE);

			ll_left.setBackgroundResource(R.drawable.bg_shape_solid_color01_left_corner_05dp);
			ll_right.setBackgroundResource(R.drawable.bg_shape_solid_color04_right_corner_05dp);
			split_view.setSelected(false);
		}

	}
	
	
	/**
	 * Recolors the left half and its two texts and lets split_view restyle itself; no method here
	 * restores the default look.
	 */
	public void setCouponDetailStyle(){
		ll_left.setBackgroundResource(R.drawable.bg_shape_solid_color04_left_corner_05dp);
		tv_left01.setTextColor(getResources().getColor(R.color.color_05));
		tv_left02.setTextColor(getResources().getColor(R.color.color_05));
		split_view.setCouponDetailStyle();
	}

	/**
	 * Maps the product-scope code to a label. The codes "1", "2" and "3" give their fixed texts;
	 * any other value, including null, gives an empty string.
	 */
	private String getAvailableProductStr(String availableProduct) {
		String str = "";
		if ("1".equals(availableProduct)) {
			str = "部分商品适用";
		} else if ("2".equals(availableProduct)) {
			str = "全场商品通用";
		} else if ("3".equals(availableProduct)) {
			str = "只适用兑换礼品";
		}
		return str;
	}

}
