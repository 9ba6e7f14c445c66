/*
 * Holds shared constants on top of FinalDataBase: key strings for saved user, store, location and
 * settings values, search types, tab and popup indexes, request and result codes, and relative H5
 * page paths. Most fields are compile-time string or int constants, which Java copies into the
 * code that reads them, so using them does not load this class. The default-location strings and
 * the two File paths are computed when the class is first initialized, which needs
 * MedicineApplication.getContext() to return a context by then. getInstance hands out one lazily
 * created object, and FinalData declares no instance fields.
 */
package com.android.medicine.utils;

import android.os.Environment;

import com.android.medicine.MedicineApplication;
import com.android.medicineCommon.utils.FinalDataBase;
import com.qw.qzforsaler.R;

import java.io.File;

/**
 *
 * 常用数据的集合
 *
 */
public class FinalData extends FinalDataBase{
 
	
	//新获取验证码
	public static final String GET_PASSWORD="GET_PASSWORD";
	/**
	 * For every key in this class, the string value, not the constant name, identifies the entry:
	 * a lookup with a changed value misses anything stored under the old one.
	 */
	public static final String GET_PASSWORD_COUNT="GET_PASSWORD_COUNT";
    public static final String GET_PASSWORD_PHONE="GET_PASSWORD_PHONE";
    public static final String GET_PASSWORD_DATE="GET_PASSWORD_DATE";

	/**
	 * Same phone, date and count pattern as the GET_PASSWORD group, but with different strings, so
	 * the two sets never overwrite each other.
	 */
	public static final String SOFT_USER_MOBILE="SOFT_USER_MOBILE";
	public static final String SOFT_USER_MOBILE_PHONE="SOFT_USER_MOBILE_PHONE";
	public static final String SOFT_USER_MOBILE_DATE="SOFT_USER_MOBILE_DATE";
	public static final String SOFT_USER_MOBILE_COUNT="SOFT_USER_MOBILE_COUNT";

	
	public static final String DISEASE_SEARCH = "disease";
	public static final String SYMPTOM_SEARCH = "symptom";
	public static final String PRODUCT_SEARCH = "product";

	/**
	 * An int code, not a key string; 33 is not used by any other int in this class.
	 */
	public static final int DELETE_COMMON_PEOPLE = 33;


	/**
	 * These paths end in a parameter name and '=', so the id is appended with no separator: id 42
	 * gives "...payDeatail.html?id=42". They hold the same text as H5_WALLET_PAY_RURL,
	 * H5_WALLET_PAY_SELF_URL and H5_WALLET_PAY_SYSTEM_URL.
	 */
	public static final String H5_payDeatail="QWSH/web/incomeDetail/html/payDeatail.html?id=";
	public static final String H5_selfBuying="QWSH/web/incomeDetail/html/selfBuying.html?orderId=";
	public static final String H5_systemDetail="QWSH/web/incomeDetail/html/systemDetail.html?id=";


	public static final String READDISCLAIMERFLAG = "readDisclaimerFlag";

	
	/**
	 * Holds the object that getInstance returns; it stays null until the first call.
	 */
	private static FinalData instance;
	
	private FinalData() {
	}

	/**
	 * Creates the object on the first call and returns the stored one after that; calling it also
	 * initializes the class, which loads the default-location strings.
	 */
	public static  FinalData getInstance(){
		if(instance == null){
			synchronized(FinalData.class){
				instance = new FinalData();
			}
		}
		return instance;
	}
	
	/**
	 * Coupon popup indexes start at 1, while SALES_PRODUCT_POPWINDOW_* start at 0, so one set
	 * cannot stand in for the other.
	 */
	public static final int COUNPON_POPWINDOW_FIRST = 1; // 第1个popWindow
	public static final int COUNPON_POPWINDOW_SECOND = 2; // 第2个popWindow
	public static final int COUNPON_POPWINDOW_THIRD = 3; // 第3个popWindow
	public static final int COUNPON_POPWINDOW_FOUR = 4; // 第4个popWindow
	public static final int COUNPON_POPWINDOW_FIVE = 5; // 第5个popWindow

	/**
	 * Coupon tab indexes are zero-based, like SALES_PRODUCT_TAB*.
	 */
	public static final int COUNPON_TAB0 = 0;
	public static final int COUNPON_TAB1 = 1;
	public static final int COUNPON_TAB2 = 2;
	
