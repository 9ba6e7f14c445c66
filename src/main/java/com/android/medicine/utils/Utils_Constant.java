/*
 * Defines the app-wide int codes, string keys and broadcast action names, and static helpers that
 * share state through two preference stores. Login results are written by saveAccountInfo or
 * saveAccountInfoAfterLogin into the "qzspInfo" store, and getTOKEN, isLogined, getPassport and
 * the forward methods read those keys back. The "user_account_temp" store holds the login name,
 * the last login type and per-account first-login flags. The remaining helpers open the main,
 * login and guide screens, format chat timestamps, shape bitmaps and views, copy a bundled SQLite
 * file, and route banner or template taps to web or drug-detail pages.
 */
package com.android.medicine.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugDeataile;
import com.android.medicine.activity.loginAndRegist.AC_LoginAndRegist;
import com.android.medicine.activity.loginAndRegist.FG_Guide;
import com.android.medicine.api.my.API_MyEvaluat;
import com.android.medicine.bean.auth.HM_StoreAuthInfo;
import com.android.medicine.bean.banner.BN_Banner;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseTemplteDetail;
import com.android.medicine.bean.loginAndRegist.BN_CheckTokenResultBody;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.bean.my.promotion.BN_SalesProductListData;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.bean.search.BN_StoreProductVo;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.bean.statistics.BN_SearchPromotionBranchProductBodyList;
import com.android.medicine.bean.storeComment.BN_InitBranchBody;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.service.PostService;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_String;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Every member is static, so callers use the class directly. The public non-final fields near the
 * end act as process-wide shared state between screens.
 */
public class Utils_Constant {
	/**
	 * Used by copyDataBase as both the asset name and the target file name, and by checkDataBase
	 * to find that same file.
	 */
	public static final String DATABASE_NAME = "qw.db";

	public static final String	TICKER					= "ticker";

	public static final String	SHOW_OFFLINE			= "showOffline";
	public static final String	SHOW_MY_HEAD			= "show_my_head";

	public static final String	SYMPTOM_SEARCH			= "symptom";
	public static final String	DRUG_CATALOG			= "drug";
	public static final String	PRODUCT_SEARCH			= "product";
	/**
	 * Holds the same string as DISEASE_SEARCH, so an equals check against either constant matches
	 * both.
	 */
	public static final String	DISEASE_CATALOG			= "disease";
	public static final String	POSSIBLE_DISEASE_CATALOG	= "possible_disease";
	public static final String	BASICINFO_CATALOG		= "basic_info";
	public static final String	DISEASE_SEARCH			= "disease";
	/** 首次进入引导图页面  **/
	public static final boolean	ISFIRST					= true;

	/**
	 * The two remark keys are separate strings, so content and its existence flag can be stored
	 * side by side.
	 */
	public static final String	REMARK_CONTENT			= "remark_content";
	public static final String	REMARK_CONTENT_EXIST	= "remark_content_exist";

	/**
	 * Key string; the int result code for the same common-people flow is COMMON_PEOPLE_RESULT_CODE
	 * just below.
	 */
	public static final String	COMMON_CHECK_PEOPLE		= "check_people";
	/** 选择常用人结果标志位 **/
	public static final int		COMMON_PEOPLE_RESULT_CODE					= 10;
	/** 否有选定 **/
	public static final String	COMMON_PEOPLE_SELECTED	= "common_peolpe_selected";
	/**home menu**/
	public static final int		MSG_PRODUCTS				= 11;		//即搜
	/**身体部位**/
	public static final int		BODY_PART_LIST			= 12;
	/**
	 * Equals MSG_PRODUCTS (11), so a single switch statement cannot use both as case labels.
	 */
	public static final int		CHILD_BODY_PART			= 11;
	public static final int		LEVEL_TWO_BODY			= 55;
	public static final int		BODY_PART_ERROR			= 13;
	/**即搜热搜关键字请求标示位**/
	public static final int		KEY_WORD_REQUEST_CODE	= 20;
	/** 列表刷新完成**/
	public static final int		REFRESH_COMPLETE			= 300;
	/** 	正在刷新**/
	public static final int		REFRESHING				= 301;
	/**首次使用引导图**/
	public static final int		MAIN_GUIDE				= 1;
	/**选择常用人**/
	public static final int		COMMON_PEOPLE			= 30;
	/**选择常用人出错**/
	public static final int		COMMON_PEOPLE_ERR		= 35;
	/**
	 * Sits inside the 30–36 range used by the other common-people codes.
	 */
	public static final int		QUERY_COMMON_PEOPLE_LIST	= 32;
	/**选择常用人包括自己**/
	public static final int		PEOPLE_SELECT			= 36;
	/**删除常用人**/
	public static final int		DELETE_COMMON_PEOPLE	= 33;
	/**删除手机本地历史记录中常用人**/
	public static final int		DELETE_COMMON_PEOPLE_FROM_DB	= 34;
	/**备注最大映射值**/
	public static final int		REMARK_ADD				= 40;
	/**照片墙更新映射值**/
	public static final int		REFRESH_PHOTO_GRIDVIEW	= 50;
	/**删除手机本地数据照片记录**/
	public static final int		DELETE_PHOTO_FROM_DB	= 710;

	// SDK版本常量
	public static final int		DEVICE_SDK_VERSION		= 13;

	/**动态增加记录成功映射值**/
	public static final int		ADD_DRUG_LAYOUT			= 112;
	/**
	 * MY_DRUG_LAYOUT and UPLOAD_IMG_LIST both equal 111, so one switch cannot list both as case
	 * labels.
	 */
	public static final int		MY_DRUG_LAYOUT			= 111;
	public static final int		QUERY_DRUG_LAYOUT		= 110;
	public static final int		UPLOAD_IMG_LIST			= 111;

	/**
	 * The product-detail and guide-detail fetches use adjacent codes, 101 and 102.
	 */
	public static final int		FETCH_PRODUCT_DETAIL_INFO	= 101;
	public static final int		FETCH_GUIDE_DETAIL_INFO		= 102;

	/**
	 * The success and failure codes for adding a guide differ by one; querying uses a separate
	 * value, 150.
	 */
	public static final int		ADD_DISEASE_GUIDE			= 140;
	public static final int		ADD_DISEASE_GUIDE_FAIL		= 141;
	public static final int		QUERY_DISEASE_GUIDE			= 150;

	/** 通知心跳保持连接ACTION **/
	public static final String	ACTION_REQUEST_XMPP_LOGIN	= "com.qw.android.ACTION_REQUEST_XMPP_LOGIN";

	/**状态管理**/
	public static final String	MESSAGE_STATUS_UNREAD	= "0";
	/**
	 * Read status is a string, "0" unread and "1" read, so compare it with equals rather than ==.
	 */
	public static final String	MESSAGE_STATUS_READ	= "1";
	// 状态发送中
	public static final String	MESSAGE_ACTION_SENDING	= "1";
	// 状态发送完毕
	public static final String	MESSAGE_ACTION_SENT	= "0";
	// 发送失败
	public static final String	MESSAGE_SEND_FAIL		= "0";
	// 发送成功
	public static final String	MESSAGE_SEND_SUCCESS	= "1";
	// 消息来源，标志位，0表示是收到别人的消息，1表示是自己发发出的消息
	public static final String	MESSAGE_CARBONS		= "carbons";
	/** 消息发送方向,0表示是收到别人的消息，1表示是自己发发出的消息 **/
	public static final String	MESSAGE_SEND_DIRECTION_BY_OTHER	= "0";
	/**
	 * The two direction values are the strings "0" and "1". They follow the same convention as the
	 * MESSAGE_CARBONS comment above.
	 */
	public static final String	MESSAGE_SEND_DIRECTION_BY_SELF	= "1";

	// 聊天记录Activity参数;
	public static final String	OFFICIAL_ID	= "official";
	// 官方消息
	public static final String	OFFICIAL		= "0";
	// 个人
	public static final String	USER			= "1";
	//公司
	public static final String	PHARMACY		= "2";

	/** 消息类型 **/
	//文字
	public static final String	MSG_TYPE_TEXT	= "1";
	//图片
	public static final String	MSG_TYPE_PHOTO	= "2";
	//发送评价
	public static final String	MSG_TYPE_SEND_RATING	= "3";
	//搜索不到下线
	public static final String	MSG_TYPE_LOGOUT	= "4";
	//营销
	public static final String	MSG_TYPE_MARKETING	= "5";
	//收到评价
	public static final String	MSG_TYPE_RECEIVE_RATING	= "6";
	//自动订阅
	public static final String	MSG_TYPE_AUTO_SUBSCRIPTION	= "7";
	//药品介绍
	public static final String	MSG_TYPE_DRUG_GUIDE	= "8";
	//购买记录
	public static final String	MSG_TYPE_BUY_HISTROY	= "9";
	//位置消息
	public static final String	MSG_TYPE_LOCATION	= "10";

