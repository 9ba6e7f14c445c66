/*
 * Holds the shared constants that tie H5 script calls to native behavior: the common plugin name,
 * the jump modes 1 (native) and 2 (H5), and page codes that PluginSkipApp matches against a
 * request's pageType. Codes are grouped by range. 1001 to 1012 and 6001 to 6006 select native
 * pages, 2001 to 2014 name H5 pages, 7001 to 7100 are H5-to-native page events, and negative
 * values mark static pages. A few codes are kept as strings, and LOCAL_BASE_URL is built once, at
 * class load, from the external storage directory.
 */
package com.android.medicine.h5.plugin;

import android.os.Environment;

import com.android.medicineCommon.h5.PluginParent;

/**
 * Javascript通用插件异步调用参数 
 */
public final class PluginParams extends PluginParent {
	/** H5调用native的common插件 */
	public static final String PLUGIN_COMMON_NAME  = "PluginCommon";
	
	/** H5调用Android原生页面跳转Android自己 用于跳转老版本原生Android的某些页面*/
	public static final int PAGE_JUMP_ORGINAL_ANDROID = 1; 
	
	/** H5调用Android原生页面跳转H5 用于H5跳转老版本H5的某些页面*/
	public static final int PAGE_JUMP_H5 = 2;
	
	/** 疾病详情，原生跳转 */
	public static final int ANDROID_DISEASEDETAIL = 1001;
	
	/** 症状详情 原生跳转*/
	public static final int ANDROID_SYMPTOMDETAIL = 1002;
	
	/** 老版本，跳转到“看所有商品”*/
	public static final int ANDROID_ALL_ASK = 1003;
	
	/** 老版本，进入关联商品页 */
	public static final int ANDROID_RELATE_PRODUCT = 1004;
	
	/** 老版本，进入IM交流页 */
	public static final int ANDROID_IM_PAGE = 1005;
	
	/** 老版本，进入处方药导购页 */
	public static final int ANDROID_FAMILY_DRUG = 1006;
	
	/** 老版本，居家常备药展示列表 */
	public static final int ANDROID_TOPIC_COMMON = 1007;
	
	/** 老版本，慢病服务须知页面*/
	public static final int ANDROID_SLOW_DISEASE_DETAIL = 1008;
	
	/** 老版本，领取优惠券 */
	public static final int ANDROID_GET_COUPON = 1009;
	
	/** 老版本，领取优惠券 */
	public static final int ANDROID_COU_FACTORY = 1011;
	
	/** 老版本，厂家优惠券 */
	public static final int ANDROID_COU_FACTORY_DETAIL = 1010;
	
	/** 老版本，一问慢药 */
	public static final int ANDROID_FAMILY_SLOW_DRUG = 1012;
	
	/** 新版本，相关商品促销页 */
	public static final int ANDROID_PROMOTION_PRODUCT = 6001;
	
	/** 新版本，我的积分 */
	public static final int ANDROID_SCOREMAIL_MYSCORE = 6003;
	
	/** 考试详情，由h5调用原生 */
	public static final int ANDROID_EXAM_DETAIL = 6005;
	
	/**
	 * Pay-result code. In PluginSkipApp.skipApp, a request with this pageType and a jumpType other
	 * than 2 posts an ET_Pay event asking for the pay result to be queried, then finishes the
	 * current activity. The orderId in params is read but plays no part in that event.
	 */
	public static final int ANDROID_WEIXIN_PAY_RESULIT = 6006;
	
	
	/** 老版本，跳转到文章详情*/
	public static final int H5_SYMPTOM_DETAIL = 2001;
	
	/** 老版本，跳转到疾病详情*/
	public static final int H5_DISEASE_DETAIL = 2002;
	
	/** 跳转至健康资讯首页 老版本*/
	public static final int H5_HEALTHINFO = 2003;
	
	/** 跳转至商品详情 老版本*/
	public static final int H5_PRODUCT_INFO = 2014;
	
	/** 跳转至论坛详情 老版本*/
	public static final int H5_FORUM_DETAIL = 2005;
	
	/** 跳转至添加慢病*/
	public static final int H5_ADD_SLOW_DISEASE = 2006;
	
	/** 跳转至我的慢病服务-须知*/
	public static final int H5_SLOW_DISEASE_GUIDE = 2007;
	