	//Token 保存key 需与常量存放
	public static final String S_USER_TOKEN = "S_USER_TOKEN";
	//Token保存key  保存值为： null 未使用    Y  使用过 需要登录初始后 恢复为未使用，
	public static final String S_USER_TOKEN_RESERVE = "S_USER_TOKEN_RESERVE";
	
	/**
	 * The stored strings differ in style from the constant names (S_USER_NAME is "user_name"), so
	 * a search for a key has to use the value.
	 */
	public static final String S_USER_NAME = "user_name";
	public static final String S_USER_PASSWORD = "user_password";
	public static final String S_USER_PHONE = "user_phone";

	public static final String S_USER_TYPE="type";

	public static final String USERNAME = "userName";
	public static final String LOGIN_NAME = "login_name";


	//查询搜索界面
	public static final String OTHER_PAGE="otherPage";
	//订单详情界面
	public static final String ORDER_DETAIL="orderDetail";

	public static final String S_IMG_PATH_BY_PHOTO = "S_IMG_PATH_BY_PHOTO"; // 改变比例后的路径
	public static final String S_USER_GROUPID_RESERVE = "S_USER_GROUPID_RESERVE"; // 从融云获取的值
	/**
	 * The name says account id, but the key string is "S_USER_PASSPORTID", and entries are found
	 * by that string.
	 */
	public static final String S_USER_ACCOUNTT_ID = "S_USER_PASSPORTID"; // 用户id
	public static final String S_EMP_NAME = "S_EMP_NAME";
	public static final String S_USER_BRABCH_SIMPLE_NAME = "S_USER_BRABCH_SIMPLE_NAME"; // 机构名称
	public static final String S_USER_GROUP_NAME = "S_USER_GROUP_NAME"; // 用户组织名称
	public static final String S_USER_GROUP_ID = "S_USER_GROUP_ID";
	public static final String S_USER_LOGINTIME = "S_USER_LOGINTIME"; // 登录时间
	public static final String S_USER_APPROVE_STATUS = "approveStatus"; // 认证状态
	public static final String S_USER_HEAD_URL = "headImageUrl"; // 头像
	public static final String S_USER_IS_LOGIN = "S_USER_IS_LOGIN"; //是否登录
	/**
	 * User type codes are ints (2 and 3), unlike the string keys around them.
	 */
	public static final int S_USER_TYPE_SHOPKEEPER = 2;
	public static final int S_USER_TYPE_CLERK = 3;
	public static final String SPECIAL_LOGIN_PHONE="special_login_phone";
	public static final String SPECIAL_IS_SET_PWD="SPECIAL_IS_SET_PWD";
	public static final String SPECIALIST_AUTH_STATUS="authStatus";
	public static final String S_QUICK_REG_SHOP_NAME = "S_QUICK_REG_SHOP_NAME";
	public static final String S_QUICK_REG_SHOP_CODE = "S_QUICK_REG_SHOPCODE";
	public static final String S_QUICK_REG_SHOP_GROUPID = "S_QUICK_REG_SHOP_GROUPID";
	/**
	 * These three agency keys start with a lowercase "s_", while the shop keys above use "S_", so
	 * the strings must be copied exactly.
	 */
	public static final String S_QUICK_REG_AGENCY_NAME = "s_QUICK_REG_AGENCY_NAME";
	public static final String S_QUICK_REG_AGENCY_NUM = "s_QUICK_REG_AGENCY_NUM";
	public static final String S_QUICK_REG_AGENCY_ADDR = "s_QUICK_REG_AGENCY_ADDR";
	public static final String S_RANK = "rank";
	public static final String S_STORE_CITY = "s_store_city";
	/**
	 * Each value adds a BRANCH_ segment that the constant name lacks: S_GROUP_ID is
	 * "S_BRANCH_GROUP_ID", which keeps it apart from S_USER_GROUP_ID.
	 */
	public static final String S_GROUP_NAME="S_BRANCH_GROUP_NAME";//门店名称
	public static final String S_GROUP_CITY="S_BRANCH_GROUP_CITY";
	public static final String S_GROUP_ID="S_BRANCH_GROUP_ID";
	public static final String S_GROUP_ADDRESS="S_BRANCH_GROUP_ADDRESS";//门店地址
	public static final String S_GROUP_PROVINCE="S_BRANCH_GROUP_PROVINCE";
	/**
	 * S_GROUP_ID_LOG and S_GROUP_ID_LAT map to "S_BRANCH_GROUP_LOG" and "S_BRANCH_GROUP_LAT",
	 * without the ID segment in their names.
	 */
	public static final String S_GROUP_ID_LOG="S_BRANCH_GROUP_LOG";
	public static final String S_GROUP_ID_LAT="S_BRANCH_GROUP_LAT";
	public static final String S_STORE_TYPE="S_STORE_TYPE";//零售商类型
	public static final String S_CURR_SCORE="curr_score";//当前积分
	public static final String S_REG_USER_NAME="S_REG_USER_NAME";
	public static final String S_REG_USER_PASSWORD="S_REG_USER_PASSWORD";
	public static final String S_REG_USER_PHONE="S_REG_USER_PHONE";
	public static final String S_MY_NAME="S_MY_NAME";
	public static final String S_MY_HEAD_URL="S_MY_HEAD_URL";
	public static final String S_YESTERDAY_SCORE="yesterday_Score";//昨天积分数
	public static final String S_FIRST_LOGIN_TODAY="first_login_today";//今天第一次登录
	public static final String S_FLAG_FROM_PALTFORM="S_FLAG_FROM_PALTFORM";  //qiantaiqudao
	public static final String S_FIRST_LOGIN_EVER="first_login_ever";//第一次登录
	