	//消息是否可评价：1：可以点击
	public static final String	MESSAGE_INVITE_RATING_CAN_CLICK	= "1";
	//消息是否可评价：0：不能点击
	public static final String	MESSAGE_INVITE_RATING_CANNOT_CLICK	= "0";
	/**
	 * Marks a drug search opened from chat, as opposed to STORE_SEARCH_DRUG_RESULT below.
	 */
	public static final String	IM_SEARCH_DRUG_RESULT	= "im_search_drug_result";
	//从聊天跳转到搜索		区别是搜索的跳转		从聊天跳转还是从正常搜索跳转
	public static final String	STORE_SEARCH_DRUG_RESULT	= "store_search_drug_result";
	//聊天跳转可用优惠券		搜索
	public static final String	IM_COUPON_RESULT						= "im_coupon_result";
	//聊天跳转可用优惠券商品	搜索
	public static final String	IM_COUPON_PRODUCT_RESULT				= "im_coupon_product_result";
	//聊天跳转可用优惠券商品	搜索结果
	public static final String	IM_COUPON_PRODUCT_SEARCH_RESULT		= "im_coupon_product_search_result";
	/**
	 * Click-event codes for message items occupy the 306–310 range.
	 */
	public static final int		MESSAGE_LONG_CLICK					= 306;
	public static final int		MESSAGE_INVITE_RATING_CLICK			= 308;
	public static final int		MESSAGE_MARKETING_ACTION_CLICK		= 309;
	//点击位置
	public static final int		MESSAGE_LOCATION_ACTION_CLICK		= 310;
	/**
	 * MSG_RESEND and BANNER_CLICK share 321, so a single switch cannot carry both as case labels.
	 */
	public static final int		MSG_RESEND							= 321;
	public static final int		BANNER_CLICK						= 321;
	// 消息进入聊天详细页面
	public static final String	CHAT_PAGE				= "chatPage";
	// 官方消息聊天页面
	public static final String	CHAT_OFFICIAL_PAGE				= "chatOfficialPage";
	/**
	 * Page-name strings, like CHAT_PAGE above.
	 */
	public static final String	SMART_DRUG_PAGE				= "smartDrugPage";
	/**
	 * The key constants that follow are names of entries, not the server addresses or ports
	 * themselves.
	 */
	public static final String	APP_SETTING			= "QzAppSet";
	public static final String	APP_API_SERVER_KEY		= "app_api_server_url";
	public static final String	APP_IMG_KEY				= "app_img_url";
	public static final String	APP_UPLOAD_IMG_KEY		= "app_upload_img_url";
	public static final String	APP_IM_SERVER_KEY		= "app_im_server_url";
	public static final String	APP_IM_PORT_KEY			= "app_im_port";
	// 分享app信息
	public static final String	APP_INFO				= "QzAppInfo";
	/**
	 * Holds the same string as APP_INFO, so either name refers to the same entry.
	 */
	public static final String	QZAPP_APP_INFO			= "QzAppInfo";
	/**漫病百科--提示框**/
	public static final String	HAVE_READ_HELP_GUIDE	= "haveReadHelpGuide";
	/**
	 * Prefixed string; REDIRECT_PAGE below is a path fragment that begins and ends with a slash.
	 */
	public static final String	GUIDSH					= "com.qw.guidsh";
	public static final String	REDIRECT_PAGE			= "/redirectContent/";
	// 服务器源（IP）
	public static final String	Server				= "server";
	/**
	 * Key name for a stored version code.
	 */
	public static final String	SAVEVERSIONCODE		= "saveVersionCode";
	/**
	 * 服务器源（IP）
	 */
	public static final String	RES					= "account_res";
	/**
	 * 指定连接用户使用的号码
	 */
	public static final String	PORT					= "account_port";
	/**
	 * Key strings for connection settings, alongside RES and PORT above.
	 */
	public static final String	PRIORITY				= "account_prio";
	/**
	 * 保存JID
	 */
	public static final String	JID					= "account_jabberID";
	/**
	 * 保存密码
	 */
	public static final String	PASSWORD				= "password";
	/**
	 * 转发到药店
	 */
	public static final int		FORWARD_TO_DRUG_STORE	= 900;
	/**
	 * 保存账号
	 */
	public static final String	ACCOUNT				= "account";
	/**
	 * 定期保持连接
	 */
	public static final String	CONN_STARTUP			= "connstartup";
	/**
	 * 插入记录
	 */
	public static final int		INSERT_RECORD			= 550;
	/**
	 * Record-operation codes: insert 550, its error 551, contact history 555 and edit 558. Delete
	 * uses 910 with its error at 920.
	 */
	public static final int		RECORD_CONTACT_HISTORY	= 555;
	/**
	 * 删除记录
	 */
	public static final int		DELETE_RECORD			= 910;
	public static final int		RECORD_ERR			= 551;
	public static final int		DELETE_RECORD_ERROR	= 920;
	/**
	 * 编辑记录
	 */
	public static final int		EDIT_RECORD			= 558;

	/**
	 * The image and photo pickers use consecutive request codes, 1016–1018, so each activity
	 * result can be told apart.
	 */
	public static final int		REQ_FLAG_CHOOSE_PHONE	= 1016;
	/**
	 * 调用相册
	 */
	public static final int		REQ_FLAG_CHOOSE_IMG	= 1017;
	public static final int		REQ_FLAG_CHOOSE_DOOR_IMG	= 1018;

	/**
	 * 列表设置为可编辑列表时对应标志位
	 */
	public static final String	EDITABLE				= "editable";

	/**
	 * Success and failure pairs: add 302/303, delete 304/305, appraise 802/803.
	 */
	public static final int		ADD_MESSAGE_SUCCESS	= 302;
	public static final int		DELETE_MESSAGE_SUCCESS	= 304;
	public static final int		ADD_MESSAGE_FAIL		= 303;
	public static final int		DELETE_MESSAGE_FAIL	= 305;
	public static final int		APPRAISE_MESSAGE_SUCCESS	= 802;
	public static final int		APPRAISE_MESSAGE_FAIL	= 803;

	/** 设备唯一编号常量名 **/
	public static final String	RESSOURCE				= "account_resource";
	/** 分页查询商品 **/
	public static final int		QUERY_PRODUCT_BY_PAGE	= 12;
	/**
	 * Default string paired with the RESSOURCE key name above.
	 */
	public static final String	DEFAULT_RESSOURCE		= "AndroidpnClient";

	/**
	 * Key and tag names for a medical name value.
	 */
	public static final String	MEDICAL_NAME			= "medical_name";
	public static final String	MEDICAL_NAME_TAG		= "medical_name_tag";

	/**
	 * 重新连接
	 */
	public static final String	AUTO_RECONNECT		= "reconnect";
	/**
	 * 开机启动
	 */
	public static final String	AUTO_START			= "auto_start";
	/**
	 * 消息提示铃声
	 */
	public static final String	RINGTONENOTIFY		= "ringtone";
	/**
	 * 跟随app启动
	 */
	public static final String	FOREGROUND			= "foregroundService";
	/**
	 * 消息震动
	 */
	public static final String	VIBRATIONNOTIFY		= "vibration_list";
	/**
	 * 消息led灯闪烁提示
	 */
	public static final String	LEDNOTIFY				= "led";

	/**
	 * Origin markers telling whether a screen was entered from IM or from another page.
	 */
	public static final String	FROM_IM				= "fromIm";
	public static final String	OTHER_PAGE			= "otherPage";

	/**
	 * 插入记录错误代码
	 */
	public static final String	RECORD_ERR_FROM_SERVER	= "服务器内部错误，插入失败！";
	/**
	 * User-facing message texts rather than codes, matching RECORD_ERR_FROM_SERVER for the delete
	 * case.
	 */
	public static final String	RECORD_DELETE_ERR_FROM_SERVER	= "服务器内部错误，删除失败！";

	/**
	 * 查询药品使用时间和使用数
	 */
	public static final int		QUERY_DOSE_TIME_AND_COUNT	= 600;
	/**
	 * QUERY_DOSE_TIME_AND_COUNT, GET_DRUG_STORE_ACCOUNT_ID and MSG_LOGIN_SUCCESS all equal 600, so
	 * a handler cannot tell them apart by value alone.
	 */
	public static final int		GET_DRUG_STORE_ACCOUNT_ID	= 600;
	public static final int		MSG_LOGIN_SUCCESS			= 600;
	public static final int		MSG_LOGIN_FAIL				= 601;
	public static final int		GET_DRUG_STORE_DETAIL		= 7000;
	/**
	 * 记录日历主页错误
	 */
	public static final int		RECORD_MAIN_PAGE_ERROR	= 610;

	/**
	 * 查询指定某一天的记录详情
	 */
	public static final int		QUERY_RECRD_DETAIL_BY_DAY	= 620;

	/*** 查询历史记录 ***/
	public static final int		QUERY_HISTORY_RECORD		= 650;

	/** 上传图片文件的标志位**/
	public static final int		UPLOAD_IMAGE_FILE			= 630;

	/** 图片路径保存失败的标志位**/
	public static final int		UPLOAD_IMAGE_FILE_ERR		= 640;

	/** 通过患者记录id 查询病历本记录**/
	public static final int		QUERY_RECORD_BY_ID		= 660;
	/** 历史记录复盘**/
	public static final int		HISTORY_RECORD_REVIEW		= 810;

	/**
	 * Health query result pair; the collection status code stands apart at 366.
	 */
	public static final int		QUERY_HEALTH_SUCCESS		= 445;
	public static final int		QUERY_HEALTH_FAIL			= 446;