	/** 跳转至我的慢病服务-优惠券列表*/
	public static final int H5_SLOW_DISEASE_COUPON_LIST = 2008;
	
	/** 跳转至慢病优惠券详情*/
	public static final int H5_SLOW_DISEASE_DETAIL = 2009;
	
	/** 跳转至积分排行榜*/
	public static final int H5_TO_CREDITRANKING = 6002;

	//=== h5跳转native page value= 7001-7100==================
	/** H5点击直播定制资料详情时转发至app的流量统计 */
	public static final int H5_SHOPPER_SHARE_STATISTICS = 7001;
	
	/** H5点击相关文章时转发至app的流量统计 */
	public static final int H5_AFFILIATE_MARKETIN_STATISTICS = 7002;
	
	/** H5点击立即学习时转发至培训的流量统计并跳转至学习培训*/
	public static final int H5_TRAIN_TO_STUDY = 7003;
	
	/** H5点击前往答题时转发至培训的流量统计*/
	public static final int H5_TRAIN_TO_QUESTIONNAIRE = 7004;
	
	/** H5点击右上角积分换购记录返回app流量统计*/
	public static final int H5_SCOREMAILT_EXCHANGERECORDS = 7005;
	
	/** H5点击商品详情返回app流量统计*/
	public static final int H5_SCOREMAILT_DETAIL = 7006;
	
	/** H5点击去设置地址返回app流量统计*/
	public static final int H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS = 7007;
	
	/** H5点击立即兑换成功时返回app流量统计*/
	public static final int H5_SCOREMAILT_DETAIL_EXCHANGE_SUCCESS = 7008;
	
	/** H5点击立即兑换查看订单详情时返回app流量统计*/
	public static final int H5_SCOREMAILT_DETAIL_EXCHANGE_DETAIL = 7009;
	
	/** H5点击兑换返回，回到商品详情时返回app流量统计*/
	public static final int H5_SCOREMAILT_DETAIL_EXCHANGE_BACK = 7010;
	
	/** H5点击积分商城返回，回到积分商城首页时返回app流量统计*/
	public static final int H5_SCOREMAILT_HOME = 7011;
	
	/** H5培训-点击商品链接时返回app流量统计*/
	public static final int H5_TRAIN_TO_DETAIL = 7012;
	
	/** H5点击外链商品时跳转下单*/
	public static final int PAGE_OUTER_LINLK = 7013;
	
	/** H5点击F1时跳转到新手引导页*/
	public static final int PAGE_NEW_GUIDE = 7014;
	
	/** H5点击新手引导详情时*/
	public static final int PAGE_NEW_GUIDE_DETAIL = 7015;
	
	/** H5点击F1时跳转到答题结果*/
	public static final int H5_ANSWER_DETAIL = 7016;
	
	/**提交考试 */
	public static final int PAGE_SUBMIT_EXAM = 7017;
	
	
	/**
	 * Sits in the 7001 to 7100 block, right after PAGE_SUBMIT_EXAM (7017). It is not in
	 * PluginSkipApp's list of codes that take BASE_URL_H5_NEW, so a relative url sent with this
	 * pageType is prefixed with BASE_URL_SHARE_NEW. With jumpType 2 such a request opens in a
	 * generic FG_WebviewPage.
	 */
	public static final int H5_TO_WXPAY = 7018;
	
	
	//=======end h5跳转native page==================

	//======== 疾病定制, 症状定制字体缩放 Start==============
	
	/** H5定制字体缩放的问题按钮 **/
	public static final String INVOKE_FROM_ANDROID_PRODUCT_SHARE = "3003";
	
	/** H5定制字体缩放的问题按钮 **/
	public static final String INVOKE_FROM_ANDROID_DISEASE_FONT_ZOOM = "3007";
	
	//======== 疾病定制, 症状定制字体缩放 End==============
	
	/**隐私广告宣传页 */
	public static final int PAGE_STATIC = -20;
	
	/**隐私代金券使用帮助页*/
	public static final int PAGE_STATIC_COUPON_HELP = -19;
	
	/**隐私广告宣传页跳转控制 */
	public static final int ANDROID_BRANCH_PRAPAGANDA = -21;
	
	/**提交考试*/
	public static final String ANDROID_PAGE_SUBMIT_EXAM = "17";

	/** 本地js文件目录 */
	public static final String LOCAL_BASE_URL = Environment.getExternalStorageDirectory() + "/data/com.qw.android/js/";

}
