/*
 * Event type for member marketing results: each constant names one request, and an event pairs
 * such an id with the response body received for it. Listeners tell results apart by comparing the
 * event's task id with these constants. Every id is drawn from the hash of a random UUID when the
 * class loads, so the ids are meaningful only within one run and are never stable numbers to store
 * or hard-code.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 会员营销
 */
public class ET_MemberMarketing extends ET_Base {
	/**会员营销首页--会员分类*/
	public static final int TASKID_MAIN_QUERYNCDS = UUID.randomUUID().hashCode();
	/**会员营销菜单--会员分类*/
	public static final int TASKID_MMAL_QUERYNCDS = UUID.randomUUID().hashCode();
	/**会员营销菜单--营销活动*/
	public static final int TASKID_MMAL_QUERYACTS = UUID.randomUUID().hashCode();
	/**会员营销菜单-优惠券*/
	public static final int TASKID_MMAL_QUERYCOUPONS = UUID.randomUUID().hashCode();
	/**会员营销菜单-健康教育*/
	public static final int TASKID_MMAL_QUERYDMS = UUID.randomUUID().hashCode();
	
	/** 微信订单营销功能-查询微信订单*/
	public static final int TASKID_MMAL_WX_QUERY_ORDER = UUID.randomUUID().hashCode();

	/** 微信订单营销功能-创建评论单*/
	public static final int TASKID_MMAL_WX_QUERY_EVALUATE = UUID.randomUUID().hashCode();
	
	/** 会员营销列表-查询会员列表*/
	public static final int TASKID_MMAL_QUERYMEMBERLIST = UUID.randomUUID().hashCode();
	/** 会员筛选-查询筛选会员列表*/
	public static final int TASKID_MMAL_QUERYSELECTMEMBERLIST = UUID.randomUUID().hashCode();
	
	/** 营销快捷发送 查询短信已存模板 */
	public static final int TASKID_QUERY_MSGTEMPLATE = UUID.randomUUID().hashCode();
	
	/** 查询点评 */
	public static final int TASKID_NORMAL_QUERYAPPRASE = UUID.randomUUID().hashCode();
	
	/** 营销会员-校验筛选会员 */
	public static final int TASKID_MMAL_WX_CHECK_SELECT_MEMBER= UUID.randomUUID().hashCode();
	/**微信卡包活动id校验*/
	public static final int TASKID_MMAL_WX_CHECK_SELECT_ACT= UUID.randomUUID().hashCode();
	/**微信卡包优惠券id校验*/
	public static final int TASKID_MMAL_WX_CHECK_SELECT_COUPON= UUID.randomUUID().hashCode();
	/**微信卡包会员互动id校验*/
	public static final int TASKID_MMAL_WX_CHECK_SELECT_DM= UUID.randomUUID().hashCode();

	/** 发送微信消息 */
	public static final int TASKID_SEND_WXMSG = UUID.randomUUID().hashCode();


	/**
	 * This is the only constructor, so every event of this type carries both a task id and a
	 * response body, passed straight to the base class.
	 */
	public ET_MemberMarketing(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