	public static final int		QUERY_COLLECTION_AND_GOOD_STATUS_SUCCESS	= 366;

	/**审核状态值**/
	public static final int		EXAMINE_VALUE				= 0;
	/**
	 * Pass is 2 and not-pass is 1, so the numeric order does not rank outcomes. Compare against
	 * the named constants.
	 */
	public static final int		PASS_VALUE				= 2;
	public static final int		NOT_PASS_VALUE			= 1;
	public static final int		EXPIRED_VALUE				= 3;
	public static final int		NO_COMPLETE_VALUE			= 4;
	/**
	 * Sits next to FORWARD_TO_DRUG_STORE (900) as the other forwarding target.
	 */
	public static final int		FORWARD_TO_MY_SELF			= 901;

	/**
	 * Error codes here do not follow one pattern. Some add a digit (20001, 20002), while
	 * FETCH_REGION_PHARMACY_ERROR is 2002, below its success code.
	 */
	public static final int		FETCH_NATION_WIDE_PHARMACY			= 2000;
	public static final int		FETCH_NATION_WIDE_PHARMACY_ERROR		= 20001;
	public static final int		QUERY_OPEN_CITY				= 2003;
	public static final int		QUERY_OPEN_CITY_ERROR		= 20002;
	public static final int		FETCH_REGION_PHARMACY		= 20003;
	public static final int		FETCH_REGION_PHARMACY_ERROR	= 2002;

	/**
	 * 定位失败
	 */
	public static final int		LOCATION_FAIL				= 2012;

	/**
	 * The area-code fetch reports failure with 2010, one below its success code.
	 */
	public static final int		FETCH_AREACODE				= 2011;
	public static final int		FETCH_AREACODE_ERROR		= 2010;
	//定位地址选择
	public static final String	LOCATION_ADDRESS			= "locationAddress";

	/**
	 * Insert code for the common-people flow, kept apart from the 30s range.
	 */
	public static final int		COMMON_PEOPLE_INSERT	= 1112;

	/**推荐药店**/
	public static final int		FETCH_RECOMMEND_PHARMACY			= 1010;
	/**
	 * Recommend-pharmacy codes: first page 1010, more 1020, error 1080, default pharmacy 1011.
	 */
	public static final int		FETCH_RECOMMEND_PHARMACY_MORE		= 1020;
	public static final int		FETCH_RECOMMEND_PHARMACY_ERROR			= 1080;
	public static final int		FETCH_DEFAULT_PHARMACY				= 1011;

	/**选择区域**/
	public static final int		FETCH_REGION_ASK_PHARMACY			= 2111;
	/**
	 * Region success codes end in 1 and their errors end in 0.
	 */
	public static final int		FETCH_REGION_ASK_PHARMACY_ERROR			= 2110;

	/**选择区域中搜索药店**/
	public static final int		FETCH_REGION_ASK_PHARMACY_BY_NAME			= 2211;
	/**
	 * Name search inside a region follows the same pattern as FETCH_REGION_ASK_PHARMACY.
	 */
	public static final int		FETCH_REGION_ASK_PHARMACY_BY_NAME_ERROR			= 2210;

	/**通过名字搜索**/
	public static final int		SEARCH_PHARMACY				= 1060;
	/**
	 * Error is success plus one for this pair.
	 */
	public static final int		SEARCH_PHARMACY_ERROR		= 1061;

	/**我的收藏*/

	public static final int		QUERY_MY_ATTENTION	= 2201;
	/**
	 * Success 2201, error 2202.
	 */
	public static final int		QUERY_MY_ATTENTION_ERROR		= 2202;

	/**我的推荐*/
	public static final int		QUERY_MY_COMMEND	= 2301;

	/**
	 * Adding a recommendation uses 2401/2402; querying uses 2301/2302.
	 */
	public static final int		ADD_MY_COMMEND	= 2401;
	public static final int		ADD_MY_COMMEND_ERROR	= 2402;
	
	/**
	 * Error partner of QUERY_MY_COMMEND.
	 */
	public static final int  QUERY_MY_COMMEND_ERROR   = 2302;

	/**
	 * Drug history query pair.
	 */
	public static final int  QUERY_DRUG_HISTORY       = 1005;
	public static final int  QUERY_DRUG_HISTORY_ERROR = 1006;
	
    /**
     * The promotion error code is one below its success code.
     */
    public static final int QUERY_PRODUCT_PROMOTION    = 2021;
    public static final int QUERY_PRODUCT_PROMOTION_ERROR = 2020;
    
    /**
     * Order codes and pharmacy promotion codes below are both 2031/2030, so they cannot be
     * separate cases in one switch.
     */
    public static final int QUERY_PROMOTION_ORDER    = 2031;
    public static final int QUERY_PROMOTION_ORDER_ERROR = 2030;

    public static final int QUERY_PHARMACY_PROMOTION    = 2031;
    public static final int QUERY_PHARMACY_PROMOTION_ERROR = 2030;
    /**
     * 查询更多药品
     */
    public static final int	 FETCH_PRODCUT_MORE = 1050 ;
    /**
     * 查询热卖药品
     */
   public static final int  FETCH_SELL_WELL_PRODUCTS = 1040;
   /**
    * 查询详情药店
    */
   public static final int  FETCH_PHARMACY_DETAIL = 1030;
   
   /*我的搜索历史联想*/
   public static final int SUGGESTION_SUCCESS = 1070;
   /**
    * SUGGESTION_ERROR and GET_DEFAULT_LATLNG_POSITION both equal 1090.
    */
   public static final int SUGGESTION_ERROR = 1090;
   
   
   public static final int GET_DEFAULT_LATLNG_POSITION = 1090;
   /**
    * Position failure code, one above its success code.
    */
   public static final int GET_DEFAULT_LATLNG_POSITION_ERROR = 1091;
   
   /**
    * 启动/退出app时间统计
    */
   public static final String UM_WELCOME="shanping";
   /**
    * Fixed page and event name strings, kept with the launch and main-page keys next to it.
    */
   public static final String UM_GUIDE_PAGE="yindaoye";
   //首页:时间、点击率
   public static final String UM_MAIN_PAGE = "shouye";
   //启动时间
   public static final String UM_LANUCH = "kaiqi";
   //统计漫病百科
   public static final String UM_GUIDE_ADD = "Z-tianj";
   /**漫病百科**/
   public static final String UM_DISEASE_GUIDE= "Z-manbingzhidao";
   //用药指导
   public static final String UM_DRUG_GUIDE = "Z-yongyaozhidao";
   //健康资讯
   public static final String UM_NEWS_INFO = "S-jiankangzixun";
   //葯品管理
   public static final String UM_DRUG_MANANGER = "S-yaopinguanli";
   //即搜
   public static final String UM_DRUG_PRODUCT = "S-chabingwenyao";
   /**
    * Event name string in the same group as UM_DRUG_PRODUCT.
    */
   public static final String UM_MAIN_SEARCH = "S-saoyisao";
	//我的：
    //个人资料
   public static final String UM_PERSON_INFO ="W-gerenziliao";
   //修改密码
   public static final String UM_CHANGE_PWD="W-xiugaimima";
   //修改手机号
   public static final String UM_CHANGE_PHONE="W-xiugaishoujihao";
   //修改手势密码
   public static final String UM_CHANGE_GESTURE="W-xiugaishoushi";
    //我的收藏
   public static final String UM_MY_COLLECT="W-wodeshoucang";
   //特约会员卡
   public static final String UM_SPECIAL_LEAGUE="W-teyuehuiyuanka";
   //更多
   public static final String UM_MORE = "W-gengduo";
   /**健康记录**/
   public static final String	UM_ME									= "wode";
   /**
    * Section event names; the prefixed ones below follow the same letter-dash pattern as the
    * earlier group.
    */
   public static final String	UM_RECORD									= "jilu";
   /** 健康指标，显示为健康属性 **/
   public static final String	UM_HEALTH_INDEX								= "SC-jiankangzhibiao";
   /**
    * Event name strings for individual features; each value is a distinct literal.
    */
   public static final String	UM_DRUG_ALARM_CLOCK							= "S-yongyaonaozhong";
   public static final String	UM_HISTORY									= "J-lishi";
   public static final String	UM_WRITE_RECORD								= "J-jiyibi";
   public static final String	UM_BUY_DRUG_HISTORY							= "SY-gouyaolishi";
   public static final String	UM_FAMILY_DRUG							= "SY-jiatingyaoxiang";
   public static final String	UM_NORMAL_DRUG								= "SC-changbeiyaoping";
   public static final String	UM_SEARCH								= "SC-sousuo";
   public static final String	UM_DISEASE								= "SC-jibing";
   public static final String	UM_DRUG								= "SC-yaopin";
   public static final String	UM_SYMPTOM								= "SC-zhengzhuang";
   public static final String	UM_DRUG_COLLECT								= "SC-yaopinshoucang";
   public static final String	UM_FACTORY								= "SC-changjiazhanshi";
   public static final String	UM_GUIDE								= "zhidao";
   public static final String	UM_NEAR_BY								= "zhoubian";
   /**
    * Activity source types 1–3. Status (0 valid, 1 deleted) and expiry (0 unexpired, 1 expired)
    * are separate flags that reuse 0 and 1.
    */
   public static final int		ACTIVITY_SOURCE_TYPE_QUANWEI			= 1;
   public static final int		ACTIVITY_SOURCE_TYPE_BUSINESS			= 2;    //2 行业活动
   public static final int		ACTIVITY_SOURCE_TYPE_STORE				= 3;    //3 门店活动
   public static final int		ACTIVITY_STATUS_VALID					= 0;//活动正常
   public static final int		ACTIVITY_STATUS_DELETED					= 1;//1 用户删除活动
   