	//圈子相关
	public static final String CIRCLE_HEAD_URL="circle_head_url"; // 头像
	public static final String CIRCLE_NICKNAME="circle_nickname"; //circle_nickname
	public static final String LEVEL="level"; // 等级
	public static final String VERSIONCODE="versionCode";
	public static final String CIRCLE_USERTYPE="circle_usertype";
	public static final String CIRCLE_MBRLV="circle_mbrlv";
	public static final String CIRCLE_GROUPNAME="circle_groupname";
	public static final String HAS_READ_MARKETING_STATIS = "has_read_marketing_statistics";
	public static final String IS_DISMISS_PROGRESS_DIALOG = "disissProgressDialog";//发广播关闭进度条
	/**
	 * These values are read from string resources when the class initializes, so they follow the
	 * resource configuration at that moment and need MedicineApplication.getContext() to be
	 * non-null then. They are not compile-time constants, so the first read of any of them
	 * triggers that initialization.
	 */
	public static final String LOCATION_DEAFULT_PROVINCE=MedicineApplication.getContext().getString(R.string.location_Default_province);
	public static final String LOCATION_DEAFULT_CITY=MedicineApplication.getContext().getString(R.string.location_Default_city);
	public static final String LOCATION_DEAFULT_COTY_CODE=MedicineApplication.getContext().getString(R.string.location_Default_city_code);
	public static final String LOCATION_DEAFULT_LAT=MedicineApplication.getContext().getString(R.string.location_Default_lat);
	public static final String LOCATION_DEAFULT_LNG=MedicineApplication.getContext().getString(R.string.location_Default_lng);
	public static final String PRO_DET_CLASSID = "classId" ;
	public static final String PRO_DET_TEAMID = "teamId" ;// 团队id

	/**
	 * AUTHFLAGNAME and AUTHFLAGLOGO have uppercase values, while authFlag, payPwdFlag and
	 * salerFlag are camelCase.
	 */
	public static final String AUTHFLAG = "authFlag" ;
	public static final String PAYPWDFLAG = "payPwdFlag" ;
	public static final String AUTHFLAGNAME = "AUTHFLAGNAME" ;
	public static final String AUTHFLAGLOGO = "AUTHFLAGLOGO" ;
	public static final String salerFlag = "salerFlag";
	/**
	 * Consultation codes run from 1 to 3, and 5 marks the history list; 4 is not assigned.
	 */
	public static  final  int TYPE_CONSULTATION_WAIT_ANSWER=1;//待回答
	public static  final  int TYPE_CONSULTATION_ANSWERING=2;//回答中
	public static  final  int TYPE_CONSULTATION_CLOSED=3;//已关闭
	public static  final  int TYPE_CONSULT_HISTORY_LIST=5;//历史列表

