/*
 * Response body listing banners, plus two constant sets: type codes for what a banner points to,
 * and display-position codes that match the place field of HM_QueryBanner.
 */
package com.android.medicine.bean.banner;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 请求所有banner下行Body实体
 * 
 */
public class BN_BannerBody extends MedicineBaseModelBody {

	/**
	 * May be null when no list was set, so check before iterating.
	 */
	private List<BN_Banner> list;

	public List<BN_Banner> getList() {
		return list;
	}

	public void setList(List<BN_Banner> list) {
		this.list = list;
	}

	/**
	 * Interface constants are implicitly public static final ints; the codes are not in numeric
	 * order as declared, so match them by value, not position.
	 */
	public interface BannerType {
		/**
		 * Banner类型-站内站外
		 */
		int type_1 = 1;

		/** Banner类型-站内url */
		int type_2 = 2;

		/** Banner类型-站内商品id */
		int type_3 = 3;

		/** Banner类型-站内平台商品id */
		int type_4 = 4;

		/** Banner类型-站内供应商商品id */
		int type_5 = 5;

		/** Banner类型-站内商品url（分享 ） */
		int type_11 = 11;

		/** Banner类型-站内营销活动Id */
		int type_9 = 9;

		/** Banner类型-站内商品品类Id */
		int type_6 = 6;

		/** Banner类型-站内商品品牌Id */
		int type_7 = 7;

		/** Banner类型-所有商品 */
		int type_12 = 12;

		/** Banner类型-所有平台商品 */
		int type_8 = 8;

		/** Banner类型-专家id */
		int type_10 = 10;
		/**问诊*/
		int type_52 = 52;
		
		/**综合频道商家id*/
		int type_20 = 20;
		
		/**综合频道--积分商城*/
		int type_15 = 15;
	}
	
	/**
	 * Banner显示位置（1：首页 2：优惠群售 3:领券中心4:频道页）
	 */
	public interface BannerShowPosition {
		/**首页*/
		int HOME = 1;
		/**优惠群售*/
		int PREFERENTIAL = 2;
		/**领券中心*/
		int PICKCOUPON = 3;
		/**频道页*/
		int CHANNEL = 4;
	}
	
}