   /**
    * Expiry flag, independent of the deletion status above.
    */
   public static final int		ACTIVITY_STATUS_UNEXPIRED					= 0;//活动未过期
   public static final int		ACTIVITY_STATUS_EXPIRED					= 1;//1 活动过期
   /**
    * Code for raising the share count.
    */
   public static final int		ADD_SHARE_COUNT					= 235;// 增加统计分享数统计
   
   /**
    * Pharmacy status and certification are strings, so callers compare with equals.
    */
   public static final String	PHARMACY_STATUS_NORMAL                    = "0";
   public static final String	PHARMACY_STATUS_DELETE					= "1";
   public static final String	PHARMACY_CERT_FAIL					= "0";
   public static final String	PHARMACY_CERT_SUCCESS					= "1";
   /**
    * Key name for a pharmacy object.
    */
   public static final String	PHARMACY_OBJ						= "pharmacy";


	/**
	 * QUERY_MESSAGE_EXIST_FAIL and SELF_ICON_EVENT both equal 5002.
	 */
	public static final int		QUERY_MESSAGE_EXIST_FAIL              = 5002;
	public static final int		QUERY_MESSAGE_EXIST_SUCCESS				= 5003;
	//1 更新头像或者是更新店铺信息
	public static final int		SELF_ICON_EVENT				= 5002;
	/**
	 * Icon-refresh events use 5001 and 5002; REFRESH_PHARMACY_LIST is 123.
	 */
	public static final int		OFFICIAL_ICON_EVENT				= 5001;
	public static final int		REFRESH_PHARMACY_LIST				= 123;
	/**
	 * Action strings for token refresh, logout and login success share the "com.qz.android."
	 * prefix.
	 */
	public static final String		REFRESH_USER_TOKEN_STATUS				= "com.qz.android.my.refresh";
   //用户登出
	public static final String		USER_LOGOUT				= "com.qz.android.logout";
	//登录成功
	public static final String		APP_LOGIN_SUCCESS				= "com.qz.android.login_success";

   /**
    * Display text used as a type label; MEDICAL_TYPE below does the same.
    */
   public static final String	CHECK_TYPE						= "检查";

   public static final String	MEDICAL_TYPE					= "用药";

	/** 本地保存图片的目录 **/
	public static final File PATH_FOLDER_HEADPORTRAIT = new File(Environment.getExternalStorageDirectory(),
			"WenYao/images/screenshots");
   //城市服务检查，返回成功
   public static final int		CHECK_CITY_IS_OPEN_SERVICE_SUCCESS			= 400;
   //城市服务检查，返回是失败
   public static final int		CHECK_CITY_IS_OPEN_SERVICE_FAIL			= 401;
   //城市服务检查，返回网络错误
   public static final int		CHECK_CITY_IS_OPEN_SERVICE_NETWORK_FAIL			= 402;
   //查询药店基本信息(小额贷款)
   public static final int		QUERY_PHARMACY_INFO_SUCCESS			= 404;
   //查询药店基本信息(小额贷款)
   public static final int		QUERY_PHARMACY_INFO_FAIL			= 405;
   //查询城市状态
   public static final int		CHECK_CITY_OPEN_SERVICE_SUCCESS			= 700;
   //查询城市状态
   public static final int		CHECK_CITY_OPEN_SERVICE_FAIL			= 701;
   //查询所有健康属性
   public static final int		FETCH_HEALTH_INFO_BY_PAGE_SUCCESS			= 500;
   //查询所有健康属性
   public static final int		FETCH_HEALTH_INFO_BY_PAGE_FAIL			= 501;
   // 查询获取标签库成功
   public static final int		FETCH_CATALOG_DRUG_TAG_SUCCESS			= 503;
   // 查询获取标签库失败
   public static final int		FETCH_CATALOG_DRUG_TAG_FAIL			= 504;
   // 更新药店图片昵称
   public static final int		UPDATE_PHARMACY_ICON_NAME_SUCCESS			= 300;
   // 更新药店昵称
   public static final int		UPDATE_PHARMACY_ICON_NAME_FAIL			= 301;
   // 查询健康图标
   public static final String     CHECK_HEALTH_NEW_MESSAGE = "com.qz.android.check.health_new_message";
   // 查询健康图标
   public static final String     FORWARD_HEALTH_NEW_MESSAGE = "com.qz.android.health_new_message_forward";
   
   /**
    * Forward target code for the slow-disease list.
    */
   public static final int        FORWARD_TO_SLOW_DISEASE_LIST= 3001;
   
   // 更新健康指标
   public static final String     UPDATE_HEALTH_INFO = "com.qz.android.health.update";
   
   // 更新消息状态
   public static final String     CHECK_MESSAGE_SEND_STATUS = "com.qz.android.check.message_status";
   
   
   //重新发送未成功的消息
   public static final String     CHAT_MESSAGE_RESEND = "com.qz.android.chat.message.resend";
   
   // 消息来源QW标志位
   public static final String		OFFICIAL_ICON				= "official_icon";
   // 消息来源QW标志位
   public static final String		HEALTH_CASE_ICON				= "health_case_icon";
   
   // 消息来源QW标志位
   public static final int        OFFICIAL_SOURCE_TYPE_0			= 0;
   
   // 消息来源组合药品
   public static final int        OFFICIAL_SOURCE_TYPE_7			= 7;
   
   // 消息来源药品指导
   public static final int        OFFICIAL_SOURCE_TYPE_8			= 8;

   // 消息来源购买记录
   public static final int        OFFICIAL_SOURCE_TYPE_9			= 9;

   /**通过用户收到的消息判断用户是否是上线客户认证未通过，或是游客**/
   public static final int		QUERY_OFFICIAL_MESSAGE_SUCCESS			= 902;
   /**
    * Failure partner of QUERY_OFFICIAL_MESSAGE_SUCCESS.
    */
   public static final int		QUERY_OFFICIAL_MESSAGE_FAIL			= 903;
   
   
   //收到聊天消息
   public static final String CHAT_MESSAGE_COMING = "com.qz.android.chat.message.coming";
   
   //初始化未接收的数据
   public static final int  FETCH_UNRECEIVED_MESSAGE_SUCCESS    = 6011;
   /**
    * Unreceived-message fetch pair.
    */
   public static final int  FETCH_UNRECEIVED_MESSAGE_FAIL       = 6012;
   
   //商家或者是药店取消了关注
   public static final String CHAT_MESSAGE_LOGOUT = "com.qz.android.chat.logout";
   /**
    * Codes for deleting all messages with one contact.
    */
   public static final int DELETE_CONTACT_ALL_MESSAGE_SUCCESS                     = 6001;
   public static final int DELETE_CONTACT_ALL_MESSAGE_FAIL                     = 6002;
   
   
   //聊天界面接收到官方消息
   public static final String CHAT_IFFICIAL_MESSAGE_COMING = "com.qz.android.chat.official.message.coming";
   
 //聊天界面接收到官方消息更新界面
   public static final String CHAT_OFFICIAL_MESSAGE_REFRESH = "com.qz.android.chat.official.refresh";
   
   //是否接收到新的消息，是否构造左侧边栏底部界面，是否刷新左侧边栏界面
   //0:不刷新左侧边栏内容   1:刷新左侧边栏所有界面
   public static final String CHAT_MESSAGE_UNREAD_STATUS = "com.qz.android.chat.message.unreadstatus";
   
   /**
    * Action string carrying a total unread count, next to CHAT_MESSAGE_UNREAD_STATUS.
    */
   public static final String CHAT_MESSAGE_TOTAL_UNREAD_COUNT = "com.qz.android.chat.message.total_unreadcount";
   //更新医药持证信息审核验证
   public static final int    CERT_CHECK_SUCCESS         = 2102;
   /**
    * Failure partner of CERT_CHECK_SUCCESS.
    */
   public static final int  CERT_CHECK_FAIL          =  2103;
   
   //查询banner
   public static final int      QUERY_BANNER_SUCCESS = 2437;
   /**
    * Banner query success 2437 and failure 2441 are not adjacent.
    */
   public static final int      QUERY_BANNER_FAIL    = 2441;
   
   
   //查询获取常见问题
   public static final int      QUERY_COMMONQUESTION_SUCCESS = 2434;
   /**
    * For this pair the failure code is one below success.
    */
   public static final int      QUERY_COMMONQUESTION_FAIL  = 2433;
   
   //查询营销推广位列表
   public static final int      QUERY_PROMOTIONLIST_SUCCESS = 2436;
   /**
    * Failure is one below success here too.
    */
   public static final int      QUERY_PROMOTIONLIST_FAIL = 2435;
   
