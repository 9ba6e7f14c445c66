/*
 * Result of a finished content choice; the source is fixed at construction, and the chosen coupon,
 * poster or product list is attached afterwards through setters.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;

import java.util.List;

/**
 * 选择内容完毕
 */
public class BN_SelectContentComplete {
	/**
	 * 选择内容的来源
	 */
	private String from;
	/**
	 * 优惠券对象
	 */
	private BN_RptCouponQueryList couponObject;
	private BN_MarketingActivitiesBodyData posterObject;
	/**
	 * Package-private, unlike the other fields, so code in this package can read it directly as
	 * well as through getProList.
	 */
	List<BN_ShoppingGoodItem> proList;
	
	
	public List<BN_ShoppingGoodItem> getProList() {
		return proList;
	}

	public void setProList(List<BN_ShoppingGoodItem> proList) {
		this.proList = proList;
	}

	/**
	 * This is the only constructor and from has no setter, so from never changes after creation,
	 * while the three content fields start null.
	 */
	public BN_SelectContentComplete(String from) {
		this.from = from;
	}

	public String getFrom() {
		return from;
	}

	public BN_RptCouponQueryList getCouponObject() {
		return couponObject;
	}

	public void setCouponObject(BN_RptCouponQueryList couponObject) {
		this.couponObject = couponObject;
	}

	public BN_MarketingActivitiesBodyData getPosterObject() {
		return posterObject;
	}

	public void setPosterObject(BN_MarketingActivitiesBodyData posterObject) {
		this.posterObject = posterObject;
	}

}
