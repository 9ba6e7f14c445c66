/*
 * Shows one coupon inside an activity detail from a BN_Voucher, either as a gift coupon or as a
 * cash voucher depending on its scope. IV_Voucher_ fills the fields from
 * layout_coupon_in_act_detail, and its build method returns a view that is ready to use. bind
 * writes the duration and the tag, then toggles which widgets are visible for the chosen kind.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.promotion.BN_Voucher;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @描述 活动(满赠/折扣/满减/买赠)详情--优惠券
 */
@EViewGroup(R.layout.layout_coupon_in_act_detail)
public class IV_Voucher extends LinearLayout {

	@ViewById(R.id.iv_present)
	SketchImageView iv_present;
	
	@ViewById(R.id.iv_chronic)
	ImageView iv_chronic;
	
	@ViewById(R.id.tv_condition)
	TextView tv_condition;
	
	@ViewById(R.id.scrollview)
	ScrollView scrollview;
	
	@ViewById(R.id.tv_present_value)
	TextView tv_present_value;
	
	@ViewById(R.id.tv_present_icon_right)
	TextView tv_present_icon_right;
	
	@ViewById(R.id.coupon_ll)
	LinearLayout coupon_ll;

	@ViewById(R.id.tv_duration)
	TextView tv_duration;
	
	@ViewById(R.id.tv_coupon_value)
	TextView tv_coupon_value;
	
	/**
	 * Kept to read string resources and to create the image loader options in bind.
	 */
	private Context mContext;
	
	public IV_Voucher(Context context) {
		super(context);
		this.mContext = context;
	
	}

	



	public void bind(BN_Voucher list) {
		// Start and end are joined with an em dash, so A and B give A—B.
		tv_duration.setText(list.getStartDate() + "—"
				+ list.getEndDate());
		tv_condition.setText(list.getCouponTag());

		// 优惠券使用范围：4为赠品券

		if (list.getScope() == 4) {
			/**赠品券*/
			iv_present.setVisibility(View.VISIBLE);
			// In the scope 4 branch, the gift image, gift value and right icon show, while the
			// voucher block and chronic mark are hidden. The other branch sets the same five views
			// the opposite way, so a reused view never keeps the previous coupon's layout.
			coupon_ll.setVisibility(View.GONE);
			tv_present_value.setVisibility(View.VISIBLE);
			// The gift value goes through the coupon_value format string. The voucher branch shows
			// getCouponValue unchanged.
			tv_present_value.setText(mContext.getResources().getString(R.string.coupon_value, list.getCouponValue()));
			tv_present_icon_right.setVisibility(View.VISIBLE);
			iv_chronic.setVisibility(View.GONE);

			// Gift images fall back to img_gift_small rather than the goods placeholder.
			ImageLoader.getInstance().displayImage(list.getGiftImgUrl(),
					iv_present,
					ImageLoaderUtil.getInstance(
							mContext).createNoRoundedOptions(
							R.drawable.img_gift_small),
					SketchImageView.ImageShape.RECT);
		} else {
			/**代金券*/
			coupon_ll.setVisibility(View.VISIBLE);
			// Any scope other than 4, for example 1, takes this voucher branch.
			iv_present.setVisibility(View.GONE);
			tv_present_value.setVisibility(View.GONE);
			tv_present_icon_right.setVisibility(View.GONE);

			tv_coupon_value.setText(list.getCouponValue());
			// The chronic mark shows only when isChronic is true and is hidden otherwise.
			iv_chronic.setVisibility(list.isChronic() ? View.VISIBLE : View.GONE);

		}
	}
	
}