   //资质认证继续审核时候token的检查
   public static final int      TOKEN_CHECK_SUCCESS   = 3102;
   /**
    * Token check results for continuing certification.
    */
   public static final int      TOKEN_CHECK_FAIL      = 3103;

   /**
    * Mutable static flag shared by every caller in the process; it starts true.
    */
   public static boolean isEventBus = true;
   /**
    * Both search holders start as empty objects rather than null. A reader gets an object unless
    * someone assigns null.
    */
   public static BN_QWProductVo mIMSearchDrug = new BN_QWProductVo();
   public static BN_StoreProductVo mStoreSearchDrug = new BN_StoreProductVo();
   /**
    * These three holders start null, so readers must null-check before use.
    */
   public static BN_RptCouponQueryList bn_RptCouponQueryList = null;
   public static BN_SalesProductListData salesProductListData = null;
   public static BN_SearchPromotionBranchProductBodyList salesProductSearchListData = null;
   
   // tokenID
	public static String getTOKEN(Context context) {
		// Reads the token written by saveAccountInfo or saveAccountInfoAfterLogin. It returns an
		// empty string when none was saved, for example after a fresh install.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		return sharedPreferences.getString("S_USER_TOKEN", "");
	}
	
  //心跳查询
    public static final int      QUERY_HEART_BEAT_SUCCESS = 1102;
    /**
     * Heartbeat query result pair.
     */
    public static final int      QUERY_HEART_BEAT_FAIL   = 1103;

	public static boolean isLogined(Context context) {
		// The login flag defaults to false. In this class only the two save methods set it, and
		// only to true.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		return sharedPreferences.getBoolean("S_USER_IS_LOGIN", false);
	}

	
	/**
	 * 跳转到首页
	 */
	public static void jump2FirstActivity(Context context) {
		// Starts no activity itself; it only sends the branch-init request in getStoreType.
		// jump2FirstActivityAfterInitBranch is the method here that opens AC_Main.
		getStoreType(context);
	}
	
