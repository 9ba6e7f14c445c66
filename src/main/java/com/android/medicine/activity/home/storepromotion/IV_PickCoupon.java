/*
 * Row view that shows one coupon through a CouponView, setting status 1 when the data's isEmpty()
 * is true and 0 otherwise, switching to the small layout for member marketing and optionally
 * marking the row selected.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.widget.CouponView;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 选择优惠券
 *
 */
@EViewGroup(R.layout.layout_coupon_view)
public class IV_PickCoupon extends LinearLayout{ 
	Context mContext;
	
	@ViewById(R.id.rl_coupon_view)
    CouponView couponView;
	/**
	 * Set only through the constructor; when true, every bind also applies the small layout.
	 */
	boolean fromMemberMarketing  = false;
	
	public IV_PickCoupon(Context context, boolean fromMemberMarketing) {
		super(context);
		mContext = context;
		this.fromMemberMarketing = fromMemberMarketing;
	}
	
	/**
	 * 绑定优惠券
	 * @param couponData
	 */
	public void bind(BN_RptCouponQueryList couponData) {
		couponView.showCouponView(couponData);
		if (couponData.isEmpty()) {
			couponView.setCouponStatus(1);
		} else {
			couponView.setCouponStatus(0);
		}
		//是否适应会员营销高度
		if(fromMemberMarketing) couponView.setSmallLayout();
	}
	
	 /**
     * 绑定优惠券,设置是否选中
     * @param couponData
     * @param isSelected
     */
    public void bind(BN_RptCouponQueryList couponData, boolean isSelected){
    	bind(couponData);
    	// Applied after the full bind, so the selection is set on top of the freshly shown coupon
    	// and status.
    	couponView.setSelected(isSelected);
    }
}
