/*
 * Builds absolute endpoint URLs for replies, notices, product activity and detail, and the
 * distributor cart, preview, submit and payment calls, each by appending a relative path to
 * BASE_URL_NEW_H5.
 */
package com.android.medicine.utils;

import com.android.medicineCommon.http.HttpBaseUrl;

public class HttpUrl extends HttpBaseUrl {
	/**
	 * Each value is built once, when HttpUrl is initialized, so these fields keep the base URL as
	 * it was at that moment.
	 */
	public static final String GET_REPLY_URL = FinalData.BASE_URL_NEW_H5 + "h5/mim/expert/qReply";
	public static final String PERSON_MSG_URL = FinalData.BASE_URL_NEW_H5 + "h5/notice/branch/queryPersonalNotices";
	public static final String BRANCH_PRODUCT_ACTIVITY_URL = FinalData.BASE_URL_NEW_H5 + "h5/mmall/act/getActivityByBranchProId";
    public static final String PRODUCT_DETAIL_URL = FinalData.BASE_URL_NEW_H5 + "h5/mmall/product/byId";
    public static final String SYNC_SHOPPING_CARD = FinalData.BASE_URL_NEW_H5 + "h5/distributor/cart/sync";
    public static final String QUERY_SHOPPING_LIST = FinalData.BASE_URL_NEW_H5 + "h5/distributor/cart/getCartInfo";
	public static final String SHOPPING_CALCULATE_ACCOUNT = FinalData.BASE_URL_NEW_H5 + "h5/distributor/cart/getPayableAccounts";
	public static final String CHECK_SHOPPING_CARD = FinalData.BASE_URL_NEW_H5 + "h5/distributor/cart/check";
	public static final String QUERY_PREVIEW = FinalData.BASE_URL_NEW_H5 + "h5/distributor/cart/preview";
	public static final String COMPLETE_ORDER =  FinalData.BASE_URL_NEW_H5 + "h5/distributor/cart/submit";
	/**
	 * The two payment endpoints sit under h5/dist/pay, not under the h5/distributor/cart path used
	 * by the cart calls above.
	 */
	public static final String QUERY_GENERATE_ALIPAY =  FinalData.BASE_URL_NEW_H5 + "h5/dist/pay/generateAppAliPayInfo";
	public static final String QUERY_GENERATE_WEIXINPAY =  FinalData.BASE_URL_NEW_H5 + "h5/dist/pay/generateWXPayInfo";
}