	public static void jump2FirstActivityAfterInitBranch(Context context) {
		// Opens AC_Main directly without a branch-init request.
		Intent intent = new Intent();
		intent.setClass(context, AC_Main.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing AC_Main and drops screens above it.
		// NEW_TASK lets a non-Activity context start it.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 通过不同的用户token获取不同类型的数据(品牌商或是上线用户等)
	 */
	private static void getStoreType(final Context context) {
		// Builds the request from the stored token, which is an empty string when not logged in.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		HM_StoreAuthInfo hm = new HM_StoreAuthInfo(sharedPreferences.getString("S_USER_TOKEN", ""));
		// The event carries MedicineApplication.initBranchTaskId so the result can be matched to
		// this request, and starts with an empty BN_InitBranchBody.
		ET_Base<BN_InitBranchBody> et = new ET_Base<BN_InitBranchBody>(
				MedicineApplication.initBranchTaskId, new BN_InitBranchBody());
		// Hands context, auth info and event to the API layer, which performs the branch
		// initialisation.
		API_MyEvaluat.initByBranch(context, hm, et);
	}
	
	
	/**
	 * 直接跳转到登录页面
	 */
	public static void jump2LoginActivityAfterRegist(Context context) {
		// Targets the combined login and register screen.
		Intent intent = new Intent();
		intent.setClass(context, AC_LoginAndRegist.class);
		// The "loginAfterRegist" action lets AC_LoginAndRegist tell this entry apart from a normal
		// login.
		intent.setAction("loginAfterRegist");
		// Clears screens above an existing login activity; NEW_TASK allows starting from outside
		// an Activity stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// After flagging the login screen as created, the context is cast to Activity and
		// finished. The caller must therefore pass an Activity, or a ClassCastException is thrown.
		MedicineApplication.getInstance().setIsLoginCreated(true);
		((Activity) context).finish();
	}

	/**
	 * 根据最后一次登录类型跳转到登录页面
	 *
	 * @param isNewTask
	 */
	public static void jump2LoginPage(Context context, boolean isNewTask) {
		// getLastLoginType falls back to LAST_LOGIN_TYPE_SHOPPER when nothing was stored, so a
		// fresh install resolves to the shopper login.
		int loginType = getLastLoginType(context);
		Intent intent = null;
		// The intent is built only for the shopper login type.
		if (loginType == FinalData.LAST_LOGIN_TYPE_SHOPPER) {
			intent = new Intent(context, AC_LoginAndRegist.class);
		}
		
		// NEW_TASK is needed when the caller's context is not an Activity.
		if(isNewTask){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		// Marks the login screen as created before the main screen is told to close.
		MedicineApplication.getInstance().setIsLoginCreated(true);
		// Posts the plain string "destory_ac_mian" on the default EventBus, so any subscriber to
		// String events receives it.
		EventBus.getDefault().post("destory_ac_mian");
	}
	
	/**
	 * Shorthand that always starts the login page in a new task.
	 */
	public static void jump2LoginPage(Context context) {
		jump2LoginPage(context,true);
	}

	/** 跳转到引导图页面 */
	public static void jump2GuidePage(Context context) {
		// Hosts FG_Guide inside AC_NoActionBar by fragment class name.
		Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_Guide.class.getName());
		// SINGLE_TOP and CLEAR_TASK are set here without NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
		// Unlike the login paths, this marks the login screen as not created.
		MedicineApplication.getInstance().setIsLoginCreated(false);
		// Sends the same close event as jump2LoginPage.
		EventBus.getDefault().post("destory_ac_mian");
	}
	
	/** 存储登录信息 */
	public static void saveAccountInfo(Context context, BN_LoginResultBody body) {
		// Writes only session fields. Keys that saveAccountInfoAfterLogin also sets, such as
		// scores, credentials and S_USER_GROUPID_RESERVE, keep their previous values.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		sharedPreferences.put("user_phone", body.getMobile());
		sharedPreferences.put("S_USER_TOKEN", body.getToken());
		sharedPreferences.put("S_USER_GROUP_ID", body.getBranchId());
		sharedPreferences.put("S_USER_PASSPORTID", body.getPassport());
		sharedPreferences.put("S_USER_GROUP_NAME", body.getBranchName());
		sharedPreferences.put("headImageUrl", body.getBranchImgUrl());
		// Sets the flag that isLogined reads.
		sharedPreferences.put("S_USER_IS_LOGIN", true);
		sharedPreferences.put("type", body.getType());
		sharedPreferences.put("approveStatus", body.getApproveStatus());
	}
	
	/**
	 * Reads the passport id saved by either save method, or an empty string if none was saved.
	 */
	public static String getPassport(Context context) {
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		return sharedPreferences.getString("S_USER_PASSPORTID", "");
	}

	/**
	 * Full login save. account and password must be non-null, because both are trimmed.
	 */
	public static void saveAccountInfoAfterLogin(Context context, BN_LoginResultBody body,String account, String password) {
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		sharedPreferences.put("user_phone", body.getMobile());
		// Same token key that getTOKEN and getStoreType read.
		sharedPreferences.put("S_USER_TOKEN", body.getToken());
		sharedPreferences.put("S_USER_GROUP_ID", body.getBranchId());
		sharedPreferences.put("S_USER_GROUPID_RESERVE", body.getGroupId());
		sharedPreferences.put("S_USER_PASSPORTID", body.getPassport());
		sharedPreferences.put("S_USER_GROUP_NAME", body.getBranchName());
		// The branch name is stored under both the group-name key and the simple-name key.
		sharedPreferences.put("S_USER_BRABCH_SIMPLE_NAME", body.getBranchName());
		sharedPreferences.put("headImageUrl", body.getBranchImgUrl());
		sharedPreferences.put("S_USER_IS_LOGIN", true);
		// The trimmed account and password are stored in the "qzspInfo" store, next to the session
		// fields.
		sharedPreferences.put("user_name", account.trim());
		sharedPreferences.put("user_password", password.trim());
		sharedPreferences.put("type", body.getType());
		sharedPreferences.put("approveStatus", body.getApproveStatus());
		// Score, rank and first-login fields come straight from the login body.
		sharedPreferences.put("curr_score", body.getCurrScore());
		sharedPreferences.put("yesterday_Score", body.getYesterdayScore());
		sharedPreferences.put("rank", body.getRank());
		sharedPreferences.put("first_login_ever", body.isFirstLoginEver());
		sharedPreferences.put("first_login_today", body.isFirstLoginToday());
		sharedPreferences.put("S_MY_NAME", body.getName());
		sharedPreferences.put("S_FLAG_FROM_PALTFORM", body.isPlatformFlag()); //当前用户的帐号是否是从后台的品牌注册并激活而来的
		
       //保存登录名
		SharedPreferences sf = context.getSharedPreferences("user_account_temp",Context.MODE_PRIVATE);
		// This second store is the plain SharedPreferences file shared with getLastLoginType,
		// setLastLoginType and the account-temp helpers.
		SharedPreferences.Editor editor = sf.edit();
		// The same trimmed login name that getAccountTempInfo returns.
		editor.putString("login_name",account.toString().trim());
		
		
		// Only for clerk accounts: if "<account>_is_first_login" is missing or 1, it becomes 2.
		// For example, account " abc " gives the key "abc_is_first_login", and it goes 1 to 2 on
		// that clerk's first login.
		if(body.getType() == FinalData.S_USER_TYPE_CLERK && sf.getInt(account.toString().trim()+"_is_first_login", 1) == 1 ){
		   editor.putInt(account.toString().trim()+"_is_first_login",2);
		}
		// One synchronous commit writes the login name and the flag together.
		editor.commit();
     
	}

	
	/**
	 * scale sp to px
	 */
	public static int  sp2px(Context context, float spValue) {
		// Uses scaledDensity, which includes the user's font-size setting, not only screen
		// density.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 15sp at scale 1.5 gives 22.5 + 0.5 = 23.0, so 23.
		return (int) (spValue * fontScale + 0.5f);
	}
	

	public static int getLastLoginType(Context context) {
		// Returns LAST_LOGIN_TYPE_SHOPPER when no type has been stored.
		SharedPreferences sharedPreference = context.getSharedPreferences("user_account_temp", Context.MODE_PRIVATE);
		return sharedPreference.getInt("last_login_type", FinalData.LAST_LOGIN_TYPE_SHOPPER);
	}

	public static void setLastLoginType(Context context, int type) {
		SharedPreferences sharedPreference = context.getSharedPreferences("user_account_temp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreference.edit();
		// commit writes synchronously, so a getLastLoginType call right afterwards sees the new
		// value.
		editor.putInt("last_login_type", type).commit();
	}

	/**
	 * 是否被禁言
	 */
	public static boolean isSilenced(Context context) {
		// Returns false until something stores "circle_silenced" as true in "qzspInfo".
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		return sharedPreferences.getBoolean("circle_silenced", false);
	}

	/**
	 * 查询禁言及申诉状态（PostService 4102）
	 */
	public static void checkSilentAppeal(Context context) {
		// Starts PostService with the fixed action and type 4102. The service decides what to do
		// from the int extra "type".
		Intent intent = new Intent(context, PostService.class);
		intent.setAction("com.qw.android.services.IPostService");
		intent.putExtra("type", 4102);
		context.startService(intent);
	}

	/**
	 * 被禁言时查看申诉状态（PostService 4101）：未申诉打开申诉框，已申诉提示处理中
	 */
	public static void checkAppealStatus(Context context) {
		// Same service and action as checkSilentAppeal, but with type 4101.
		Intent intent = new Intent(context, PostService.class);
		intent.setAction("com.qw.android.services.IPostService");
		intent.putExtra("type", 4101);
		context.startService(intent);
	}

	/**
	 * 是否已申诉
	 */
	public static boolean isAppealed(Context context) {
		// Defaults to false when "circle_appealed" was never stored.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		return sharedPreferences.getBoolean("circle_appealed", false);
	}
	
	/**
	 * 在user_account_temp中获取品牌商信息
	 */
	public static String getAccountTempInfo(Context mContext) {
		// Returns the login name saved by saveAccountInfoAfterLogin or saveAccountInfoTempInfo, or
		// an empty string if none.
		SharedPreferences sp = mContext.getSharedPreferences("user_account_temp",Context.MODE_PRIVATE);
		return sp.getString("login_name", "");
	}
	
	/**
	 * 复制到剪切板
	 * @param context
	 * @param content
	 */
    @SuppressLint("NewApi")
	public static void copy2ClipBoard(Context context,String content){
    	// Uses setText, the older plain-text clipboard call inherited from
    	// android.text.ClipboardManager. A toast then confirms the copy.
    	ClipboardManager cbManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    	cbManager.setText(content);
    	ToastUtil.toast(context, R.string.copy_success);
    }
    
    /**
	 * 保存类型
	 * @param context
	 * @param body
	 */
	public static void saveCheckTokenResult(Context context, BN_CheckTokenResultBody body) {
		// Updates only approval status and type, leaving the token and other session keys
		// untouched.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		sharedPreferences.put("approveStatus", body.getApproveStatus());
		sharedPreferences.put("type", body.getType());

	}
	
	/**
	 * 保存品牌商信息
	 * @param mContext
	 * @param login_name
	 */
	public static void saveAccountTempInfo(Context mContext,String login_name){
		// Overwrites only "login_name" and commits synchronously.
		SharedPreferences sf = mContext.getSharedPreferences("user_account_temp",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sf.edit();
		editor.putString("login_name",login_name);
		editor.commit();
	}
	

	/**
	 * 生成圆角图片，screenSizeNormal为2时使用较大的圆角
	 * @param bitmap
	 * @param screenSizeNormal
	 * @return
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int screenSizeNormal) {

		// Creates a new ARGB_8888 bitmap of the same size. The input bitmap is drawn from but not
		// changed.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		// Corner radius in pixels: 5 normally, 10 when screenSizeNormal is 2. Any other value
		// keeps 5.
		float roundPx = 5;
		if (screenSizeNormal == 2) {
			roundPx = 10;
		}
		paint.setAntiAlias(true);
		// Fills the canvas with fully transparent pixels so the area outside the rounded shape
		// stays clear.
		canvas.drawARGB(0, 255, 255, 255);
		paint.setColor(Color.RED);
		// The rounded rectangle acts as a mask. Only its alpha matters, so the red color never
		// shows.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the source bitmap's pixels only where the mask is opaque, which cuts the
		// image to the rounded shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
	
	/** 
     * 获取TextView的Maximum 最大行数
     * @param contentTv
     * @return
     */  
    public static int getMaximum(TextView contentTv){  
        // Reads TextView's private "mMaximum" field by reflection and returns 0 if any step fails.
        Field mMaximumField;  
        int mMaximum = 0;  
        try {  
            // getClass() gives the runtime class. For a TextView subclass, getDeclaredField
            // searches only that subclass, the lookup throws, and 0 is returned.
            mMaximumField = contentTv.getClass().getDeclaredField("mMaximum");  
            if(null!=mMaximumField){  
                // setAccessible is required because the field is private.
                mMaximumField.setAccessible(true);  
                mMaximum = mMaximumField.getInt(contentTv);  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return mMaximum;  
    }  
	
    
    /**
     * Casts the argument to String, so a non-String throws ClassCastException and null throws
     * NullPointerException.
     */
    public static Object repaceSpecialChar(Object str){
    	// Removes every backslash. For example, a\"b becomes a"b.
    	str = ((String) str).replace("\\", "");
    	return str;
    }
    
    public static String getDate(String timesTamp) {
		StringBuffer sbBuffer = new StringBuffer();
		try {
			// Treats the string as epoch milliseconds and interprets it in the device's default
			// time zone.
			Date date = new Date(Long.parseLong(timesTamp));
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			
			// 获取年份
			@SuppressWarnings("unused")
			String year = String.valueOf(c.get(Calendar.YEAR));
			// 获取月份
			String month = String.valueOf(c.get(Calendar.MONTH) + 1);
			// 获取日
			String day = String.valueOf(c.get(Calendar.DATE));
			// 获取时
			String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
			// 获取分
			String mins = String.valueOf(c.get(Calendar.MINUTE));

			// Builds "M-d H:m" with no zero padding. For example, 3 March 09:05 local time gives
			// "3-3 9:5". Calendar months start at 0, hence the +1 above.
			sbBuffer.append(month + "-" + day + " " + hour + ":" + mins);
			// The input is replaced with the formatted text. If parsing failed, the original
			// string is returned unchanged.
			timesTamp = sbBuffer.toString();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return timesTamp;
    }
    
    /**
     * 通过特殊格式获取日期信息
     * @param timesTamp
     * @return
     */
    public static String getDateWithSpecialFormat(String timesTamp) {
    	// Parsing here sits outside the try, so a non-numeric timestamp throws
    	// NumberFormatException to the caller.
    	long time = new Date().getTime()-Long.parseLong(timesTamp);
    	// 86,400,000 ms in one day.
    	long oneDay = 24*60*60*1000;
    	StringBuffer sbBuffer = new StringBuffer();
		try {
			Calendar nowDate = Calendar.getInstance();
			// The current date supplies the day of month and year used to choose the format.
			nowDate.setTime(new Date());
			// 获取年份
			@SuppressWarnings("unused")
			String nowYear = String.valueOf(nowDate.get(Calendar.YEAR));
			// 获取月份
			@SuppressWarnings("unused")
			String nowMonth = String.valueOf(nowDate.get(Calendar.MONTH) + 1);
			// 获取日
			String nowDay = String.valueOf(nowDate.get(Calendar.DATE));
			
			Date date = new Date(Long.parseLong(timesTamp));
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// 获取年份
			String year = String.valueOf(c.get(Calendar.YEAR));
			// 获取月份
			String month = (c.get(Calendar.MONTH) + 1 ) <10 ? "0" + String.valueOf(c.get(Calendar.MONTH) + 1) : String.valueOf(c.get(Calendar.MONTH) + 1);
			// 获取日
			String day = String.valueOf(c.get(Calendar.DATE));
			// 获取时
			String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
			// 获取分
			String mins = String.valueOf(c.get(Calendar.MINUTE));			
			
			// Hour and minute are padded to two digits, for example 9:5 becomes "09:05".
			if(Integer.parseInt(hour) < 10){
				hour = "0" + hour;
			}
			if(Integer.parseInt(mins) < 10){
				mins = "0" + mins;
			}
			
			// The time-only form needs both: less than 24 hours ago and the same day-of-month
			// number. For example, now 10th 08:00 and message 10th 07:30 gives "07:30".
			if(time < oneDay && nowDay.equals(day)){
				sbBuffer.append(hour + ":" + mins);
			}else{
				// A message from an earlier calendar year shows "yyyy-MM-dd"; otherwise "MM-dd" is
				// shown, with the day padded in both branches.
				if(c.get(Calendar.YEAR)<nowDate.get(Calendar.YEAR)){
					if(c.get(Calendar.DATE)<10){
						day = "0"+String.valueOf(c.get(Calendar.DATE));
					}
					sbBuffer.append(year + "-" + month + "-" + day);
				}else{
					if(c.get(Calendar.DATE)<10){
						day = "0"+String.valueOf(c.get(Calendar.DATE));
					}
					sbBuffer.append(month + "-" + day);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return sbBuffer.toString();
    }    
    
    /**
	 * 
	 * <p>Title: getDateWithSpecialFormatChatActivity</p>
	 * <p>Description:
	 * 昨天 ： 19:29
	 *        12-12 19:29
	 *        2014-12-12 18:29
	 *        </p>
	 * @param timesTamp
	 * @return String  
	 */
    public static String getDateWithSpecialFormatChatActivity(String timesTamp) {
    	// As in getDateWithSpecialFormat, a non-numeric input throws here, before the try block.
    	long time = new Date().getTime()-Long.parseLong(timesTamp);
    	long oneDay = 24*60*60*1000;
    	StringBuffer sbBuffer = new StringBuffer();
		try {
			Calendar nowDate = Calendar.getInstance();
			nowDate.setTime(new Date());
			// 获取年份
			String nowYear = String.valueOf(nowDate.get(Calendar.YEAR));
			
			// 获取月份
			@SuppressWarnings("unused")
			String nowMonth = String.valueOf(nowDate.get(Calendar.MONTH) + 1);
			//获取当前时间的天值
			String nowDay = String.valueOf(nowDate.get(Calendar.DATE));
			
			Date date = new Date(Long.parseLong(timesTamp));
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// 获取年份
			String year = String.valueOf(c.get(Calendar.YEAR));
			// 获取月份
			String month = (c.get(Calendar.MONTH) + 1 ) <10 ? "0" + String.valueOf(c.get(Calendar.MONTH) + 1) : String.valueOf(c.get(Calendar.MONTH) + 1);
			// 获取日
			String day = String.valueOf(c.get(Calendar.DATE));
			// 获取时
			String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
			
			// Hour and minute are padded to two digits before any branch uses them.
			if(Integer.parseInt(hour) < 10){
				hour = "0" + hour;
			}
			
			//分钟数
			String mins = String.valueOf(c.get(Calendar.MINUTE));	
			
			if(Integer.parseInt(mins) < 10){
				mins = "0" + mins;
			}
			
			
			// Under 24 hours: same day-of-month shows "HH:mm", otherwise the yesterday label. For
			// example, now 10th 08:00 and message 9th 20:00 is 12 hours, so yesterday 20:00.
			if(time < oneDay ){
				if(nowDay.equals(day)){
					sbBuffer.append(hour + ":" + mins);
				}else{
					sbBuffer.append("昨天" + " " + hour + ":" + mins);	
					}
			}else if(time > oneDay && time < oneDay*2){
				// Between one and two days, yesterday is shown only when today's day-of-month
				// equals the message's plus one. Now 10th 08:00 with message 8th 20:00 (36 hours)
				// fails this and gives "01-08 20:00".
				if(nowDate.get(Calendar.DATE)==c.get(Calendar.DATE)+1){
					//跨天小于2天是显示昨天
					sbBuffer.append("昨天" + " " + hour + ":" + mins);
				}else{
					// Pads the day for the dated forms.
					if(c.get(Calendar.DATE)<10){
						day = "0"+String.valueOf(c.get(Calendar.DATE));
					}
					//年份相等显示 '12-03 10：03'
					if(Integer.parseInt(year) == Integer.parseInt(nowYear)){
						// Within the same year the year is dropped: "MM-dd HH:mm".
						sbBuffer.append(month + "-" + day + " " +hour + ":" + mins);
					}else{
						//年分、月份、日期
						sbBuffer.append(year + "-" + month + "-" + day + " " +hour + ":" + mins);
					}
				}
			}else{
				
					// Two days or more, or exactly one day: the full date and time, with the year
					// only when it differs from now.
					if(c.get(Calendar.DATE)<10){
						day = "0"+String.valueOf(c.get(Calendar.DATE));
					}
					// Writes a trace line to standard output on every call that reaches this
					// branch.
					System.out.println("today 3........");
					//年份相等显示 '12-03 10：03'
					if(Integer.parseInt(year) == Integer.parseInt(nowYear)){
						sbBuffer.append(month + "-" + day + " " +hour + ":" + mins);
					}else{
						//年分、月份、日期
						sbBuffer.append(year + "-" + month + "-" + day + " " +hour + ":" + mins);
					}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return sbBuffer.toString();
    }      
    
	/**
	 * @Title: returnNum
	 * @Description: 按位置返回选项字母（带". "）
	 * @param position
	 * @return
	 * @return: String
	 */
	public static String returnNum(int position) {
		// Positions 0–9 map to "A. " through "J. ". Any other position, including negatives,
		// returns an empty string.
		String numStr = "";
		switch (position) {
			case 0:
				numStr = "A. ";
				break;
			case 1:
				numStr = "B. ";
				break;
			case 2:
				numStr = "C. ";
				break;
			case 3:
				numStr = "D. ";
				break;
			case 4:
				numStr = "E. ";
				break;
			case 5:
				numStr = "F. ";
				break;
			case 6:
				numStr = "G. ";
				break;
			case 7:
				numStr = "H. ";
				break;
			case 8:
				numStr = "I. ";
				break;
			case 9:
				numStr = "J. ";
				break;
		}
		return numStr;
	}

	/**
	 * @Title: returnNum2
	 * @Description: 按位置返回选项字母
	 * @param position
	 * @return
	 * @return: String
	 */
	public static String returnNum2(int position) {
		// Same mapping as returnNum without the ". " suffix. Out-of-range positions give an empty
		// string.
		String numStr = "";
		switch (position) {
			case 0:
				numStr = "A";
				break;
			case 1:
				numStr = "B";
				break;
			case 2:
				numStr = "C";
				break;
			case 3:
				numStr = "D";
				break;
			case 4:
				numStr = "E";
				break;
			case 5:
				numStr = "F";
				break;
			case 6:
				numStr = "G";
				break;
			case 7:
				numStr = "H";
				break;
			case 8:
				numStr = "I";
				break;
			case 9:
				numStr = "J";
				break;
		}
		return numStr;
	}
	
	/**
	 * 开启震动
	 * @param mContext
	 */
    public static void startVibrator(Context mContext){
    	// Vibrator use requires the VIBRATE permission in the app manifest.
    	Vibrator mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    	// The first value is a delay before vibrating, then off and on times alternate: wait 100
    	// ms, buzz 10 ms, wait 100 ms, buzz 1000 ms.
    	long[] pattern = {100, 10, 100, 1000};   // 停止 开启 停止 开启
    	// A repeat index of -1 plays the pattern once.
    	mVibrator.vibrate(pattern, -1);
    }
    
	
    /** 播放系统默认声音 */
	public static int playSound(Context context) {
		NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts a bare notification whose only default is the system sound.
		Notification nt = new Notification();
		nt.defaults = Notification.DEFAULT_SOUND;
		// The id comes from a Random seeded with the current time; nextInt(Integer.MAX_VALUE)
		// gives 0 to MAX_VALUE−1, so the id is never negative.
		int soundId = new Random(System.currentTimeMillis()).nextInt(Integer.MAX_VALUE);
		mgr.notify(soundId, nt);
		// Returns the id so a caller can cancel this notification later.
		return soundId;
	}
	
	/**
	 * 复制数据库到手机
	 * @param mContext
	 * @throws IOException
	 */
	public static void copyDataBase(final Context mContext) throws IOException {
		// Writes into the app's private databases directory. That directory must already exist, or
		// FileOutputStream throws FileNotFoundException.
		String databasePath = "/data/data/" + mContext.getPackageName() + "/databases/";
		// Open your local db as the input stream
		InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
		// Open the empty db as the output stream
		String outFileName = databasePath + DATABASE_NAME;
		// Opening the output truncates any existing qw.db, so a copy replaces the current
		// database.
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read reports no more bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		// Flushed before closing so that every buffered byte reaches the file.
		myOutput.close();
		myInput.close();
	}
	
	/**
	 * 检查Android系统中是否存在数据库文件
	 * <p>
	 */
	public static boolean checkDataBase(Context mContext) {
		// Uses the same path and name as copyDataBase, so the result says whether that copy exists
		// and opens as SQLite.
		SQLiteDatabase checkDB = null;
		String databasePath = "/data/data/" + mContext.getPackageName() + "/databases/";
		try {
			// Read-only open; a missing or unreadable file raises SQLiteException, which is caught
			// and leaves checkDB null.
			checkDB = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}
		if (checkDB != null) {
			// Closes the probe handle so it is not left open; only the success of the open
			// matters.
			checkDB.close();
		}
		System.out.println("checkDB != null is " + (checkDB != null));
		// True only when the read-only open succeeded.
		return checkDB != null ? true : false;
	}
	
	   /**
     * 退到后台或锁屏，进行后台查询
     */
    public static boolean isBackgroundRunning(Context mContext) {
    	// Stays false when there is no ActivityManager or no process name matches.
    	boolean isBackground = false;
    	String processName = mContext.getPackageName();
    	ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
    	KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
    	if (activityManager != null) {
	    	List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
	    	Iterator<ActivityManager.RunningAppProcessInfo> iterator = processList.iterator();
	    	while (iterator.hasNext()) {
    		ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
    		// Matches by prefix, so processes named after the package with a suffix also match.
    		// The first match decides the result.
    		if (processInfo.processName.startsWith(processName)) {
					// Background means importance is neither FOREGROUND nor VISIBLE.
					isBackground = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && 
							processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
					// A locked screen, meaning keyguard input is restricted, also counts as
					// background even when the app is in the foreground.
					boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
					if (isBackground || isLockedState) {
					    isBackground = true;
					} else {
					    isBackground = false;
					}
    			// Stops at the first matching process.
    			break;
    		}
	    	}
    	}
    	return isBackground;
    }
    
    /**
     * 聊天页面与上一条消息间隔小于5分钟时隐藏时间
     * @param previousTime
     * @param currentTime
     * @param textView
     */
	public static void setChatTimeFormat(Long previousTime,Long currentTime,TextView textView) {
		// Gap in milliseconds in either direction. Unboxing a null Long throws
		// NullPointerException.
		long time = Math.abs(currentTime-previousTime);
		long has5Min = 5*60*1000;
		long oneDay = 24*60*60*1000;
		// Hidden only when the gap is under 5 minutes (300,000 ms). For example, 10:00:00 then
		// 10:04:59 is 299,000 ms, so the time is hidden.
		if(time<oneDay&&time<has5Min){
			textView.setVisibility(View.GONE);
		}else{
			textView.setVisibility(View.VISIBLE);
		}
		// Text is set even when hidden, so it is ready if the view is shown again.
		textView.setText(getDateWithSpecialFormat(currentTime+""));
	}
	
    /**
     * 聊天页面与上一条消息间隔小于5分钟时隐藏时间
     * @param previousTime
     * @param currentTime
     * @param textView
     */
	public static void setChatTimeFormatChatActivity(Long previousTime,Long currentTime,TextView textView) {
		// Same visibility rule as setChatTimeFormat; only the formatter differs.
		long time = Math.abs(currentTime-previousTime);
		long has5Min = 5*60*1000;
		long oneDay = 24*60*60*1000;
		if(time<oneDay&&time<has5Min){
			textView.setVisibility(View.GONE);
		}else{
			textView.setVisibility(View.VISIBLE);
		}
		// Uses the chat formatter, which adds the yesterday label and shows the time on dated
		// forms.
		textView.setText(getDateWithSpecialFormatChatActivity(currentTime+""));
	}
		
		/**
		 * 通过URL对图片ID进行拼装
		 * @param idStr
		 * @return
		 */
		public static String getImageIdStr(String idStr){
			// Null or shorter ids are returned unchanged.
			if(idStr!=null && idStr.length()>=6){
				StringBuffer buffer = new StringBuffer(idStr);
				// Each insert shifts later positions, so the slashes end up after every two
				// original characters. "abcdefgh" becomes "ab/cd/ef/gh", and "abcdef" becomes
				// "ab/cd/ef/" because the last insert lands at the end.
				buffer.insert(2, "/");
				buffer.insert(5, "/");
				buffer.insert(8, "/");
				idStr = buffer.toString();
			}
		    return idStr;
		}
		
		public static void removeAllViewsInParentLayout(View view){
			// Removes every child of the parent, including the view itself, and does nothing when
			// the view has no parent.
			ViewGroup mViewGroup = (ViewGroup) view.getParent();
			if (mViewGroup != null){
				// removeAllViewsInLayout does not request a new layout pass by itself.
				mViewGroup.removeAllViewsInLayout();
			}	
		}
		
		/**
		 * 品牌商发布的推广位按钮跳转
		 * @param context
		 * @param bn_drugPurchaseTemplteDetail
		 */
		public static void  homePageTemplteForward(Context context,BN_DrugPurchaseTemplteDetail bn_drugPurchaseTemplteDetail){
			// The stored branch id, or an empty string, is appended to outgoing web links.
			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
			if(bn_drugPurchaseTemplteDetail!=null){
				  // Only types 5 and 52 act; other types and a null detail do nothing.
				  switch (bn_drugPurchaseTemplteDetail.getType()) {
					case 5:
				    	// Adds mkBranchId to the template URL through
				    	// Utils_String.appendHttpUrlParams.
				    	String url2 = Utils_String.appendHttpUrlParams(bn_drugPurchaseTemplteDetail.getUrl(),"&mkBranchId=" + sharedPreferences.getString("S_USER_GROUP_ID", ""));
				    	// Opened as an outer link; sharing is enabled only when getFlagShare() is
				    	// exactly "Y". getFlagShare() must be non-null, because equals is called
				    	// on it.
				    	H5_PageForward.h5ForwardToWebPageOuterLink(context,url2,bn_drugPurchaseTemplteDetail.getTitle(),true,bn_drugPurchaseTemplteDetail.getFlagShare().equals("Y"));
						break;
					case 52:
						//商品详情
						 Bundle bundle = new Bundle();
						 // The extra key is spelled "durgId" as it stands; FG_DrugDeataile reads
						 // the drug id under that name.
						 bundle.putString("durgId", bn_drugPurchaseTemplteDetail.getObjId());
						 // Hosts FG_DrugDeataile in AC_NoActionBar with an empty title and the id
						 // bundle.
						 Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_DrugDeataile.class.getName(), "", bundle);
						 context.startActivity(intent);
						break;
					default:
						break;
				}
			}
		}
		/**
		 * homePageBanner跳转
		 * @param context
		 * @param bn_Banner
		 */
		public static void  homePageBannerForward(Context context,BN_Banner bn_Banner){
			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
			if(bn_Banner!=null){
				  // Logs the raw banner content before dispatching on its type.
				  DebugLog.v(bn_Banner.getContent());
				  switch (bn_Banner.getType()) {
					case 1:
						     // Type 1 treats the content as a URL and adds mkBranchId, like
						     // template type 5.
						     String url = Utils_String.appendHttpUrlParams(bn_Banner.getContent(),"&mkBranchId=" + sharedPreferences.getString("S_USER_GROUP_ID", ""));
						     // Uses the banner name as the page title; share depends on
						     // getFlagShare() being "Y", so it must be non-null.
						     H5_PageForward.h5ForwardToWebPageOuterLink(context,url,bn_Banner.getName(),true,bn_Banner.getFlagShare().equals("Y"));
						 break;
					case 20:
						   // Adds refType=store through the helper, then concatenates
						   // "&mkBranchId=..." directly onto the result.
						   String  urlStore = Utils_String.appendHttpUrlParams(bn_Banner.getContent(),"refType=store")+"&mkBranchId=" + sharedPreferences.getString("S_USER_GROUP_ID", "");
						   H5_PageForward.h5ForwardToWebPage(context,urlStore,bn_Banner.getName(),true);
						 break;
					case 10:
						// Types 10, 11/12 and 15 treat the content as an id and build a page URL
						// from FinalData.BASE_URL_H5_NEW plus a fixed path.
						String  urlIndustrial = FinalData.BASE_URL_H5_NEW+"QWSH/web/industrial/html/detail.html?id="+ bn_Banner.getContent();
						H5_PageForward.h5ForwardToWebPage(context,urlIndustrial,bn_Banner.getName(),true);
						break;
					case 11:
					// Types 11 and 12 fall through to the same survey detail page.
					case 12:
						String  urlSurvey = FinalData.BASE_URL_H5_NEW+"QWSH/web/survey/html/surveyDetail.html?id="+bn_Banner.getContent();
						H5_PageForward.h5ForwardToWebPage(context,urlSurvey,bn_Banner.getName(),true);
						break;
					case 15:
						// Type 15 opens the survey list page with the content as its id parameter.
						String  urlSurveyList = FinalData.BASE_URL_H5_NEW+"QWSH/web/survey/html/survey.html?id="+bn_Banner.getContent();
						H5_PageForward.h5ForwardToWebPage(context,urlSurveyList,bn_Banner.getName(),true);
						break;
					case 52:
						 Bundle bundle = new Bundle();
						 // Type 52 treats the banner content itself as the drug id, unlike the
						 // template path, which uses getObjId().
						 bundle.putString("durgId", bn_Banner.getContent());
						 Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_DrugDeataile.class.getName(), "", bundle);
						 context.startActivity(intent);
						break;
					// Unknown banner types are ignored.
					default:
						break;
				}
			}
		}
}
