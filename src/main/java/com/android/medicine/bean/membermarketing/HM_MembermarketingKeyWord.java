/*
 * Request parameters for a paged member search by keyword, with optional filters on cards, labels,
 * categories, purchased goods, physical card number, phone and WeChat flags, and the date members
 * were added. One constructor serves the plain keyword search and the other the full filter
 * search.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 营销按关键字及筛选条件分页查询会员
 */
public class HM_MembermarketingKeyWord extends HttpParamsModel {
	public String token;
	public String keyword;
	/**
	 * 电子会员卡的卡id列表
	 */
	public String cardIds;
	/**
	 * 会员标签的标签组ID
	 */
	public String labelIds;
	/**
	 * 会员分类ID
	 */
	public String ncdIds;
	/**
	 * 购买商品
	 */
	public String medicine;
	/**
	 * 实体会员卡号
	 */
	public String erpCard;
	
	/**
	 * 手机号标记
	 */
	public String mobileFlag;
	/**
	 * 微信关注标记
	 */
	public String wxAttnFlag;
	
	/**
	 * 会员添加日期开始时间
	 */
	public String addStartDate;
	/**
	 * 会员添加日期结束时间
	 */
	public String addEndDate;

	public int page;
	public int pageSize;

	/**
	 * Keyword-only form, in which every filter field stays null and only the token, keyword and
	 * paging are set.
	 */
	public HM_MembermarketingKeyWord(String tk, String keyword, int page,
			int pageSize) {
		token = tk;
		this.keyword = keyword;
		this.page = page;
		this.pageSize = pageSize;

	}

	/**
	 * Full filter form, where startTime and endTime are stored as addStartDate and addEndDate;
	 * callers must follow this parameter order, since fields are matched by position.
	 */
	public HM_MembermarketingKeyWord(String token, String keyword,
			String cardIds, 
			String labelIds,
			String ncdIds,
			String medicine,
			String erpCard,
			String mobileFlag,
			String wxAttnFlag,
			String startTime,
			String endTime,
			int page, int pageSize) {
		super();
		this.token = token;
		this.keyword = keyword;
		this.cardIds = cardIds;
		this.labelIds = labelIds;
		this.ncdIds = ncdIds;
		this.medicine = medicine;
		this.erpCard = erpCard;
		this.mobileFlag = mobileFlag;
		this.wxAttnFlag = wxAttnFlag;
		this.addStartDate = startTime;
		this.addEndDate = endTime;
		this.page = page;
		this.pageSize = pageSize;
	}
}