	/**
	 * RESIST_GET_VERIFY_CODE_DATE keeps the spelling of its value and belongs with the three
	 * REGIST_ keys.
	 */
	public static final String REGIST_GET_VERIFY_CODE="REGIST_GET_VERIFY_CODE";
	public static final String REGIST_GET_VERIFY_CODE_MOBILE="REGIST_GET_VERIFY_CODE_MOBILE";
	public static final String REGIST_GET_VERIFY_CODE_COUNT="REGIST_GET_VERIFY_CODE_COUNT";
	public static final String RESIST_GET_VERIFY_CODE_DATE="RESIST_GET_VERIFY_CODE_DATE";

	public static final String USER_TEMP_INFO = "user_account_temp";

	/**
	 * Both File fields resolve to the same directory, external storage/WenYao/images/screenshots.
	 * Building a File object creates nothing on disk, and the storage root is fixed when the class
	 * initializes.
	 */
	public static final File FILE_PIC_SCREENSHOT = new File(new File(Environment.getExternalStorageDirectory(), "WenYao"),
			"images/screenshots");
	
	public static final File PATH_FOLDER_HEADPORTRAIT = new File(Environment.getExternalStorageDirectory(),
			"WenYao/images/screenshots");
	/**
	 * Three consecutive, distinct request codes, so a result handler can tell choosing a phone,
	 * choosing an image and taking a photo apart by their exact values.
	 */
	public static final int REQ_FLAG_CHOOSE_PHONE = 0x3f8;
	public static final int REQ_FLAG_CHOOSE_IMG = 0x3f9;
	public static final int REQ_FLAG_TAKE_PHOTO = 0x3fa;
    public static final String APP_CONSTANT = "APP_CONSTANT";

	public static final String PURCHASE_PERMISSON="PURCHASE_PERMISSON";//是否有采购权限


	//首页功能菜单
	public static final String HOMEPAGE_FUNCTIONS = "HOMEPAGE_FUNCTIONS";

	public static final int REQUEST_CODE_QUERY_AGENCY=1;
	public static final int REQUEST_CODE_QUERY_AGENCY_RESULT=1;
	public static final int REQUEST_CODE_RESET_PWD=1;
	public static final int REQUEST_CODE_RESET_PWD_CONFIRM=2;
	public static final int REQUEST_CODE_QUICKLY_REGIST=2;
	public static final int REQUEST_CODE_QUICKLY_REGIST_COMFIRM_INFO=1;
	public static final int REQUEST_CODE_MARK_AGENCY_LOCATION=1;
	public static final int MAIN_GUIDE = 1;
	public static final String IS_FIRST_LOGIN = "_is_first_login";
	
	//最后一次登录方式 0->零售商 1->专家
	public static final int LAST_LOGIN_TYPE_SHOPPER = 0;
	/**
	 * Evaluates to 1.
	 */
	public static final int LAST_LOGIN_TYPE_SPECIALIST = LAST_LOGIN_TYPE_SHOPPER + 1;
	public static final String LAST_LOGIN_TYPE = "last_login_type";
	
	//app保存版本信息
	public static final String APP_VERSION = "VERSION";
	public static final String APP_INFO = "qzspInfo";

	/**
	 * Keys for the located position; the SELECT_LOCATION_* set below uses separate strings, each
	 * prefixed "select_", so the two sets never collide.
	 */
	public static final String LOCATION ="location_info";
	public static final String LOCATION_CITYNAME="location_cityName";
	public static final String LOCATION_CITYCODE="location_cityCode";
	public static final String LOCATION_CITY_IS_OPEN="location_city_is_open";
	public static final String LOCATION_CITY_PREFIX="location_city_prefix";
	public static final String LOCATION_PROVINCE = "location_province";
	public static final String LOCATION_DISTRICT = "location_district";
	public static final String LOCATION_DESC="location_desc";
	public static final String LOCATION_LAT="location_lat";
	public static final String LOCATION_LNG="location_lng";
	public static final String LOCATION_IS_SUCCESS="location_is_success";
	public static final String LOCATION_SUCCESS_FIRST="location_success_first";
	public static final String LOCATION_SUCCESS_FIRST_COUNT="location_success_first_count";
	public static final String LOCATION_SUCCESS_DATE="location_success_date";
	public static final String LOCATION_FAIL_FIRST="location_fail_first";
	public static final String LOCATION_FAIL_FIRST_COUNT="location_fail_first_count";

	public static final String SELECT_LOCATION_CITYNAME="select_location_cityName";
	public static final String SELECT_LOCATION_CITYCODE="select_location_cityCode";
	public static final String SELECT_LOCATION_CITY_PREFIX="select_location_city_prefix";
	public static final String SELECT_LOCATION_PROVINCE = "select_location_province";
	public static final String SELECT_LOCATION_DESC="select_location_desc";
	public static final String SELECT_LOCATION_LAT="select_location_lat";
	public static final String SELECT_LOCATION_LNG="select_location_lng";

	public static final String ACTION_ERFRESH_RATING_LIST = "com.qw.qzforsaler.refresh_rating_list";

	/**
	 * Relative H5 paths. Those ending in '=' take an id appended directly: H5_VIPCARD_DETAIL plus
	 * 7 gives "...cardDetail.html?cardId=7".
	 */
	public static final String H5_DISEASE_URL = "app/html/disease.html";
	public static final String H5_SYMPTOM_URL = "app/html/symptom.html";
	public static final String H5_ANSWER_URL = "QWYH/web/discover/html/answers.html";
	public static final String H5_GIFT_PRODUCT_URL = "QWYH/web/drug/html/normal/giftDetail.html?giftId=";
	public static final String H5_WALLET_PAY_RURL = "QWSH/web/incomeDetail/html/payDeatail.html?id=";
	public static final String H5_WALLET_PAY_SYSTEM_URL = "QWSH/web/incomeDetail/html/systemDetail.html?id=";//系统账户明细
	public static final String H5_WALLET_PAY_SELF_URL = "QWSH/web/incomeDetail/html/selfBuying.html?orderId=";
	public static final String H5_WALLET_HELP_URL = "QWSH/web/ruleDesc/html/helpCenter.html";
	public static final String H5_VIPCARD_DETAIL = "QWSH/web/clubCard/html/cardDetail.html?cardId=";

	/**
	 * Sales-product tab and popup indexes are zero-based.
	 */
	public static final int SALES_PRODUCT_TAB0 = 0; //上架商品
	public static final int SALES_PRODUCT_TAB1 = 1; //上架中商品
	public static final int SALES_PRODUCT_TAB2 = 2; //已下架商品

	public static final int SALES_PRODUCT_POPWINDOW_FIRST = 0; // 第1个popWindow
	public static final int SALES_PRODUCT_POPWINDOW_SECOND = 1; // 第2个popWindow
	public static final int SALES_PRODUCT_POPWINDOW_THIRD = 2; // 第3个popWindow
	public static final int SALES_PRODUCT_POPWINDOW_FOURTH = 3; // 第4个popWindow
	public static final int SALES_PRODUCT_POPWINDOW_FIFTH = 4; // 第5个popWindow

	public static final String USER_LOGOUT="com.qz.android.logout";
	/**
	 * The value 1000 stays away from Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	public static final int RESULT_CODE_LOGIN = 1000;
	public static final String QZAPP_APP_INFO="QzAppInfo";
	public static final String IS_SHOW_HELP_GUIDE_IMG = "is_show_help_guide_img";
	public static final String HAVE_READ_HELP_GUIDE = "haveReadHelpGuide";     // 是否读过帮助引导

	public static final String MARKETING_STATIS = "marketing_statistics";

	/**
	 * The device type is held as the string "1", not as an int.
	 */
	public static final String DEVICE_TYPE = "1"; //  设备类型

	//个人中心消息未读聊天消息数量
	public static final String CHAT_MESSAGE_TOTAL_UNREAD_COUNT="com.qz.android.chat.message.total_unreadcount";

	//官方在聊天列表置顶
	public static final String OFFICIAL_CHAT_ON_TOP="official_chat_on_top";

	//------------通知---------------
	public static final String VALID ="Y";
	/**
	 * VALID and INVALID are single letters, and TRUE and FALSE are uppercase words; neither pair
	 * matches Boolean.toString, which yields lowercase "true" and "false".
	 */
	public static final String INVALID ="N";
	public static final String TRUE ="TRUE";
	public static final String FALSE ="FALSE";
	//------------通知---------------


	//新消息提醒设置的key值：提醒、声音、振动
	public static final String KEY_SETTINGS_NEW_MSG_REMIND = "newMessage_remind";
	public static final String KEY_SETTINGS_NEW_MSG_SOUND = "newMessage_sound";
	public static final String KEY_SETTINGS_NEW_MSG_VIBRATION = "newMessage_vibration";

	public static final String EXIT_NAME="exit";

}
